package shared.ui;

import android.app.Activity;
import android.view.View;

/** OK on the exit dialog: finishes the activity. */
public class ExitClickListener implements View.OnClickListener {
	public final Activity activity;

	public ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
