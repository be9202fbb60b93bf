package com.zalravel.android.simple.layout.reportdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

import java.util.List;

/**
 * The overflow menu of the detail toolbar: one row per entry ("label,tag": a page type, or a
 * settings key of a further menu); a tapped row goes to the menu listener and closes the popup.
 */
public class MoreMenuPopup extends LinearLayout {
	/** Told which row was tapped (the row's tag). */
	public interface MenuItemListener {
		void onItemSelected(View v);
	}

	PopupWindow popupWindow;
	MenuItemListener listener;
	View container;

	public MoreMenuPopup(Context context, View container, List<String> items, int itemHeight, int selected) {
		super(context);
		this.container = container;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(AppUtils.getDrawableId(context, "tzt_popupwindowbg"));
		for (int i = 0; items != null && i < items.size(); i++) {
			String[] parts = AppUtils.split(items.get(i), ",");
			TextView row = new TextView(context);
			row.setText(parts != null && parts.length > 0 ? parts[0] : items.get(i));
			row.setTag(parts != null && parts.length > 1 ? parts[1] : items.get(i));
			row.setTextColor(i == selected ? AppUtils.highlightColor : AppUtils.textColor);
			row.setPadding(20, 0, 20, 0);
			row.setGravity(android.view.Gravity.CENTER_VERTICAL);
			row.setOnClickListener(new MenuRowClickListener(this));
			addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					itemHeight > 0 ? itemHeight : LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public void setMenuItemListener(MenuItemListener listener) {
		this.listener = listener;
	}

	void onRowClick(View row) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (listener != null) {
			listener.onItemSelected(row);
		}
	}
}
