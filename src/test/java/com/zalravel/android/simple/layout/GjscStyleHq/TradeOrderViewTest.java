package com.zalravel.android.simple.layout.GjscStyleHq;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing an order (2103 buy) after a trade login, against the stand-in trade server. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderViewTest {

	@Before
	public void setUp() throws Exception {
		TradeLoginPageTest.startApp();
	}

	@After
	public void tearDown() {
		TradeLoginPageTest.stopApp();
	}


	/** Logs in, opens the buy page for code, orders count at the quoted price and confirms. */
	private TradeOrderView buy(String account, String password, String code, String count) throws Exception {
		TradeLoginPageTest.login(account, password);
		AppUtils.saveParam("PARAM_STOCKCODE", code);
		TradeOrderView p = (TradeOrderView) open(2103);
		idle(20);
		p.EditCount.setText(count);
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165");
		idle(60);
		return p;
	}

	private static boolean click(ViewGroup g, String label) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
				v.performClick();
				return true;
			}
			if (v instanceof ViewGroup && click((ViewGroup) v, label))
				return true;
		}
		return false;
	}

	@Test
	public void buyIsAccepted() throws Exception {
		buy("880001", "111111", "600000", "100");
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
	}

	@Test
	public void buyBeyondCashIsRefused() throws Exception {
		buy("880002", "222222", "600000", "100000");
		assertEquals("\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3", ShadowToast.getTextOfLatestToast());
	}
}
