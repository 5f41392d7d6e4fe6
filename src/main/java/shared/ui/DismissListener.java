package shared.ui;

import android.app.Activity;
import android.view.View;

import base.settings.helper.ViewHelper;

/** "Don't show this again" on the exit dialog: turns exit confirmation off. */
public class DismissListener implements View.OnClickListener {
	public final Activity activity;

	public DismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewHelper.saveInt(activity, "confirmExit", 0);
	}
}
