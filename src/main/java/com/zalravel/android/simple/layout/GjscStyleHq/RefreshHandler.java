package com.zalravel.android.simple.layout.GjscStyleHq;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler{
	final TradeOrderView page;
	RefreshHandler(TradeOrderView tradeorderView){
		this.page = tradeorderView;
	}
	/**
	 * Only message 100 is handled, and it closes the fee popup; other what values are ignored.
	 */
	public void handleMessage(Message msg) {
		if(msg.what == 100){
			page.dismissFeePopup();
		}
	}	
}
