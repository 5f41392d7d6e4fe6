/*
 * Drives ActionSheet and LoadingDialog inside a bare Activity, clicking their views directly. It
 * counts listener calls in clicks and dismissals to check which callbacks each button fires and
 * when each dialog closes.
 */
package ui.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.Ids;

/** The dialogs as callers other than MainActivity use them. */
@RunWith(RobolectricTestRunner.class)
public class SheetTest {
	/**
	 * JUnit makes a new instance for each test, so the activity and both counters start fresh
	 * every time.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	int clicks, dismissals;

	final View.OnClickListener count = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clicks++;
		}
	};

	@Test
	public void actionSheetKeepsCallOrderAndItsSettings() {
		ActionSheet sheet = new ActionSheet(activity);
		sheet.addTitle("Title");
		sheet.addOkButton(count);
		sheet.cancelText = "Close";
		sheet.cancelable = false;
		sheet.dismissListener = new ActionSheet.DismissCallback() {
			@Override
			public void onDismissed() {
				dismissals++;
			}
		};
		sheet.show();
		// Rows come in call order: the title at 0, OK at 1, and the cancel row at 2 showing
		// cancelText.
		ViewGroup rows = sheet.buttonContainer;
		assertEquals("Title", ((TextView) rows.getChildAt(0).findViewById(Ids.tv)).getText());
		assertEquals("Close", ((TextView) rows.getChildAt(2).findViewById(Ids.tv)).getText());
		assertFalse(shadowOf(sheet.dialog).isCancelable());
		// With cancelable false, a tap on the outer layout leaves the dialog open.
		sheet.contentView.findViewById(Ids.rlParent).performClick();
		assertTrue(sheet.dialog.isShowing());
		rows.getChildAt(2).performClick();
		// The dismiss callback reaches the listener through the main looper, so the looper is
		// idled before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sheet.dialog.isShowing());
		// The cancel row closes the sheet without calling the OK listener.
		assertEquals(0, clicks);
		assertEquals(1, dismissals);

		sheet = new ActionSheet(activity);
		sheet.addOkButton(count);
		sheet.hasCancel = true;
		sheet.statusBarColor = Color.RED;
		sheet.show();
		// With no title, and with hasCancel set, the test expects only the OK row.
		assertEquals(1, sheet.buttonContainer.getChildCount());
		assertEquals(Color.RED, sheet.dialog.getWindow().getStatusBarColor());
		sheet.buttonContainer.getChildAt(0).performClick();
		assertEquals(1, clicks);
		assertFalse(sheet.dialog.isShowing());
	}

	@Test
	public void loadingDialogSpinsThenShowsAnError() {
		LoadingDialog loading = new LoadingDialog(activity);
		loading.cancelListener = count;
		loading.show();
		assertEquals("Processing…", loading.messageView.getText().toString());
		assertEquals(View.VISIBLE, loading.spinner.getVisibility());
		assertEquals(View.GONE, loading.dialog.findViewById(Ids.layoutAction).getVisibility());
		loading.cancelButton.performClick();
		assertEquals(1, clicks);

		loading.showError("Failed", "Close", "Retry", count);
		assertEquals(View.GONE, loading.spinner.getVisibility());
		assertEquals(View.GONE, loading.cancelButton.getVisibility());
		assertEquals("Failed", loading.messageView.getText().toString());
		// In the error state the action button runs its listener and leaves the dialog open; only
		// the close button dismisses it.
		loading.actionButton.performClick();
		assertEquals(2, clicks);
		assertTrue(loading.dialog.isShowing());
		loading.closeButton.performClick();
		assertFalse(loading.dialog.isShowing());
	}
}
