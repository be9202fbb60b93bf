package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;

/**
 * A tab of the stock's information tabs shows its page.
 */
class InfoTabClickListener implements View.OnClickListener {
	final HqBaseView owner;

	InfoTabClickListener(HqBaseView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// the tab comes as the action of a page message, as the owner's onTabChanged reads it
		TztRequest tab = new TztRequest();
		tab.action = AppUtils.parseInt(String.valueOf(v.getTag()));
		ViewGroup bar = (ViewGroup) v.getParent(); // the tapped tab shows as the selected one
		for (int i = 0; i < bar.getChildCount(); i++)
			((TextView) bar.getChildAt(i)).setTextColor(bar.getChildAt(i) == v ? AppUtils.highlightColor : AppUtils.textColor);
		owner.onTabChanged(tab);
	}
}
