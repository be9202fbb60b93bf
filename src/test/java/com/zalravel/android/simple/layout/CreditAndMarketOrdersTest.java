package com.zalravel.android.simple.layout;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderViewTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;
import com.zalravel.android.simple.localserver.LocalWebServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Credit orders (4003-4006) on the stand-in's credit side, and a 委托方式 order (2151) linked from 发现's trade page. */
@RunWith(RobolectricTestRunner.class)
public class CreditAndMarketOrdersTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void creditOrdersMakeAndRepayTheirSerialNumbers() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the orders are filled
		TradeLoginPageTest.login("880002", "222222");
		TradeLoginPageTest.login((TradeLoginPage) open(4020), "880002", "222222"); // the credit login
		String financed = order(4003, "600036", null); // 融资买入: financed cash, a new 流水号
		String lent = order(4004, "600000", null); // 融券卖出 of a stock not held
		assertTrue(debts(1).contains(financed + "\n600036\n")); // 信用持仓's 融资
		assertTrue(debts(2).contains(lent + "\n600000\n")); // and 融券
		order(4006, "600519", "900002"); // 卖券还款 of the financed 600000 of the data, picked
		order(4005, "600000", lent); // 买券还券 of the shares just lent
		assertFalse(debts(1).contains("900002"));
		String owed = debts(2);
		assertFalse(owed, owed.contains(lent));
		assertTrue(owed, owed.contains("900003\n000001\n")); // the lent shares not repaid
	}

	@Test
	public void marketOrderLinkedFromTheTradePageTakesThePickedMode() throws Exception {
		System.setProperty("standin.minute", "60");
		TradeLoginPageTest.login("880001", "111111");
		WebView trade = MainActivityTest.find((View) open(2105), WebView.class); // a page of 发现's trade page
		Matcher link = Pattern.compile("href=\"([^\"]*)\">\u5e02\u4ef7\u4e70\u5165<").matcher(new String(Files.readAllBytes(
				Paths.get("src/main/assets/files/zlcftajax/tzttradegridurl.html")), "UTF-8")); // 市价买入
		assertTrue(link.find());
		shadowOf(trade).getWebViewClient().shouldOverrideUrlLoading(trade, link.group(1));
		idle(40);
		TradeOrderView p = (TradeOrderView) TradeLoginPageTest.group().getCurrentFormBase(null);
		p.EditCode.setText("600000");
		idle(40);
		p.LinearTitle_1.performClick(); // 委托方式: the last of the Shanghai account's
		int last = p.m_sCodeKind.length - 1;
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(last);
		assertEquals(p.m_sCodeKind[last][0], p.TextView_account.getText().toString());
		p.EditCount.setText("100");
		StockDetailQuoteTest.tap(p, "\u4e70\u5165"); // 买入
		idle(10);
		StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165");
		idle(60);
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u5df2\u63d0\u4ea4")); // 委托已提交
		String orders = TradeOrderViewTest.fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|")); // 浦发银行 买入
	}

	/** Opens the credit form pageType, orders 100 of code (repaying serial, picked on the form) and returns its 合同号. */
	private static String order(int pageType, String code, String serial) throws Exception {
		TradePanel p = (TradePanel) open(pageType);
		p.codeInput.setText(code);
		idle(40);
		if (serial != null) {
			p.streamButton.performClick();
			int i = 0;
			while (!p.streamNos.get(i)[0].equals(serial))
				i++;
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		}
		p.volumeInput.setText("100");
		StockDetailQuoteTest.tap(p, p.tradeDirection == 0 ? "\u7acb\u5373\u4e70\u5165" : "\u7acb\u5373\u5356\u51fa"); // 立即买入, 立即卖出
		idle(10);
		StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a"); // 确定
		idle(60);
		Matcher no = Pattern.compile("\u5408\u540c\u53f7\uff1a(\\d+)").matcher(dialogText()); // 合同号
		assertTrue(dialogText(), no.find());
		ShadowDialog.getLatestDialog().dismiss();
		return no.group(1);
	}

	/** 信用持仓's rows of a channel (1 融资, 2 融券). */
	private static String debts(int channel) throws Exception {
		QueryPanel p = (QueryPanel) open(4025);
		p.channelSpinner.setSelection(channel);
		idle(5);
		StockDetailQuoteTest.tap(p, "\u67e5\u8be2"); // 查询
		idle(40);
		return TradeLoginPageTest.text(p);
	}
}
