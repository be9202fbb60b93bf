package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.wxapi.WXEntryActivity;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageStackTest;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.ui.QuoteListPageView;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.QuoteStockSearchPage;
import com.zalravel.android.simple.layout.NewsDetailPage;
import com.zalravel.android.simple.layout.SettingsAndBoardsTest;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;
import com.zalravel.android.simple.ui.QuotePageView;
import com.zalravel.android.simple.ui.TrendView;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A stock's detail page (1600): its header's quote (action 55), the 盘口 panel that shows it, a chart tab, the 资讯 tab,
 * sharing; an index's page with the ranking of its market's shares.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailQuoteTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	public static final String[][] PUFA = { { "600000", "\u6d66\u53d1\u94f6\u884c", "4353" } };

	/** Opens the detail page (1600) of code from a list of rows, its quotes asked of the stand-in. */
	public static View openDetail(String code, String[][] rows) throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		AppSession.getInstance().setTableRows(rows);
		AppUtils.saveParam("PARAM_STOCKCODE", code);
		View page = (View) open(1600);
		idle(20);
		return page;
	}

	@Test
	public void pankouShowsTheQuoteOfTheHeader() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		View page = openDetail("600000", new String[][] { { "600519", "\u8d35\u5dde\u8305\u53f0", "4353" },
				{ "600000", "\u6d66\u53d1\u94f6\u884c", "4353" } }); // as the second row of a list opens it
		idle(130);
		assertEquals("10.25", pankouOf(page, "600000").prevCloseText.getText().toString()); // its previous close in stocks.txt
		assertEquals("11.28 9.23", pankouOf(page, "600000").limitUpText.getText() + " " + pankouOf(page, "600000").limitDownText.getText()); // 涨停, 跌停: 10% either side
		DataCache quote = pankouOf(page, "600000").cache; // the quote the header draws
		double price = Double.parseDouble(quote.getPriceText());
		assertEquals(String.format("%.2f%%", (price - 10.25) * 100 / 10.25), quote.getChangePercentText()); // 涨幅, below the change
		assertTrue(quote.getBuyPrice() + " " + quote.getSellPrice(), // the best bid under the best ask
				Double.parseDouble(quote.getBuyPrice()) < Double.parseDouble(quote.getSellPrice()));
		long diff = Long.parseLong(quote.getCommitDiff()); // 委差 in hands, 委比 of its sign
		assertTrue(quote.getCommitRatio() + " " + diff, quote.getCommitRatio().startsWith("-") == diff < 0
				&& quote.getCommitRatio().equals("0.00%") == (diff == 0));
		assertTrue(String.valueOf(diff), diff != -5); // the two sides' sizes apart, not each ask a hand over its bid
		// 总股本 and 总市值 of its 2935208万 shares in stocks.txt, 市盈率 on its earnings of 1.25
		assertEquals("293.52\u4ebf", quote.getTotalShares());
		assertEquals(String.format("%.2f\u4ebf", 2935208e4 * price / 1e8), quote.getTotalMarketCap());
		assertEquals("8.20", quote.getStaticPe());
	}

	@Test
	@Config(fontScale = 1.3f) // a phone set to large text
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the title's text heights
	public void titleShowsTheQuoteTimeThenThePriceOnceTheHeaderIsScrolledAway() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		System.setProperty("standin.days", "1"); // of the server's day, a day on from the phone's
		View page = openDetail("600000", PUFA);
		idle(60);
		StockDetailPage detail = MainActivityTest.find(page, StockDetailPage.class);
		String dated = TradeLoginPageTest.text(page); // its second line: the trading day and the quote's time, its last trade's
		assertTrue(dated, dated.contains("\n" + shanghaiDay(1) + " 10:30\n"));
		assertTrue(detail.statusText.getHeight() + " " + detail.statusText.getLineHeight(), // both lines whole in the title bar
				detail.statusText.getHeight() >= detail.statusText.getLineHeight());
		detail.scrollContainerView.scrollTo(0, detail.topQuoteView.getHeight() + 1);
		idle(2); // as it scrolls, not at the next quote
		String title = TradeLoginPageTest.text(page); // its second line: price, change and rate, not the date
		DataCache quote = detail.topQuoteView.stock;
		assertTrue(title, title.contains("\n" + quote.getPrice() + " " + quote.getChange().replaceAll("^(?!-)", "+") + " "
				+ quote.getChangeRate().replaceAll("^(?!-)", "+") + "\n"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's picture
	public void aShareHeaderShowsBothRowsOfFigures() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the price off its previous close
		View page = openDetail("600000", PUFA);
		idle(60);
		StockInfoPanel header = MainActivityTest.find(page, StockDetailPage.class).topQuoteView;
		int row = (header.getFormHeight() - StockInfoPanel.topOffset) / 4; // an A share's two rows below the price
		assertTrue(header.getHeight() + " " + row, header.getHeight() >= StockInfoPanel.topOffset + 3 * row);
		assertTrue(MainActivityTest.contrastOf(header, header.labelColor) >= 3); // its labels readable on its picture
		int[] color = new int[1];
		assertTrue(String.valueOf(priceBox(header, color).top), priceBox(header, color).top >= 0); // its figures whole below the title
		int price = color[0], up = Color.red(price) - Color.green(price);
		double change = AppUtils.toDouble(header.stock.getChangeText(), 0);
		assertTrue(header.stock.getChangeText() + " " + Integer.toHexString(price), change == 0 || (change > 0) == (up > 0)); // red up, green down
	}

	@Test
	public void quoteWithNoPriceYetShowsNoChange() throws Exception { // a suspended stock's 0 price is no fall
		long[] quote = new long[43];
		quote[0] = 1025; // 昨收 10.25, 现价 0
		DataCache header = AppSession.getInstance().fillStockView(new DataCache(), quote, null, 2, 0, 0, 0);
		assertEquals("0.00 0.00%", header.getChangeText() + " " + header.getChangePercentText());
	}

	@Test
	public void tradesTabShowsNewTradesAsTheyCome() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		View page = openDetail("600000", PUFA);
		idle(60);
		QuoteListPageView trades = MainActivityTest.find(page, ListPage.class).list; // 明细
		assertEquals("10:30", trades.clientState.grid[1][0]); // newest first, under the header
		System.setProperty("standin.minute", "61");
		idle(60); // the page's refresh timer asks again
		assertEquals("10:31", trades.clientState.grid[1][0]);
		assertEquals("10:30", trades.clientState.grid[2][0]);
	}

	@Test
	public void tradesTabShowsTimePriceAndVolumeSideBySideNewestFirst() throws Exception {
		AppUtils.saveParam("PARAM_SORT", "0"); // as a 跌幅榜's 更多 leaves it
		View page = openDetail("600000", PUFA);
		AppUtils.saveParam("PARAM_SORT", null); // for the class's other tests
		idle(60);
		ListPage trades = MainActivityTest.find(page, ListPage.class); // 明细
		assertEquals(3, trades.list.columnWidths.length); // 时间, 成交价, 成交量: none drawn under the time
		TztRequest asked = new TztRequest(trades.list.listAction, 0, trades.list);
		trades.list.setData(asked);
		assertEquals("1", ((Map<?, ?>) ReflectionHelpers.getField(asked, "params")).get("Direction"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's text widths
	public void hongKongStockPankouShowsItsHongKongSection() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		View page;
		page = openDetail("00700", new String[][] { { "00700", "\u817e\u8baf\u63a7\u80a1", "8452" } }); // 腾讯控股
		idle(130);
		System.clearProperty("standin.minute");
		assertEquals("368.20", pankouOf(page, "00700").prevCloseText.getText().toString()); // its previous close in stocks.txt
		String current = pankouOf(page, "00700").currentVolumeText.getText().toString(); // 现量, the last trade's
		String total = pankouOf(page, "00700").totalVolumeText.getText().toString(); // 总量, the day's
		assertTrue(current + " of " + total, hands(current) <= hands(total) && hands(total) < 200 * hands(current)); // in one unit
		StockInfoPanel header = MainActivityTest.find(page, StockDetailPage.class).topQuoteView;
		assertEquals(4, header.getStockType(header.stock.getType())); // a share's figures (今开, 成交额, 市盈率), not an index's 上涨数
		assertTrue(String.valueOf(priceBox(header).left), priceBox(header).left >= 0); // its price whole, left of its 自选 icon
		assertTrue(priceBox(header).right < header.addArea.right - header.iconSize * 3 / 2);
		assertTrue(priceBox(header).bottom + " " + header.addArea.bottom, priceBox(header).bottom <= header.addArea.bottom); // above the figures' rows
		int x = (header.moreArea.left + header.moreArea.right) / 2, y = (header.moreArea.top + header.moreArea.bottom) / 2;
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)); // the 更多 icon, placed by the draws above: its figures
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		Dialog more = ShadowDialog.getLatestDialog();
		assertEquals("368.20", ((TextView) more.findViewById(R.id.zuishou_tv)).getText().toString()); // 昨收
		double high = Double.parseDouble(((TextView) more.findViewById(R.id.zuigao_tv)).getText().toString());
		double low = Double.parseDouble(((TextView) more.findViewById(R.id.zuidi_tv)).getText().toString());
		String amplitude = ((TextView) more.findViewById(R.id.zhenfu_tv)).getText().toString(); // 振幅
		assertEquals(amplitude, (high - low) * 100 / 368.20, Double.parseDouble(amplitude.replace("%", "")), 0.011);
		more.findViewById(R.id.btn_cancle).performClick();
		assertFalse(more.isShowing());
	}

	/** A volume as shown, 万 and 亿 taken in. */
	private static double hands(String shown) {
		double unit = shown.endsWith("\u4ebf") ? 1e8 : shown.endsWith("\u4e07") ? 1e4 : 1;
		return Double.parseDouble(shown.replaceAll("[\u4e07\u4ebf]", "")) * unit;
	}

	@Test
	public void kLineTabsShowDayAndWeekCandles() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: today's candle the last
		View page = openDetail("600000", PUFA);
		tap(page, "\u65e5K"); // 日K, a tab of the ini's tzthqtopbarbtn_trend_index
		QuotePageView kline = candlesShown(page);
		assertEquals(200, (int) ReflectionHelpers.getField(kline, "count")); // the day candles it asks for (MaxCount 200)
		assertTitleDatedTheDayAtItsPoll(page, 1);
		View scroll = kline; // the page's scroll around it
		while (!(scroll instanceof android.widget.ScrollView))
			scroll = (View) scroll.getParent();
		int[] at = new int[2], from = new int[2];
		kline.getLocationInWindow(at);
		scroll.getLocationInWindow(from);
		float w = ReflectionHelpers.callInstanceMethod(kline, "candleWidth"), x = at[0] - from[0] + 10, y = at[1] - from[1] + kline.getHeight() / 2;
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++) // dragged right by one and a half candles a move, drifting down as a hand does
			scroll.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x + i * 1.5f * w, y + (i > 1 ? 60 : 0), 0));
		assertEquals(4, (int) ReflectionHelpers.getField(kline, "offset")); // four older candles shown, as far as the finger went
		tap(page, "\u5468K"); // 周K
		long[] ends = ReflectionHelpers.getField(ReflectionHelpers.getField(candlesShown(page), "series"), "series01");
		assertEquals(7, ChronoUnit.DAYS.between(LocalDate.parse("" + ends[0], DateTimeFormatter.BASIC_ISO_DATE),
				LocalDate.parse("" + ends[1], DateTimeFormatter.BASIC_ISO_DATE))); // a candle a week, each to its Friday
	}

	@Test
	public void repoDetailShowsItsQuoteAndMonthCandlesPastTheIntRange() throws Exception {
		View page = openDetail("204001", new String[][] { { "204001", "GC001", "4355" } }); // a repo, billions of hands a month
		idle(40);
		PankouView pankou = pankouOf(page, "204001"); // its quote read whole, in the compact layout of its type
		assertTrue(pankou != null && pankou.upCountText.getText().length() > 0);
		tap(page, "\u6708K"); // 月K
		QuotePageView kline = candlesShown(page);
		long[] volumes = ReflectionHelpers.getField(ReflectionHelpers.getField(kline, "series"), "series06");
		long least = Long.MAX_VALUE, most = 0;
		for (int i = 0; i < (int) ReflectionHelpers.getField(kline, "count"); i++) {
			least = Math.min(least, volumes[i]);
			most = Math.max(most, volumes[i]);
		}
		assertTrue(String.valueOf(least), least > 0 && most > Integer.MAX_VALUE); // each month's bar drawn
	}

	@Test
	public void trendDrawsItsLineFromTheOpenAtTheFirstMinute() throws Exception {
		System.setProperty("standin.minute", "1"); // 9:31
		View page = openDetail("600000", PUFA);
		tap(page, "\u5206\u65f6"); // 分时
		TrendView trend = null;
		for (int i = 0; i < 200 && (trend == null || (int) ReflectionHelpers.getField(trend, "count") == 0); i++) {
			idle(1);
			trend = MainActivityTest.find(page, TrendView.class);
		}
		assertEquals(2, (int) ReflectionHelpers.getField(trend, "count")); // 9:30's open and 9:31, a line between
		assertTitleDatedTheDayAtItsPoll(page, 1);
	}

	/** A later trading day begins, the chart still shown: the title dates the quote with that day, as 明细 would. */
	private static void assertTitleDatedTheDayAtItsPoll(View page, int days) throws Exception {
		System.setProperty("standin.days", String.valueOf(days));
		for (int i = 0; i < 2; i++) { // as the poll timer asks: the chart's day, then the quote's title
			MainActivityTest.find(page, StockDetailPage.class).createReq(true);
			idle(60);
		}
		String dated = TradeLoginPageTest.text(page);
		assertTrue(dated, dated.contains("\n" + shanghaiDay(days) + " "));
	}

	/** The day (MM-dd) days on from today in Shanghai, the market's. */
	private static String shanghaiDay(int days) {
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd");
		day.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		return day.format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
	}

	@Test
	public void fiveDayTrendJoinsTheLastFiveTradingDays() throws Exception {
		java.util.Calendar day = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		int saturday = (java.util.Calendar.SATURDAY - day.get(java.util.Calendar.DAY_OF_WEEK) + 7) % 7;
		day.add(java.util.Calendar.DATE, saturday);
		System.setProperty("standin.days", String.valueOf(saturday)); // the server's day a Saturday
		System.setProperty("standin.minute", "60"); // at a fixed minute, a trading day's, as its quote and trades are
		View page = openDetail("600000", PUFA);
		java.util.Locale phone = java.util.Locale.getDefault();
		java.util.Locale.setDefault(new java.util.Locale("ar")); // a phone writing its own digits: the days asked in ASCII
		tap(page, "\u4e94\u65e5"); // 五日
		TextView marked = MainActivityTest.labelled(page, "\u4e94\u65e5");
		assertTrue(MainActivityTest.contrast(marked.getCurrentTextColor(), ((ColorDrawable) marked.getBackground()).getColor()) >= 3); // marked, readable
		java.util.Map<String, ?> days = null;
		for (int i = 0; i < 200 && (days == null || days.size() < 5); i++) {
			idle(1);
			TrendView trend = MainActivityTest.find(page, TrendView.class);
			days = trend == null ? null : ReflectionHelpers.getField(trend, "days");
		}
		java.util.Locale.setDefault(phone);
		assertEquals(5, days.size()); // today and the four weekdays before it
		assertEquals(String.format("%tY%<tm%<td", day), ((java.util.TreeMap<String, ?>) days).lastKey());
		int minutes = ReflectionHelpers.getField(MainActivityTest.find(page, TrendView.class), "count");
		assertTrue(String.valueOf(minutes), minutes >= 4 * 240); // four whole past days and today's minutes
		TrendView trend = MainActivityTest.find(page, TrendView.class);
		final java.util.Set<Integer> lines = new java.util.HashSet<Integer>(); // the price, 均价 and grid lines
		final float[] right = { 0 };
		trend.draw(new Canvas(Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
				if (x0 != x1)
					lines.add(p.getColor());
				right[0] = Math.max(right[0], x1);
			}
		});
		assertTrue(lines.size() >= 3);
		assertTrue(right[0] + " drawn of " + trend.getWidth(), right[0] <= trend.getWidth()); // the five days within the chart
		for (int c : lines) // each seen on the white chart: a contrast of 3:1 at least
			assertTrue(Integer.toHexString(c), MainActivityTest.contrast(c, Color.WHITE) >= 3);
		day.add(java.util.Calendar.DATE, 2);
		System.setProperty("standin.days", String.valueOf(saturday + 2)); // Monday begins, the page still open
		trend.createReq(true); // as the poll timer asks
		for (int i = 0; i < 200 && !days.containsKey(String.format("%tY%<tm%<td", day)); i++)
			idle(1);
		idle(20);
		assertEquals(5, days.size()); // Monday and the four weekdays before it
		assertEquals(String.format("%tY%<tm%<td", day), ((java.util.TreeMap<String, ?>) days).lastKey());
		assertTitleDatedTheDayAtItsPoll(page, saturday + 2);
	}

	@Test
	public void fiveDayTrendAsksItsEarlierDaysOfItsOwnStock() throws Exception {
		System.setProperty("standin.minute", "60");
		View page = openDetail("600000", PUFA);
		tap(page, "\u4e94\u65e5"); // 五日
		Map<String, ?> days = null;
		for (int i = 0; i < 200 && (days == null || days.isEmpty()); i++) {
			idle(1);
			TrendView trend = MainActivityTest.find(page, TrendView.class);
			days = trend == null ? null : ReflectionHelpers.getField(trend, "days");
		}
		FormBase.stockCode = "600519"; // meanwhile another page's 明细 takes its stock (ListPage.setStock)
		for (int i = 0; i < 200 && days.size() < 5; i++)
			idle(1);
		long low = Long.MAX_VALUE, high = 0;
		for (Object day : days.values())
			for (long price : (long[]) ReflectionHelpers.getField(day, "buffer1")) {
				low = Math.min(low, price);
				high = Math.max(high, price);
			}
		assertTrue(low + " " + high, days.size() == 5 && high < 2 * low); // 浦发银行's days alone, none of 贵州茅台's
	}

	@Test
	public void quickSwipesShowTheStockTheListHasThere() throws Exception {
		View page = openDetail("600000", new String[][] { PUFA[0], { "600519", "\u8d35\u5dde\u8305\u53f0", "4353" },
				{ "000001", "\u5e73\u5b89\u94f6\u884c", "4609" }, { "000858", "\u4e94\u7cae\u6db2", "4609" } }); // the list's first
		idle(40);
		TztViewPager pager = MainActivityTest.find(page, TztViewPager.class);
		android.support.v4.view.ViewPager swiped = ReflectionHelpers.getField(pager, "viewPager");
		swiped.setCurrentItem(swiped.getCurrentItem() + 1, false);
		swiped.setCurrentItem(swiped.getCurrentItem() + 1, false); // swiped on again before the first swipe settled
		pager.getPageChangeListener().onPageScrollStateChanged(0); // settled once, at the end
		idle(40);
		assertEquals("000001", ((StockDetailPage) pager.getPageView(pager.getCurrentPosition())).tabCode); // the third
	}

	@Test
	public void swipedToStockShowsItsSelfStockStateAsTheListIsNow() throws Exception {
		View page = openDetail("600000", new String[][] { PUFA[0], { "600519", "\u8d35\u5dde\u8305\u53f0", "4353" } });
		idle(40); // 贵州茅台, a default self-stock, built beside it
		AppSession.getInstance().addStockItem(true, new StockInfo("", "600519", 4353)); // meanwhile taken off (the search page's icon)
		TztViewPager pager = MainActivityTest.find(page, TztViewPager.class);
		android.support.v4.view.ViewPager swiped = ReflectionHelpers.getField(pager, "viewPager");
		swiped.setCurrentItem(swiped.getCurrentItem() + 1, false);
		pager.getPageChangeListener().onPageScrollStateChanged(0);
		idle(10);
		assertEquals(R.drawable.zixuan, shadowOf(((View) pager.getPageView(pager.getCurrentPosition()))
				.findViewById(R.id.zixuan_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void landscapeTrendShowsTheDetailPagesStock() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		FormBase.currentStockCode = "600000"; // as the detail page leaves them
		FormBase.currentStockName = "\u6d66\u53d1\u94f6\u884c"; // 浦发银行
		FormBase.currentStockType = 4353;
		View page = (View) open(1587); // the landscape trend the rotation opens
		idle(60);
		assertTrue(TradeLoginPageTest.text(page), TradeLoginPageTest.text(page).contains("\u6d66\u53d1\u94f6\u884c"));
	}

	@Test
	public void favouriteButtonTakesADefaultSelfStockOff() throws Exception {
		View page = openDetail("600000", PUFA); // 浦发银行, a default self-stock
		assertTrue(AppSession.getInstance().containsStock(new StockInfo("", "600000", 4353)));
		assertFalse(AppSession.getInstance().containsStock(new StockInfo("", "000001", 4352))); // 上证指数 is not 平安银行
		page.findViewById(R.id.zixuan_btn).performClick(); // 自选
		idle(10);
		assertFalse(AppSession.getInstance().containsStock(new StockInfo("", "600000", 4353)));
		assertTrue(AppSession.getInstance().containsStock(new StockInfo("", "600519", 4353))); // 贵州茅台 stays
		for (StockInfo saved : AppSession.getInstance().loadStocks(25)) // saved so, as the next start reads it
			assertNotEquals("600000", saved.code);
		assertEquals(1003, MainActivityTest.find(page, StockDetailPage.class).pageType); // 明细 still the tab it refreshes
		QuoteStockSearchPage search = (QuoteStockSearchPage) open(1107); // added back on the search page
		search.searchEdit.setText("PFYH");
		idle(40);
		search.listView.getAdapter().getView(0, null, search.listView).findViewById(R.id.tzt_querystock_list_col3).performClick();
		PageStackTest.back((MainActivity) AppSession.activity);
		assertEquals(R.drawable.detail_zixuan, // back on its page, the toolbar's 自选 icon says so
				shadowOf(page.findViewById(R.id.zixuan_img).getBackground()).getCreatedFromResId());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's pixels
	public void headerIconShowsWhetherTheStockIsASelfStock() throws Exception {
		View page = openDetail("600000", PUFA); // 浦发银行, a default self-stock
		idle(60);
		StockInfoPanel header = MainActivityTest.find(page, StockDetailPage.class).topQuoteView;
		assertTrue(drawsIcon(header, header.delStockIcon)); // its remove icon
		shadowOf(header).clearWasInvalidated();
		page.findViewById(R.id.zixuan_btn).performClick(); // 自选: taken off
		idle(10);
		assertTrue(shadowOf(header).wasInvalidated()); // drawn again at the tap, not at its next quote
		assertTrue(drawsIcon(header, header.addStockIcon));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's pixels
	public void headerIconTakesOffTheShareNotTheIndexOfItsCode() throws Exception {
		View page = openDetail("000001", new String[][] { { "000001", "\u5e73\u5b89\u94f6\u884c", "4609" } }); // 平安银行
		idle(60);
		AppSession.infoItems.add(0, new StockInfo("\u4e0a\u8bc1\u6307\u6570", "000001", 4352)); // 上证指数 a self-stock too
		StockInfoPanel header = MainActivityTest.find(page, StockDetailPage.class).topQuoteView;
		assertTrue(drawsIcon(header, header.delStockIcon)); // a default self-stock: its remove icon
		int x = (header.addArea.left + header.addArea.right) / 2, y = header.addArea.bottom / 2;
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)); // its 自选 icon
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle(10);
		assertFalse(AppSession.getInstance().containsStock(new StockInfo("", "000001", 4609)));
		assertTrue(AppSession.getInstance().containsStock(new StockInfo("", "000001", 4352)));
		assertEquals(R.drawable.zixuan, // the toolbar's 自选 icon: not a self-stock now
				shadowOf(page.findViewById(R.id.zixuan_img).getBackground()).getCreatedFromResId());
	}

	private static RectF priceBox(StockInfoPanel header) {
		return priceBox(header, new int[1]);
	}

	/** Where the header, drawn, puts its big price (the first text it draws that is the price), its colour in color[0]. */
	private static RectF priceBox(StockInfoPanel header, int[] color) {
		RectF box = new RectF(Float.NaN, 0, 0, 0);
		header.draw(new Canvas(Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				float width = paint.measureText(text);
				if (Float.isNaN(box.left) && text.equals(header.stock.getPriceText())) {
					box.set(x - width / 2, y + paint.ascent(), x + width / 2, y + paint.descent()); // drawn centred on x
					color[0] = paint.getColor();
				}
			}
		});
		return box;
	}

	/** Whether the header, drawn, shows the icon where its 自选 icon goes (its tap area's right part). */
	private static boolean drawsIcon(StockInfoPanel header, BitmapHolder icon) {
		Bitmap b = Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888);
		header.draw(new Canvas(b));
		int left = header.addArea.right - header.iconSize * 3 / 2;
		int top = (header.addArea.bottom - header.iconSize) / 2;
		for (int x = 0; x < icon.getWidth(); x++)
			for (int y = 0; y < icon.bitmap.getHeight(); y++)
				if (b.getPixel(left + x, top + y) != icon.bitmap.getPixel(x, y))
					return false;
		return true;
	}

	@Test
	public void browsedStocksOutlastTheExit() throws Exception {
		AppSession.favoriteStocks.clear();
		AppSession.favoriteStocks.add(new StockInfo("\u8d35\u5dde\u8305\u53f0", "600519", "4353")); // browsed
		TradeLoginPageTest.group().handleDialogResult(939, 23, ""); // 退出: 您确定退出程序么？ answered yes
		AppSession.favoriteStocks = new java.util.Vector<StockInfo>(); // the next start's
		AppSession.getInstance().loadFavorites(); // as the start reads them
		assertEquals("600519", AppSession.favoriteStocks.get(0).code); // what the search page lists before a key
	}

	@Test
	public void searchFindsAStockByItsInitialsAndOpensItsDetail() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		AppSession.favoriteStocks.clear(); // none browsed in the class's other tests
		AppSession.favoriteStocks.add(new StockInfo("\u6d66\u53d1\u94f6\u884c", "600000", "4353")); // a self-stock
		QuoteStockSearchPage search = (QuoteStockSearchPage) open(1107); // the title bar's search
		assertEquals("\u6d66\u53d1\u94f6\u884c", search.items.get(0).name); // no key yet: the self-stocks, 浦发银行 first
		search.searchEdit.setText("GZMT"); // 贵州茅台's pinyin initials
		idle(40);
		assertEquals("600519", search.items.get(0).code);
		View row = search.listView.getAdapter().getView(0, null, search.listView);
		search.listView.performItemClick(row, 0, 0); // a tap on the first result
		idle(40);
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) instanceof StockHqPage);
		assertEquals("600519", AppUtils.getParam("PARAM_STOCKCODE", false));
		search = (QuoteStockSearchPage) open(1107);
		assertEquals("\u6d66\u53d1\u94f6\u884c", search.items.get(1).name); // after the one just opened
		search.listView.performItemClick(search.listView.getAdapter().getView(0, null, search.listView), 0, 0);
		String detail = "";
		for (int i = 0; i < 200 && !detail.contains("\u76d8\u53e3"); i++) { // its info tabs come with its quote
			idle(1);
			detail = TradeLoginPageTest.text((View) TradeLoginPageTest.group().getCurrentFormBase(null));
		}
		assertTrue(detail, detail.contains("\u76d8\u53e3")); // the one browsed opens with its 盘口: its market recorded
		search = (QuoteStockSearchPage) open(1107);
		search.searchEdit.setText("00700"); // 腾讯控股, a Hong Kong share
		idle(40);
		search.listView.performItemClick(search.listView.getAdapter().getView(0, null, search.listView), 0, 0);
		idle(40);
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) instanceof StockHqPage); // its detail, not 1601's chart
		search = (QuoteStockSearchPage) open(1107);
		search.searchEdit.setText("ZSYH"); // 招商银行's
		idle(40);
		search.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); // the keyboard's Enter: the first result
		idle(40);
		assertEquals("600036", AppUtils.getParam("PARAM_STOCKCODE", false));
		search = (QuoteStockSearchPage) open(1107); // no key: the stocks browsed, then 清除搜索历史
		int clear = search.items.size() - 1;
		search.listView.performItemClick(search.listView.getAdapter().getView(clear, null, search.listView), clear, 0);
		idle(5);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a"); // 确定
		idle(10);
		assertTrue(AppSession.favoriteStocks.isEmpty());
	}

	@Test
	public void searchByCodeListsEachStockOfThatCode() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		open(2004); // the head page, now with the stand-in: its start-up requests bring the stock list
		idle(250);
		QuoteStockSearchPage search = (QuoteStockSearchPage) open(1107);
		search.searchEdit.setText("000001");
		idle(40);
		String names = "";
		for (StockItem item : search.items)
			names += item.name + item.market + " ";
		assertTrue(names, names.contains("\u4e0a\u8bc1\u6307\u65704352") && names.contains("\u5e73\u5b89\u94f6\u884c")); // 上证指数, 平安银行
	}

	@Test
	public void searchRowIconAddsItsStockToTheSelfStocks() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		QuoteStockSearchPage search = (QuoteStockSearchPage) open(1107);
		search.searchEdit.setText("ZSYH"); // 招商银行's initials
		idle(40);
		assertFalse(AppSession.getInstance().containsStock(new StockInfo("", "600036", 4353)));
		View row = search.listView.getAdapter().getView(0, null, search.listView);
		row.findViewById(R.id.tzt_querystock_list_col3).performClick(); // its add icon
		assertTrue(AppSession.getInstance().containsStock(new StockInfo("", "600036", 4353)));
		search.searchEdit.setText("ZSYHQ"); // a letter more: no stock matches
		idle(40);
		Object first = search.listView.getAdapter().getItem(0);
		assertFalse(first instanceof StockItem && "600036".equals(((StockItem) first).code)); // not the last key's 招商银行 to tap
	}

	/** The K-line chart shown on the page, once its candles have come. */
	public static QuotePageView candlesShown(View page) throws Exception {
		QuotePageView kline = null;
		for (int i = 0; i < 500 && (kline == null || ReflectionHelpers.getField(kline, "series") == null); i++) {
			idle(1);
			kline = MainActivityTest.find(page, QuotePageView.class);
		}
		return kline;
	}

	@Test
	public void infoTabListsTheArticlesNamingTheStock() throws Exception {
		View page = openDetail("600519", new String[][] { { "600519", "\u8d35\u5dde\u8305\u53f0", "4353" } });
		HqDetailView tabs = MainActivityTest.find(page, HqDetailView.class);
		tabs.findViewWithTag(1258).performClick(); // 资讯, a tab of the ini's tztgjscstyle_hsstock_infobtn
		idle(60);
		StockReqPanel news = MainActivityTest.find(tabs, StockReqPanel.class);
		assertTrue(Arrays.deepToString(news.clientState.grid).contains("\u767d\u9152\u677f\u5757")); // its article in news.txt
		java.text.SimpleDateFormat shanghai = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		shanghai.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		String year = shanghai.format(new java.util.Date()).substring(0, 5), time = news.clientState.grid[1][0];
		long ago = System.currentTimeMillis() - shanghai.parse(year + time).getTime();
		if (ago < 0) // dated last year (the first hour of a year)
			ago = System.currentTimeMillis() - shanghai.parse((Integer.parseInt(year.substring(0, 4)) - 1) + "-" + time).getTime();
		assertTrue(time, ago >= 59 * 60000L && ago < 120 * 60000L); // 60 minutes before the server's start, Shanghai's time
		StockReqPanel below = MainActivityTest.find(page, MoreMenuPopup.class).listView; // the 资讯 panel under the page's tabs
		assertTrue(below.getHeight() > 0 && Arrays.deepToString(below.clientState.grid).contains("\u767d\u9152\u677f\u5757"));
		String[][] rows = news.clientState.grid; // its two articles in news.txt
		SettingsAndBoardsTest.tapRow(news, 1); // an article's row opens no stock but the reader, handed the list
		idle(20);
		NewsDetailPage reader = (NewsDetailPage) TradeLoginPageTest.group().getCurrentFormBase(null);
		assertEquals(rows[1][1], reader.getHsString());
		assertEquals("600519", AppUtils.getParam("PARAM_STOCKCODE", false));
		assertTrue(tap(reader, "\u4e0b\u4e00\u6761")); // 下一条
		assertEquals(rows[2][1], reader.getHsString());
	}

	@Test
	public void indexDetailShowsItsQuoteAndRanksTheSharesOfItsMarket() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		AppSession.getInstance().favoritesReady = false; // 行情设置's 自动刷新 off: all shown without the page's refresh
		View page = openDetail("000001", new String[][] { { "000001", "\u4e0a\u8bc1\u6307\u6570", "4352" } }); // 上证指数
		idle(60);
		PankouView pankou = pankouOf(page, "000001");
		assertEquals("3245.67", pankou.prevCloseText.getText().toString()); // its previous close in stocks.txt
		StockInfoPanel header = MainActivityTest.find(page, StockDetailPage.class).topQuoteView;
		double high = Double.parseDouble(header.stock.getHighPrice()), low = Double.parseDouble(header.stock.getLowPrice());
		assertTrue(high > low);
		assertEquals(header.stock.getAmplitude(), (high - low) * 100 / 3245.67, // 振幅, as its quote gives it
				Double.parseDouble(header.stock.getAmplitude().replace("%", "")), 0.011);
		List<String> shown = new ArrayList<String>(); // the header as drawn: an index's 今开, 昨收, 最高 and 最低
		header.draw(new Canvas(Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				shown.add(text);
			}
		});
		assertEquals(shown.toString(), "3245.67", shown.get(shown.indexOf("\u6628\u6536") + 1)); // 昨收
		assertEquals(shown.toString(), header.stock.getHighPrice(), shown.get(shown.indexOf("\u6700\u9ad8") + 1)); // 最高
		// rising, falling and flat: Shanghai's four shares in stocks.txt
		assertEquals(4, Integer.parseInt(pankou.upCountText.getText().toString())
				+ Integer.parseInt(pankou.downCountText.getText().toString())
				+ Integer.parseInt(pankou.flatCountText.getText().toString()));
		// 明细: the index's own trades (平安银行 is 000001 too); none before the day's open
		String trades = Arrays.deepToString(MainActivityTest.find(page, ListPage.class).list.clientState.grid);
		assertFalse(trades, trades.matches("(?s).*\\b1\\d\\.\\d{2}\\b.*"));
		assertEquals(View.GONE, page.findViewById(R.id.mairu_btn).getVisibility()); // no 买入 of an index
		HqDetailView tabs = MainActivityTest.find(page, HqDetailView.class);
		TextView first = (TextView) tabs.tabBar.getChildAt(0), rising = tabs.findViewWithTag(1953);
		assertEquals(AppUtils.highlightColor, first.getCurrentTextColor()); // the tab shown, marked
		assertTrue(rising.getWidth() > 0 && rising.getLeft() > first.getLeft()); // shown beside it, to be tapped
		rising.performClick(); // 涨幅榜, a tab of the ini's tztgjscstyle_hsindex_infobtn
		idle(60);
		assertEquals(AppUtils.highlightColor, rising.getCurrentTextColor());
		assertEquals(AppUtils.textColor, first.getCurrentTextColor());
		for (TextView tab : new TextView[] { rising, first }) // both readable on the page's white
			assertTrue(MainActivityTest.contrast(tab.getCurrentTextColor(), Color.WHITE) >= 3);
		String rows = TradeLoginPageTest.text(MainActivityTest.find(tabs, UserStockListPage.class));
		assertTrue(rows, rows.contains("\u6d66\u53d1\u94f6\u884c") && !rows.contains("\u5e73\u5b89\u94f6\u884c")); // Shanghai's, not Shenzhen's
		System.setProperty("standin.minute", "240"); // the close
		tabs.findViewWithTag(1954).performClick(); // 换手率
		idle(60);
		System.clearProperty("standin.minute");
		rows = TradeLoginPageTest.text(MainActivityTest.find(tabs, UserStockListPage.class));
		assertTrue(rows, rows.matches("(?s).*\\n\\d+\\.\\d\\d%\\n.*")); // the shares' turnover rates
		assertTrue(rows, rows.indexOf("\u4e2d\u56fd\u5e73\u5b89") < rows.indexOf("\u6d66\u53d1\u94f6\u884c")); // 中国平安 (its volume more of its float) above 浦发银行
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels' real widths
	public void shareSendsAScreenshotToWeChatQqAndWeibo() throws Exception {
		View page = openDetail("600000", PUFA);
		page.findViewById(R.id.share_btn).performClick();
		idle(50); // the screenshot is saved on a thread, then the share box opens
		TextView wechat = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wechat)).getChildAt(0);
		assertEquals(1, wechat.getLineCount()); // 微信好友 on one line
		ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
		Intent answer = shadowOf(AppSession.activity).getNextStartedActivity(); // WeChat's answer to the app
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		assertEquals("\u5206\u4eab\u6210\u529f", ShadowToast.getTextOfLatestToast());
		// QQ, QQ空间, 新浪微博: a screenshot the QQ stand-in finds, a title and link; the screenshot's picture for Weibo
		for (int target : new int[] { R.id.qq, R.id.qzone, R.id.sina }) {
			ShadowToast.reset();
			page.findViewById(R.id.share_btn).performClick();
			idle(50);
			ShadowDialog.getLatestDialog().findViewById(target).performClick();
			idle(10);
			assertEquals("\u5206\u4eab\u6210\u529f", ShadowToast.getTextOfLatestToast()); // 分享成功
		}
	}

	/** Taps the button or tab text labelled label under v. */
	public static boolean tap(View v, String label) {
		TextView shown = MainActivityTest.labelled(v, label);
		return shown != null && shown.performClick();
	}

	/** The 盘口 panel of the pager's page of code (each stock of the list has its page). */
	private static PankouView pankouOf(View v, String code) {
		if (v instanceof PankouView && ((PankouView) v).cache != null && code.equals(((PankouView) v).cache.getStockCode()))
			return (PankouView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			PankouView p = pankouOf(((ViewGroup) v).getChildAt(i), code);
			if (p != null)
				return p;
		}
		return null;
	}
}
