package com.elnoza.channel;

import static org.junit.Assert.assertEquals;


import com.elnoza.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

	@Test
	public void savedChannelsReadBackAsSelectedAndUnselectedInOrder() {
		ChannelManager.channelManager = null;
		ChannelManager.selectedItems = new ArrayList<ChannelItem>(Arrays.asList(
				new ChannelItem(3, "要闻", 0, 1, "c3"), new ChannelItem(1, "股票", 0, 1, "c1")));
		ChannelManager.otherItemList = new ArrayList<ChannelItem>(Arrays.asList(new ChannelItem(7, "基金", 0, 0, "c7")));
		ChannelManager manager = ChannelManager.getInstance(new DatabaseHelper(RuntimeEnvironment.getApplication()));

		manager.getSelectedItems(); // first load: the defaults are written
		List<ChannelItem> reordered = new ArrayList<ChannelItem>(Arrays.asList(
				new ChannelItem(1, "股票", 0, 1, "c1"), new ChannelItem(7, "基金", 0, 1, "c7")));
		manager.clear();
		manager.saveSelected(reordered);
		manager.saveUnselected(new ArrayList<ChannelItem>(Arrays.asList(new ChannelItem(3, "要闻", 0, 1, "c3"))));

		List<ChannelItem> selected = manager.getSelectedItems();
		assertEquals(2, selected.size());
		assertEquals("股票", selected.get(0).name);
		assertEquals("c7", selected.get(1).getChannelId());
		assertEquals(Integer.valueOf(1), selected.get(1).orderId);
		List<ChannelItem> unselected = manager.getUnselectedItems();
		assertEquals(1, unselected.size());
		assertEquals("要闻", unselected.get(0).name);
		assertEquals(Integer.valueOf(0), unselected.get(0).selected);
	}
}
