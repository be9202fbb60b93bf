package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

/** Popup 1522: the page title in a bar of the top bar's height; a tap closes it. */
public class PopupTitleView extends LinearLayout {

	PopupWindow popupWindow;

	public PopupTitleView(Activity activity, View group, int barHeight) {
		super(activity);
		setGravity(Gravity.CENTER);
		setBackgroundColor(AppUtils.backgroundColor);
		setMinimumHeight(barHeight);
		TextView title = new TextView(activity);
		title.setText(AppUtils.getParam("PARAM_TITLE", false));
		title.setTextColor(AppUtils.textColor);
		addView(title);
		setOnClickListener(new PopupCloseListener(this));
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
}
