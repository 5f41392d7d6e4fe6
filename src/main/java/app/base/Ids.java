/*
 * View ids from the sheet layouts, copied into constants that code in other packages, such as
 * AlertDialog and AppTest, uses to find views in a dialog.
 */
package app.base;

/** The view ids of the sheet layouts. */
public final class Ids {
	/**
	 * A sheet's rows are the children of this view; AppTest's row(index) counts them in the order
	 * they were added, so adding a row earlier shifts every later index.
	 */
	public static final int llAction = R.id.llAction;
	public static final int tv = R.id.tv;
	public static final int viewLine = R.id.viewLine;
	public static final int rlParent = R.id.rlParent;
	public static final int layoutParent = R.id.layoutParent;
	public static final int layoutContent = R.id.layoutContent;
	public static final int layoutContentMain = R.id.layoutContentMain;
	public static final int layoutAction = R.id.layoutAction;
	public static final int ivSpinner = R.id.ivSpinner;
	public static final int tvMessage = R.id.tvMessage;
	public static final int pbProgress = R.id.pbProgress;
	public static final int btClose = R.id.btClose;
	public static final int btAction = R.id.btAction;
	public static final int btCancel = R.id.btCancel;
	public static final int btDontShowAgain = R.id.btDontShowAgain;
	public static final int adView = R.id.adView;
}
