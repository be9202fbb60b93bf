package com.zalravel.android.simple.layout;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tab of the web page's tab bar: it is marked selected, the others normal, and its address
 * (tabItems column 2) is loaded.
 */
class TabClickListener implements View.OnClickListener {
	final WebPageLayout owner;
	final Drawable normal;
	final Drawable selected;

	TabClickListener(WebPageLayout owner, Drawable normal, Drawable selected) {
		this.owner = owner;
		this.normal = normal;
		this.selected = selected;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		ViewGroup bar = (ViewGroup) v.getParent();
		for (int i = 0; i < bar.getChildCount(); i++) {
			View tab = bar.getChildAt(i);
			tab.setBackgroundDrawable(tab == v ? selected : normal);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(tab == v ? -16764565 : -1);
			}
		}
		owner.currentIndex = index;
		owner.loadUrl(owner.clientState.tabItems[index][2]);
	}
}
