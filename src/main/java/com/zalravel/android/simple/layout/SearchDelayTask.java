/*
 * Timer task that createReq schedules 500 ms ahead: it sends an action-32 request for the page
 * only if PageInfo is at least 500 past touchDownTime or 500 ms have passed since PageInfo.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.TztRequest;

import java.util.TimerTask;

class SearchDelayTask extends TimerTask {
	final StockSearchPage page;
	private final boolean refresh;

	SearchDelayTask(StockSearchPage page, boolean refresh){
		this.page = page;
		this.refresh = refresh;
	}

	@Override
		public void run() {
			// 输入停顿足够长时才发送查询
			if (page.searchEdit.PageInfo - page.searchEdit.touchDownTime >= 500
					|| System.currentTimeMillis() - page.searchEdit.PageInfo >= 500) {

				TztRequest req = new TztRequest(32,0,page);
				if (req != null) {
					req.silent = refresh;
					req.sendRequest();
				}
			}
		}
}
