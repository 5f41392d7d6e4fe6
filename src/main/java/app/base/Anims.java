package app.base;

/** The sheets' animations. */
public final class Anims {
	public static final int rotate_spinner = R.anim.rotate_spinner;
}
