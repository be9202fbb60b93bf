package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stock's detail page (1600): its header's quote (action 55) and the 盘口 panel that shows it. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailQuoteTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void pankouShowsTheQuoteOfTheHeader() throws Exception {
		AppUtils.hqConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(TradeLoginPageTest.server.listen(0)), 0);
		AppSession.getInstance().setTableRows(new String[][] { { "600000", "\u6d66\u53d1\u94f6\u884c", "4353" } });
		AppUtils.saveParam("PARAM_STOCKCODE", "600000"); // as a row of the search list opens it
		View page = (View) open(1600);
		idle(150);
		PankouView pankou = find(page, PankouView.class);
		assertEquals("10.25", pankou.prevCloseText.getText().toString()); // the previous close of stocks.txt
	}
}
