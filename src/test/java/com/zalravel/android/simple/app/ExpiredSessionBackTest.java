package com.zalravel.android.simple.app;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.app.MainActivityTest.settle;
import static com.zalravel.android.simple.app.MainTabsTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.CustomBasePage;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Back from the buy page of the 发现 tab after a code was typed and the session ended and was logged in again. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionBackTest {

	@Test
	public void backAfterTheReloginLandsOnTheFindTab() throws Exception {
		MainActivity activity = MainActivityTest.startToMainPage();
		ViewGroupBase group = MainActivity.pInitRectThread.viewGroup;
		StandInServer server = new StandInServer("stubs/standin/data");
		try {
			AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
					String.valueOf(server.listen(0)), 0);
			tapTab("\u53d1\u73b0"); // 发现
			WebView page = find(group, WebView.class);
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://action:2103/"); // 买入
			settle(500);
			TradeLoginPageTest.login((TradeLoginPage) group.getCurrentFormBase(null), "880001", "111111");
			find(find(group, TradeOrderView.class), tztEditText.class).setText("600000"); // its quote asked again and again
			settle(1500);
			server.stop(); // the trade server restarted: the session ended, its next ask opens the login
			server = new StandInServer("stubs/standin/data");
			AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
					String.valueOf(server.listen(0)), 0);
			settle(5000);
			TradeLoginPageTest.login((TradeLoginPage) group.getCurrentFormBase(null), "880001", "111111");
			PageStackTest.back(activity);
			assertEquals(2, find(group, CustomBasePage.class).getSelectedIndex()); // on 发现, as without the expiry
		} finally {
			server.stop();
		}
	}
}
