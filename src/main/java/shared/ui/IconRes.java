/*
 * Drawable ids of the drawer icons. GameFragment.onItemClick switches on a row's icon, so
 * whichever of these a MenuItem carries decides what its click does.
 */
package shared.ui;

/** The drawer's icons. */
public final class IconRes {
	public static final int ic_heart = R.drawable.ic_heart;
	public static final int ic_color = R.drawable.ic_color;
	public static final int ic_expand = R.drawable.ic_expand;
	public static final int ic_power = R.drawable.ic_power;
	public static final int ic_star = R.drawable.ic_star;
	public static final int ic_share = R.drawable.ic_share;
	public static final int ic_download = R.drawable.ic_download;
	public static final int ic_email = R.drawable.ic_email;
}
