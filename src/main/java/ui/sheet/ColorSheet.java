/*
 * Holds the parts of a bottom color-choosing sheet built on the same parent layout as ActionSheet.
 * The constructor inflates and styles the row container and makes a backdrop tap close the sheet
 * and report onColorCanceled. addColorButton appends rows that preset a ColorPicker, and
 * ColorApplyListener reports the picker's color through onColorSelected. The click handlers read
 * dialog, so it must be assigned before the sheet can be tapped.
 */
package ui.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.Ids;
import app.base.Layouts;
import app.base.Strings;

import common.ui.helper.ViewHelper;

import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorSheet {

    public Dialog dialog;
    public Activity activity;
    public View contentView;
    public LinearLayout buttonContainer;
    public boolean showDefault = false;
    public boolean showTitle = false;
    public int defaultColor = Color.BLACK;
    public int color = Color.WHITE;
    public boolean hasTitle = false;
    public int animation = 0;
    public ColorCallback callback;
    public ColorSheet(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(Layouts.action_sheet_parent_bottom, null);
        buttonContainer = (LinearLayout) contentView.findViewById(Ids.llAction);
        ViewHelper.styleBackground(activity, buttonContainer);
        contentView.findViewById(Ids.rlParent).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Dismisses before notifying, the same order ColorApplyListener uses; with no
                // callback set, the tap only closes the sheet.
                dialog.dismiss();
                if(callback != null){
                    callback.onColorCanceled();
                }
            }
        });
    }


    public interface ColorCallback{
        void onColorSelected(int color);
        void onColorCanceled();
    }

    /**
     * The row is always labeled with Strings.defaultText, whatever color is passed; tapping it
     * only moves the picker to that color and leaves the dialog open.
     */
    public final void addColorButton(final ColorPicker picker, final int color){
        ViewGroup child = (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_button, null);
        TextView tv = (TextView)child.findViewById(Ids.tv);
        tv.setText(activity.getString(Strings.defaultText));
        ViewHelper.styleText(activity, tv);
        ViewHelper.styleDivider(activity, child.findViewById(Ids.viewLine));
        buttonContainer.addView(child);
        child.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ViewHelper.onViewClicked(v);
                picker.setColor(color);
            }
        });
    }
}
