package shared.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

import base.settings.helper.ViewHelper;
import shared.ui.R;
import shared.ui.model.MenuItem;

/**
 * The drawer list: header rows are section titles, other rows an icon and a title, and switch rows
 * a switch that shows their state and leaves the click to the list.
 */
public class MenuAdapter extends ArrayAdapter<MenuItem> {

	public MenuAdapter(Context context, ArrayList<MenuItem> items) {
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.menu_item, parent, false);
		MenuItem item = getItem(position);
		ImageView icon = (ImageView) row.findViewById(R.id.ivIcon);
		TextView title = (TextView) row.findViewById(R.id.tvTitle);
		Switch switchView = (Switch) row.findViewById(R.id.swItem);
		icon.setImageResource(item.icon);
		icon.setVisibility(item.isHeader ? View.GONE : View.VISIBLE);
		title.setText(item.title);
		title.setTypeface(null, item.isHeader ? Typeface.BOLD : Typeface.NORMAL);
		title.setTextColor(ViewHelper.isLightTheme(getContext()) ? Color.BLACK : Color.WHITE);
		switchView.setVisibility(item.isSwitch ? View.VISIBLE : View.GONE);
		switchView.setChecked(item.isChecked);
		return row;
	}
}
