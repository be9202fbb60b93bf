package com.zalravel.android.simple.app;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.app.MainActivityTest.settle;
import static com.zalravel.android.simple.app.MainTabsTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.CustomBasePage;
import com.zalravel.android.simple.layout.StartMenuPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The trade login asked from the 发现 tab's local page, and that tab's 退出. */
@RunWith(RobolectricTestRunner.class)
public class TradeLogoutTest {

	@Test
	public void tradeLoginFromTheFindTabKeepsItMarkedAndItsExitLogsOut() throws Exception {
		MainActivity activity = MainActivityTest.startToMainPage();
		ViewGroupBase group = MainActivity.pInitRectThread.viewGroup;
		StandInServer server = new StandInServer("stubs/standin/data");
		try {
			AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
					String.valueOf(server.listen(0)), 0);
			tapTab("\u53d1\u73b0"); // 发现
			WebView page = find(group, WebView.class);
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:2103/"); // 买入, after the trade login
			settle(500);
			TradeLoginPageTest.login((TradeLoginPage) group.getCurrentFormBase(null), "880001", "111111");
			PageStackTest.back(activity);
			assertEquals(2, find(group, CustomBasePage.class).getSelectedIndex()); // back on 发现, 发现 stays marked
			Matcher credit = Pattern.compile("href=\"([^\"]*)\">\u878d\u8d44\u878d\u5238<").matcher(new String(Files.readAllBytes(
					Paths.get("src/main/assets/files/zlcftajax/tzttradegridurl.html")), "UTF-8")); // 融资融券
			assertTrue(credit.find());
			page = find(group, WebView.class);
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, credit.group(1)); // while logged in
			settle(500);
			assertEquals(4020, ((TradeLoginPage) group.getCurrentFormBase(null)).clientState.type); // the credit login
			TradeLoginPageTest.login((TradeLoginPage) group.getCurrentFormBase(null), "880001", "111111"); // on to its menu
			PageStackTest.back(activity);
			page = find(group, WebView.class);
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, credit.group(1)); // again, the credit login on
			settle(500);
			assertTrue(String.valueOf(group.getCurrentFormBase(null)), group.getCurrentFormBase(null) instanceof StartMenuPage); // its menu at once
			PageStackTest.back(activity);
			ViewGroup title = (ViewGroup) MainTabPage.titleView3.getParent();
			View exit = title.getChildAt(title.getChildCount() - 1); // 退出, while a trade account is logged in
			assertEquals(View.VISIBLE, exit.getVisibility());
			exit.performClick();
			settle(300);
			StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a"); // 确定
			settle(500);
			assertFalse(AppSession.accountLoggedIn);
			assertEquals(View.GONE, exit.getVisibility());
			server.stop(); // the trade server restarted: the old session's key no longer known
			server = new StandInServer("stubs/standin/data");
			AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
					String.valueOf(server.listen(0)), 0);
			ReflectionHelpers.callInstanceMethod(activity, "onResume"); // back to the app, logged out: no key checked
			settle(500);
			assertNotEquals("\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", // 登录已失效，请重新登录
					org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			page = find(group, WebView.class);
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:2103/"); // logged in again
			settle(500);
			TradeLoginPageTest.login((TradeLoginPage) group.getCurrentFormBase(null), "880001", "111111");
			PageStackTest.back(activity);
			assertEquals(View.VISIBLE, exit.getVisibility());
			server.stop(); // the trade server restarted: the session is no longer known
			server = new StandInServer("stubs/standin/data");
			AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
					String.valueOf(server.listen(0)), 0);
			ReflectionHelpers.callInstanceMethod(activity, "onResume"); // the user comes back: the login ended, 退出 with it
			settle(800);
			assertEquals(View.GONE, exit.getVisibility());
		} finally {
			server.stop();
		}
	}
}
