package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 功能菜单 (grid home): the functions of a menu setting ("label,pageType|...", key
 * "tztmenu&lt;pageType&gt;" of the menu section), shown as a grid of cells; a cell opens its page.
 */
public class GridCell extends PageLayout {
	/** The menu pages, searched by getName. */
	static final int[] MENU_PAGES = { 1000, 1287, 2101, 4000, 4101, 4700 };
	public ListState pageData;
	public String[][] menuItems;
	public int columns = 3;

	public GridCell(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		pageData = pageState;
		menuItems = loadMenu(pageType);
		pageData.menuItems = menuItems;
	}

	static String[][] loadMenu(int pageType) {
		if (AppSession.getSystemSettings() == null) {
			return null;
		}
		return AppUtils.parseMenu(AppSession.getSystemSettings().getValue("tztmenu" + pageType, 4));
	}

	/**
	 * The label of pageType in the home menu or, with allMenus, in any menu page; "" when no menu
	 * offers it.
	 */
	public static String getName(int pageType, boolean allMenus) {
		String name = findName(loadMenu(PageNavigator.getDefaultPageType()), pageType);
		for (int i = 0; allMenus && AppUtils.isEmpty(name) && i < MENU_PAGES.length; i++) {
			name = findName(loadMenu(MENU_PAGES[i]), pageType);
		}
		return name;
	}

	static String findName(String[][] menu, int pageType) {
		for (int i = 0; menu != null && i < menu.length; i++) {
			if (menu[i].length > 1 && AppUtils.parseInt(menu[i][1]) == pageType) {
				return menu[i][0];
			}
		}
		return "";
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		if (!AppUtils.isEmpty(pageData.title)) {
			addView(createTitleView(pageData.title));
		}
		LinearLayout row = null;
		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			if (i % columns == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);
				addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						appState.scaleToWidth(80)));
			}
			row.addView(createCell(menuItems[i]), new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		// The last row keeps its cells at grid width.
		while (row != null && row.getChildCount() < columns) {
			row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
		}
	}

	View createCell(String[] item) {
		TextView cell = new TextView(getContext());
		cell.setText(item.length > 0 ? item[0] : "");
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(AppUtils.textColor);
		if (item.length > 2 && !AppUtils.isEmpty(item[2])) {
			cell.setCompoundDrawablesWithIntrinsicBounds(0, AppUtils.getDrawableId(getContext(), item[2]), 0, 0);
		}
		cell.setTag(item.length > 1 ? item[1] : "0");
		cell.setOnClickListener(new MenuCellClickListener(this));
		return cell;
	}

	/** A cell was tapped: its page opens with the cell's label as title. */
	public void openItem(String label, int pageType) {
		if (pageType <= 0) {
			return;
		}
		AppUtils.setParam("PARAM_TITLE", label);
		ChangePage(pageType, true);
	}

	@Override
	public void createReq(boolean flag) {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
	}

	@Override
	public void setTitle() {
		String name = getName(pageData.pageType, true);
		if (!AppUtils.isEmpty(name)) {
			pageData.title = name;
		}
	}
}
