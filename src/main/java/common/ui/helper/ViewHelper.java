/*
 * Applies the saved theme to sheet views and builds their dialogs and banner. The style methods
 * ask the settings class, through isLightTheme, isFullscreen and getThemeColor, on each call, so
 * they follow a saved change without any state held here. A light theme gives dark text on white;
 * any other appTheme value, including 0 before anything is saved, gives white on dark grey.
 * createDialog and loadAd hand back a dialog or a banner that the caller then fills or shows.
 */
package common.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.Colors;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Styling and dialog helpers for the sheets. Theme, colour and full screen come from the settings
 * in base.settings.helper.ViewHelper.
 */
public class ViewHelper {

	public static boolean isLightTheme(Activity activity) {
		return base.settings.helper.ViewHelper.isLightTheme(activity);
	}

	public static boolean isFullscreen(Activity activity) {
		return base.settings.helper.ViewHelper.isFullScreen(activity);
	}

	public static int getThemeColor(Activity activity) {
		return base.settings.helper.ViewHelper.getAppColor(activity);
	}

	/**
	 * The two-argument getColor with a null theme resolves the colour from the resources alone;
	 * this form needs API 23 or later.
	 */
	public static int resolveColor(Activity activity, int colorRes) {
		return activity.getResources().getColor(colorRes, null);
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	/**
	 * Only appTheme 2 counts as light, so the dark theme and a fresh install with appTheme 0 both
	 * get the dark grey.
	 */
	public static void styleBackground(Activity activity, View view) {
		view.setBackgroundColor(isLightTheme(activity) ? Color.WHITE : Color.parseColor("#212121"));
	}

	/**
	 * In the light theme the text takes the text colour resource; otherwise it is plain white to
	 * stand out on the dark background.
	 */
	public static void styleText(Activity activity, TextView textView) {
		textView.setTextColor(isLightTheme(activity) ? resolveColor(activity, Colors.text) : Color.WHITE);
	}

	/**
	 * The divider picks between the two border colours rather than fixed values, so each theme's
	 * separator comes from resources.
	 */
	public static void styleDivider(Activity activity, View view) {
		view.setBackgroundColor(resolveColor(activity, isLightTheme(activity) ? Colors.border : Colors.borderDark));
	}

	/**
	 * In the light theme the icon is tinted with the saved app colour, which falls back to
	 * #3c3327; in the dark theme it is tinted white.
	 */
	public static void styleIcon(Activity activity, ImageView imageView) {
		imageView.setColorFilter(isLightTheme(activity) ? getThemeColor(activity) : Color.WHITE);
	}

	/**
	 * VIRTUAL_KEY is the short tap vibration; it plays only when the view has haptic feedback
	 * enabled.
	 */
	public static void onViewClicked(View view) {
		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
	}

	/** A translucent dialog without title that fills the window, full screen when the app is. */
	public static Dialog createDialog(Activity activity, int animationStyle) {
		// The full screen theme is chosen from the fullScreen setting when the dialog is built, so
		// a dialog built before a toggle keeps its earlier choice.
		Dialog dialog = new Dialog(activity, isFullscreen(activity) ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
		// The animation style is set on the window's attributes before the caller shows the
		// dialog; selectColor passes Styles.dialogAnimFadeInOut here.
		dialog.getWindow().getAttributes().windowAnimations = animationStyle;
		return dialog;
	}

	/** Loads a banner into the ad view, which shows once it reports loaded. */
	public static void loadAd(Activity activity, final AdView adView) {
		// The listener is attached before the request goes out, so the loaded report reaches it;
		// until then the view keeps the visibility its layout gave it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}
}
