package com.zalravel.android.simple.app;

import static com.zalravel.android.simple.app.MainActivityTest.find;
import static com.zalravel.android.simple.app.MainActivityTest.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.layout.StockSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(500);
		assertNull(find(group, StockSearchPage.class));
		assertNotNull(find(group, MainTabPage.class));
	}
}
