/*
 * Turns a click on a tagged view into a button event for the owner, closing any open popup first
 * and passing the view's tag as the event code.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;

class ItemClickListener implements View.OnClickListener {

	ItemClickListener(TradeOrderView owner) {
		this.owner = owner;
	}

	final TradeOrderView owner;

	@Override
	public void onClick(View v) {
		if (v != null) {
			// 弹出层显示时先关闭
			if (owner.appState.isPopupShowing()) {
				owner.appState.closePopup();
			}
			// The tag must be a String or null; a tag of another type throws ClassCastException.
			String theTag = (String) v.getTag();
			owner.onbtnClicked(new ButtonEvent("", theTag, new PageRect(), 0));
		}
	}
}
