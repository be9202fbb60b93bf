package com.zalravel.android.simple.layout.home;

import android.view.View;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The home frame's pages by page type, the sub-tab chosen under each bottom tab and the index each
 * sub-tab page type stands for.
 */
public class PageCacheManager {
	Hashtable<Integer, View> pages = new Hashtable<Integer, View>();
	Hashtable<Integer, Integer> selectedTabs = new Hashtable<Integer, Integer>();
	Hashtable<Integer, Integer> tabIndexes = new Hashtable<Integer, Integer>();

	/** Forgets the sub-tab chosen under every bottom tab. */
	public void resetDefaults() {
		selectedTabs.clear();
	}

	public void clear() {
		pages.clear();
	}

	/** Drops every cached page but the shown one, so the others are rebuilt when next shown. */
	public void refresh(View current) {
		Enumeration<Integer> keys = pages.keys();
		while (keys.hasMoreElements()) {
			Integer key = keys.nextElement();
			if (pages.get(key) != current) {
				pages.remove(key);
			}
		}
	}

	public View getPage(int pageType) {
		return pages.get(pageType);
	}

	public void putPage(int pageType, View page) {
		if (page != null) {
			pages.put(pageType, page);
		}
	}

	public void removePage(int pageType) {
		pages.remove(pageType);
	}

	public int getSelectedTab(int pageType) {
		Integer index = selectedTabs.get(pageType);
		return index == null ? 0 : index;
	}

	public void setSelectedTab(int pageType, int index) {
		selectedTabs.put(pageType, index);
	}

	public int getTabIndex(int pageType) {
		Integer index = tabIndexes.get(pageType);
		return index == null ? 0 : index;
	}

	public void setTabIndex(int pageType, int index) {
		tabIndexes.put(pageType, index);
	}
}
