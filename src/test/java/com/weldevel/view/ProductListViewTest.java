package com.weldevel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.elnoza.R;
import com.elnoza.activity.NewsDetailActivity;
import com.elnoza.manager.UserPrefs;
import com.elnoza.view.viewflow.ViewFlow;
import com.elnoza.view.xlistview.XListView;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageRect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListViewTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer("stubs/standin/data");
		server.listenHttp(8889); // the app's news_service_url
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void listLoadsFirstPageThenLoadMoreAppendsTheNextPage() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = newsPage(activity);
		XListView list = (XListView) page.findViewById(R.id.xListView);
		ListAdapter items = waitForItems(list, 0);
		assertEquals(10, items.getCount());
		View pullHeader = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		pullHeader.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // as the list measures it
		assertEquals(0, pullHeader.getMeasuredHeight()); // closed while nobody pulls
		String firstTitle = ((com.app.token.News) items.getItem(0)).getTitle();

		((ProductListView) page).b(); // load more, as the list's footer asks
		waitForItems(list, 10);
		assertEquals(firstTitle, ((com.app.token.News) items.getItem(0)).getTitle());
		assertEquals(1007L, ((com.app.token.News) items.getItem(10)).getId());
		assertEquals("5\u5206\u949f\u524d", // 5分钟前: 1001 is 5 minutes old (news.txt)
				((android.widget.TextView) items.getView(0, null, list).findViewById(R.id.news_time)).getText().toString());
		assertEquals("10\u4e2a\u5c0f\u65f6\u524d", // 10个小时前: 1007, 600 minutes
				((android.widget.TextView) items.getView(10, null, list).findViewById(R.id.news_time)).getText().toString());
		assertNotNull(((ViewFlow) page.findViewById(R.id.mHomeViewflow)).getAdapter()); // the banner

		items.getView(0, null, list).performClick(); // a news row opens its article
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1001", article.getStringExtra("id"));
	}

	@Test
	public void firstNewsTabIsTheRecommendedChannelWithItsBanner() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroupBase host = hostOf(activity.getWindow().getDecorView());
		AppSession.getInstance().getHost(host).pageFactory.createPage(activity, host, 1132, // the 财讯 tab
				new PageRect(0, 0, 480, 800), false, false);
		UserPrefs prefs = new UserPrefs(activity);
		for (int i = 0; i < 250 && prefs.getChannelId().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(prefs.getChannelId(), prefs.getChannelId().startsWith("190016,0|")); // its first tab: the server's 推荐
		View page = newsPage(activity, 190016);
		XListView list = (XListView) page.findViewById(R.id.xListView);
		waitForItems(list, 0);
		View banner = page.findViewById(R.id.mHomeViewflow);
		assertNotNull(((ViewFlow) banner).getAdapter()); // the banner
		activity.setContentView(page); // shown, as the news tab shows it
		shadowOf(Looper.getMainLooper()).idle();
		float y = banner.getHeight() / 2f;
		for (View v = banner; v != list; v = (View) v.getParent())
			y += v.getTop();
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, y, 0)); // a pull begun on the banner
		list.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 252, y + 2, 0)); // a little sideways first
		for (int dy : new int[] { 20, 60, 100, 150, 200, 300 })
			list.dispatchTouchEvent(MotionEvent.obtain(0, dy, MotionEvent.ACTION_MOVE, 252, y + dy, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 252, y + 300, 0));
		SharedPreferences updated = activity.getSharedPreferences("xlistview", 0); // the list's 最后更新 time
		for (int i = 0; i < 250 && updated.getAll().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, updated.getAll().size()); // refreshed by the pull
		for (com.app.token.News n : new com.elnoza.database.NewsDao(activity).getNewsByPage(0)) // its channel 0's cache, saved twice
			assertEquals(n.getImgUrl().toString(), new java.util.HashSet<String>(n.getImgUrl()).size(), n.getImgUrl().size());
		int first = ((ViewFlow) banner).getCurrentItem();
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0)); // a slanting swipe to the left
		for (int i = 1; i <= 50; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 300 - 4 * i, y + 3 * i, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 510, MotionEvent.ACTION_UP, 100, y + 150, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first + 1, ((ViewFlow) banner).getCurrentItem()); // the banner's next picture, the list not scrolled
	}

	/** The news tab's list page (190030), made as InformationLayout opens its news tab. */
	static View newsPage(Activity activity) {
		return newsPage(activity, 190030);
	}

	static View newsPage(Activity activity, int pageId) {
		ViewGroupBase host = hostOf(activity.getWindow().getDecorView());
		return AppSession.getInstance().getHost(host).pageFactory.createPage(activity, host, pageId,
				new PageRect(0, 0, 480, 800), false, false);
	}

	private static ViewGroupBase hostOf(View v) {
		if (v instanceof ViewGroupBase)
			return (ViewGroupBase) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ViewGroupBase h = hostOf(((ViewGroup) v).getChildAt(i));
			if (h != null)
				return h;
		}
		return null;
	}

	private static ListAdapter waitForItems(XListView list, int more) throws Exception {
		for (int i = 0; i < 250; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			if (list.getAdapter() != null) {
				ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
				if (a.getCount() > more)
					return a;
			}
		}
		throw new AssertionError("no news arrived");
	}
}
