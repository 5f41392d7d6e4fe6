/*
 * Click handler for a color sheet's apply action: it dismisses the sheet's dialog, then hands the
 * picker's current color to the sheet's callback when one is set.
 */
package ui.sheet;

import android.view.View;

import common.ui.helper.ViewHelper;

import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorApplyListener implements View.OnClickListener{
	public final ColorSheet sheet;
	public final ColorPicker picker;
	public ColorApplyListener(ColorSheet sheet, ColorPicker picker){
		this.sheet = sheet;
		this.picker = picker;
	}
	@Override
	public void onClick(View v){
		ViewHelper.onViewClicked(v);
		sheet.dialog.dismiss();
		if(sheet.callback != null){
			sheet.callback.onColorSelected(picker.getColor());
		}
	}
}
