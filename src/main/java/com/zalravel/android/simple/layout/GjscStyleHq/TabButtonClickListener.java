/*
 * Maps a tab button click to its buttonConfigs code through the button's index tag and sends that
 * code to the owner as a button event. When focusOnSelect is positive, focus moves to the clicked
 * button and the other buttons lose touch-mode focusability. No event is sent if no index matches.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;

class TabButtonClickListener implements View.OnClickListener
{
	TabButtonClickListener(SyncStockPage owner, Button btn, int focusOnSelect)
	{
		this.owner = owner;
		this.btn = btn;
		this.focuOnSelect = focusOnSelect;
	}

	final SyncStockPage owner;

	private final Button btn;
	private final int focuOnSelect;

	@Override
	public void onClick(View v)
	{
		String pushCode = "";
		for (int i = 0; i < owner.tabButtons.size(); i++) {
			// The tag and the index are compared as strings, so tag 2 matches i = 2 as "2".
			if (btn.getTag().toString().equals(i + "")) {
				pushCode = owner.buttonConfigs[i][1];
				if (focuOnSelect > 0) {
                    owner.tabButtons.elementAt(i).setFocusableInTouchMode(true);
                    owner.tabButtons.elementAt(i).requestFocus();
				}
			} else {
				if (focuOnSelect > 0) {
                    owner.tabButtons.elementAt(i).setFocusableInTouchMode(false);
				}
			}
		}
		if (pushCode.length() > 0) {
            owner.onbtnClicked(new ButtonEvent("", pushCode, new PageRect(0, 0, 0, 0), 0));
		}
	}
}
