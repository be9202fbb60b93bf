package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

/**
 * The popup menu of a list id: the functions of its menu setting, one row each; a row opens its
 * page. Without functions getText() is empty and the popup is not shown.
 */
public class PopupMessageView extends LinearLayout {
	PopupWindow popupWindow;
	String[][] items;
	View parentView;

	public PopupMessageView(Activity activity, View parent, int listId) {
		super(activity);
		parentView = parent;
		setOrientation(LinearLayout.VERTICAL);
		items = GridCell.loadMenu(listId);
		for (int i = 0; items != null && i < items.length; i++) {
			TextView row = new TextView(activity);
			row.setText(items[i][0]);
			row.setTextColor(AppUtils.primaryColor);
			row.setPadding(20, 20, 20, 20);
			row.setTag(items[i].length > 1 ? items[i][1] : "0");
			row.setOnClickListener(new PopupItemClickListener(this));
			addView(row);
		}
	}

	/** The labels shown, one a line. */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; items != null && i < items.length; i++) {
			if (i > 0) {
				text.append("\r\n");
			}
			text.append(items[i][0]);
		}
		return text.toString();
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	void openItem(int pageType) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (pageType > 0) {
			com.zalravel.android.simple.app.AppSession.getInstance().showPage(pageType, parentView, null,
					com.zalravel.android.simple.app.AppSession.getInstance().getPageGroup(parentView));
		}
	}
}
