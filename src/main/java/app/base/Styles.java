package app.base;

/** The sheets' styles. */
public final class Styles {
	public static final int dialogAnimFadeInOut = R.style.dialogAnimFadeInOut;
}
