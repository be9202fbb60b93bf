package com.zalravel.android.simple.app;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.app.MainActivityTest.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.layout.StockSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

	@Test
	public void actionLinkOpensAPageAndBackReturns() throws Exception {
		MainActivity activity = MainActivityTest.startToMainPage();
		ViewGroupBase group = MainActivity.pInitRectThread.viewGroup;
		group.handleAction(find(group, MainTabPage.class), 0, "http://action:1107");
		settle(500);
		assertNotNull(find(group, StockSearchPage.class));
		assertNull(find(group, MainTabPage.class));
		back(activity);
		assertNull(find(group, StockSearchPage.class));
		assertNotNull(find(group, MainTabPage.class));

		// A code typed on the order page empties the page cache: back still leads to the main tab page, and only once.
		StandInServer server = new StandInServer("stubs/standin/data");
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
		try {
			group.handleAction(find(group, MainTabPage.class), 0, "http://action:2103"); // 发现's 买入 link
			settle(800);
			TradeLoginPageTest.login(find(group, TradeLoginPage.class), "880001", "111111");
			find(find(group, TradeOrderView.class), tztEditText.class).setText("600000");
			settle(1500);
			back(activity);
			assertNotNull(find(group, MainTabPage.class));
			assertFalse(group.actionHandler.getPageStack().contains("2103")); // the page left is not gone back to
		} finally {
			server.stop();
		}
	}

	public static void back(MainActivity activity) throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(500);
	}
}
