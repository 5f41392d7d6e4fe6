/*
 * Colour resource ids that styleText and styleDivider choose between by the saved theme.
 */
package app.base;

/** The sheets' colours. */
public final class Colors {
	public static final int border = R.color.border;
	public static final int borderDark = R.color.borderDark;
	public static final int text = R.color.text;
}
