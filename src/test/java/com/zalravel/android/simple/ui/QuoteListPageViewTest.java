package com.zalravel.android.simple.ui;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** 行情 → 更多 → 上证A股: the market's quote list (QuoteListPageView in HqMenuPage) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuoteListPageViewTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Rule
	public final TemporaryFolder data = new TemporaryFolder();

	/** The Shanghai A share list opened from the market menu, its quotes from server. */
	static QuoteListPageView openList(StandInServer server) throws Exception {
		AppUtils.hqConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
		View quotes = (View) open(1012);
		StockDetailQuoteTest.tap(quotes, "\u66f4\u591a"); // 更多
		idle(20);
		StockDetailQuoteTest.tap(quotes, "\u4e0a\u8bc1A\u80a1"); // 上证A股
		idle(40);
		return MainActivityTest.find((View) TradeLoginPageTest.group().getCurrentFormBase(null), QuoteListPageView.class);
	}

	/** A finger on the list from (x, y) to (x, toY), through the screen's views; then the screen drawn. */
	static void drag(View list, float x, float y, float toY) throws Exception {
		int[] at = new int[2];
		list.getLocationOnScreen(at);
		View root = list.getRootView();
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, at[0] + x,
					at[1] + y + (toY - y) * i / 10, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, at[0] + x, at[1] + toY, 0));
		idle(40);
		for (int i = 0; i < 3; i++) // the screen's frames: the next page is shown once its scroll settles
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	static void copy(File from, File to) throws Exception {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles())
				copy(f, new File(to, f.getName()));
		} else {
			Files.copy(from.toPath(), to.toPath());
		}
	}

	@Test
	public void listScrollsThroughItsRowsAndAsksTheNextPageAtItsEndAndBack() throws Exception {
		File copy = data.getRoot();
		copy(new File("stubs/standin/data"), copy); // the stand-in's data, in the test's own folder
		StringBuilder more = new StringBuilder(); // more Shanghai A shares than a page of the list holds
		for (int i = 1; i <= 60; i++)
			more.append(String.format("60%04d|\u6d4b\u8bd5%02d|CS%02d|4353|%d.00|%d00000000||100000|100000|1.00|5.00|\n",
					1000 + i, i, i, 5 + i, i));
		Files.write(new File(copy, "stocks.txt").toPath(), more.toString().getBytes("UTF-8"), StandardOpenOption.APPEND);
		StandInServer server = new StandInServer(copy.getPath());
		try {
			QuoteListPageView list = openList(server);
			String[][] first = list.clientState.grid;
			assertEquals(list.pageRowCount + 1, first.length); // a page of rows under the header
			int h = list.getHeight();
			drag(list, 100, h - 20, 40); // a swipe up moves the rows
			assertTrue(list.getScrollY() > 0);
			for (int i = 0; i < 6 && list.clientState.grid == first; i++)
				drag(list, 100, h - 20, 40); // at their end, the list asks its next page (StartPos a screen on)
			assertEquals(first[list.pageRowCount / 3][0], list.clientState.grid[1][0]);
			String[][] next = list.clientState.grid;
			for (int i = 0; i < 6 && list.clientState.grid == next; i++)
				drag(list, 100, 40, h - 20); // and pulled down at its top, the page before
			assertEquals(first[1][0], list.clientState.grid[1][0]);
		} finally {
			server.stop();
		}
	}

	@Test
	public void headerTapOrdersTheListByItsColumnAndASecondTapFlipsIt() throws Exception {
		QuoteListPageView list = openList(TradeLoginPageTest.server);
		float x = list.columnWidths[0] + list.columnWidths[1] / 2f; // 最新, the price
		for (int order = 0; order < 2; order++) {
			drag(list, x, list.rowHeight() / 2f, list.rowHeight() / 2f); // a tap on its header
			String[][] rows = list.clientState.grid;
			for (int i = 2; i < rows.length; i++) // high first, then low first
				assertTrue(Arrays.deepToString(rows), (AppUtils.toDouble(rows[i - 1][1], 0) >= AppUtils.toDouble(rows[i][1], 0)) == (order == 0));
		}
	}
}
