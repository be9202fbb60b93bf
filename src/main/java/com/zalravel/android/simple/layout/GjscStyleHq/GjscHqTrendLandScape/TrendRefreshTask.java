/*
 * Runnable that builds a new request for the panel's current page type, with 0 and null as its
 * other arguments, and hands it to the panel's sendRequest.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.app.TztRequest;

//以当前股票代码重新发送请求
class TrendRefreshTask implements Runnable 
{
	final TrendPage panel;
	TrendRefreshTask(TrendPage trendPage)
	{
		panel=trendPage;
	}
	@Override
	public void run() {
			TztRequest tztReq=new TztRequest(panel.pageInfo.pageType, 0, null);
			panel.sendRequest(tztReq);
	}
}
