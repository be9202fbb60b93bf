package com.zalravel.android.simple.ui;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;
import com.zalravel.android.simple.layout.HistoryTrendView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 分时 history (1603) after a stock's detail page, whose pager loads the list's stocks beside the one shown. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTrendTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void historyTrendDrawsTheStockShownOnTheDetailPage() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		StockDetailQuoteTest.openDetail("600000", new String[][] { { "600519", "\u8d35\u5dde\u8305\u53f0", "4353" },
				{ "600000", "\u6d66\u53d1\u94f6\u884c", "4353" }, { "000001", "\u5e73\u5b89\u94f6\u884c", "4609" } });
		idle(60);
		TrendView trend = MainActivityTest.find((HistoryTrendView) open(1603), TrendView.class);
		idle(40);
		assertTrue(trend.getWidth() > 0 && trend.getHeight() > 0); // laid out over the page
		assertTrue(trend.count > 0);
		assertEquals(10250, trend.preClose); // 浦发银行's previous close (stocks.txt), not a neighbour's
	}
}
