package base.settings.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The app's settings, kept in one SharedPreferences file, and the drawer's look. appTheme 1 is
 * dark and 2 is light; 0 means nothing has been saved yet.
 */
public class ViewHelper {

	public static int getInt(Context context, String key, int defaultValue) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static void saveInt(Context context, String key, int value) {
		context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static int getAppTheme(Context context) {
		return getInt(context, "appTheme", 0);
	}

	public static boolean isLightTheme(Context context) {
		return getAppTheme(context) == 2;
	}

	public static int getAppColor(Context context) {
		return getInt(context, "appColor", Color.parseColor("#3c3327"));
	}

	public static boolean isFullScreen(Context context) {
		return getInt(context, "fullScreen", 0) == 1;
	}

	public static boolean isExitConfirmEnabled(Context context) {
		return getInt(context, "confirmExit", 1) == 1;
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** The drawer panel takes the theme's background, its header view the app colour. */
	public static void setupDrawer(Activity activity, View leftLayout) {
		common.ui.helper.ViewHelper.styleBackground(activity, leftLayout);
		leftLayout.findViewById(activity.getResources().getIdentifier("header", "id", activity.getPackageName())).setBackgroundColor(getAppColor(activity));
	}
}
