/*
 * Two shared presets, DEFAULT and DARK, each bundle resource ids for layouts and icons, ARGB color
 * ints, divider visibility and a column count. Their fields are public and mutable, so a change to
 * a preset is seen by every caller holding it.
 */
package app.uninstall.list;

import bazinga.uninstaller.R;

public class ThemeStyle {
	public int backgroundColor;
	
	public int defaultIcon;
	public int textColor;
	
	public int listItemLayout;
	
	public int listItemBatchLayout;
	
	public int gridItemLayout;
	
	public int gridItemBatchLayout;
	
	public int secondaryTextColor;
	
	public int selectIcon;
	public int actionIcon;
	public int accentColor;
	public int highlightColor;
	/**
	 * Any field a preset's static block does not set keeps its Java default.
	 */
	public boolean showDivider;
	public int hintColor;
	public int dividerColor;
	public int columnCount;
	
	/**
	 * Filled by the static block right after it, which runs once at class load before either
	 * preset can be read.
	 */
	public static ThemeStyle DEFAULT = new ThemeStyle();
	static {
		DEFAULT.backgroundColor = 0xFF000000;
		
		DEFAULT.defaultIcon = R.drawable.unss;
		DEFAULT.textColor = 0xFFFBFAF8;
		
		DEFAULT.listItemLayout = R.layout.listitemsingle;
		
		DEFAULT.listItemBatchLayout = R.layout.unslistitembatch;
		
		DEFAULT.gridItemLayout = R.layout.griditemsingle;
		
		DEFAULT.gridItemBatchLayout = R.layout.griditembatch;
		
		DEFAULT.secondaryTextColor = 0xFFC7C3BC;
		
		DEFAULT.selectIcon = R.drawable.unss;
		DEFAULT.actionIcon = R.drawable.unss;
		DEFAULT.accentColor = 0XFFFBFAF8;
		DEFAULT.highlightColor = 0XFFFBFAF8;
		DEFAULT.showDivider = true;
		DEFAULT.hintColor = 0xFFC7C3BC;
		DEFAULT.dividerColor = 0xffffffff;
		DEFAULT.columnCount = 8;
	}
	
	public static ThemeStyle DARK = new ThemeStyle();
	static {
		DARK.backgroundColor = 0xFFFFFFFF;
		
		DARK.defaultIcon = R.drawable.black;
		DARK.textColor = 0xFF000000;
		
		DARK.listItemLayout = R.layout.listitemsingle_black;
		
		DARK.listItemBatchLayout = R.layout.unslistitembatch_black;
		
		DARK.gridItemLayout = R.layout.griditemsingle_black;
		
		DARK.gridItemBatchLayout = R.layout.griditembatch_black;
		
		DARK.secondaryTextColor = 0xFF606161;
		
		DARK.selectIcon = R.drawable.s_black;
		DARK.actionIcon = R.drawable.black;
		DARK.accentColor = 0XFF383839;
		DARK.highlightColor = 0XFF383839;
		// showDivider is not set here, so DARK keeps false.
		DARK.hintColor = 0xFF606161;
		DARK.dividerColor = 0xFF5F6060;
		DARK.columnCount = 0;
	}
}
