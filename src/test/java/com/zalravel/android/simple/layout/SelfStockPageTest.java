package com.zalravel.android.simple.layout;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-selected stocks: the quote tab's list (1516), in the user's order or by a header, and editing them
 * (1518): a row's 置顶, 删除 and 拖动. */
@RunWith(RobolectricTestRunner.class)
public class SelfStockPageTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void quoteTabListsTheStocksInTheUsersOrderInRowsTallEnoughForTheirText() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		SelfStockPage edit = (SelfStockPage) open(1518);
		assertNotNull(MainActivityTest.labelled(edit, "\u7f16\u8f91\u81ea\u9009")); // 编辑自选, named on it
		ListAdapter rows = edit.listView.getAdapter();
		List<String> order = new ArrayList<String>(); // the user's stocks, the last moved to the top by its 置顶
		for (int i = 0; i < rows.getCount(); i++)
			order.add(i == rows.getCount() - 1 ? 0 : i, ((TextView) ((ViewGroup) rows.getView(i, null, edit.listView)).getChildAt(0)).getText().toString());
		((ViewGroup) rows.getView(rows.getCount() - 1, null, edit.listView)).getChildAt(3).performClick();
		idle(5);
		View list = (View) open(1516);
		idle(40);
		ListView view = MainActivityTest.find(list, ListView.class);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.tztStockCodeName)).getText().toString());
		assertEquals(order, names); // the list keeps the user's order, not the quotes'
		View row = view.getAdapter().getView(0, null, view);
		TextView name = row.findViewById(R.id.tztStockCodeName);
		assertTrue(row.getLayoutParams().height >= name.getLineHeight()); // a line of text fits (lineCount has its default)
		TextView change = row.findViewById(R.id.tztTextWillchange);
		assertTrue(change.getText().toString(), change.getText().toString().endsWith("%")); // the 涨跌幅 column, a percentage
		for (int i = 0; i < view.getAdapter().getCount(); i++) { // each row's badge, rising or falling, readable
			change = view.getAdapter().getView(i, null, view).findViewById(R.id.tztTextWillchange);
			assertTrue(change.getText().toString(), MainActivityTest.contrastOf(change, change.getCurrentTextColor()) >= 3);
		}
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sort marks' pixels
	public void quoteTabPriceHeaderSortsTheListByPrice() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		AppSession.infoItems.add(new StockInfo("\u4e2d\u56fd\u5e73\u5b89", "601318")); // 中国平安: more turnover than 五粮液, a lower price
		View list = (View) open(1516);
		idle(40);
		ListView view = MainActivityTest.find(list, ListView.class);
		View change = view.getAdapter().getView(0, null, view).findViewById(R.id.tztTextWillchange);
		change.performClick();
		change.performClick(); // the last column switched to 成交额
		list.findViewById(R.id.tztCodePrice_title).performClick(); // 最新价: high first
		idle(40);
		assertEquals("\u6210\u4ea4\u989d", ((TextView) list.findViewById(R.id.tztTextWillchange_title)).getText().toString()); // still headed 成交额
		double last = Double.MAX_VALUE;
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			double price = Double.parseDouble(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.tztCodePrice)).getText().toString());
			assertTrue(price + " after " + last, price <= last);
			last = price;
		}
		TextView header = list.findViewById(R.id.tztCodePrice_title);
		int high = mark(header);
		header.performClick(); // low first
		idle(40);
		int low = mark(header);
		header.performClick(); // the user's own order again
		idle(40);
		assertTrue(high != low && Color.alpha(high) > 0 && Color.alpha(low) > 0 && Color.alpha(mark(header)) == 0);
	}

	/** The colour of the sort mark beside a header. */
	static int mark(TextView header) {
		return ((android.graphics.drawable.BitmapDrawable) header.getCompoundDrawables()[2]).getBitmap().getPixel(2, 2);
	}

	@Test
	public void quoteTabRowOpensItsOwnMarketsStockOfACodeTwoMarketsShare() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		AppSession.infoItems.add(new StockInfo("\u4e0a\u8bc1\u6307\u6570", "000001", "4352")); // 上证指数 beside 平安银行
		View list = (View) open(1516);
		idle(40);
		ListView view = MainActivityTest.find(list, ListView.class);
		int index = 0;
		while (!"\u4e0a\u8bc1\u6307\u6570".equals(((TextView) view.getAdapter().getView(index, null, view).findViewById(R.id.tztStockCodeName)).getText().toString()))
			index++;
		view.getAdapter().getView(index, null, view).performClick();
		idle(40);
		View page = (View) TradeLoginPageTest.group().getCurrentFormBase(null);
		View shown = MainActivityTest.find(page, TztViewPager.class).getPageView(-1);
		assertEquals(View.GONE, shown.findViewById(R.id.mairu_btn).getVisibility()); // the index's page: no 买入
	}

	@Test
	public void stockAddedOnTheSearchPageComesBackFromTheServerToTheUsersListElsewhere() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		TradeLoginPageTest.login("880001", "111111"); // the search page syncs for a trade login
		AppSession.accountKey = "13800000001"; // the user logged in, the key of the server's list
		StockSearchPage search = (StockSearchPage) open(1107);
		search.searchEdit.setText("ZSYH"); // 招商银行
		idle(40);
		View row = search.listView.getAdapter().getView(0, null, search.listView);
		row.findViewById(R.id.tzt_querystock_list_col3).performClick(); // its add icon
		idle(40);
		AppSession.infoItems = new java.util.Vector<StockInfo>(); // the user's list on another phone
		AppSession.infoItems.add(new StockInfo("\u6d66\u53d1\u94f6\u884c", "600000", 4353));
		UserStockListPage page = (UserStockListPage) open(1516); // 自选, which asks the server's list (56) as it opens
		for (int i = 0; i < 200 && AppSession.infoItems.get(0).code.equals("600000"); i++)
			idle(1);
		page.createReq(true); // as its refresh timer asks
		ListView view = MainActivityTest.find(page, ListView.class);
		String first = "";
		for (int i = 0; i < 200 && !first.equals("\u62db\u5546\u94f6\u884c"); i++) {
			idle(1);
			first = ((TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.tztStockCodeName)).getText().toString();
		}
		assertEquals("\u62db\u5546\u94f6\u884c", first);
		assertEquals(1, view.getAdapter().getCount()); // the server's list in place of the phone's
		Object shown = AppSession.infoItems;
		open(1132); // 财讯, which asks for it too
		for (int i = 0; i < 200 && AppSession.infoItems == shown; i++)
			idle(1);
		assertEquals("600036", AppSession.infoItems.get(0).code);
	}

	@Test
	public void rowsMoveToTopAndAreDeleted() throws Exception {
		SelfStockPage p = (SelfStockPage) open(1518);
		ListAdapter rows = p.listView.getAdapter();
		ViewGroup third = (ViewGroup) rows.getView(2, null, p.listView);
		assertEquals("\u5e73\u5b89\u94f6\u884c", ((TextView) third.getChildAt(0)).getText().toString()); // 平安银行
		third.getChildAt(3).performClick(); // 置顶
		idle(5);
		assertEquals("000001", AppSession.infoItems.get(0).code);
		assertEquals(codes(AppSession.infoItems), codes(AppSession.getInstance().loadStocks(25))); // saved whole, as the next start reads it
		((ViewGroup) rows.getView(0, null, p.listView)).getChildAt(2).performClick(); // 删除
		idle(20);
		assertEquals(3, rows.getCount());
		assertEquals("600000", AppSession.infoItems.get(0).code);
	}

	@Test
	public void quoteTabOffersToAddAStockOnceTheLastIsDeleted() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		UserStockListPage list = (UserStockListPage) open(1516);
		idle(40);
		SelfStockPage edit = (SelfStockPage) open(1518);
		while (edit.listView.getAdapter().getCount() > 0) {
			((ViewGroup) edit.listView.getAdapter().getView(0, null, edit.listView)).getChildAt(2).performClick(); // 删除
			idle(5);
		}
		list.createBackReq(true); // back on the 自选 tab
		idle(40);
		assertTrue(TradeLoginPageTest.text(list), TradeLoginPageTest.text(list).contains("\u6682\u65e0\u80a1\u7968\uff0c\u70b9\u51fb\u6dfb\u52a0")); // 暂无股票，点击添加
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
	}

	@Test
	public void selfStockTabShownAgainShowsTheStocksAsTheyAreNow() throws Exception {
		TradeLoginPageTest.quotesFromStandIn();
		View quotes = (View) open(1012); // 行情, on its 自选 tab
		idle(40);
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u6caa\u6df1")); // 沪深
		idle(20);
		SelfStockPage edit = (SelfStockPage) open(1518); // the self-stocks all deleted meanwhile
		while (edit.listView.getAdapter().getCount() > 0) {
			((ViewGroup) edit.listView.getAdapter().getView(0, null, edit.listView)).getChildAt(2).performClick(); // 删除
			idle(5);
		}
		assertTrue(StockDetailQuoteTest.tap(quotes, "\u81ea\u9009")); // 自选 again
		idle(40);
		assertEquals(View.VISIBLE, MainActivityTest.find(quotes, UserStockListPage.class).emptyLayout.getVisibility()); // 暂无股票
	}

	@Test
	public void rowIsDraggedByItsHandleToAnotherPlace() throws Exception {
		SelfStockPage p = (SelfStockPage) open(1518);
		ViewGroup first = (ViewGroup) p.listView.getChildAt(0);
		View third = p.listView.getChildAt(2);
		float handleX = first.getChildAt(4).getLeft() + 1;
		List<String> order = codes(AppSession.infoItems);
		String moved = order.remove(0);
		order.add(2, moved); // the first row dropped on the third
		p.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, handleX, first.getTop() + 1, 0));
		p.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, handleX, third.getTop() + 1, 0));
		p.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, handleX, third.getTop() + 1, 0));
		idle(5);
		assertEquals(order, codes(AppSession.infoItems));
		assertEquals(order, codes(AppSession.getInstance().loadStocks(25))); // saved, as the next start reads it
		assertEquals(moved, ((TextView) ((ViewGroup) p.listView.getChildAt(2)).getChildAt(1)).getText().toString());
	}

	private static List<String> codes(List<StockInfo> stocks) {
		List<String> codes = new ArrayList<String>();
		for (StockInfo stock : stocks)
			codes.add(stock.code);
		return codes;
	}
}
