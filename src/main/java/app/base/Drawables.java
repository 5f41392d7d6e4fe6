/*
 * Drawable resource ids for the sheets: popup backgrounds and list selectors, each in a plain and
 * a _dark form.
 */
package app.base;

/** The sheets' drawables. */
public final class Drawables {
	public static final int bg_popup = R.drawable.bg_popup;
	public static final int bg_popup_dark = R.drawable.bg_popup_dark;
	public static final int list_selector = R.drawable.list_selector;
	public static final int list_selector_dark = R.drawable.list_selector_dark;
}
