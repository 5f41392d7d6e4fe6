/*
 * Click handler that closes a LoadingDialog's popup, leaving the window alone when show has not
 * yet created it.
 */
package ui.sheet;

import android.view.View;

import common.ui.helper.ViewHelper;

public class DismissListener implements View.OnClickListener{
	public final LoadingDialog dialog;

	public DismissListener(LoadingDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v){
		ViewHelper.onViewClicked(v);
		if(dialog.dialog != null){
			dialog.dialog.dismiss();
		}	
	}
}
