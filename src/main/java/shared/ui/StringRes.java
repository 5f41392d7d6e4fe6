/*
 * String resource ids for the drawer rows and the exit dialog; GameFragment also puts ok on the
 * colour sheet's OK row.
 */
package shared.ui;

/** The drawer's and the exit dialog's strings. */
public final class StringRes {
	public static final int ok = R.string.ok;
	public static final int cancel = R.string.cancel;
	public static final int dontShowThisAgain = R.string.dontShowThisAgain;
	public static final int confirmExitMessage = R.string.confirmExitMessage;
	public static final int selectTheme = R.string.selectTheme;
	public static final int selectColor = R.string.selectColor;
	/**
	 * selectTheme titles its sheet with this while the light theme is saved, offering the change
	 * to dark.
	 */
	public static final int darkTheme = R.string.darkTheme;
	/**
	 * Shown instead while the dark theme, or no saved theme at all, is in use, since appTheme 0
	 * does not count as light.
	 */
	public static final int lightTheme = R.string.lightTheme;
	public static final int fullScreen = R.string.fullScreen;
	public static final int confirmExit = R.string.confirmExit;
	public static final int rateApp = R.string.rateApp;
	public static final int shareApp = R.string.shareApp;
	public static final int fromDeveloper = R.string.fromDeveloper;
	public static final int moreApps = R.string.moreApps;
	public static final int contactUs = R.string.contactUs;
}
