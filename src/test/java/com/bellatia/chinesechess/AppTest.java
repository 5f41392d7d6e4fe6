/*
 * Robolectric tests that drive MainActivity as a user would: they start it, tap the menu, level
 * and new-game buttons, touch board squares, click drawer rows and sheet rows, then check the
 * saved settings, the window flags and the board. Each test begins with setup, which runs create,
 * start and resume. idle then runs the main-looper tasks due within 50 ms. The AI searches on a
 * real worker thread and posts its move to the main looper, so touch sleeps and idles until
 * thinking clears. The sheet helpers act on ShadowDialog's latest dialog, so they reach whichever
 * sheet was shown last.
 */
package com.bellatia.chinesechess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.base.Ids;

import com.larswerkman.holocolorpicker.ColorPicker;

/** The jobs as a user runs them: MainActivity started, taps on its views. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	ChessboardView board;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// chessboardView is static on MainActivity and is read right after setup, so it is the
		// view the new activity made.
		board = MainActivity.chessboardView;
		// Runs whatever setup posted to the main looper before any test acts.
		idle();
	}

	static void idle() {
		// idleFor moves the paused looper's clock on by 50 ms and runs each task due by then, such
		// as the AI's posted move.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Draws frames until the drawer's animation settles. */
	void settle() {
		// Each pass draws the whole window so the drawer's animation can step, then lets 50 ms
		// pass; 30 passes give 1.5 s of looper time.
		for (int i = 0; i < 30; i++) {
			activity.getWindow().getDecorView().draw(new Canvas());
			idle();
		}
	}

	void touch(int square) throws InterruptedException {
		// The touch lands on the square's grid point: square 64 is file 64 % 9 = 1 and rank 64 / 9
		// = 7, so x = left + cell and y = top + 7 cell, which onTouchEvent rounds back to 64.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, board.left + square % 9 * board.cell, board.top + square / 9 * board.cell, 0));
		// The AI thread runs outside the looper, so the loop sleeps 10 ms and idles until the
		// posted move has been played; a touch that starts no search ends the loop at once, and
		// 1000 rounds cap the wait at about 10 s.
		for (int i = 0; board.thinking && i < 1000; i++) {
			Thread.sleep(10);
			idle();
		}
	}

	int setting(String key) {
		// Mode 0 is MODE_PRIVATE on the same settings file that ViewHelper.getInt reads; -1 comes
		// back for a key that was never saved.
		return activity.getSharedPreferences("settings", 0).getInt(key, -1);
	}

	/** The latest dialog's row at index, in the sheet's list of rows. */
	static View row(int index) {
		// In the colour sheet the tests find the picker at 0, the Default row at 1 and OK at 2.
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(Ids.llAction)).getChildAt(index);
	}

	static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	View drawerRow(int position) {
		// The row is built with getView and passed to performItemClick, with the position as its
		// id, which reaches GameFragment.onItemClick; the second getView then shows the row as the
		// changed MenuItem now draws it.
		ListView list = activity.findViewById(R.id.lvLeft);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void firstStartSavesDefaultsAndShowsTheMenu() {
		// #3c3327 is the colour getAppColor falls back to, and the first start saves it both as
		// the app colour and as the default the colour sheet resets to.
		int color = Color.parseColor("#3c3327");
		// 1 is the dark theme, so the first start saves dark rather than leaving the unsaved 0.
		assertEquals(1, setting("appTheme"));
		assertEquals(color, setting("appColor"));
		assertEquals(color, setting("appDefaultColor"));
		assertEquals(color, activity.getWindow().getStatusBarColor());
		assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
		assertEquals("Level 3", ((Button) activity.findViewById(R.id.btLevel3)).getText());
		ListView list = activity.findViewById(R.id.lvLeft);
		// Ten rows; the switches at positions 3 and 4 start off and on, matching the fullScreen
		// default of 0 and the confirmExit default of 1.
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(((Switch) list.getAdapter().getView(3, null, list).findViewById(shared.ui.R.id.swItem)).isChecked());
		assertTrue(((Switch) list.getAdapter().getView(4, null, list).findViewById(shared.ui.R.id.swItem)).isChecked());
	}

	@Test
	public void aTapTapMoveIsAnsweredByTheAi() throws InterruptedException {
		activity.findViewById(R.id.btNew).performClick();
		assertEquals(View.VISIBLE, activity.gameLayout.getVisibility());
		int[] start = board.gameBoard.squares.clone();
		// Square 64 holds red's left cannon; 40 is rank 4 file 4, neither on the cannon's rank nor
		// its file, so the second tap is refused and 64 stays selected.
		touch(64);
		touch(40);
		assertEquals(64, board.selected);
		assertEquals(Board.RED, board.sideToMove);
		// 67 is rank 7 file 4, and the cannon slides there over the empty 65 and 66; touch then
		// waits out black's reply, so red is to move again.
		touch(67);
		assertEquals(Board.CANNON, board.gameBoard.squares[67]);
		assertEquals(Board.RED, board.sideToMove);
		int changed = 0;
		// Squares 0 to 44 are ranks 0 to 4, black's half, where every black piece starts, so any
		// change there shows the AI has moved.
		for (int square = 0; square < 45; square++) if (start[square] != board.gameBoard.squares[square]) changed++;
		assertTrue(changed > 0);
		assertEquals("Your move (red)", ((TextView) activity.findViewById(R.id.tvInfo)).getText().toString());
	}

	@Test
	public void aMateEndsTheGameAndTheDialogStartsANewOne() throws InterruptedException {
		// btResume shows the game; the position is replaced right after.
		activity.findViewById(R.id.btResume).performClick();
		board.gameBoard = BoardTest.board(3, 0, 4, -Board.GENERAL, 85, 0, 84, Board.GENERAL, 9, Board.CHARIOT, 26, Board.CHARIOT);
		// Square 26 is rank 2 file 8 and 8 is rank 0 file 8, so the two touches send a red chariot
		// up file 8 to black's back rank.
		touch(26);
		touch(8);
		assertTrue(board.over);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// nextTurn found no legal move for black and passed true to showResultDialog, so the
		// dialog reports the player's win.
		assertEquals("You win!", ((TextView) dialog.findViewById(Ids.tvMessage)).getText());
		click(Ids.btClose);
		assertFalse(dialog.isShowing());
		// Called directly with false, the loss case, to reach the action button that starts a new
		// game.
		MainActivity.showResultDialog(false);
		click(Ids.btAction);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(board.over);
		// 81 is rank 9 file 0, where reset puts red's chariot, so the board is back at the start
		// position.
		assertEquals(Board.CHARIOT, board.gameBoard.squares[81]);
	}

	@Test
	public void theLevelChangesOnlyOnOk() {
		// The level sheet puts OK at row 1 and Cancel at row 2; Cancel leaves aiLevel at its start
		// value of 3.
		activity.findViewById(R.id.btLevel2).performClick();
		assertEquals("Cancel", ((TextView) row(2).findViewById(Ids.tv)).getText());
		row(2).performClick();
		assertEquals(3, board.aiLevel);
		activity.findViewById(R.id.btLevel2).performClick();
		row(1).performClick();
		// OK on the second level button sets a search depth of 4 plies.
		assertEquals(4, board.aiLevel);
		assertEquals(R.drawable.chinesechess_bg_bt_option_2, shadowOf(activity.levelTwoButton.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.chinesechess_bg_bt_option_1, shadowOf(activity.levelOneButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void backClosesTheDrawerThenLeavesTheGameThenAsks() {
		activity.findViewById(R.id.btSettings).performClick();
		// The drawer's open state follows its animation, so frames are drawn before and after
		// back.
		settle();
		assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
		// Back works in layers: it first closes the drawer, then leaves the game for the menu, and
		// only on the menu asks whether to exit.
		activity.onBackPressed();
		settle();
		assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
		activity.findViewById(R.id.btNew).performClick();
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
		activity.onBackPressed();
		// Close dismisses the exit dialog and keeps the activity; the action button asked the
		// second time finishes it.
		click(Ids.btClose);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		activity.onBackPressed();
		click(Ids.btAction);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dontShowAgainTurnsTheExitDialogOff() {
		activity.onBackPressed();
		View dontShowAgain = ShadowDialog.getLatestDialog().findViewById(Ids.btDontShowAgain);
		// With confirmExit on, the exit dialog shows its don't-show-again button.
		assertEquals(View.VISIBLE, dontShowAgain.getVisibility());
		// The click saves confirmExit 0 and dismisses the dialog without finishing, so the next
		// back finishes at once with no dialog.
		dontShowAgain.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, setting("confirmExit"));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aStoppedGameIsRestored() throws InterruptedException {
		activity.findViewById(R.id.btNew).performClick();
		board.setAILevel(4);
		touch(64);
		// touch waits for black's reply, so the game saved on stop has red to move.
		touch(67);
		// Stopping writes aiLevel, sideToMove and the squares to the file that a new
		// ChessboardView reads back in the same order in its constructor.
		controller.pause().stop();
		int[] squares = board.gameBoard.squares.clone();
		// A second activity builds its own view, which reads the saved game; board still points at
		// the first one.
		ChessboardView restored = Robolectric.buildActivity(MainActivity.class).setup().get().chessboardView;
		assertNotSame(board, restored);
		assertEquals(4, restored.aiLevel);
		assertEquals(Board.RED, restored.sideToMove);
		assertTrue(java.util.Arrays.equals(squares, restored.gameBoard.squares));
	}

	@Test
	public void theThemeIsSavedAndTheActivityRecreated() {
		// Drawer row 1 opens the theme sheet, titled with the theme not in use: light, since the
		// first start saved dark.
		drawerRow(1);
		assertEquals("Light theme", ((TextView) row(0).findViewById(Ids.tv)).getText());
		// The sheet's OK row saves appTheme 2 and recreates the activity; the recreate runs on the
		// looper, so currentActivity changes only after idle.
		row(1).performClick();
		idle();
		assertEquals(2, setting("appTheme"));
		assertNotSame(activity, MainActivity.currentActivity);
	}

	@Test
	public void theColourIsKeptOnATapOutsideAndSavedOnOk() {
		// Drawer row 2 opens the colour sheet with the picker at the saved colour.
		drawerRow(2);
		ColorPicker picker = (ColorPicker) row(0);
		picker.setColor(Color.BLUE);
		// The Default row puts the picker back to appDefaultColor, #3c3327 since the first start.
		row(1).performClick();
		assertEquals(Color.parseColor("#3c3327"), picker.getColor());
		picker.setColor(Color.BLUE);
		// A tap on rlParent closes the sheet through onColorCanceled, which saves nothing and does
		// not recreate the activity.
		ShadowDialog.getLatestDialog().findViewById(Ids.rlParent).performClick();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertSame(activity, MainActivity.currentActivity);
		assertEquals(Color.parseColor("#3c3327"), setting("appColor"));
		drawerRow(2);
		((ColorPicker) row(0)).setColor(Color.BLUE);
		// OK, row 2, saves the picker's colour as appColor and recreates the activity.
		row(2).performClick();
		idle();
		assertEquals(Color.BLUE, setting("appColor"));
		assertNotSame(activity, MainActivity.currentActivity);
	}

	@Test
	public void theSwitchRowsToggleTheirSettings() {
		// Each switch click saves the opposite of its current setting: full screen goes from 0 to
		// 1 and the window gains FLAG_FULLSCREEN.
		assertTrue(((Switch) drawerRow(3).findViewById(shared.ui.R.id.swItem)).isChecked());
		assertEquals(1, setting("fullScreen"));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Confirm exit goes from 1 to 0, and the redrawn switch shows it off.
		assertFalse(((Switch) drawerRow(4).findViewById(shared.ui.R.id.swItem)).isChecked());
		assertEquals(0, setting("confirmExit"));
	}

	@Test
	public void theLinkRowsStartTheirIntents() {
		// Drawer rows 5, 6, 8 and 9 rate, share, show the developer's other apps and write a mail.
		drawerRow(5);
		assertEquals("market://details?id=com.bellatia.chinesechess", shadowOf(activity).getNextStartedActivity().getDataString());
		drawerRow(6);
		// The share intent is wrapped in a chooser, so the text is read from the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.bellatia.chinesechess"));
		drawerRow(8);
		// The search query is pub: followed by the developerName handed to GameFragment.
		assertEquals("market://search?q=pub:ExampleDev", shadowOf(activity).getNextStartedActivity().getDataString());
		drawerRow(9);
		assertEquals("mailto:", shadowOf(activity).getNextStartedActivity().getDataString());
		drawerRow(0);
		// Row 0 starts nothing, so no intent is queued.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theBannerShowsOnceLoaded() {
		// The banner becomes visible only through the listener's onAdLoaded, so this shows a load
		// was reported.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(activity.getString(R.string.adsIdInterstitial), activity.interstitialAd.adUnitId);
	}
}
