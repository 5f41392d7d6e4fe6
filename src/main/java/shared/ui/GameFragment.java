package shared.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.util.ArrayList;

import app.base.Ids;
import app.base.Layouts;
import app.base.Styles;
import base.settings.helper.ViewHelper;
import shared.ui.adapter.MenuAdapter;
import shared.ui.model.MenuItem;
import ui.sheet.ActionSheet;
import ui.sheet.ColorApplyListener;
import ui.sheet.ColorSheet;

/**
 * Clicks on the drawer list: theme, colour, the full screen and confirm exit switches, rating,
 * sharing, the developer's other apps and contact. Header rows do nothing. The callbacks, header
 * and drawer that MainActivity hands in are not needed here.
 */
public class GameFragment implements AdapterView.OnItemClickListener {
	public final ArrayList<MenuItem> items;
	public final MenuAdapter adapter;
	public final Activity activity;
	public final String developerName;

	public GameFragment(ItemCallback itemCallback, ArrayList<MenuItem> items, MenuAdapter adapter, Activity activity, View header, View leftLayout, DrawerCallback drawerCallback, String developerName) {
		this.items = items;
		this.adapter = adapter;
		this.activity = activity;
		this.developerName = developerName;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuItem item = items.get(position);
		String market = "market://details?id=" + activity.getPackageName();
		switch (item.icon) {
			case IconRes.ic_heart:
				selectTheme();
				break;
			case IconRes.ic_color:
				selectColor();
				break;
			case IconRes.ic_expand:
				item.isChecked = toggle("fullScreen", ViewHelper.isFullScreen(activity));
				if (item.isChecked) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				break;
			case IconRes.ic_power:
				item.isChecked = toggle("confirmExit", ViewHelper.isExitConfirmEnabled(activity));
				break;
			case IconRes.ic_star:
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
				break;
			case IconRes.ic_share:
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, ViewHelper.getAppName(activity) + " " + market);
				activity.startActivity(Intent.createChooser(share, item.title));
				break;
			case IconRes.ic_download:
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
				break;
			case IconRes.ic_email:
				Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				mail.putExtra(Intent.EXTRA_SUBJECT, ViewHelper.getAppName(activity));
				activity.startActivity(mail);
				break;
		}
		adapter.notifyDataSetChanged();
	}

	/** Saves the opposite of the setting and returns it. */
	public boolean toggle(String key, boolean enabled) {
		ViewHelper.saveInt(activity, key, enabled ? 0 : 1);
		return !enabled;
	}

	/** An action sheet titled with the other theme; OK saves it and recreates the activity in it. */
	public void selectTheme() {
		final boolean light = ViewHelper.isLightTheme(activity);
		ActionSheet sheet = new ActionSheet(activity);
		sheet.addTitle(activity.getString(light ? StringRes.darkTheme : StringRes.lightTheme));
		sheet.addOkButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHelper.saveInt(activity, "appTheme", light ? 1 : 2);
				activity.recreate();
			}
		});
		sheet.show();
	}

	/**
	 * A colour sheet with a picker at the saved colour, its Default row and an OK row. The chosen
	 * colour is saved and the activity recreated; a tap outside cancels.
	 */
	public void selectColor() {
		ColorSheet sheet = new ColorSheet(activity);
		sheet.dialog = common.ui.helper.ViewHelper.createDialog(activity, Styles.dialogAnimFadeInOut);
		int appColor = ViewHelper.getAppColor(activity);
		ColorPicker picker = new ColorPicker(activity);
		picker.setColor(appColor);
		picker.setOldCenterColor(appColor);
		sheet.buttonContainer.addView(picker);
		sheet.addColorButton(picker, ViewHelper.getInt(activity, "appDefaultColor", appColor));
		ViewGroup okRow = (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_button, null);
		TextView okText = (TextView) okRow.findViewById(Ids.tv);
		okText.setText(activity.getString(StringRes.ok));
		common.ui.helper.ViewHelper.styleText(activity, okText);
		common.ui.helper.ViewHelper.styleDivider(activity, okRow.findViewById(Ids.viewLine));
		okRow.setOnClickListener(new ColorApplyListener(sheet, picker));
		sheet.buttonContainer.addView(okRow);
		sheet.callback = new ColorSheet.ColorCallback() {
			@Override
			public void onColorSelected(int color) {
				ViewHelper.saveInt(activity, "appColor", color);
				activity.recreate();
			}

			@Override
			public void onColorCanceled() {
			}
		};
		sheet.dialog.setContentView(sheet.contentView);
		sheet.dialog.show();
	}
}
