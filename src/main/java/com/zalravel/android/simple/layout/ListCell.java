package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;

/**
 * 功能菜单 as a list (home style 1): one row per function of the menu setting.
 */
public class ListCell extends GridCell {

	public ListCell(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			TextView row = (TextView) createCell(menuItems[i]);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(spacing * 2, 0, spacing * 2, 0);
			row.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					AppUtils.getDrawableId(getContext(), "tzt_rightarrow"), 0);
			row.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
			addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					appState.scaleToWidth(45)));
		}
	}
}
