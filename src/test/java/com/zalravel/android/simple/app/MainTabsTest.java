package com.zalravel.android.simple.app;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.app.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnoza.activity.LoginActivity;
import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.layout.CustomBasePage;
import com.zalravel.android.simple.layout.QuoteSettingPage;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.hkstocktong.InformationLayout;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main tab page's bottom bar (the ini's newcomtoolbar) and the links of the 我 tab's local page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	/** The bottom bar's item labelled text, tapped. */
	static void tapTab(String text) throws Exception {
		ViewGroup items = (ViewGroup) find(MainActivity.pInitRectThread.viewGroup, CustomBasePage.class).getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) items.getChildAt(i);
			if (text.equals(((TextView) item.getChildAt(item.getChildCount() - 1)).getText().toString()))
				item.performClick();
		}
		settle(800);
	}

	@Test
	public void startLoggedOutLeavesOneLoginScreen() throws Exception {
		MainActivityTest.startToMainPage(); // the first start: the guide and the intro seen
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("isfirst", 0).commit(); // the guide's start button clears it
		AppSession.getInstance().keyFailCount = 0; // the next start's splash, as in a new process
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // with no user logged in
		settle(8000); // the head page, then the main page
		assertNotNull(find(MainActivity.pInitRectThread.viewGroup, MainTabPage.class));
		List<LoginActivity> logins = new ArrayList<LoginActivity>();
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;)
			if (next.getComponent().getClassName().equals(LoginActivity.class.getName()))
				logins.add(Robolectric.buildActivity(LoginActivity.class, next).setup().get());
		int open = 0;
		for (LoginActivity login : logins)
			open += login.isFinishing() ? 0 : 1;
		assertEquals(1, open); // logged in once, the user is on the main page
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the backgrounds' pixels
	@org.robolectric.annotation.Config(qualifiers = "xxhdpi", fontScale = 1.3f) // a phone of three pixels a dp, set to large text
	public void titleAndQuoteTabsReadOnTheirBackgrounds() throws Exception {
		MainActivityTest.startToMainPage();
		assertTrue(MainActivityTest.contrastOf(MainTabPage.titleView3, MainTabPage.titleView3.getCurrentTextColor()) >= 3);
		assertTrue(MainTabPage.titleView3.getHeight() >= MainTabPage.titleView3.getLineHeight()); // the title bar as tall as its text
		ViewGroup tabs = org.robolectric.util.ReflectionHelpers.getField(find(MainActivity.pInitRectThread.viewGroup, QuotationView.class), "tabBar");
		for (int i = 0; i < tabs.getChildCount(); i++) { // 自选 (marked), 沪深, 港股, 更多
			TextView tab = (TextView) tabs.getChildAt(i);
			assertTrue(i + "", MainActivityTest.contrastOf(tab, tab.getCurrentTextColor()) >= 3);
			assertTrue(tab.getHeight() + " " + tab.getLineHeight(), tab.getHeight() >= tab.getLineHeight());
		}
		standin.StandInServer server = new standin.StandInServer("stubs/standin/data"); // the news server's four channels
		server.listenHttp(8889);
		try {
			tapTab("\u8d22\u8baf"); // 财讯: its channel strip as tall, the channel's list above the bottom bar
		} finally {
			server.stop();
		}
		InformationLayout news = find(MainActivity.pInitRectThread.viewGroup, InformationLayout.class);
		assertTrue(news.currentView.getBottom() + " " + news.getHeight(), news.currentView.getBottom() <= news.getHeight());
		assertEquals(4, news.tabButtons3.size());
		for (TextView channel : news.tabButtons3) // 推荐, 要闻, 股市, 理财: each name whole
			assertTrue(channel.getText() + "", channel.getLineCount() == 1 && channel.getLayout().getLineWidth(0) <= channel.getWidth() - channel.getTotalPaddingLeft() - channel.getTotalPaddingRight());
	}

	@Test
	public void webPageOpenedAgainWithItsParametersShowsFromTheBackList() {
		com.zalravel.android.simple.tool.web.TztWebView web = new com.zalravel.android.simple.tool.web.TztWebView(
				RuntimeEnvironment.getApplication());
		web.setReplaceView(false); // as the home page keeps its pages
		web.loadUrl("http://example.com/news.html?id=1");
		web.loadUrl("http://example.com/quote.html");
		web.loadUrl("http://example.com/news.html?id=1"); // again: the kept page
		assertEquals(1, web.getChildCount());
	}

	@Test
	public void bottomBarSwitchesTabsAndMyPageLinksOpenTheirPages() throws Exception {
		MainActivity activity = MainActivityTest.startToMainPage();
		ViewGroupBase group = MainActivity.pInitRectThread.viewGroup;
		CustomBasePage bar = find(group, CustomBasePage.class);
		QuotationView quotes = find(group, QuotationView.class);
		int[] barAt = new int[2], groupAt = new int[2], pageAt = new int[2];
		bar.getLocationInWindow(barAt);
		group.getLocationInWindow(groupAt);
		quotes.getLocationInWindow(pageAt);
		assertTrue(barAt[1] + bar.getHeight() <= groupAt[1] + group.getHeight()); // the bar is on the screen
		assertEquals(barAt[1], pageAt[1] + quotes.getHeight()); // the page reaches down to the bar
		assertEquals(0, bar.getSelectedIndex()); // 行情 is marked, as it shows
		assertNotNull(quotes.pollTask); // its boards (沪深, 港股) refreshed from the start
		tapTab("\u8d22\u8baf"); // 财讯
		assertNotNull(find(group, InformationLayout.class));
		assertEquals("\u8d22\u8baf", MainTabPage.titleView3.getText().toString());
		tapTab("\u884c\u60c5"); // 行情 again: the page of the start, kept by the tab cache
		assertSame(quotes, find(group, QuotationView.class));
		Object selfStockPoll = find(group, UserStockListPage.class).pollTask, hubPoll = quotes.pollTask;
		tapTab("\u6211"); // 我
		assertTrue(find(group, WebPageLayout.class).webUrl.endsWith("/zlcftajax/tzthtscyingyetingurl.html"));
		WebView page = find(group, WebView.class);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:58023/"); // its 关于 link
		settle(500);
		assertEquals(LoginActivity.class.getName(), // the user's login, not a trade login, comes first
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(find(group, MainTabPage.class));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:1015/"); // its 行情设置 link
		settle(500);
		assertNotNull(MainActivityTest.labelled(find(group, QuoteSettingPage.class), "\u884c\u60c5\u8bbe\u7f6e")); // named on it
		AppSession.getInstance().refreshInterval = 60; // as its 保存 of 60秒 leaves it
		PageStackTest.back(activity);
		assertEquals(3, find(group, CustomBasePage.class).getSelectedIndex()); // back on 我, 我 stays marked
		tapTab("\u884c\u60c5"); // 行情: its 自选 list, built at the start, refreshes at the new pace
		UserStockListPage list = find(group, UserStockListPage.class);
		assertNotSame(selfStockPoll, list.pollTask);
		assertNotSame(hubPoll, quotes.pollTask); // the hub's timer too, for its other tabs
		Object stocks = list.hushenStocks;
		quotes.createReq(true); // the hub's tick: the list its own timer asks not asked twice
		assertSame(stocks, list.hushenStocks);
		tapTab("\u6211");
		AppSession.accountKey = "13800000001"; // the user logged in
		MainActivity.pre.setMobile("13800000001");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:58023/"); // 关于 again: now its screen
		settle(500);
		com.elnoza.activity.AboutActivity about = Robolectric.buildActivity(com.elnoza.activity.AboutActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertTrue(((TextView) about.findViewById(com.elnoza.R.id.appname)).getText().toString().endsWith(" v1.0.0")); // the ini's fromver
		about.findViewById(com.elnoza.R.id.features).performClick(); // 功能介绍: the local server's page
		assertEquals("http://127.0.0.1:8888/wzq/my_wzq_func_intro.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
		about.findViewById(com.elnoza.R.id.protocol).performClick(); // 软件许可及服务协议: the app's own copy, on its screen
		android.app.Activity duty = Robolectric.buildActivity(com.elnoza.activity.AboutWebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		assertEquals("\u8f6f\u4ef6\u8bb8\u53ef\u53ca\u670d\u52a1\u534f\u8bae", ((TextView) duty.findViewById(com.elnoza.R.id.title_name_tv)).getText().toString());
		assertEquals("file:///android_asset/tzt_duty.html", shadowOf((android.webkit.WebView) duty.findViewById(com.elnoza.R.id.webview)).getLastLoadedUrl());
		MainActivity.pre.setImagePath("http://127.0.0.1:8889/www/avatar.png");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:58009/"); // its 退出登录 link
		settle(8000); // the head page, then the main page
		assertEquals("", AppSession.accountKey);
		assertEquals("", MainActivity.pre.getMobile()); // the next start reads the user's key from here
		assertEquals("", MainActivity.pre.getImagePath()); // and the avatar a next sign-in's greeting shows
		Intent loginScreen = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());
		assertNotNull(find(MainActivity.pInitRectThread.viewGroup, QuotationView.class).pollTask); // the new main page's boards refreshed too
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
		login.onBackPressed(); // Back on it: 您确定退出程序么？, then 确定 closes the app
		TextView yes = MainActivityTest.labelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		assertTrue(com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText().contains("\u60a8\u786e\u5b9a\u9000\u51fa\u7a0b\u5e8f\u4e48"));
		yes.performClick();
		assertTrue(login.isFinishing() && AppSession.activity.isFinishing());
	}
}
