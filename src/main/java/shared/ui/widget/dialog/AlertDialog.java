package shared.ui.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.base.Ids;
import ui.sheet.LoadingDialog;

/**
 * The LoadingDialog with a "don't show again" button. The button is looked up only when a listener
 * is set, and stays GONE until the caller shows it; its click runs the listener and closes the
 * dialog.
 */
public class AlertDialog extends LoadingDialog {
	public View.OnClickListener dontShowAgainListener;
	public String dontShowAgainText;
	public Button dontShowAgainButton;

	public AlertDialog(Activity activity) {
		super(activity);
	}

	@Override
	public void show() {
		super.show();
		if (dontShowAgainListener != null) {
			dontShowAgainButton = (Button) dialog.findViewById(Ids.btDontShowAgain);
			dontShowAgainButton.setText(dontShowAgainText);
			dontShowAgainButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dontShowAgainListener.onClick(v);
					dialog.dismiss();
				}
			});
		}
	}
}
