package com.elnoza.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.activity.ChannelActivity;
import com.elnoza.activity.NewsDetailActivity;
import com.elnoza.activity.SpecialTopicActivity;
import com.elnoza.channel.ChannelItem;
import com.elnoza.channel.ChannelManager;
import com.zalravel.android.simple.app.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The article, topic and channel-editing screens of the news side, against the stand-in's news service. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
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

	private static <T extends Activity> T open(Class<T> c, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static void await(ListView list) throws Exception {
		for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void articleShowsItsDetailAndRelatedReads() throws Exception {
		NewsDetailActivity a = open(NewsDetailActivity.class, "1002");
		ListView related = (ListView) a.findViewById(R.id.xListView);
		await(related);
		assertEquals("统计局发布最新经济数据 工业生产稳中有升", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals("经济观察", ((TextView) a.findViewById(R.id.sourceName)).getText().toString());
		assertNull(a.getActionBar()); // its own title bar alone, no bar naming the app above it
		assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.web_filechooser)).getLastLoadDataWithBaseURL().data
				.contains("/www/news2.png")); // its picture in the page
		assertEquals(3, related.getAdapter().getCount());
		a.findViewById(R.id.sourceUrl).performClick(); // its source's page
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/news/1002"));

		related.performItemClick(null, 0, 0); // a related read opens in its place
		assertEquals("1001", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void articleLeftBeforeItsLoadEndsIsNotShown() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1002");
		List<Runnable> loads = new ArrayList<Runnable>();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(loads::add); // its load held back
		NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().pause().stop().destroy().get(); // left at once
		for (Runnable load : loads) // its answer comes after
			load.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ((TextView) a.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void topicListsItsChannelsNews() throws Exception {
		SpecialTopicActivity a = open(SpecialTopicActivity.class, "8"); // the news list's banner topic 财经早餐
		ListView list = (ListView) a.findViewById(R.id.xListView);
		await(list);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void movingChannelsIntoAndOutOfMineIsSavedOnBack() throws Exception {
		ChannelManager.channelManager = null;
		ChannelManager.selectedItems = new ArrayList<ChannelItem>(Arrays.asList(
				new ChannelItem(1, "要闻", 0, 1, "1"), new ChannelItem(2, "股市", 1, 1, "2")));
		ChannelManager.otherItemList = new ArrayList<ChannelItem>(Arrays.asList(new ChannelItem(3, "理财", 2, 0, "3")));
		ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView other = (GridView) a.findViewById(R.id.otherGridView);
		a.onItemClick(other, other.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		GridView user = (GridView) a.findViewById(R.id.userGridView);
		for (int position : new int[] { 1, 0 }) { // 股市 taken out of mine; 要闻, the first, never
			a.onItemClick(user, user.getChildAt(position), position, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		a.onBackPressed();

		ChannelManager manager = ChannelManager.getInstance(MainApplication.getIns().getSQLHelper());
		List<ChannelItem> mine = manager.getSelectedItems();
		assertEquals(2, mine.size());
		assertEquals("要闻", mine.get(0).name);
		assertEquals("理财", mine.get(1).name);
		assertEquals("股市", manager.getUnselectedItems().get(0).name);
	}
}
