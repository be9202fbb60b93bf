/*
 * Click handler that offers the owner page's account names, the first column of each accountRows
 * row, in a choice dialog and then refreshes the page's selection. With no rows it shows a message
 * dialog instead.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class AccountSelectClickListener implements View.OnClickListener  {
	final BasePage owner;
	AccountSelectClickListener(BasePage o){owner=o;}
@Override
public void onClick(View v){

			if (owner.accountRows != null) {
				String[] names = new String[owner.accountRows.length];
				for (int i = 0; i < owner.accountRows.length; i++) {
					names[i] = owner.accountRows[i][0];
				}
				new ChoiceDialog(AppSession.activity, owner.selfView,
						936, "选择账号", names);
				owner.refreshSelection();
			} else
				owner.startDialog(941, "", "无股东账户!", 3);
		}
}
