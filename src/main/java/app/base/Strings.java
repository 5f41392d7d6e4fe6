/*
 * String resource ids for the labels the sheets show.
 */
package app.base;

/** The sheets' strings. */
public final class Strings {
	public static final int ok = R.string.ok;
	public static final int cancel = R.string.cancel;
	public static final int defaultText = R.string.defaultText;
	public static final int processing = R.string.processing;
}
