/*
 * Handles a menu button tap. It records the button for createBackReq, restyles the row through
 * selectButton, then runs the action in column 1 of that button's config row. Quote list pages
 * store the title, action and optional sort as parameters and reload the table; other pages send
 * the action to the content page as a ButtonEvent.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PagedTableView;

class MenuButtonClickListener implements View.OnClickListener {
	final HqMenuPage owner;
	private final Button button;

	MenuButtonClickListener(HqMenuPage owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		owner.selectedButton = button;
		int i = owner.selectButton(button);
		// On non-trade pages, a non-zero index clears the selected state of the button that
		// started selected.
		if (!AppSession.isTradePage(owner.pageState.pageType, 1)) {
			if (i != 0)
				owner.focusedButton.setSelected(false);
		}
		String inAction = owner.buttonConfigs[i][1];
		if (inAction.length() > 0) 
		{
			if (owner.appState.isQuoteListPage(owner.pageState.pageType)) 
			{
				AppUtils.setParam("PARAM_TITLE",owner.buttonConfigs[i][0]);
				AppUtils.setParam("PARAM_HQMENUACTION",inAction);
				if (owner.buttonConfigs[i].length >= 4) 
				{
					AppUtils.setParam("PARAM_SORT",owner.buttonConfigs[i][3]);
				}
				owner.appState.applyInfoParam( AppUtils.toInt( owner.buttonConfigs[i][1] ), i, owner.pageState.menuItems );
				((PagedTableView) owner.contentView).loadMenuAction(inAction + "");
			} 
			else 
			{
				owner.contentView.onbtnClicked(new ButtonEvent("", inAction,
						new PageRect(0, 0, 0, 0), 0));
			}
		}
	}
}
