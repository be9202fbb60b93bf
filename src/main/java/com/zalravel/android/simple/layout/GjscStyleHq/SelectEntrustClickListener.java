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
	 * Does nothing while TradeOrderView.sending is set. The choice list is the first column of each
	 * m_sCodeKind row; with no rows loaded, dialog 941 opens instead.
	 */
	public void onClick(View view) {
		if(!TradeOrderView.sending){
			page.bIsStockCount = true;
			if(page.m_sCodeKind!=null){
				String[] items = new String[page.m_sCodeKind.length];
				for (int i = 0; i < page.m_sCodeKind.length; i++){
					items[i] = page.m_sCodeKind[i][0];
				}
				new ChoiceDialog(AppSession.activity, page.selfView, 936, "选择委托方式", items);
				page.clearDialogInfo();
			}
			else{
				page.startDialog(941, "", "", 3);
			}
		}
	}
}
