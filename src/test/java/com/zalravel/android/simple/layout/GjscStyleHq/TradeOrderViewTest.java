package com.zalravel.android.simple.layout.GjscStyleHq;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.activity.WeiLiBaoActivity;
import com.elnoza.activity.WeiLiBaoWebActivity;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.app.PageStackTest;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.layout.DateRangePage;
import com.zalravel.android.simple.layout.OrderEntryPage;
import com.zalravel.android.simple.layout.QueryPanel;
import com.zalravel.android.simple.layout.TradePanel;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;
import com.zalravel.android.simple.layout.hkstocktong.HkStockTradePage;
import com.zalravel.android.simple.localserver.LocalWebServer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Placing an order (2103 buy; a repo lending on the WeiLiBao screen; an HK Stock Connect buy, 16010) after a trade
 * login, against the stand-in trade server.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderViewTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();


	/** Logs in and opens the buy page (2103) for code. */
	private static TradeOrderView buyPage(String account, String password, String code) throws Exception {
		TradeLoginPageTest.login(account, password);
		AppUtils.saveParam("PARAM_STOCKCODE", code);
		TradeOrderView p = (TradeOrderView) open(2103);
		idle(20);
		return p;
	}

	/** Logs in, opens the buy page for code, orders count at the quoted price and confirms. */
	private TradeOrderView buy(String account, String password, String code, String count) throws Exception {
		TradeOrderView p = buyPage(account, password, code);
		p.EditCount.setText(count);
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165");
		idle(60);
		return p;
	}

	/** Opens the sell page for code, orders count at the quoted price and confirms. */
	private static void sell(String code, String count) throws Exception {
		AppUtils.saveParam("PARAM_STOCKCODE", code);
		TradeOrderView p = (TradeOrderView) open(2104);
		idle(20);
		p.EditCount.setText(count);
		click((ViewGroup) p.getRootView(), "\u5356\u51fa");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5356\u51fa");
		idle(60);
	}

	/** Logs in to stock and credit trading (the credit login leads on to the credit menu 4000) and taps label there. */
	private static View creditMenuItem(String label) throws Exception {
		TradeLoginPageTest.login("880002", "222222");
		TradeLoginPageTest.login((TradeLoginPage) open(4020), "880002", "222222");
		StockDetailQuoteTest.tap((View) TradeLoginPageTest.group().getCurrentFormBase(null), label);
		idle(40);
		return (View) TradeLoginPageTest.group().getCurrentFormBase(null);
	}

	/** Types code while the trade link is down, then, the link back, takes back its last digit and types it again. */
	private static void typedAgainAfterTheLinkFailed(android.widget.EditText field, String code) throws Exception {
		TztNetWork.RequestConnection link = AppUtils.jyConnection;
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1", "1", 0); // down
		field.setText(code);
		idle(30);
		AppUtils.jyConnection = link;
		field.setText(code.substring(0, code.length() - 1));
		field.append(code.substring(code.length() - 1));
		idle(40);
	}

	/** Taps the order page's button, confirms the order (确定) and returns the text of the answer's dialog. */
	private static final String PRICE_ERROR = "\u4ef7\u683c\u9519\u8bef", COUNT_ERROR = "\u6570\u91cf\u9519\u8bef"; // 价格错误, 数量错误

	/** Each row's price and count, typed, refused on the button with its message. */
	private static void refused(View page, String button, TextView price, TextView count, String[][] rows) throws Exception {
		for (String[] row : rows) {
			price.setText(row[0]);
			count.setText(row[1]);
			click((ViewGroup) page.getRootView(), button);
			idle(10);
			assertTrue(dialogText(), dialogText().contains(row[2]));
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	private static String orderAndConfirm(View page, String button) throws Exception {
		click((ViewGroup) page.getRootView(), button);
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		idle(60);
		return dialogText();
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
		TradeOrderView p = buyPage("880001", "111111", "600000");
		relink(); // a return to the app: the page's quote refresh on the new link keeps the login
		idle(40);
		assertSame(p, TradeLoginPageTest.group().getCurrentFormBase(null));
		System.setProperty("standin.minute", "60"); // 10:30: the order is filled
		buy("880001", "111111", "600000", "100");
		System.clearProperty("standin.minute");
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		String holdings = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=117");
		assertTrue(holdings, holdings.contains("600000|\u6d66\u53d1\u94f6\u884c|1100|1000|")); // held 1100, 1000 to sell: today's buy from tomorrow
		String elsewhere = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=117", "http://example.com/"); // another site's page asks the same
		assertTrue(elsewhere, elsewhere.contains("403") && !elsewhere.contains("600000"));
	}

	@Test
	public void buyButtonOpensTheOrderPageOfTheStock() throws Exception {
		View page = StockDetailQuoteTest.openDetail("600000", StockDetailQuoteTest.PUFA); // its detail page
		View buy = page.findViewById(R.id.mairu_btn);
		buy.performClick(); // logged out: the trade login first, left with Back
		idle(40);
		PageStackTest.back((MainActivity) AppSession.activity);
		TradeLoginPageTest.login((TradeLoginPage) open(2106), "880001", "111111"); // logged in from 资金查询
		AppUtils.saveParam("PARAM_STOCKCODE", "000858"); // a sell page asked for another stock, as a 持仓 row's link asks
		String code = ((TradeOrderView) open(2104)).EditCode.getText().toString();
		assertTrue(code, code.contains("000858")); // not the stock of the login left
		page = StockDetailQuoteTest.openDetail("600000", StockDetailQuoteTest.PUFA);
		buy = page.findViewById(R.id.mairu_btn);
		assertEquals(View.VISIBLE, buy.getVisibility()); // a share's
		buy.performClick();
		idle(90);
		TradeOrderView order = (TradeOrderView) TradeLoginPageTest.group().getCurrentFormBase(null);
		assertTrue(order.EditCode.getText().toString().matches("(\u6d66\u53d1\u94f6\u884c\\()?600000\\)?")); // 浦发银行
		assertTrue(order.EditCost.getText().toString().matches("\\d+\\.\\d\\d")); // at its quoted price
	}

	@Test
	public void sessionEndedOnTheOrderPageOpensOneLoginThatStays() throws Exception {
		buyPage("880001", "111111", "600000");
		TradeLoginPageTest.restartTradeServer(); // the page's next refresh finds its session ended
		idle(100);
		Object login = TradeLoginPageTest.group().getCurrentFormBase(null);
		assertTrue(String.valueOf(login), login instanceof TradeLoginPage);
		idle(150); // while the user types
		assertSame(login, TradeLoginPageTest.group().getCurrentFormBase(null));
		assertNoExpiryToastOnReturn();
	}

	@Test
	public void buyPageShownAgainTakesTheCashASaleMeanwhileBrought() throws Exception {
		System.setProperty("standin.minute", "60"); // a trading minute: a sale at the price fills
		TradeOrderView first = buyPage("880002", "222222", "600519"); // 50000 in cash: not one lot of 贵州茅台
		assertEquals("\u53ef\u4e70:0", first.EditCount.getHint().toString()); // 可买:0
		first.EditCount.setText("100");
		click((ViewGroup) first.getRootView(), "\u4e70\u5165");
		idle(10);
		assertEquals("\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3\n\u786e\u5b9a\n", TradeLoginPageTest.dialogText().replaceFirst("^\n*", "")); // 可用资金不足 with 确定 alone (no 买入 that does nothing)
		assertTrue(click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a")); // 确定
		idle(10);
		sell("600519", "100"); // its 100 sold on a sell page
		PageStackTest.back((MainActivity) AppSession.activity);
		idle(40);
		assertEquals("\u53ef\u4e70:100", first.EditCount.getHint().toString());
		first.EditCount.setText("100");
		click((ViewGroup) first.getRootView(), "\u4e70\u5165");
		idle(10);
		assertFalse(TradeLoginPageTest.dialogText().contains("\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3")); // no 可用资金不足: its confirmation
	}

	@Test
	public void sessionEndedOnReturnOffersTheLoginOnce() throws Exception {
		buyPage("880001", "111111", "600000");
		TradeLoginPageTest.restartTradeServer();
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(AppSession.activity, "onResume"); // back: its key refused
		idle(100); // the page's next refresh finds the session ended: the login
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) instanceof TradeLoginPage);
		String answer = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // declined, a local page's ask
		assertFalse(answer, answer.contains("Relogin")); // its message, not the login again
	}

	@Test
	public void localTradePageOfAnEndedSessionGoesOnToTheLogin() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		View funds = (View) open(2106); // 资金查询, a local page
		idle(20);
		String page = loadedUrl(funds, "tztzijin");
		TradeLoginPageTest.restartTradeServer(); // the session no longer known
		String answer = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // what the page's script asks
		assertTrue(answer, answer.contains("-204007") && answer.contains("\"Relogin\":\"1\""));
		assertFalse(AppSession.accountLoggedIn);
		answer = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // again, the login declined: its message
		assertFalse(answer, answer.contains("Relogin"));
		assertTrue(fetch(page.substring(0, page.indexOf("tztzijin")) + "grid.js").contains("location.href = \"http://action:10090/\""));
		WebView web = MainActivityTest.find(funds, WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:10090/"); // where the script goes
		idle(40);
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) instanceof TradeLoginPage);
		assertNoExpiryToastOnReturn();
	}

	/** A return to the app does not tell again that the session it already ended has ended (登录已失效). */
	private static void assertNoExpiryToastOnReturn() throws Exception {
		ShadowToast.reset();
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(AppSession.activity, "onResume");
		idle(40);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedPriceOutlastsTheQuoteRefresh() throws Exception {
		TradeOrderView p = buyPage("880001", "111111", "600000");
		assertEquals(1, p.hqPager.getCurrentItem()); // the quote pager on the stock's 明细
		p.EditCost.setText("10.28"); // a limit price of the user's, not the quoted one
		idle(120); // the page's refresh timer asks for the quote again
		assertEquals("10.28", p.EditCost.getText().toString());
		String bid = p.buy1Price.getText().toString();
		assertNotEquals(bid, p.EditCost.getText().toString());
		p.buy1Price.performClick(); // a price of the book taken as the order's
		idle(120);
		assertEquals(bid, p.EditCost.getText().toString());
	}

	@Test
	public void codeTypedAfterAnOrderLoadsItsStock() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the day's trades under way, whatever the clock
		TradeLoginPageTest.quotesFromStandIn();
		AppUtils.saveParam("PARAM_HQMENUACTION", "20191"); // as a market's 更多 list leaves it
		TradeOrderView p = buy("880001", "111111", "600000", "100");
		ShadowDialog.getLatestDialog().dismiss();
		idle(10);
		assertEquals("", p.EditCode.getText().toString()); // the ordered stock gone with the order
		for (char c : "600519".toCharArray())
			p.EditCode.append(String.valueOf(c)); // typed a digit at a time
		idle(60);
		assertEquals("\u8d35\u5dde\u8305\u53f0(600519)", p.EditCode.getText().toString()); // 贵州茅台
		assertTrue(p.EditCost.getText().toString().matches("\\d+\\.\\d\\d")); // its quoted price
		assertEquals(1, p.hqPager.getCurrentItem()); // the quote pager on its 明细: its trades, not a quote list
		String[][] trades = ((ListPage) p.pages.get(1)).list.clientState.grid;
		assertTrue(trades != null && trades[1][0].matches("\\d\\d:\\d\\d") && AppUtils.toDouble(trades[1][1], 0) > 1000);
		StockDetailQuoteTest.openDetail("000001", new String[][] { { "000001", "\u4e0a\u8bc1\u6307\u6570", "4352" } }); // 上证指数 shown
		p = buyPage("880001", "111111", "000001"); // then 平安银行 ordered: its trades, not the index's
		idle(40);
		trades = ((ListPage) p.pages.get(1)).list.clientState.grid;
		assertTrue(Arrays.deepToString(trades), AppUtils.toDouble(trades[1][1], 0) > 1 && AppUtils.toDouble(trades[1][1], 0) < 100);
	}

	@Test
	public void tradesShowNewTradesAsTheyCome() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		TradeLoginPageTest.quotesFromStandIn();
		TradeOrderView p = buyPage("880001", "111111", "600000");
		idle(40);
		assertEquals("10:30", ((ListPage) p.pages.get(1)).list.clientState.grid[1][0]); // the quote pager's 明细
		assertEquals(((ListPage) p.pages.get(1)).list.clientState.grid[1][2], p.m_arybuysell[0][5]); // 现量: its last trade
		assertEquals(p.getWidth(), ((View) p.pages.get(1)).getWidth()); // as wide as the page: its 成交量 column shown
		System.setProperty("standin.minute", "61");
		idle(60); // the page's refresh timer asks again
		assertEquals("10:31", ((ListPage) p.pages.get(1)).list.clientState.grid[1][0]);
		p.EditCode.setText("999999"); // a code refused: not the last stock's trades under it
		idle(80);
		String[][] trades = ((ListPage) p.pages.get(1)).list.clientState.grid;
		assertTrue(trades == null || trades.length < 2);
		p.EditCode.setText("600000");
		idle(40);
		((ListPage) p.pages.get(1)).createReq(true); // its trades asked by the refresh timer, and before they come
		p.EditCode.setText("6000"); // the code being changed: no stock's trades under it, none asked
		idle(60);
		assertNull(((ListPage) p.pages.get(1)).list.clientState.grid);
		p.stopRefreshTask(); // no tick to ask them later
		p.EditCode.setText("600000"); // typed again: its trades asked at once
		idle(60);
		assertNotNull(((ListPage) p.pages.get(1)).list.clientState.grid);
	}

	@Test
	public void codeTypedWhileARefreshIsOutLoadsItsOwnStock() throws Exception {
		TradeOrderView p = buyPage("880001", "111111", "600000");
		p.EditCode.requestFocus();
		p.refreshDetail(true); // the refresh timer's ask of 浦发银行, answered after
		p.EditCode.setText("600036"); // 招商银行 typed meanwhile
		idle(60);
		assertEquals("\u62db\u5546\u94f6\u884c(600036)", p.EditCode.getText().toString());
		assertTrue(p.EditCost.getText().toString(), Double.parseDouble(p.EditCost.getText().toString()) > 30); // its price (33.20 its close)
	}

	@Test
	public void codeLostOnTheLinkLoadsWhenTypedAgain() throws Exception {
		TradeOrderView p = buyPage("880001", "111111", "600000");
		java.net.ServerSocket none = new java.net.ServerSocket(0);
		none.close();
		TztNetWork.RequestConnection link = AppUtils.jyConnection;
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(none.getLocalPort()), 0);
		p.EditCode.setText("600036"); // 招商银行, the trade link down
		idle(40);
		assertEquals("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", ShadowToast.getTextOfLatestToast()); // 网络连接失败
		AppUtils.jyConnection = link; // the link back, the session kept
		p.EditCode.setText("60003");
		p.EditCode.append("6");
		idle(40);
		p.EditCount.setText("100");
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		assertTrue(dialogText(), dialogText().contains("\u62db\u5546\u94f6\u884c")); // its order to confirm, not 尚未添加股东账号
	}

	@Test
	public void codeNotLoadedOrdersNoStock() throws Exception {
		TradeOrderView p = buyPage("880001", "111111", "600000");
		p.EditCost.requestFocus();
		p.EditCode.requestFocus(); // the code field tapped to change the stock: its bare code to edit
		assertEquals("600000", p.EditCode.getText().toString());
		p.EditCode.setText("6005"); // a code being typed, 浦发银行 still loaded
		p.EditCode.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals("6005", p.EditCode.getText().toString()); // tapped again to move the cursor: its digits kept
		idle(5);
		assertEquals("", p.EditCost.getText().toString()); // nor 浦发银行's price, book and 可买 beside them
		assertEquals("-- -- \u53ef\u4e70:", p.buy1Price.getText() + " " + p.Price1.getText() + " " + p.EditCount.getHint());
		p.EditCode.setSelection(4);
		p.EditCode.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		p.EditCount.requestFocus(); // the count field tapped
		assertEquals("6005", p.EditCode.getText().toString()); // the digits typed still there, no line break after them
		p.EditCount.setText("100");
		idle(150); // the quote refresh's answers come in meanwhile
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		assertTrue(dialogText(), !dialogText().contains("600000")); // no order of the last stock to confirm
		ShadowDialog.getLatestDialog().dismiss();
		p.EditCode.setText("399001"); // an index: no stock to order
		idle(40);
		assertFalse(p.EditCode.getText().toString().contains("\u6d66\u53d1\u94f6\u884c")); // not 浦发银行's name
		assertEquals("", p.EditCost.getText().toString()); // nor its price
		assertEquals("-- -- \u53ef\u4e70:", p.buy1Price.getText() + " " + p.Price1.getText() + " " + p.EditCount.getHint()); // nor its book, 涨停 and 可买
	}

	@Test
	public void creditBuyFromTheCreditMenuIsAccepted() throws Exception {
		TradePanel p = (TradePanel) creditMenuItem("\u62c5\u4fdd\u54c1\u4e70\u5165"); // 担保品买入
		assertTrue(TradeLoginPageTest.text(p), TradeLoginPageTest.text(p).startsWith("\u62c5\u4fdd\u54c1\u4e70\u5165")); // titled, not 融资买入's look
		relink();
		p.codeInput.setText("600000");
		p.codeInput.setText("60000"); // a digit taken back before its answer came, then typed again
		idle(40);
		p.codeInput.append("0");
		idle(40);
		assertEquals("\u6d66\u53d1\u94f6\u884c", p.nameView.getText().toString()); // 浦发银行
		assertTrue(p.sellableView.getText() + " shown " + p.sellableView.getWidth(), p.sellableView.getWidth() > 0); // 可买数量
		StockDetailQuoteTest.tap(p, "\u586b\u5165"); // 填入: the stock's holder account
		assertEquals(p.accountView.getText().toString(), p.accountInput.getText().toString());
		assertEquals("\u6d66\u53d1\u94f6\u884c", p.statusView.getText().toString());
		p.statusView.performClick(); // the name beside 可买数量 tapped: the order kept
		assertEquals("600000", p.codeInput.getText().toString());
		p.codeInput.setText("60000"); // a digit taken back and typed again
		assertEquals("", "" + p.nameView.getText() + p.priceInput.getText()); // not 浦发银行's name and price beside it
		p.codeInput.append("0");
		idle(40);
		assertEquals("\u6d66\u53d1\u94f6\u884c", p.nameView.getText().toString());
		String price = p.priceInput.getText().toString();
		refused(p, "\u7acb\u5373\u4e70\u5165", p.priceInput, p.volumeInput, new String[][] { { "0", "100", PRICE_ERROR }, { price, "0", COUNT_ERROR } }); // 立即买入: a price or count of 0
		p.volumeInput.setText("100");
		String answer = orderAndConfirm(p, "\u7acb\u5373\u4e70\u5165"); // 立即买入
		assertTrue(answer, answer.contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|" + price + "|100|")); // 买入, at the price and count shown
		assertEquals("", p.nameView.getText().toString()); // the form cleared; the same code loads its stock again
		p.codeInput.setText("600000");
		idle(40);
		assertEquals("\u6d66\u53d1\u94f6\u884c", p.nameView.getText().toString());
		StockDetailQuoteTest.tap(p, "\u91cd\u586b"); // 重填: the form emptied, the name beside the count too
		assertEquals("", "" + p.codeInput.getText() + p.statusView.getText());
		p.codeInput.setText("999999"); // no such stock: refused, 浦发银行 not left beside it
		idle(40);
		assertEquals("", "" + p.nameView.getText() + p.sellableView.getText() + p.priceInput.getText() + p.statusView.getText());
		typedAgainAfterTheLinkFailed(p.codeInput, "600519");
		assertEquals("\u8d35\u5dde\u8305\u53f0", p.nameView.getText().toString()); // 贵州茅台
		click((ViewGroup) p.getRootView(), "\u4e0a\u4e00\u53ea"); // 上一只: the last self-stock
		assertEquals(AppSession.infoItems.get(AppSession.infoItems.size() - 1).code, p.codeInput.getText().toString());
	}

	@Test
	public void creditSellFromTheCreditMenuSellsAHolding() throws Exception {
		TradePanel p = (TradePanel) creditMenuItem("\u62c5\u4fdd\u54c1\u5356\u51fa"); // 担保品卖出
		p.codeInput.setText("600519"); // 贵州茅台, 100 held
		idle(40);
		p.volumeInput.setText("100");
		String price = p.priceInput.getText().toString();
		String answer = orderAndConfirm(p, "\u7acb\u5373\u5356\u51fa"); // 立即卖出
		assertTrue(answer, answer.contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600519|\u8d35\u5dde\u8305\u53f0|\u5356\u51fa|" + price + "|100|")); // 卖出, at the price and count shown
	}

	@Test
	public void creditRepaymentKeepsItsSerialNumberButtonLabelled() throws Exception {
		TradePanel p = (TradePanel) creditMenuItem("\u5356\u5238\u8fd8\u6b3e"); // 卖券还款
		p.codeInput.setText("600000"); // a code clears the chosen 流水号
		idle(40);
		assertEquals("\u6d41\u6c34\u53f7", "" + (p.streamButton.getText().length() > 0 ? p.streamButton.getText() : p.streamButton.getHint()));
	}

	@Test
	public void creditHoldingsListTheAccountsStocks() throws Exception {
		QueryPanel p = (QueryPanel) creditMenuItem("\u4fe1\u7528\u6301\u4ed3"); // 信用持仓
		String shown = TradeLoginPageTest.text(p);
		assertTrue(shown, shown.contains("600519\n\u8d35\u5dde\u8305\u53f0")); // 贵州茅台
		android.widget.TableLayout table = MainActivityTest.find(p, android.widget.TableLayout.class);
		ViewGroup header = (ViewGroup) table.getChildAt(0), row = (ViewGroup) table.getChildAt(1);
		for (int i = 0; i < header.getChildCount(); i++) // each figure under its header
			assertEquals(((TextView) header.getChildAt(i)).getText() + "", header.getChildAt(i).getLeft(), row.getChildAt(i).getLeft());
		p.codeInput.setText("600000");
		idle(40);
		assertFalse(TradeLoginPageTest.text(p).contains("600519")); // the typed code's holding only
		p.codeInput.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		assertEquals("600000", p.codeInput.getText().toString()); // the keyboard's Enter adds no line break (请输入正确的代码!)
		p.codeInput.setText("");
		assertTrue(click(p, "\u67e5\u8be2")); // 查询
		idle(40);
		assertTrue(TradeLoginPageTest.text(p).contains("600519")); // a cleared code asks them all again
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the buttons' pixels
	public void orderButtonsReadOnTheirColoursAndFieldsWhole() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		TextView count = ((TradeOrderView) open(2103)).EditCount; // from the trade menu, before a code
		assertTrue(count.getHeight() - count.getTotalPaddingTop() - count.getTotalPaddingBottom() >= count.getLineHeight()); // 委托数量 whole
		TextView buy = MainActivityTest.labelled(buyPage("880001", "111111", "600000"), "\u4e70\u5165"); // 买入
		assertTrue(MainActivityTest.contrastOf(buy, buy.getCurrentTextColor()) >= 3);
		assertTrue(buy.getHeight() - buy.getTotalPaddingTop() - buy.getTotalPaddingBottom() >= buy.getLineHeight()); // whole
		TextView query = MainActivityTest.labelled((View) open(3006), "\u67e5\u8be2"); // a form's 查询
		assertTrue(MainActivityTest.contrastOf(query, query.getCurrentTextColor()) >= 3);
	}

	@Test
	public void neeqConfirmedBuyAsksItsContractAndSeat() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		relink();
		OrderEntryPage p = (OrderEntryPage) open(3009); // 三板 确认买入
		p.stockCodeInput.setText("600000");
		idle(40);
		p.priceInput.setText("10.20");
		p.volumeInput.setText("100");
		String[][] asked = { { "", "", "\u7ea6\u5b9a\u5e8f\u53f7\u9519\u8bef" }, { "123", "", "\u5bf9\u624b\u5e2d\u4f4d\u9519\u8bef" }, // 约定序号错误, 对手席位错误
				{ "123", "0001", "\u7ea6\u5b9a\u5e8f\u53f7\uff1a123\r\n\u5bf9\u624b\u5e2d\u4f4d\uff1a0001" } }; // both in the confirmation
		for (String[] fields : asked) {
			p.contractInput.setText(fields[0]);
			p.seatInput.setText(fields[1]);
			click((ViewGroup) p.getRootView(), "\u7acb\u5373\u4e70\u5165"); // 立即买入
			idle(10);
			assertTrue(dialogText(), dialogText().contains(fields[2]));
		}
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		idle(60);
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|10.20|100|")); // 买入
	}

	@Test
	public void neeqSellWaitsInTodaysOrders() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		relink();
		AppUtils.setParam("PARAM_TITLE", "\u4e0a\u8bc1A\u80a1"); // a market list's name (上证A股) left behind
		OrderEntryPage p = (OrderEntryPage) open(3006); // 三板 限价卖出
		assertTrue(TradeLoginPageTest.text(p).startsWith("\u9650\u4ef7\u5356\u51fa\n")); // its title, not 定价卖出's look-alike
		assertEquals("http://action:13016/", tradePageLink("\u4e92\u62a5\u6210\u4ea4\u786e\u8ba4\u4e70\u5165")); // 互报成交确认买入
		assertTrue(TradeLoginPageTest.text((View) open(13016)).startsWith("\u4e92\u62a5\u6210\u4ea4\u786e\u8ba4\u4e70\u5165\n")); // its form
		p = (OrderEntryPage) open(3006);
		assertEquals(AppUtils.textColor, p.stockCodeInput.getCurrentTextColor()); // typed text readable on the form's rows
		p.stockCodeInput.setText("600519");
		idle(40);
		p.stockCodeInput.setText("999999"); // pasted over it, refused: 贵州茅台 not left beside it
		idle(40);
		assertEquals("", "" + p.nameView.getText() + p.priceInput.getText() + p.sellableView.getText());
		p.stockCodeInput.setText("600519"); // the last one again: loaded again
		idle(40);
		assertEquals("\u8d35\u5dde\u8305\u53f0", p.nameView.getText().toString());
		p.stockCodeInput.setText("600000");
		p.stockCodeInput.setText("60000"); // a digit taken back before its answer came: that answer not shown
		idle(40);
		assertEquals("", "" + p.nameView.getText() + p.priceInput.getText() + p.sellableView.getText());
		p.stockCodeInput.setText("600000");
		idle(40);
		p.priceInput.setText("10.20");
		p.volumeInput.setText("100");
		p.accountView.performClick(); // 股东账号, then the account picked: the typed price and count stay
		org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		click((ViewGroup) p.getRootView(), "\u7acb\u5373\u5356\u51fa"); // 立即卖出
		idle(10);
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u4ef7\u683c\uff1a10.20\r\n\u59d4\u6258\u6570\u91cf\uff1a100")); // 委托价格：10.20 委托数量：100
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		idle(60);
		assertTrue(dialogText(), dialogText().contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600000|\u6d66\u53d1\u94f6\u884c|\u5356\u51fa|10.20|100|")); // 卖出, waiting, at the price and count typed
	}

	@Test
	public void priceStepsByACentAndCountByALotOrAShareOfItsMost() throws Exception {
		TradeOrderView p = buyPage("880001", "111111", "600000");
		double price = Double.parseDouble(p.EditCost.getText().toString()); // the quoted price
		p.btnPriceAdd.performClick(); // +
		assertEquals(String.format("%.2f", price + 0.01), p.EditCost.getText().toString());
		p.btnPriceSub.performClick(); // −
		p.btnPriceSub.performClick();
		assertEquals(String.format("%.2f", price - 0.01), p.EditCost.getText().toString());
		p.EditCost.setText("9.24");
		p.btnPriceAdd.performClick();
		idle(60);
		assertEquals("\u53ef\u4e70:2.16\u4e07", p.EditCount.getHint().toString()); // 可买 at 9.25: 200000 / 9.25, whole 100s
		p.EditCost.requestFocus();
		p.EditCost.setText("9.50"); // typed, then the count field taken
		p.EditCount.requestFocus();
		idle(60);
		assertEquals("\u53ef\u4e70:2.10\u4e07", p.EditCount.getHint().toString()); // 可买 at 9.50
		((View) p.Price1.getParent()).performClick(); // 涨停's price taken: 可买 at it
		idle(60);
		assertEquals("\u53ef\u4e70:1.77\u4e07", p.EditCount.getHint().toString());
		p.holdRadioSecond.performClick(); // 1/2: half of 可买, in whole lots
		assertEquals("8800", p.EditCount.getText().toString());
		p.holdRadioThird.performClick(); // 1/3
		assertEquals("5900", p.EditCount.getText().toString());
		p.holdRadioFirst.performClick(); // all of it
		assertEquals("17700", p.EditCount.getText().toString());
		p.EditCost.setText("."); // a price begun with its point, then a count: no fee for it yet
		p.EditCount.setText("100");
		assertEquals(".", p.EditCost.getText().toString());
		p.btnCountAdd.performClick(); // 委托数量's +: a lot more
		assertEquals("200", p.EditCount.getText().toString());
		p.EditCount.setText("150");
		p.btnCountSub.performClick(); // its −: under a lot, none
		assertEquals("0", p.EditCount.getText().toString());
	}

	@Test
	public void orderBeyondTheRulesIsRefused() throws Exception {
		TradeOrderView p = buy("880002", "222222", "600000", "100000");
		assertEquals("\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3", ShadowToast.getTextOfLatestToast()); // 可用资金不足
		p.EditCost.setText("11.29"); // above its limit-up price (11.28)
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		String warned = dialogText(); // the confirmation warns of both
		assertTrue(warned, warned.contains("\u59d4\u6258\u4ef7\u683c\u8d85\u8fc7\u6da8\u505c\u4ef7") // 委托价格超过涨停价
				&& warned.contains("\u4e70\u5165\u6570\u91cf\u5927\u4e8e\u6700\u5927\u53ef\u4e70")); // 买入数量大于最大可买
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u53d6\u6d88"); // 取消
		for (String[] typed : new String[][] { { "10.30", "", "\u6570\u91cf\u9519\u8bef" }, { "0", "100", "\u4ef7\u683c\u9519\u8bef" } }) { // 数量错误, 价格错误: nothing sent
			p.EditCost.setText(typed[0]);
			p.EditCount.setText(typed[1]);
			click((ViewGroup) p.getRootView(), "\u4e70\u5165");
			idle(10);
			assertTrue(dialogText(), dialogText().contains(typed[2]));
			ShadowDialog.getLatestDialog().dismiss();
		}
		p.EditCost.setText("10.255"); // a price between two cents
		p.EditCount.setText("100");
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165"); // confirmed
		idle(60);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("\u59d4\u6258\u4ef7\u683c\u9519\u8bef")); // 委托价格错误
		TradeLoginPageTest.login("880001", "111111");
		AppUtils.saveParam("PARAM_STOCKCODE", "600000");
		TradeOrderView sell = (TradeOrderView) open(2104);
		idle(20);
		sell.EditCount.setText("50"); // part of a round lot of its 1000
		click((ViewGroup) sell.getRootView(), "\u5356\u51fa");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5356\u51fa"); // confirmed
		idle(60);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("\u59d4\u6258\u6570\u91cf\u9519\u8bef")); // 委托数量错误
	}

	@Test
	public void placedOrderIsInTodaysOrders() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the order is filled
		TradeOrderView p = buy("880001", "111111", "600000", "100");
		assertEquals(2, p.hqPager.getCurrentItem()); // the quote pager on today's orders after the order
		String page = loadedUrl(p, "tzttodayweituo");
		assertTrue(page, fetch(page).contains("showGrid(115)") && fetch(page).contains("<h3>\u5f53\u65e5\u59d4\u6258</h3>")); // named 当日委托 on it
		// what the page's script asks the local server, which sends it on the trade link
		String answer = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(answer, answer.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|"));
		page = loadedUrl((View) open(2109), "tztdangrichengjiao"); // 当日成交 of the 发现 tab's trade page
		assertTrue(page, fetch(page).contains("showGrid(114)") && fetch(page).contains("<h3>\u5f53\u65e5\u6210\u4ea4</h3>")); // 当日成交, told from the other 114 pages
		answer = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=114");
		assertTrue(answer, answer.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|"));
		page = loadedUrl((View) open(2106), "tztzijin"); // 资金查询: the funds table (403)
		assertTrue(page, fetch(page).contains("showGrid(403)") && fetch(page).contains("<h3>\u8d44\u91d1\u67e5\u8be2</h3>"));
		assertEquals("http://action:2107/", tradePageLink("\u6301\u4ed3")); // 持仓: the holdings table (117)
		page = loadedUrl((View) open(2107), "fx_gpjy_chicang");
		assertTrue(page, fetch(page).contains("showGrid(117)"));
	}

	@Test
	public void historyTradesAskTheirDatesFirst() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the order is filled
		buy("880001", "111111", "600000", "100");
		Calendar today = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the stand-in's day
		Calendar before = (Calendar) today.clone();
		before.add(Calendar.DATE, -1);
		String trades = LocalWebServer.getBaseUrl() + "/reqajax?action=114&", range = null, day = String.format("%tY%<tm%<td", today);
		for (String[] query : new String[][] { { "\u5386\u53f2\u6210\u4ea4", "tzthistorytrade" }, { "\u4ea4\u5272\u5355", "tztjiaogedan" } }) {
			WebView trade = MainActivityTest.find((View) open(2105), WebView.class); // 历史成交, 交割单 of 发现's trade page
			shadowOf(trade).getWebViewClient().shouldOverrideUrlLoading(trade, tradePageLink(query[0]));
			idle(40);
			DateRangePage dates = (DateRangePage) TradeLoginPageTest.group().getCurrentFormBase(null);
			if (range == null) { // an end before its begin (a month back) refused
				dates.endText.performClick();
				((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(today.get(Calendar.YEAR) - 1, 0, 1);
				((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
				idle(1);
				click((ViewGroup) dates.getRootView(), "\u786e\u5b9a");
				idle(1);
				assertTrue(dialogText(), dialogText().contains("\u8d77\u59cb\u65e5\u671f\u4e0d\u80fd\u665a\u4e8e\u7ed3\u675f\u65e5\u671f")); // 起始日期不能晚于结束日期
				ShadowDialog.getLatestDialog().dismiss();
			}
			java.util.Locale phone = java.util.Locale.getDefault();
			java.util.Locale.setDefault(new java.util.Locale("ar")); // a phone writing its own digits: the dates sent in ASCII
			for (Calendar pick : new Calendar[] { before, today }) { // the user picks yesterday to today
				TextView date = pick == before ? dates.beginText : dates.endText;
				assertTrue(date.getText() + " shown " + date.getWidth(), date.getWidth() > 0);
				date.performClick();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				picker.updateDate(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
				picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
				idle(1);
			}
			assertTrue(click((ViewGroup) dates.getRootView(), "\u786e\u5b9a")); // 确定
			idle(40);
			java.util.Locale.setDefault(phone);
			String page = loadedUrl((View) TradeLoginPageTest.group().getCurrentFormBase(null), query[1]);
			assertTrue(page, page.contains(String.format("BeginDate=%tY%<tm%<td&EndDate=", before) + day) && fetch(page).contains("showGrid(114)") && fetch(page).contains("<h3>" + query[0] + "</h3>"));
			range = page.substring(page.indexOf('?') + 1);
		}
		// what the pages' script asks the local server: the trade with its amount (成交金额)
		java.util.regex.Matcher row = java.util.regex.Pattern.compile("600000\\|\u6d66\u53d1\u94f6\u884c\\|\u4e70\u5165\\|[\\d.]+\\|100\\|100\\|([\\d.]+)\\|([\\d.]+)\\|")
				.matcher(fetch(trades + range));
		assertTrue(row.find());
		assertEquals(Double.parseDouble(row.group(1)) * 100, Double.parseDouble(row.group(2)), 0.001);
		today.add(Calendar.DAY_OF_MONTH, -1); // the day before
		assertFalse(fetch(trades + range.replace(day, String.format("%tY%<tm%<td", today))).contains("600000|"));
	}

	@Test
	public void waitingOrderEndsWithItsDay() throws Exception {
		System.setProperty("standin.minute", "0"); // before the open: the order waits (已报), its cash frozen
		TradeOrderView p = buyPage("880001", "111111", "600000");
		p.EditCost.setText("9.23"); // its limit-down price, which the day's market never comes down to
		p.EditCount.setText("100");
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165");
		idle(60);
		String funds = LocalWebServer.getBaseUrl() + "/reqajax?action=403", free = "\u4eba\u6c11\u5e01\\|([\\d.]+)\\|\\1\\|0\\.00\\|"; // 人民币: none frozen
		assertFalse(java.util.regex.Pattern.compile(free).matcher(fetch(funds)).find());
		String day = shanghai("yyyyMMdd", 0);
		System.setProperty("standin.days", "1"); // the next day: withdrawn (已撤), its cash free again
		assertTrue(java.util.regex.Pattern.compile(free).matcher(fetch(funds)).find());
		assertTrue(fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115&BeginDate=" + day + "&EndDate=" + day).contains("|\u5df2\u64a4|"));
		System.setProperty("standin.minute", "240"); // after that day's close: an order for the next session
		buy("880001", "111111", "600000", "100");
		String placed = shanghai("yyyyMMdd", 1);
		int ahead = tradingDayAfter(1);
		System.setProperty("standin.days", "2"); // the day after, before the open: it still waits, in its session day's orders
		System.setProperty("standin.minute", "0");
		day = shanghai("yyyyMMdd", ahead);
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115&BeginDate=" + day + "&EndDate=" + day);
		assertTrue(orders, orders.contains("|\u5df2\u62a5|"));
		System.setProperty("standin.days", String.valueOf(ahead)); // its session, at 10:30: filled, a trade of that day alone
		System.setProperty("standin.minute", "60");
		String trades = LocalWebServer.getBaseUrl() + "/reqajax?action=114&BeginDate=";
		assertTrue(fetch(trades + day + "&EndDate=" + day).contains("|600000|"));
		assertFalse(fetch(trades + placed + "&EndDate=" + placed).contains("|600000|"));
	}

	@Test
	public void orderPlacedAfterFridaysCloseIsListedOverTheWeekend() throws Exception {
		Calendar day = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		int friday = 0;
		while (day.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
			day.add(Calendar.DATE, 1);
			friday++;
		}
		System.setProperty("standin.days", String.valueOf(friday));
		System.setProperty("standin.minute", "240"); // after Friday's close: an order for Monday's session
		buy("880001", "111111", "600000", "100");
		System.setProperty("standin.days", String.valueOf(friday + 1)); // Saturday: still waiting, among the day's orders
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("600000|\u6d66\u53d1\u94f6\u884c|\u4e70\u5165|") && orders.contains("|\u5df2\u62a5|"));
	}

	@Test
	public void waitingOrderIsCancelledOrFilledOnceMet() throws Exception {
		System.setProperty("standin.minute", "0"); // before the open: orders wait (已报), their cash frozen
		buy("880001", "111111", "600000", "100"); // at the quoted price
		TradeOrderView p = buyPage("880001", "111111", "600000");
		p.EditCost.setText("11.28"); // at its limit-up price
		p.EditCount.setText("100");
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4e70\u5165");
		idle(60);
		String page = loadedUrl((View) open(2105), "tztchedan"); // 撤单 of the 发现 tab's trade page
		assertTrue(page, fetch(page).contains("cancelOrder(event)"));
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115"), waiting = "|\u5df2\u62a5|";
		assertTrue(orders, orders.contains("|\u72b6\u6001|\u5408\u540c\u53f7|")); // 状态, 合同号: the columns the script reads
		String no = orders.substring(orders.lastIndexOf(waiting) + waiting.length()).split("\\|")[0]; // the first order's
		// what the page's script asks the local server for a tapped order, then the day's orders and funds
		String cancel = LocalWebServer.getBaseUrl() + "/reqajax?action=111&ContactID=" + no;
		assertTrue(fetch(cancel).contains("\u64a4\u5355\u6210\u529f")); // 撤单成功
		assertTrue(fetch(cancel).contains("\u8be5\u59d4\u6258\u4e0d\u53ef\u64a4")); // 该委托不可撤: once only
		assertTrue(fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115").contains("|\u5df2\u64a4|" + no + "|"));
		System.setProperty("standin.minute", "1"); // 9:31: the market meets the limit-up buy
		orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("|11.28|100|100|"));
		String funds = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403");
		assertTrue(funds, java.util.regex.Pattern.compile("\u4eba\u6c11\u5e01\\|([\\d.]+)\\|\\1\\|0\\.00\\|").matcher(funds).find()); // 人民币: none frozen
		System.setProperty("standin.minute", "60"); // 10:30: a sell above the market waits
		AppUtils.saveParam("PARAM_STOCKCODE", "600000");
		TradeOrderView sell = (TradeOrderView) open(2104);
		idle(20);
		sell.EditCost.setText("10.38");
		sell.EditCount.setText("100");
		click((ViewGroup) sell.getRootView(), "\u5356\u51fa");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5356\u51fa");
		idle(60);
		System.setProperty("standin.minute", "225"); // 14:45: the market rose to it after 14:00 and fell back since
		orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.contains("|\u5356\u51fa|10.38|100|100|10.38|")); // 卖出, filled at its price
	}

	@Test
	public void holdingLinkOnTheSellPageOrdersItsStock() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		TradeOrderView p = (TradeOrderView) open(2104);
		idle(20);
		String page = loadedUrl(p, "tztjymychicang"); // its 持仓 page, told it is a sell page's
		assertTrue(page, page.contains("mkind=1") && fetch(page).contains("showGrid(117)"));
		String script = fetch(page.substring(0, page.indexOf("tztjymychicang")) + "grid.js");
		assertTrue(script.contains("\"/?stockcode=\" + c") && script.contains("[16010, 16011]")); // a row's code its link, an HK one to HK Stock Connect
		assertTrue(fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=117").contains("\"StockIndex\":\"0\"")); // the code's column
		WebView web = MainActivityTest.find(p, WebView.class);
		// the link grid.js makes of a holding's code there
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:2104/?stockcode=000858");
		idle(40);
		TradeOrderView sell = (TradeOrderView) TradeLoginPageTest.group().getCurrentFormBase(null);
		assertTrue(sell.EditCode.getText().toString(), sell.EditCode.getText().toString().contains("000858"));
		int loads = shadowOf(web).getReloadInvocations();
		PageStackTest.back((MainActivity) AppSession.activity);
		assertSame(p, TradeLoginPageTest.group().getCurrentFormBase(null));
		assertTrue(PageLayout.refreshTask != null); // its quote refreshed again
		assertTrue(shadowOf(web).getReloadInvocations() > loads); // and its 持仓, which a sale there changes
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:2104/?stockcode=000858");
		idle(40);
		TradeLoginPageTest.restartTradeServer(); // the new page's refresh finds the session ended: the login
		idle(100);
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) instanceof TradeLoginPage);
		PageStackTest.back((MainActivity) AppSession.activity); // declined: the first page, not refreshed with the ended session (which would open the login again)
		assertSame(p, TradeLoginPageTest.group().getCurrentFormBase(null));
		assertTrue(PageLayout.refreshTask == null);
	}

	@Test
	public void sellPageShownAgainCountsWhatASaleMeanwhileLeft() throws Exception {
		System.setProperty("standin.minute", "60"); // a trading minute: a sale at the price fills
		TradeLoginPageTest.login("880001", "111111");
		AppUtils.saveParam("PARAM_STOCKCODE", "000858");
		TradeOrderView first = (TradeOrderView) open(2104);
		idle(40);
		assertEquals("\u53ef\u5356:200", first.EditCount.getHint().toString()); // 可卖:200
		first.hqPager.setCurrentItem(0); // its 持仓
		sell("000858", "100"); // on another sell page
		PageStackTest.back((MainActivity) AppSession.activity);
		idle(40);
		assertSame(first, TradeLoginPageTest.group().getCurrentFormBase(null));
		assertEquals("\u53ef\u5356:100", first.EditCount.getHint().toString());
		assertEquals(0, first.hqPager.getCurrentItem()); // its 持仓 still shown
	}

	@Test
	public void bankTransferInIsInTheDaybook() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		View tabs = (View) open(2129); // 银证转账, on its 资金转入 tab
		idle(20);
		String page = loadedUrl(tabs, "tztbanktransfer");
		assertTrue(page, fetch(page).contains("transfer()"));
		// what the page's script asks the local server with the form, which sends it on the trade link
		String ask = LocalWebServer.getBaseUrl() + "/reqajax" + page.substring(page.indexOf('?')) + "&MoneyAmount=1000&BankPassword=";
		String refused = fetch(ask + "000000"), done = fetch(ask + "123456");
		assertTrue(refused, refused.contains("\u94f6\u884c\u5bc6\u7801\u9519\u8bef")); // 银行密码错误
		refused = fetch(ask.replace("MoneyAmount=1000", "MoneyAmount=0.005") + "123456"); // half a cent
		assertTrue(refused, refused.contains("\u8f6c\u8d26\u91d1\u989d\u9519\u8bef")); // 转账金额错误
		assertTrue(done, done.contains("201000.00")); // the cash after it
		relink();
		String daybook = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=190013");
		assertTrue(daybook, daybook.contains("|\u94f6\u884c\u8f6c\u8bc1\u5238|1000.00|")); // 银行转证券
		TradeLoginPageTest.restartTradeServer(); // the session ended: the tab's next ask finds it so, its script goes to the login
		assertTrue(fetch(ask + "123456").contains("-204007"));
		WebView tab = MainActivityTest.find(tabs, WebView.class);
		shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "http://action:10090/"); // grid.js relogin
		idle(10);
		TradeLoginPageTest.login(MainActivityTest.find((View) TradeLoginPageTest.group().getCurrentFormBase(null), TradeLoginPage.class), "880001", "111111");
		assertSame(tabs, TradeLoginPageTest.group().getCurrentFormBase(null));
		assertTrue(shadowOf(tab).getReloadInvocations() > 0); // back on the tab, its page asked again
	}

	@Test
	public void saleCashGoesToTheBankFromTheNextDay() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the sell is filled
		TradeLoginPageTest.login("880001", "111111");
		sell("600000", "1000");
		// what the 资金转出 tab's script asks the local server (moneyout: action 190012)
		String ask = LocalWebServer.getBaseUrl() + "/reqajax?action=190012&BankPassword=123456&MoneyAmount=";
		String funds = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // 资金查询: 可用, then 可取资金
		assertTrue(funds, funds.matches("(?s).*\u4eba\u6c11\u5e01\\|[\\d.]+\\|210[\\d.]+\\|.*\\|200000\\.00\\|\\W.*"));
		String refused = fetch(ask + "200000.01"), done = fetch(ask + "200000");
		assertTrue(refused, refused.contains("\u53ef\u53d6\u8d44\u91d1\u4e0d\u8db3")); // 可取资金不足: the sale's cash from tomorrow
		assertTrue(done, done.contains("\u8f6c\u8d26\u6210\u529f")); // 转账成功: the cash before the sale
	}

	@Test
	public void hkStockConnectBuyTakesTheQuotedStock() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		TradeLoginPageTest.login("880001", "111111");
		relink();
		HkStockTradePage p = (HkStockTradePage) open(16010);
		assertEquals(AppUtils.textColor, p.codeEdit.getCurrentTextColor()); // typed text readable on its light row
		p.codeEdit.setText("00700");
		idle(30);
		assertEquals("\u817e\u8baf\u63a7\u80a1", p.priceView.getText().toString());
		assertFalse(p.maxCountView.getText().toString(), p.maxCountView.getText().toString().contains(".")); // shares, whole
		assertTrue(p.codeEdit.getWidth() > 0 && p.buyNumView.getWidth() > 0 && p.entrustText.getWidth() > 0); // shown
		assertTrue(MainActivityTest.labelled(p, "\u91cd\u586b").getLeft() > MainActivityTest.labelled(p, "\u4e70\u5165").getRight()); // 重填 apart from 买入
		((ViewGroup) p.countEdit.getParent()).getChildAt(2).performClick(); // the count's "+" from empty, twice
		((ViewGroup) p.countEdit.getParent()).getChildAt(2).performClick();
		((ViewGroup) p.countEdit.getParent()).getChildAt(0).performClick(); // and its "-"
		assertEquals("100", p.countEdit.getText().toString());
		String buyable = p.maxCountView.getText().toString(), quoted = p.priceEdit.getText().toString();
		p.priceEdit.setText("330.00"); // a price typed under the quote: 可买 asked again at it
		idle(30);
		assertNotEquals(buyable, p.maxCountView.getText().toString());
		ViewGroup priceRow = (ViewGroup) p.priceEdit.getParent();
		priceRow.getChildAt(2).performClick(); // its "+": a tick of the Hong Kong spread, 0.2 at this price
		assertEquals("330.200", p.priceEdit.getText().toString());
		priceRow.getChildAt(0).performClick(); // its "-", twice
		priceRow.getChildAt(0).performClick();
		assertEquals("329.800", p.priceEdit.getText().toString());
		refused(p, "\u4e70\u5165", p.priceEdit, p.countEdit, new String[][] { { "0", "100", PRICE_ERROR }, { quoted, "0", COUNT_ERROR } });
		p.countEdit.setText("100");
		idle(30);
		p.entrustView.performClick(); // 委托方式: the server's methods to pick from
		org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("\u589e\u5f3a\u9650\u4ef7\u76d8", p.entrustText.getText().toString()); // 增强限价盘
		String answer = orderAndConfirm(p, "\u4e70\u5165");
		assertTrue(answer, answer.contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		assertNotEquals(buyable, p.maxCountView.getText().toString()); // 可买 after the cash the order took
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.matches("(?s).*00700\\|[^|\\n]*\\|[^|\\n]*\\|" + java.util.regex.Pattern.quote(quoted) + "\\|100\\|100\\|[^\\n]*\u5df2\u6210.*")); // 已成, 100 at the price the page filled in
		p.codeEdit.setText("00939"); // 建设银行, left before its answer came
		p.codeEdit.setText("00941"); // 中国移动
		idle(30);
		double own = Double.parseDouble(p.priceEdit.getText().toString());
		assertTrue(own + "", own > 50 && own < 100); // its own price (71.35 its close), not 腾讯控股's or 建设银行's
		p.codeEdit.setText("0094"); // a code being typed is not the last one looked up
		assertEquals("\u53ef\u4e70:", "" + p.priceView.getText() + p.buyNumView.getText()); // nor shows its name and 可买
		p.codeEdit.setText("00700");
		p.codeEdit.setText("0070"); // a digit taken back before 腾讯控股's answer came
		idle(30);
		assertEquals("\u53ef\u4e70:", "" + p.priceView.getText() + p.buyNumView.getText()); // its answer not shown beside it
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(2);
		assertTrue(dialogText(), dialogText().contains("\u8bf7\u8f93\u5165\u6e2f\u80a1\u4ee3\u7801")); // 请输入港股代码
		click((ViewGroup) p.getRootView(), "\u91cd\u586b"); // 重填: the form emptied, 中国移动's name and 可买 too
		assertEquals("\u53ef\u4e70:", "" + p.priceView.getText() + p.buyNumView.getText() + p.maxCountView.getText());
		p.codeEdit.setText("00941");
		idle(30);
		p.codeEdit.setText("00005"); // 汇丰控股, not in HK Stock Connect: refused
		idle(30);
		assertEquals("", p.priceView.getText().toString()); // not 中国移动's name under it
		assertEquals("\u53ef\u4e70:", p.buyNumView.getText().toString()); // nor its 可买
		typedAgainAfterTheLinkFailed(p.codeEdit, "00700");
		assertEquals("\u817e\u8baf\u63a7\u80a1", p.priceView.getText().toString());
		p.countEdit.setText("100");
		click((ViewGroup) p.getRootView(), "\u4e70\u5165");
		idle(10);
		click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		click((ViewGroup) p.getRootView(), "\u91cd\u586b"); // 重填 before the order's answer came: it brings no stock back
		idle(60);
		assertEquals("\u53ef\u4e70:", "" + p.codeEdit.getText() + p.priceView.getText() + p.buyNumView.getText() + p.maxCountView.getText());
	}

	@Test
	public void hkStockConnectSellTakesTheHeldShares() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		TradeLoginPageTest.login("880001", "111111");
		relink();
		HkStockTradePage buy = (HkStockTradePage) open(16010);
		buy.codeEdit.setText("00700");
		idle(30);
		buy.countEdit.setText("200");
		orderAndConfirm(buy, "\u4e70\u5165"); // 200 腾讯控股 bought
		HkStockTradePage p = (HkStockTradePage) open(16011); // 港股通卖出
		p.codeEdit.setText("00700");
		idle(30);
		assertEquals("\u53ef\u5356:200", p.buyNumView.getText().toString()); // 可卖: the holding
		p.countEdit.setText("100");
		String answer = orderAndConfirm(p, "\u5356\u51fa"); // 卖出
		assertTrue(answer, answer.contains("\u59d4\u6258\u5df2\u63d0\u4ea4"));
		assertTrue(fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115").matches("(?s).*00700\\|[^|\\n]*\\|\u5356\u51fa\\|[^|\\n]*\\|100\\|.*")); // 卖出 100
		assertEquals("\u53ef\u5356:100", p.buyNumView.getText().toString()); // what is left
	}

	@Test
	public void repoLendingTakesTheCashItLends() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		lendRepo();
		String funds = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // 资金查询
		String[] row = funds.substring(funds.indexOf("\u4eba\u6c11\u5e01|")).split("\\|"); // 人民币|余额|可用|冻结|市值|总资产
		assertEquals(funds, AppUtils.toDouble(row[1], 0) + AppUtils.toDouble(row[4], 0) + 100000, AppUtils.toDouble(row[5], 0), 0.005); // the lent cash still the account's
		AppUtils.saveParam("PARAM_STOCKCODE", "204001");
		TradeOrderView sell = (TradeOrderView) open(2104); // 卖出 of the repo: the units of 100 the cash left lends
		idle(20);
		assertEquals("\u53ef\u5356:1000", sell.EditCount.getHint().toString());
		String buy = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=150&StockCode=204001"); // its buy page's ask
		assertFalse(buy, buy.contains("\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3")); // not refused as cash short: a repo is only lent
		// a 7-day lending (GC007) after the close: lent on the next session's day, the cash back when the term ends, on a
		// trading day, taken out the day after
		System.setProperty("standin.minute", "240");
		TradeLoginPageTest.quotesFromStandIn();
		AppUtils.zxConnection = AppUtils.hqConnection; // the dates come over the info link
		ActivityController<WeiLiBaoActivity> week = Robolectric.buildActivity(WeiLiBaoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeiLiBaoActivity.class).putExtra("code", "204007").putExtra("days", 7)).setup();
		TextView usable = week.get().findViewById(R.id.keyong_tv);
		for (int i = 0; i < 300 && !usable.getText().toString().matches("[0-9-]{10}"); i++)
			idle(1);
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
		Calendar lent = Calendar.getInstance(), back = Calendar.getInstance(), out = Calendar.getInstance();
		lent.setTime(f.parse(((TextView) week.get().findViewById(R.id.loan_tv)).getText().toString()));
		back.setTime(f.parse(usable.getText().toString()));
		out.setTime(f.parse(((TextView) week.get().findViewById(R.id.kequ_tv)).getText().toString()));
		week.destroy();
		assertTrue(f.format(lent.getTime()).compareTo(shanghai("yyyy-MM-dd", 0)) > 0);
		lent.add(Calendar.DAY_OF_MONTH, 7);
		assertTrue(usable.getText().toString(), !back.before(lent) && back.before(out));
		for (Calendar day : new Calendar[] { back, out })
			assertTrue(f.format(day.getTime()), day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
					&& day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
		// GC001's day over: on the next trading day its 100000 back with a day's interest (about 2.5% a 360-day year)
		System.setProperty("standin.days", String.valueOf(tradingDayAfter(0)));
		funds = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403");
		row = funds.substring(funds.indexOf("\u4eba\u6c11\u5e01|")).split("\\|");
		assertTrue(funds, AppUtils.toDouble(row[1], 0) > 200006 && AppUtils.toDouble(row[1], 0) < 200008);
	}

	@Test
	public void shenzhenRepoLendsInThousandsOverA365DayYear() throws Exception {
		System.setProperty("standin.minute", "60");
		TradeLoginPageTest.login("880001", "111111");
		ActivityController<WeiLiBaoActivity> screen = Robolectric.buildActivity(WeiLiBaoActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), WeiLiBaoActivity.class).putExtra("code", "131810")).setup(); // R-001 of 深市
		Activity lend = screen.get();
		EditText rate = lend.findViewById(R.id.rate_n), amount = lend.findViewById(R.id.money_j);
		for (int i = 0; i < 300 && rate.getText().length() == 0; i++)
			idle(1);
		amount.setText("1500");
		lend.findViewById(R.id.trade_btn).performClick();
		assertTrue(dialogText(), dialogText().contains("\u501f\u51fa\u91d1\u989d\u9700\u4e3a1000\u6216\u5176\u6574\u6570\u500d")); // 借出金额需为1000或其整数倍
		ShadowDialog.getLatestDialog().dismiss();
		amount.setText("");
		lend.findViewById(R.id.add_btn_j).performClick(); // its + from empty: a lot of 1000
		assertEquals("1000", amount.getText().toString());
		amount.setText("10000000");
		String income = ((TextView) lend.findViewById(R.id.income_tv)).getText().toString().replace(",", ""); // 预计收益 over a 365-day year
		assertEquals(income, Double.parseDouble(rate.getText().toString()) * 10000000 / (365 * 100), Double.parseDouble(income), 0.005);
		screen.destroy(); // stops its 5 s refresh
	}

	private static void lendRepo() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		WebView trade = MainActivityTest.find((View) open(2105), WebView.class);
		shadowOf(trade).getWebViewClient().shouldOverrideUrlLoading(trade, tradePageLink("\u5fae\u7406\u5b9d")); // 微理宝
		WeiLiBaoWebActivity list = Robolectric.buildActivity(WeiLiBaoWebActivity.class).setup().get();
		assertTrue(((android.widget.RadioButton) list.findViewById(R.id.hushi_rb)).isChecked()); // 沪市, GC001's
		WebView web = MainActivityTest.find(list.getWindow().getDecorView(), WebView.class);
		// the user taps GC001 in the product list (wlb_list.html)
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:58016/?stockcode=204001&&stocktime=1");
		ActivityController<WeiLiBaoActivity> screen = Robolectric.buildActivity(WeiLiBaoActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		Activity lend = screen.get();
		TextView lendable = lend.findViewById(R.id.amount_tv);
		for (int i = 0; i < 300 && !lendable.getText().toString().equals("200000"); i++)
			idle(1);
		EditText amount = lend.findViewById(R.id.money_j);
		TextView income = lend.findViewById(R.id.income_tv); // 预计收益, at the rate shown
		amount.setText("1000000");
		String tenth = income.getText().toString();
		amount.setText("10000000"); // the most a lending takes: its own income, not the last amount's
		String most = income.getText().toString();
		assertNotEquals(tenth, most);
		amount.setText("20000000");
		EditText rate = lend.findViewById(R.id.rate_n);
		rate.setText(rate.getText().toString()); // the rate touched: the same income, of the most it takes
		assertEquals(most, income.getText().toString());
		String quoted = rate.getText().toString();
		assertEquals(most, Double.parseDouble(quoted) * 10000000 / (360 * 100), Double.parseDouble(most.replace(",", "")), 0.005); // rate x amount x its 1 day / (360 days x 100)
		rate.setText(""); // no rate: no income
		assertEquals("0.00", income.getText().toString());
		rate.setText(quoted);
		amount.setText(""); // no amount: none either
		assertEquals("0.00", income.getText().toString());
		String[][] refusals = { { "", "\u8bf7\u8f93\u5165\u501f\u51fa\u91d1\u989d" }, // 请输入借出金额: none
				{ "300000", "\u501f\u51fa\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u501f\u51fa\u91d1\u989d" }, // 借出金额不能大于可借出金额: more than 可借出
				{ "150000", "\u501f\u51fa\u91d1\u989d\u9700\u4e3a100000\u6216\u5176\u6574\u6570\u500d" } }; // 借出金额需为100000或其整数倍: GC001's lots
		for (String[] refused : refusals) {
			amount.setText(refused[0]);
			lend.findViewById(R.id.trade_btn).performClick();
			assertTrue(dialogText(), dialogText().contains(refused[1]));
			ShadowDialog.getLatestDialog().dismiss();
		}
		rate.setText(""); // no rate
		lend.findViewById(R.id.trade_btn).performClick();
		assertTrue(dialogText(), dialogText().contains("\u8bf7\u8f93\u5165\u5e74\u5229\u7387")); // 请输入年利率
		ShadowDialog.getLatestDialog().dismiss();
		rate.setText(quoted);
		amount.setText("100000");
		amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_PERIOD));
		assertEquals("100000", amount.getText().toString()); // whole units: the keypad gives no point
		lend.findViewById(R.id.add_btn_j).performClick(); // 借出金额's +, twice: a lot more, up to 可借出
		lend.findViewById(R.id.add_btn_j).performClick();
		assertEquals("200000", amount.getText().toString());
		lend.findViewById(R.id.Less_btn_j).performClick(); // its -: a lot less
		assertEquals("100000", amount.getText().toString());
		lend.findViewById(R.id.add_btn_n).performClick(); // the rate's +: a step of 0.005
		assertEquals(Double.parseDouble(quoted) + 0.005, Double.parseDouble(rate.getText().toString()), 0.0001);
		lend.findViewById(R.id.buy_ll_1).performClick(); // 买一 tapped: its rate taken
		assertEquals(((TextView) lend.findViewById(R.id.buy_1_1)).getText().toString(), rate.getText().toString());
		lend.findViewById(R.id.Less_btn_n).performClick(); // a rate a step under the quote's: lent, at the market's
		String lent = rate.getText().toString();
		String before = shanghai("HH:mm", 0);
		lend.findViewById(R.id.trade_btn).performClick();
		for (int i = 0; i < 400 && lendable.getText().toString().equals("200000"); i++)
			idle(1); // the screen asks again every 5 s
		assertEquals("100000", lendable.getText().toString());
		screen.destroy(); // stops its 5 s refresh
		String orders = fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=115");
		assertTrue(orders, orders.matches("(?s).*204001\\|[^\\n]*\u5df2\u6210.*")); // 已成
		assertTrue(lent + " " + orders, orders.contains("|" + lent + "|")); // its 委托价格 the rate typed, to the mill
		String time = orders.substring(orders.indexOf("\\r\\n") + 4, orders.indexOf("\\r\\n") + 9); // its 委托时间
		assertTrue(orders, time.equals(before) || time.equals(shanghai("HH:mm", 0)));
	}

	/** Now in Shanghai, the market's, days on, as pattern writes it. */
	private static String shanghai(String pattern, int days) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
		f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
	}

	/** The days from today (Shanghai) to the first weekday after the day days on. */
	private static int tradingDayAfter(int days) {
		Calendar c = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		c.add(Calendar.DATE, days);
		do {
			c.add(Calendar.DATE, 1);
			days++;
		} while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		return days;
	}

	/** The link of the 发现 tab's trade page named name. */
	private static String tradePageLink(String name) throws Exception {
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">" + name + "<").matcher(new String(
				java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/files/zlcftajax/tzttradegridurl.html")), "UTF-8"));
		assertTrue(name, link.find());
		return link.group(1);
	}

	private static String loadedUrl(View v, String part) {
		if (v instanceof WebView) {
			String url = shadowOf((WebView) v).getLastLoadedUrl();
			return url != null && url.contains(part) ? url : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String url = loadedUrl(((ViewGroup) v).getChildAt(i), part);
			if (url != null)
				return url;
		}
		return null;
	}

	/** What a return to the app does to the trade link: a new link, which knows no login. */
	private static void relink() throws Exception {
		AppUtils.jyConnection.refresh();
		idle(20);
	}

	/** Reads url on another thread while the main looper delivers the answers. */
	public static String fetch(final String url) throws Exception {
		return fetch(url, LocalWebServer.getBaseUrl() + "/zlcftajax/tzttodayweituo.html"); // as the app's own pages ask
	}

	static String fetch(final String url, final String referer) throws Exception {
		final String[] text = new String[1];
		Thread t = new Thread() {
			public void run() {
				try {
					URLConnection c = new URL(url).openConnection();
					if (referer != null)
						c.setRequestProperty("Referer", referer);
					try (InputStream in = c.getInputStream()) {
						text[0] = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					}
				} catch (Exception e) {
					text[0] = e.toString();
				}
			}
		};
		t.start();
		while (t.isAlive())
			idle(1);
		return text[0];
	}
}
