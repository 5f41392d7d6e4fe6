package shared.ui.model;

/** A row of the drawer list: a section header, a plain row, or a row with a switch. */
public class MenuItem {
	public int icon;
	public String title;
	public String subtitle;
	public boolean isHeader;
	public boolean isHighlighted;
	public boolean isSwitch;
	public boolean isChecked;

	public MenuItem(int icon, String title, String subtitle, boolean isHeader, boolean isHighlighted, boolean isSwitch, boolean isChecked) {
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.isHeader = isHeader;
		this.isHighlighted = isHighlighted;
		this.isSwitch = isSwitch;
		this.isChecked = isChecked;
	}
}
