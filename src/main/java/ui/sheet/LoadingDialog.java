/*
 * Shows a modal progress popup and can later turn the same popup into an error prompt. Callers set
 * message, cancelText, cancelListener and cancelable, then call show. show creates the dialog,
 * stores its child views in fields, applies light or dark styling, starts the spinner, displays
 * the dialog and loads the ad view. showError reuses those stored views. It stops the spinner,
 * hides progress and cancel, and reveals the action area with close and action buttons.
 */
package ui.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.Anims;
import app.base.Colors;
import app.base.Drawables;
import app.base.Ids;
import app.base.Layouts;
import app.base.Strings;
import app.base.Styles;

import common.ui.helper.ViewHelper;

import com.google.android.gms.ads.AdView;

public class LoadingDialog {
    public Activity activity;

    public Dialog dialog;
    public ImageView spinner;
    public TextView messageView;
    public ProgressBar progressBar;
    public Button closeButton;
    public Button actionButton;
    public Button cancelButton;
    /**
     * When non-null, show makes the cancel button visible and wires it to this listener; otherwise
     * the button keeps its layout visibility.
     */
    public View.OnClickListener cancelListener;
    /**
     * When empty at show time it is replaced by Strings.processing, and the field keeps that value
     * afterwards.
     */
    public String message;
    public String cancelText;
    public boolean cancelable = true;

    public LoadingDialog(Activity activity){
        this.activity = activity;
    }

    /**
     * Must follow show, since the view fields used here are assigned there.
     */
    public void showError(String message, String closeLabel, String actionLabel, View.OnClickListener clickListener){
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);
        if(messageView.getVisibility() == View.GONE){
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        if(progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
        if(dialog.findViewById(Ids.layoutAction).getVisibility() == View.GONE){
            dialog.findViewById(Ids.layoutAction).setVisibility(View.VISIBLE);
        }
        // Hidden so the error state offers only the close and action buttons.
        if(cancelButton != null && cancelButton.getVisibility() == View.VISIBLE){
            cancelButton.setVisibility(View.GONE);
        }
        closeButton.setText(closeLabel);
        // Close always dismisses the popup, while the action button runs whatever listener the
        // caller passed.
        closeButton.setOnClickListener(new DismissListener(this));
        actionButton.setText(actionLabel);
        actionButton.setOnClickListener(clickListener);
        actionButton.setVisibility(View.VISIBLE);
    }

    public void show(){
        dialog = ViewHelper.createDialog(activity, Styles.dialogAnimFadeInOut);
        dialog.setContentView(Layouts.action_sheet_popup_full);
        dialog.setCancelable(cancelable);
        View mainLayoutView = dialog.findViewById(Ids.layoutContent);
        View subLayoutView = dialog.findViewById(Ids.layoutContentMain);
        spinner = (ImageView) dialog.findViewById(Ids.ivSpinner);
        messageView = (TextView) dialog.findViewById(Ids.tvMessage);
        progressBar = (ProgressBar) dialog.findViewById(Ids.pbProgress);
        closeButton = (Button) dialog.findViewById(Ids.btClose);
        actionButton = (Button) dialog.findViewById(Ids.btAction);
        cancelButton = (Button) dialog.findViewById(Ids.btCancel);
        if(ViewHelper.isEmpty(message)) message = activity.getString(Strings.processing);
        messageView.setText(message);
        if(cancelListener != null){
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(cancelListener);
            if(!ViewHelper.isEmpty(cancelText)) cancelButton.setText(cancelText);
        }
        // Integer division runs first, so the 40% height rounds down in two steps: 1920 px gives
        // 1920 / 5 = 384, and 384 * 2 = 768.
        mainLayoutView.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
        mainLayoutView.requestLayout();

        ViewHelper.styleBackground(activity, dialog.findViewById(Ids.layoutParent));
        ViewHelper.styleDivider(activity, dialog.findViewById(Ids.viewLine));
        ViewHelper.styleIcon(activity, spinner);
        ViewHelper.styleText(activity, messageView);
        // Drawable.setTint and setProgressTintList exist from API 21; older devices keep the
        // layout's default progress colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The track uses the border color, and the fill uses the theme color on light themes
            // and white on dark ones.
            progressBar.getProgressDrawable().setTint(ViewHelper.resolveColor(activity, ViewHelper.isLightTheme(activity) ? Colors.border : Colors.borderDark));
            progressBar.setProgressTintList(ColorStateList.valueOf(ViewHelper.isLightTheme(activity) ? ViewHelper.getThemeColor(activity) : Color.WHITE));
        }
        subLayoutView.setBackgroundResource(ViewHelper.isLightTheme(activity) ? Drawables.bg_popup : Drawables.bg_popup_dark);
        closeButton.setTextColor(ViewHelper.isLightTheme(activity) ? ViewHelper.getThemeColor(activity) : Color.WHITE);
        actionButton.setTextColor(ViewHelper.isLightTheme(activity) ? ViewHelper.getThemeColor(activity) : Color.WHITE);
        cancelButton.setBackgroundResource(ViewHelper.isLightTheme(activity) ? Drawables.list_selector : Drawables.list_selector_dark);
        cancelButton.setTextColor(ViewHelper.isLightTheme(activity) ? ViewHelper.resolveColor(activity, Colors.text) : Color.WHITE);
        // The rotation keeps running until showError clears it.
        spinner.startAnimation(AnimationUtils.loadAnimation(activity, Anims.rotate_spinner));
        dialog.show();
        ViewHelper.loadAd(activity, (AdView) dialog.findViewById(Ids.adView));
    }
}
