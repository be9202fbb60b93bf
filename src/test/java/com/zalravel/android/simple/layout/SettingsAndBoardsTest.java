package com.zalravel.android.simple.layout;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnoza.R;
import com.elnoza.activity.AdActivity;
import com.elnoza.activity.CapitalManagementActivity;
import com.elnoza.activity.FunctionDescriptionActivity;
import com.elnoza.activity.NewStockActivity;
import com.elnoza.activity.WebByTztZZActivity;
import com.elnoza.activity.WeiBankOpenResultFActivity;
import com.elnoza.view.wheel.ScrollerNumberPicker;
import com.jalvirex.android.ui.OpenMainActivity;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.base.ChoiceDialog;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderViewTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListView;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.ui.QuoteListPageView;
import com.zalravel.android.simple.ui.QuotePageView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings pages on the indicator table of the asset ini, the trade password change, recommending a friend, capital management, T+0 quick cash, account opening,
 * the ajax test page, a web page's file download and panel, the Shanghai/Shenzhen board's index header and hot sectors, and the market menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBoardsTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void kLineSettingsSetTheChartsAveragesAndRefuseAnEmptyParameter() throws Exception {
		KLineSettingsView p = (KLineSettingsView) open(1283);
		assertTrue(text(p), text(p).contains("\u5747\u7ebf")); // 均线, row 0 of techsetindicate
		TextView label = MainActivityTest.labelled(p, "\u53c2\u65701"); // 参数1, default text on its row
		assertTrue(MainActivityTest.contrastOf(label, label.getCurrentTextColor()) >= 3);
		assertNotNull(p.rightsValueView.getBackground()); // its two pickers framed as the start-up's spinners
		assertNotNull(p.paramValueView.getBackground());
		p.param1Input.setText("10");
		p.saveSettings(); // as its 确定 button does
		idle(5);
		assertEquals(10, AppSession.getInstance().param1Value);
		assertTrue(dialogText(), dialogText().contains("\u64cd\u4f5c\u6210\u529f"));
		AppSession.getInstance().indicatorRows = null;
		AppSession.getInstance().loadConfig(); // as the next start reads the settings
		assertEquals("10", AppSession.getInstance().indicatorRows[0][2]);
		AppSession.getInstance().indicatorRows = new String[][] { {} }; // a save that throws part way
		AppSession.getInstance().saveConfig(); // leaves the saved settings as they were
		AppSession.getInstance().indicatorRows = null;
		AppSession.getInstance().loadConfig();
		assertEquals("10", AppSession.getInstance().indicatorRows[0][2]);
		p.DealDialogAction(2, 2, ""); // MACD (12, 26, 9), as the item picker chooses it
		p.param3Input.setText(""); // its third parameter cleared: refused, not saved
		p.saveSettings();
		idle(5);
		assertTrue(dialogText(), dialogText().contains("\u53c2\u65703\u8f93\u5165\u9519\u8bef")); // 参数3输入错误
		assertEquals("9", AppSession.getInstance().indicatorRows[2][4]);
		View detail = StockDetailQuoteTest.openDetail("600000", StockDetailQuoteTest.PUFA);
		StockDetailQuoteTest.tap(detail, "\u65e5K"); // 日K: the closes' average over the saved 10 days, and its name
		QuotePageView kline = StockDetailQuoteTest.candlesShown(detail);
		final List<String> drawn = new ArrayList<String>();
		kline.draw(new Canvas(Bitmap.createBitmap(kline.getWidth(), kline.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		assertEquals("[MA10, VOL5]", drawn.toString());
		long[] closes = ReflectionHelpers.getField(ReflectionHelpers.getField(kline, "series"), "series05");
		long[] averages = ReflectionHelpers.getField(ReflectionHelpers.getField(kline, "series"), "series07");
		long sum = 0;
		for (int i = 190; i < 200; i++)
			sum += closes[i];
		assertEquals(sum / 10, averages[199]);
		assertEquals(0, averages[8]); // none before the tenth candle
		assertTrue(averages[9] > 0);
	}

	@Test
	public void quoteSettingsRefuseAnIndicatorParameterOutOfRange() throws Exception {
		QuoteSettingPage p = (QuoteSettingPage) open(1015);
		p.findViewById(R.id.parames_img).performClick(); // the indicator picker
		Dialog picker = ShadowDialog.getLatestDialog();
		((ScrollerNumberPicker) picker.findViewById(R.id.choice_sex)).setDefault(2); // MACD
		picker.findViewById(R.id.define).performClick();
		idle(5);
		((EditText) p.findViewById(R.id.parames2)).setText("150");
		p.paramSelectListener.onSelected(3); // another row: refused
		idle(5);
		assertTrue(dialogText(), dialogText().contains("\u53c2\u65702\u8f93\u5165\u9519\u8bef")); // 参数2输入错误
		MainActivityTest.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a").performClick(); // 确定: the page stays
		idle(5);
		int shown = ShadowDialog.getShownDialogs().size();
		p.findViewById(R.id.btn1).performClick(); // 保存
		idle(5);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // one 行情设置成功, its 确定 going back once
		assertEquals("26", AppSession.getInstance().indicatorRows[2][3]); // not saved (its error dialog replaced by the page's 行情设置成功)
	}

	@Test
	public void pushSettingsAreSavedAndReadBackAtTheNextStart() throws Exception {
		PageLayout p = (PageLayout) open(50521); // the 我 tab's page
		ChoiceDialog d = new ChoiceDialog(p.getContext(), p, 1014, "\u63a8\u9001\u8bbe\u7f6e", null, 0); // as its 推送设置 link opens it
		d.inputField.setText("3"); // 推送间隔, in minutes
		for (TextView time : new TextView[] { d.timeText, d.endTimeText }) { // its hours, each from its picker
			time.performClick();
			TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateTime(time == d.timeText ? 9 : 15, 30);
			picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		}
		MainActivityTest.labelled(d.dialog.getWindow().getDecorView(), "\u786e\u5b9a").performClick(); // 确定
		assertFalse(d.dialog.isShowing());
		AppSession.getInstance().pushTimeSpan = 5;
		AppSession.getInstance().pushBeginDate = null;
		AppSession.getInstance().loadSettings(); // as the next start reads them
		assertEquals(3, AppSession.getInstance().pushTimeSpan);
		assertEquals("09:30-15:30", AppSession.getInstance().pushBeginDate + "-" + AppSession.getInstance().pushEndDate);
	}

	@Test
	public void serverSettingsSaveThePickedTradePortAndEndBothTradeLogins() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		TradeLoginPageTest.login((TradeLoginPage) open(4020), "880001", "111111"); // and the credit login
		ServerSettingPage p = (ServerSettingPage) open(1026);
		p.serverPortText.setText("7790"); // as its arrow's picker writes it
		p.findViewById(R.id.btn).performClick(); // 保存
		idle(5);
		assertEquals(7790, AppSession.getInstance().defaultRequest.port);
		assertTrue(dialogText(), dialogText().contains("\u670d\u52a1\u5668\u8bbe\u7f6e\u6210\u529f")); // 服务器设置成功
		assertFalse(AppSession.accountLoggedIn);
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(TradeLoginPageTest.server.listen(0)), 0); // the picked site: the stand-in
		TradeLoginPageTest.login("880001", "111111");
		assertTrue(open(4000) instanceof TradeLoginPage); // 融资融券 asks its own login again
	}

	@Test
	public void quoteSettingsSaveTheRefreshSwitchAndInterval() throws Exception {
		// a stock list, as a quote list keeps it for the detail page it opens, leaves the indicator rows alone
		AppSession.getInstance().setTableRows(new String[][] { { "600000", "\u6d66\u53d1\u94f6\u884c", "4353" } });
		View p = (View) open(1015);
		ToggleButton refresh = p.findViewById(R.id.toggleButton); // 自动刷新, on as the app refreshes: its interval shown
		assertTrue(refresh.isShown() && refresh.isChecked());
		ImageView arrow = (ImageView) p.findViewById(R.id.refresh_img); // the interval's picker
		assertTrue(arrow.isShown() && arrow.getDrawable() != null);
		arrow.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((ScrollerNumberPicker) picker.findViewById(R.id.choice_sex)).setDefault(6); // 60秒
		picker.findViewById(R.id.define).performClick();
		Button save = (Button) p.findViewById(R.id.btn1);
		assertEquals("\u4fdd\u5b58", save.getText().toString()); // 保存
		save.performClick();
		idle(5);
		assertEquals(60, AppSession.getInstance().refreshInterval);
		assertTrue(dialogText(), dialogText().contains("\u884c\u60c5\u8bbe\u7f6e\u6210\u529f")); // 行情设置成功
		AppSession.getInstance().refreshInterval = 5;
		AppSession.getInstance().loadConfig(); // as the next start reads the settings
		assertEquals(60, AppSession.getInstance().refreshInterval);
		final List<Long> periods = new ArrayList<Long>(); // the pages' refresh timers
		TradeLoginPageTest.group().refreshTimer = new Timer(true) {
			@Override
			public void schedule(TimerTask task, long delay, long period) {
				periods.add(period);
				super.schedule(task, delay, period);
			}
		};
		open(1516); // the 自选 list refreshes at that pace
		assertEquals(Long.valueOf(60000), periods.get(periods.size() - 1));
		p = (View) open(1015);
		((ToggleButton) p.findViewById(R.id.toggleButton)).setChecked(false); // 自动刷新 off, saved: no page refreshes
		((QuoteSettingPage) p).paramSelectListener.onSelected(2); // another indicator's row: the page built again
		assertFalse(((ToggleButton) p.findViewById(R.id.toggleButton)).isChecked()); // the switch as the user left it
		p.findViewById(R.id.refresh_img).performClick(); // the interval's picker opens at the saved 60秒, not at the row's place
		assertEquals(6, ((ScrollerNumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.choice_sex)).getSelected());
		ShadowDialog.getLatestDialog().dismiss();
		p.findViewById(R.id.btn1).performClick();
		idle(5);
		assertFalse(AppSession.getInstance().favoritesReady);
		AppSession.getInstance().loadConfig(); // and as the next start reads it
		assertFalse(AppSession.getInstance().favoritesReady);
	}

	@Test
	public void shanghaiShenzhenBoardHeadsWithTheSettingsIndicesAndListsTheHotSectors() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		View page = (View) open(1191);
		idle(40);
		ReflectionHelpers.setField(page, "selectedIndex", ((PageLayout) page).getPageWidth() - 1); // 跌幅榜's more arrow
		ExpandableListView sections = MainActivityTest.find(page, ExpandableListView.class);
		sections.performItemClick(sections.getExpandableListAdapter().getGroupView(3, true, null, sections),
				sections.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3)), 3);
		idle(40); // its list, lowest first
		page = (View) open(1191);
		idle(40);
		String board = text(page);
		assertTrue(board, board.contains("\u4e0a\u8bc1\u6307\u6570") && board.contains("\u521b\u4e1a\u677f\u6307"));
		TextView price = (TextView) page.findViewById(R.id.tzt_htscstyle_dapan0_newprice); // 上证指数's price
		assertTrue(price.getText().toString(), price.getText().toString().matches("[\u25b2\u25bc]?\\d+\\.\\d\\d"));
		View ipo = page.findViewById(R.id.newstock_root); // 新股日历, a row of its own: the index cells tapped open their lists
		assertTrue(text(ipo), text(ipo).contains("\u65b0\u80a1\u65e5\u5386"));
		for (android.view.ViewParent v = page.findViewById(R.id.tzt_htscstyle_dapan0).getParent(); v != null; v = v.getParent())
			assertNotSame(ipo, v);
		ipo.performClick();
		Intent ipoPage = shadowOf((Activity) page.getContext()).getNextStartedActivity();
		assertTrue(String.valueOf(ipoPage), ipoPage.getStringExtra("url").endsWith("/wzq/fx_gpjy_xingu_rili.html"));
		Activity calendar = Robolectric.buildActivity(NewStockActivity.class, ipoPage).setup().get(); // its screen: named, the page loaded
		assertEquals("\u65b0\u80a1\u65e5\u5386", ((TextView) calendar.findViewById(R.id.title_name_tv)).getText().toString());
		assertEquals(ipoPage.getStringExtra("url"), shadowOf(MainActivityTest.find(calendar.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
		// 热门行业: the sector that rose most and its leading member (sectors and members in stocks.txt)
		String sector = ((TextView) page.findViewById(R.id.tzt_htscstyle_remenhangye0_name)).getText().toString();
		String leader = ((TextView) page.findViewById(R.id.tzt_htscstyle_remenhangye0_lingzhangguname)).getText().toString();
		assertTrue(sector + " " + leader, Arrays.asList("\u94f6\u884c", "\u767d\u9152", "\u4fdd\u9669",
				"\u5bb6\u7528\u7535\u5668", "\u91d1\u878d", "\u5927\u6d88\u8d39").contains(sector) && leader.length() > 0);
		page.findViewById(R.id.tzt_htscstyle_remenhangye0).performClick(); // the sector's list: its members
		idle(40);
		String[][] members = drawnList().clientState.grid;
		assertEquals(Arrays.deepToString(members), leader, members[1][0]); // its leader first, not the order the last list left
		assertFalse(Arrays.deepToString(members).contains("[" + sector + ","));
		page = (View) open(1191);
		idle(40);
		ReflectionHelpers.setField(page, "selectedIndex", ((PageLayout) page).getPageWidth() - 1); // 热门行业's more arrow
		sections = MainActivityTest.find(page, ExpandableListView.class);
		sections.performItemClick(sections.getExpandableListAdapter().getGroupView(1, true, null, sections),
				sections.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
		idle(40);
		QuoteListPageView sectors = shownList();
		assertEquals(20196, sectors.listAction); // all sectors; a row lists that sector's members
		assertTrue(TradeLoginPageTest.text((View) TradeLoginPageTest.group().getCurrentFormBase(null)).startsWith("\u70ed\u95e8\u884c\u4e1a\n")); // named 热门行业 on the list
		String[] row = sectors.clientState.grid[1];
		assertEquals(Arrays.toString(row), sectors.clientState.grid[0].length, row.length); // its code last, under its name, not a member's change
		tapRow(sectors, 1); // the first row, selected as the list came
		members = drawnList().clientState.grid;
		String[] types = shownList().clientState.stockTypes; // the rows' markets, one further on past the summary's row
		assertTrue(Arrays.deepToString(members), members.length > 1 && !Arrays.asList(types).subList(1, types.length).contains("4661")); // shares, no sector
	}

	@Test
	public void hongKongBoardNamesItsStocks() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		TradeLoginPageTest.quotesFromStandIn();
		HkStockListView page = (HkStockListView) open(1196);
		idle(40);
		assertTrue(text(page), text(page).contains("\u817e\u8baf\u63a7\u80a1")); // 腾讯控股, up, down or flat
		ExpandableListView sections = MainActivityTest.find(page, ExpandableListView.class);
		String change = ((TextView) sections.findViewById(R.id.tztTextWillchange)).getText().toString(); // a row's last
		assertTrue(change, change.matches("[-+]?\\d+\\.\\d\\d")); // 涨跌, as on the 沪深 board, not a volume
		page.touchX = page.getPageWidth() - 1; // a tap on the more arrow of the first section (港股通涨幅榜)
		sections.performItemClick(sections.getChildAt(0), 0, 0);
		idle(40);
		String[][] more = shownList().clientState.grid;
		assertTrue(Arrays.deepToString(more), Arrays.deepToString(more).contains("\u817e\u8baf\u63a7\u80a1"));
		for (String[] row : more)
			if (row[0].equals("\u817e\u8baf\u63a7\u80a1")) // its 成交量 in shares, as its detail: 量 x 价 = 金额 (亿)
				assertEquals(Arrays.toString(row), Double.parseDouble(row[7].replace("\u4ebf", "")),
						Double.parseDouble(row[4]) * Double.parseDouble(row[1]) / 1e8, 0.2 * Double.parseDouble(row[7].replace("\u4ebf", "")));
		assertTrue(StockDetailQuoteTest.tap((View) TradeLoginPageTest.group().getCurrentFormBase(null),
				"\u84dd\u7b79\u80a1")); // its 蓝筹股 button
		idle(40);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("\u5f53\u524d:1~")); // 当前: from its first row
		more = shownList().clientState.grid;
		assertTrue(Arrays.deepToString(more), Arrays.deepToString(more).contains("\u6c47\u4e30\u63a7\u80a1")); // 汇丰控股
		assertTrue(StockDetailQuoteTest.tap((View) TradeLoginPageTest.group().getCurrentFormBase(null), "AH\u80a1")); // AH股
		idle(40);
		more = shownList().clientState.grid;
		assertTrue(Arrays.deepToString(more), Arrays.deepToString(more).contains("\u5efa\u8bbe\u94f6\u884c")); // 建设银行
		assertTrue(StockDetailQuoteTest.tap((View) TradeLoginPageTest.group().getCurrentFormBase(null),
				"\u84dd\u7b79\u80a1")); // 蓝筹股 again, and AH股 tapped before its answer came
		assertTrue(StockDetailQuoteTest.tap((View) TradeLoginPageTest.group().getCurrentFormBase(null), "AH\u80a1"));
		idle(40);
		more = shownList().clientState.grid; // AH股's list, not the one it replaced
		assertTrue(Arrays.deepToString(more), Arrays.deepToString(more).contains("\u5efa\u8bbe\u94f6\u884c")
				&& !Arrays.deepToString(more).contains("\u6c47\u4e30\u63a7\u80a1"));
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "xxhdpi") // a phone of three pixels a dp
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its fonts' real heights
	public void marketMenuOpensTheQuoteListOfTheChosenMarket() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30: the shares risen or fallen
		TradeLoginPageTest.quotesFromStandIn();
		View quotes = (View) open(1012); // the main tab page, its 行情 tab shown
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u66f4\u591a")); // its 更多 tab, the market menu
		idle(20);
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u4e0a\u8bc1A\u80a1")); // 上证A股
		idle(40);
		QuoteListPageView list = shownList();
		assertEquals("1101", list.infoString);
		assertTrue(TradeLoginPageTest.text((View) TradeLoginPageTest.group().getCurrentFormBase(null)).startsWith("\u4e0a\u8bc1A\u80a1\n")); // its name
		assertEquals(5, list.clientState.grid.length); // the header and the four Shanghai A shares
		final java.util.Map<String, Integer> drawn = new java.util.HashMap<String, Integer>();
		final java.util.Map<String, Float> sizes = new java.util.HashMap<String, Float>();
		list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.put(text, paint.getColor());
				sizes.put(text, paint.getTextSize());
			}
		});
		assertFalse(drawn.toString(), drawn.containsKey("4353")); // its columns the list's headers': no market numbers
		assertTrue(sizes.toString(), sizes.get("\u6d66\u53d1\u94f6\u884c") > sizes.get("600000")); // a name above its code in a smaller font
		assertTrue(list.textHeight() + " " + sizes, list.textHeight() >= com.zalravel.android.simple.tool.TextMeasure.measureHeight(
				Math.round(sizes.get("\u6d66\u53d1\u94f6\u884c")))); // its rows laid out for the name's font
		int row = 0;
		for (int i = 1; i < list.clientState.grid.length; i++) {
			String change = list.clientState.grid[i][2]; // 涨幅: the highest first, drawn in the rise or fall colour
			double rise = AppUtils.toDouble(change.replace("%", ""), 0);
			assertTrue(Arrays.deepToString(list.clientState.grid),
					i == 1 || rise <= AppUtils.toDouble(list.clientState.grid[i - 1][2].replace("%", ""), 0));
			if (rise != 0)
				assertEquals(drawn + change, rise < 0 ? AppUtils.colorDown : AppUtils.colorUp, (int) drawn.get(change));
			if (list.clientState.grid[i][0].equals("\u6d66\u53d1\u94f6\u884c")) // 浦发银行 among them
				row = i;
		}
		assertTrue(Arrays.deepToString(list.clientState.grid), row > 0);
		tapRow(list, row); // opens its detail
		View detail = (View) TradeLoginPageTest.group().getCurrentFormBase(null);
		assertTrue(detail instanceof StockHqPage);
		assertTrue(text(detail), text(detail).contains("\u76d8\u53e3")); // its 盘口: a share's detail, its market known
		assertEquals("600000", AppUtils.getParam("PARAM_STOCKCODE", false));
		tapRow(MainActivityTest.find(detail, QuoteListPageView.class), 2); // a trade of its 明细 opens no stock
		assertTrue(TradeLoginPageTest.group().getCurrentFormBase(null) == detail);
		assertEquals("600000", AppUtils.getParam("PARAM_STOCKCODE", false));
	}

	@Test
	public void bondListCountsARepoInItsUnits() throws Exception {
		System.setProperty("standin.minute", "60"); // 10:30, the stand-in's trading minute
		TradeLoginPageTest.quotesFromStandIn();
		View quotes = (View) open(1012);
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u66f4\u591a")); // 更多, the market menu
		idle(20);
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u4e0a\u8bc1\u503a\u5238")); // 上证债券
		idle(40);
		String[][] list = shownList().clientState.grid;
		for (String[] row : list)
			if (row[0].equals("GC001")) // its 成交量 in hands of 100-yuan units: 量 x 100 x 100 = 金额 (亿), not 金额 / its rate
				assertEquals(Arrays.toString(row), Double.parseDouble(row[7].replace("\u4ebf", "")),
						Double.parseDouble(row[4]) * 100 * 100 / 1e8, 0.02 * Double.parseDouble(row[7].replace("\u4ebf", "")));
		assertTrue(Arrays.deepToString(list), Arrays.deepToString(list).contains("GC001"));
	}

	/** The quote list of the page shown now. */
	private static QuoteListPageView shownList() {
		return MainActivityTest.find((View) TradeLoginPageTest.group().getCurrentFormBase(null), QuoteListPageView.class);
	}

	/** The quote list of the page shown now, drawn once as the screen draws it (a sector's list hands its own row to the summary). */
	private static QuoteListPageView drawnList() {
		QuoteListPageView list = shownList();
		list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
		return list;
	}

	/** The first activity that page's screen has started since the last look and that matches. */
	private static Intent nextStarted(View page, java.util.function.Predicate<Intent> match) {
		Intent i = shadowOf((Activity) page.getContext()).getNextStartedActivity();
		while (i != null && !match.test(i))
			i = shadowOf((Activity) page.getContext()).getNextStartedActivity();
		return i;
	}

	public static void tapRow(QuoteListPageView list, int row) throws Exception {
		int y = row * list.rowHeight() + list.rowHeight() / 2;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, y, 0));
		idle(40);
	}

	@Test
	public void ajaxTestPageStartsAtTheLocalServerAndOpensTheTypedPage() throws Exception {
		View p = (View) open(1625);
		EditText url = MainActivityTest.find(p, EditText.class);
		assertEquals(LocalWebServer.getBaseUrl() + "/", url.getText().toString()); // no path tried yet on a new install
		url.setText(LocalWebServer.getBaseUrl() + "/wzq/fx_t0_intro.html");
		MainActivityTest.labelled(p, "\u786e\u5b9a").performClick(); // 确定: the typed page opened
		idle(20);
		WebView page = MainActivityTest.find((View) TradeLoginPageTest.group().getCurrentFormBase(null), WebView.class);
		assertEquals(url.getText().toString(), shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void downloadLinkSavesTheFileAndOpensIt() throws Exception {
		PageLayout p = (PageLayout) open(1625);
		// a web page's download link (action 10054): the file of URL, opened as its type (T: text)
		TradeLoginPageTest.group().handleAction(p, 0, "http://action:10054/?URL=http://127.0.0.1:"
				+ TradeLoginPageTest.server.listen(0) + "/ad.html&&TZTFILETYPE=T");
		idle(100);
		Intent view = nextStarted(p, i -> Intent.ACTION_VIEW.equals(i.getAction()));
		assertEquals("text/plain", view.getType());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/data/www/ad.html")),
				Files.readAllBytes(Paths.get(view.getData().getPath())));
		// V: a video, handed to the player as the saved file, not its folder
		TradeLoginPageTest.group().handleAction(p, 0, "http://action:10054/?URL=http://127.0.0.1:"
				+ TradeLoginPageTest.server.listen(0) + "/ad.html&&TZTFILETYPE=V");
		idle(100);
		view = nextStarted(p, i -> Intent.ACTION_VIEW.equals(i.getAction()));
		assertEquals("video/mp4", view.getType());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/data/www/ad.html")),
				Files.readAllBytes(Paths.get(view.getData().getPath())));
		// a file the server lacks: said so, and its progress closed
		TradeLoginPageTest.group().handleAction(p, 0, "http://action:10054/?URL=http://127.0.0.1:"
				+ TradeLoginPageTest.server.listen(0) + "/missing.html&&TZTFILETYPE=T");
		idle(100);
		assertEquals("\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // 文件下载失败
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
	}

	@Test
	public void panelLinkShowsItsPageAtTheBottom() throws Exception {
		PageLayout p = (PageLayout) open(1625);
		// a web page's panel link (action 10068): the page of URL, from the local server, in a popup over the phone's page
		TradeLoginPageTest.group().handleAction(p, 0, "http://action:10068/?URL=/wzq/fx_t0_intro.html");
		idle(20);
		PopupWindow panel = AppSession.getInstance().popupWindow;
		assertTrue(panel.isShowing());
		WebView page = MainActivityTest.find(panel.getContentView(), WebView.class);
		assertEquals(LocalWebServer.getBaseUrl() + "/wzq/fx_t0_intro.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void capitalManagementOpensThePartnerPageForTheUserAndItsBackLinkCloses() throws Exception {
		AppUtils.zxConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(TradeLoginPageTest.server.listen(0)), 0); // the user's key (46153) comes on the info link
		MainActivity.pre.setUserId("10001"); // signed in on the news side as 13800000001
		TradeLoginPageTest.login("880001", "111111");
		PageLayout p = (PageLayout) open(50521); // the 我 tab's page
		Matcher link = Pattern.compile("href=\"([^\"]*)\">\u8d44\u91d1\u7ba1\u7406<").matcher(new String(Files.readAllBytes(
				Paths.get("src/main/assets/files/zlcftajax/tzthtscyingyetingurl.html")), "UTF-8")); // 资金管理
		assertTrue(link.find());
		TradeLoginPageTest.group().handleAction(p, 0, link.group(1));
		idle(60);
		Intent next = nextStarted(p, i -> CapitalManagementActivity.class.getName().equals(i.getComponent().getClassName()));
		CapitalManagementActivity a = Robolectric.buildActivity(CapitalManagementActivity.class, next).setup().get();
		WebView web = a.findViewById(R.id.home_webview);
		String url = shadowOf(web).getLastLoadedUrl(); // the partner page with the user key of request 46153
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8889/www/licai/index\\.html#!/index\\.html\\?userInfo=10001_\\d{8}_13800000001"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:10430/"); // its 返回
		assertTrue(a.isFinishing());
	}

	@Test
	public void quickCashScreenOpensTheAgreement() throws Exception {
		TradeLoginPageTest.login("880001", "111111");
		open(58008); // T+0 快速取现 of the 发现 tab's page
		Intent next = nextStarted(TradeLoginPageTest.group(),
				i -> WeiBankOpenResultFActivity.class.getName().equals(i.getComponent().getClassName()));
		assertNotNull(next);
		WeiBankOpenResultFActivity a = Robolectric.buildActivity(WeiBankOpenResultFActivity.class, next).setup().get();
		WebView web = MainActivityTest.find(a.getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(web).getLastLoadedUrl(), !shadowOf(web).getLastLoadedUrl().contains("status=1")); // 未开通
		a.findViewById(R.id.more_iv).performClick(); // 功能说明 of its title bar: the intro
		assertEquals(FunctionDescriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		AppUtils.jyConnection.refresh(); // the trade link anew, as on a return to the app
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:58012/"); // 开通快速取现
		idle(60);
		web = MainActivityTest.find(a.getWindow().getDecorView(), WebView.class); // the page again, in a view of its own
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("status=1")); // 已开通
		WebPageLayout opened = (WebPageLayout) open(58008); // opened: 快速取现 itself, not the opening screen again
		idle(5);
		String url = shadowOf(MainActivityTest.find(opened, WebView.class)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/wzq/fx_t0_ksqx.html")); // the settings' weibankTO, a page the local server has
		assertTrue(TradeOrderViewTest.fetch(url).contains("\u5feb\u901f\u53d6\u73b0</a>"));
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picked photo decoded and compressed
	public void accountOpeningPageKeepsItsDataSendsAPickedPhotoAndClosesItself() throws Exception {
		open(58022); // 证券开户 of the 发现 tab's page
		Intent next = nextStarted(TradeLoginPageTest.group(), i -> OpenMainActivity.class.getName().equals(i.getComponent().getClassName()));
		OpenMainActivity a = Robolectric.buildActivity(OpenMainActivity.class, next).setup().get();
		WebView web = MainActivityTest.find(a.getWindow().getDecorView(), WebView.class);
		assertEquals("file:///android_asset/www/m/open/index.html", shadowOf(web).getLastLoadedUrl());
		String script = new String(a.getAssets().open("www/m/open/index.html").readAllBytes(), "UTF-8");
		for (int handler : new int[] { 60006, 60008, 60002, 60017 }) // its steps' calls, as below: no script runs here
			assertTrue(handler + "", script.contains("call({funcNo: " + handler));
		Object page = shadowOf(web).getJavascriptInterface("thinkive"); // what the page's script calls
		java.lang.reflect.Method call = page.getClass().getMethod("callMessage", String.class);
		call.setAccessible(true);
		call.invoke(page, "{\"funcNo\":60006,\"key\":\"idno\",\"value\":\"110101199001011234\"}"); // kept for its next page
		assertTrue(((String) call.invoke(page, "{\"funcNo\":60008,\"key\":\"idno\"}")).contains("110101199001011234"));
		call.invoke(page, "{\"funcNo\":60002,\"photo_type\":\"album\"}"); // 证件照 picked from the album
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		java.io.File photo = new java.io.File(a.getCacheDir(), "id.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
		idle(5);
		String sent = shadowOf(web).getLastLoadedUrl(); // the page's callByNative with 60050: the photo halved to 800
		assertTrue(sent, sent.startsWith("javascript:callByNative("));
		org.json.JSONObject message = new org.json.JSONObject(sent.substring(sent.indexOf('(') + 1, sent.length() - 1));
		assertEquals(60050, message.getInt("funcNo"));
		byte[] jpeg = android.util.Base64.decode(message.getString("base64"), android.util.Base64.DEFAULT);
		assertEquals(800, android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
		call.invoke(page, "{\"funcNo\":60017}"); // the page's 关闭
		assertTrue(a.isFinishing());
	}

	@Test
	public void startPageAdOpensItsPage() throws Exception {
		AppSession.accountKey = "13800000001"; // a user logged in: the splash shows the broker's ad
		Intent next = nextStarted((View) open(2004), i -> AdActivity.class.getName().equals(i.getComponent().getClassName()));
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, next).setup().get();
		ad.findViewById(R.id.img).performClick();
		WebView web = MainActivityTest.find(Robolectric.buildActivity(WebByTztZZActivity.class,
				shadowOf(ad).getNextStartedActivity()).setup().get().getWindow().getDecorView(), WebView.class);
		assertEquals("http://127.0.0.1:8888/wzq/fx_t0_intro.html", shadowOf(web).getLastLoadedUrl()); // a page of the local server
		AdActivity waited = Robolectric.buildActivity(AdActivity.class, next).setup().get(); // left alone: its countdown ends it
		for (int i = 0; i < 400 && !waited.isFinishing(); i++)
			idle(1);
		assertTrue(waited.isFinishing());
	}

	@Test
	public void recommendAFriendSendsTheNumberToTheServer() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		View p = (View) open(1034); // 推荐好友 of the 我 tab's page
		EditText phone = MainActivityTest.find(p, EditText.class);
		TextView label = (TextView) ((ViewGroup) phone.getParent()).getChildAt(0); // 好友手机号码
		assertTrue(label.getTextSize() < 2 * phone.getTextSize()); // a font size, not the row height (50)
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a"); // 确定, of the ini's commonyes bar, with no number
		idle(5);
		assertTrue(dialogText(), dialogText().contains("\u597d\u53cb\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e")); // 好友手机号码不正确
		AppSession.accountKey = "13800000001"; // the user's own number
		phone.setText(AppSession.accountKey);
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a");
		idle(5);
		assertTrue(dialogText(), dialogText().contains("\u60a8\u4e0d\u80fd\u63a8\u8350\u81ea\u5df1")); // 您不能推荐自己
		phone.setText("13900000009");
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a");
		idle(40);
		assertTrue(dialogText(), dialogText().contains("\u63a8\u8350\u6210\u529f")); // 推荐成功
		assertEquals("13900000009", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress()); // the friend texted
	}

	@Test
	public void passwordChangeTakesEffectAtTheNextLogin() throws Exception {
		TradeLoginPageTest.login("880002", "222222");
		ChangePasswordPage p = (ChangePasswordPage) open(2117); // 修改密码 of the 发现 tab's trade page
		TextView title = (TextView) p.getChildAt(0); // 修改密码, drawn on the page's own background
		assertNotEquals(((ColorDrawable) p.getBackground()).getColor(), title.getCurrentTextColor());
		p.newPasswordEdit.setText("135246");
		p.confirmPasswordEdit.setText("135246");
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a"); // no old password
		idle(10);
		assertTrue(dialogText(), dialogText().startsWith("\u539f")); // 原…不能为空且长度为6位
		p.oldPasswordEdit.setText("222222");
		p.newPasswordEdit.setText(""); // no new one
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a");
		idle(10);
		assertTrue(dialogText(), dialogText().startsWith("\u65b0") && dialogText().contains("\u4e0d\u80fd\u4e3a\u7a7a")); // 新…不能为空
		p.newPasswordEdit.setText("135246");
		p.confirmPasswordEdit.setText("135247"); // mistyped
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a"); // 确定, of the ini's commonyes bar
		idle(10);
		assertTrue(dialogText(), dialogText().contains("\u4e0d\u4e00\u81f4")); // 不一致
		StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		p.confirmPasswordEdit.setText("135246");
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a");
		idle(40);
		assertTrue(dialogText(), dialogText().contains("\u5bc6\u7801\u4fee\u6539\u6210\u529f"));
		StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		idle(10);
		assertNull(AppSession.accountInfo); // the trade account is let go
		TradeLoginPageTest.login("880002", "135246");
		assertTrue(dialogText(), AppSession.accountLoggedIn);
	}

	@Test
	public void creditLoginLetsTheCreditPasswordChange() throws Exception {
		TradeLoginPageTest.login("880002", "222222");
		TradeLoginPageTest.login((TradeLoginPage) open(4020), "880002", "222222"); // the credit (融资融券) login
		ChangePasswordPage p = (ChangePasswordPage) open(4015);
		p.oldPasswordEdit.setText("222222");
		p.newPasswordEdit.setText("135246");
		p.confirmPasswordEdit.setText("135246");
		StockDetailQuoteTest.tap(p, "\u786e\u5b9a"); // 确定
		idle(40);
		assertTrue(dialogText(), dialogText().contains("\u5bc6\u7801\u4fee\u6539\u6210\u529f")); // 密码修改成功
		StockDetailQuoteTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a");
		idle(20);
		assertTrue(open(4001) instanceof TradeLoginPage); // 担保品买入 asks for the credit login again
		TradeLoginPageTest.login("880002", "222222"); // the stock login's password unchanged
		assertFalse(dialogText(), dialogText().contains("\u4ea4\u6613\u5bc6\u7801\u9519\u8bef")); // 交易密码错误
		TradeLoginPageTest.login((TradeLoginPage) open(4020), "880002", "135246"); // the credit login's new password
		assertFalse(open(4001) instanceof TradeLoginPage);
	}
}
