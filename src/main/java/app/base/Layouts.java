/*
 * Layout resource ids for the sheets; GameFragment inflates action_sheet_child_button for the
 * colour sheet's OK row, with its tv text and viewLine divider.
 */
package app.base;

/** The sheet layouts. */
public final class Layouts {
	public static final int action_sheet_parent_bottom = R.layout.action_sheet_parent_bottom;
	public static final int action_sheet_child_button = R.layout.action_sheet_child_button;
	public static final int action_sheet_child_title = R.layout.action_sheet_child_title;
	public static final int action_sheet_popup_full = R.layout.action_sheet_popup_full;
}
