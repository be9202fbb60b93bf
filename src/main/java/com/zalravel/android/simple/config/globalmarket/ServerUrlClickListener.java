/*
 * On click it stores a value from the system settings as PARAM_HTTPServer, then opens page 1608
 * with ChangePage(1608, true).
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class ServerUrlClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	ServerUrlClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		//以配置中的tztindexurl作为服务器地址参数
		AppUtils.setParam("PARAM_HTTPServer", AppSession.getSystemSettings().getValue("tztindexurl", 1));
		// The parameter is written before ChangePage is called.
		owner.ChangePage(1608, true);
	}
	
}
