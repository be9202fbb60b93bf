package com.zalravel.android.simple.layout.hkstocktong;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.group;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.login;
import static com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest.openDetail;
import static com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 深度 of an HK share's detail page: the depth page of that stock, its broker queues and its ten-level book. */
@RunWith(RobolectricTestRunner.class)
public class HkDepthPageTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void depthOfTheShownShareListsItsBrokersAndTenLevels() throws Exception {
		System.setProperty("standin.minute", "60");
		login("880001", "111111"); // 十档行情 is for a logged-in account
		View detail = openDetail("00700", new String[][] { { "00700", "\u817e\u8baf\u63a7\u80a1", "8452" },
				{ "00941", "\u4e2d\u56fd\u79fb\u52a8", "8452" } }); // its neighbour preloaded
		((View) MainActivityTest.labelled(pageOf(detail, "00700"), "\u6df1\u5ea6").getParent()).performClick(); // 深度 of its toolbar
		idle(40);
		DepthPage depth = (DepthPage) group().getCurrentFormBase(null);
		assertEquals("\u817e\u8baf\u63a7\u80a1 00700", depth.titleBar.getText().toString()); // 腾讯控股 00700
		tap(depth, "\u4e70\u5356\u7ecf\u7eaa"); // 买卖经纪
		idle(40);
		assertTrue(depth.leftAdapter.items + " " + depth.rightAdapter.items, depth.leftAdapter.items.size() >= 2
				&& depth.rightAdapter.items.get(0).matches("\\d{4} \\S+"));
		depth.queuePopup.dismiss();
		tap(depth, "\u5341\u6863\u884c\u60c5"); // 十档行情
		idle(40);
		String[][] rows = ((HkPage16013View) group().getCurrentFormBase(null)).list.clientState.grid;
		assertEquals("\u5356\u5341 \u4e70\u5341", rows[1][0] + " " + rows[rows.length - 1][0]); // 卖十 ... 买十
	}

	private static View pageOf(View v, String code) { // the pager's page of the stock shown
		if (v instanceof StockDetailPage && code.equals(((StockDetailPage) v).tabCode))
			return v;
		View found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = pageOf(((ViewGroup) v).getChildAt(i), code);
		return found;
	}
}
