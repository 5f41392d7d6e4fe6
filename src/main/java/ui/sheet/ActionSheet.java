/*
 * Builds and shows a bottom-anchored dialog of stacked rows. The constructor inflates contentView
 * and styles its row container, addTitle and addOkButton append rows in call order, and show
 * appends a cancel row unless hasCancel is true, then creates the Dialog, attaches contentView and
 * displays it. Fields such as cancelText, statusBarColor and cancelable are read only inside show,
 * so they must be set before it is called. Every dismissal reaches dismissListener through the
 * single dismiss listener that show installs.
 */
package ui.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.Ids;
import app.base.Layouts;
import app.base.Strings;
import app.base.Styles;

import common.ui.helper.ViewHelper;

public class ActionSheet{

    public Activity activity;
    public Dialog dialog;
    public DismissCallback dismissListener;
    public View contentView;
    public LinearLayout buttonContainer;
    public TextView titleView;
    /**
     * False makes show append a default cancel row after all other rows; true suppresses it.
     */
    public boolean hasCancel = false;
    public boolean cancelable = true;
    public String cancelText = "";
    /**
     * Zero, which also equals Color.TRANSPARENT, selects the ViewHelper.createDialog path in show;
     * any other value selects a translucent theme window.
     */
    public int statusBarColor = 0;


    public interface DismissCallback {
        void onDismissed();
    }

    public ActionSheet(Activity activity) {
        this.activity = activity;
        this.hasCancel = false;
        this.cancelable = true;
        contentView = LayoutInflater.from(activity).inflate(Layouts.action_sheet_parent_bottom, null);
        buttonContainer = (LinearLayout) contentView.findViewById(Ids.llAction);
        ViewHelper.styleBackground(activity, buttonContainer);
    }
    /**
     * The listener is called unconditionally, so it must not be null. It runs before the dismiss,
     * and the click relies on show having assigned dialog.
     */
    public void addOkButton(final View.OnClickListener listener){
        ViewGroup child = (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_button, null);
        TextView tv = (TextView) child.findViewById(Ids.tv);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                ViewHelper.onViewClicked(v);
                dialog.dismiss();
            }
        });
        tv.setText(activity.getString(Strings.ok));
        ViewHelper.styleText(activity, tv);
        ViewHelper.styleDivider(activity, child.findViewById(Ids.viewLine));
        buttonContainer.addView(child);
    }
    /**
     * Appends a title row at the current end of the list, so call it before adding buttons to
     * place it on top; titleView keeps the most recent title.
     */
    public void addTitle(String title){
        ViewGroup child = (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_title, null);
        titleView = (TextView) child.findViewById(Ids.tv);
        titleView.setText(title);
        ViewHelper.styleText(activity, titleView);
        ViewHelper.styleDivider(activity, child.findViewById(Ids.viewLine));
        buttonContainer.addView(child);
    }
    public void show(){
        if(!hasCancel){
            ViewGroup child =(ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_button, null);
            TextView tv = (TextView) child.findViewById(Ids.tv);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ViewHelper.onViewClicked(v);
                    dialog.dismiss();
                }
            });
            tv.setText(ViewHelper.isEmpty(cancelText) ? activity.getString(Strings.cancel) : cancelText);
            ViewHelper.styleDivider(activity, child.findViewById(Ids.viewLine));
            ViewHelper.styleText(activity, tv);
            buttonContainer.addView(child);
        }
        // Only the non-zero branch sets animations and soft input mode itself, because the Dialog
        // constructors used there do not go through createDialog.
        if (statusBarColor == 0) {
            dialog = ViewHelper.createDialog(activity, Styles.dialogAnimFadeInOut);
        } else {
            // Translucent dialog whose status bar uses statusBarColor
            if (ViewHelper.isFullscreen(activity)) {
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            } else {
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                // setStatusBarColor exists from API 21 and takes effect only with
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both are guarded here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Light themes ignore statusBarColor and use a white bar with the light status
                    // bar flag, so the status icons are drawn dark.
                    if(ViewHelper.isLightTheme(activity)) {
                        dialog.getWindow().setStatusBarColor(Color.WHITE);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        dialog.getWindow().setStatusBarColor(statusBarColor);
                    }
                }
            }
            dialog.getWindow().getAttributes().windowAnimations = Styles.dialogAnimFadeInOut;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(cancelable);
        // Backdrop taps dismiss only when cancelable is true; otherwise rlParent gets no listener
        // and only the rows close the sheet.
        if(cancelable) {
            contentView.findViewById(Ids.rlParent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });
        dialog.show();
    }
}
