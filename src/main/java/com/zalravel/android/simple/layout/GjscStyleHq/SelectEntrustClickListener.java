package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

/*** 选择委托方式 */
class SelectEntrustClickListener implements View.OnClickListener{
	final TradeOrderView page;
    SelectEntrustClickListener(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}

	/**
	 * Does nothing while TradeOrderView.busy is set. The choice list is the first column of each
	 * entrustMethods row; with no rows loaded, dialog 941 opens instead.
	 */
	public void onClick(View view) {
		if(!TradeOrderView.busy){
			page.selectingEntrust = true;
			if(page.entrustMethods!=null){
				String[] items = new String[page.entrustMethods.length];
				for (int i = 0; i < page.entrustMethods.length; i++){
					items[i] = page.entrustMethods[i][0];
				}
				new ChoiceDialog(AppSession.activity, page.selfView, 936, "选择委托方式", items);
				page.closeEntrustMenu();
			}
			else{
				page.startDialog(941, "", "", 3);
			}
		}
	}
}
