/*
 * Click handler that opens a two-item choice dialog of bond operations on the owner page's view,
 * then refreshes that page's selection.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class BondOperationClickListener implements View.OnClickListener  {
	final BasePage owner;
	BondOperationClickListener(BasePage o){owner=o;}
@Override
public void onClick(View v){
			String[] items ={"债券转股","债券回售"};
			new ChoiceDialog(AppSession.activity, owner.selfView, 928, "选择操作", items);
			owner.refreshSelection();
		}
}
