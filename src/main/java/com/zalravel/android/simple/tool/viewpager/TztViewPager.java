package com.zalravel.android.simple.tool.viewpager;

import java.util.ArrayList;
import java.util.LinkedList;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;

/**
 * Swipes between pages made by page id through the container's PageNavigator (TabbedPage's
 * detail tabs). The pager over a stock list is layout.GjscStyleHq.viewpager.TztViewPager.
 */
public class TztViewPager extends LinearLayout {

	private final ViewPager pager;
	private Activity activity;
	private ViewGroupBase container;
	private PageRect pageBounds;
	private LinkedList<Integer> pageIds = new LinkedList<Integer>();
	private int defaultIndex;
	private int topOffset;
	final ArrayList<View> pages = new ArrayList<View>();
	OnPageChangeListener listener;

	public TztViewPager(Context context) {
		super(context);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pager.setOnPageChangeListener(new PagerChangeRelay(this));
		addView(pager);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setContainer(ViewGroupBase container) {
		this.container = container;
	}

	public void setPageBounds(PageRect bounds) {
		this.pageBounds = bounds;
	}

	public void setPageIds(LinkedList<Integer> ids) {
		this.pageIds = ids == null ? new LinkedList<Integer>() : ids;
	}

	public void setDefaultIndex(int index) {
		this.defaultIndex = index;
	}

	/** Pages start this far below the pager's top. */
	public void setTopOffset(int offset) {
		this.topOffset = offset;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Makes one page per id (ids no page answers to are left out) and shows the default one. */
	public void createPages() {
		pages.clear();
		PageRect rect = pageBounds == null ? new PageRect() : new PageRect(pageBounds.left, topOffset,
				pageBounds.left + pageBounds.getWidth(), pageBounds.getHeight()); // its edges: the pages end at the pager's bottom
		for (int i = 0; i < pageIds.size(); i++) {
			View page = container == null ? null
					: container.actionHandler.createPage(activity, container, pageIds.get(i), rect, true, false);
			if (page != null)
				pages.add(page);
		}
		pager.setAdapter(new PageListAdapter(this));
		if (defaultIndex >= 0 && defaultIndex < pages.size())
			pager.setCurrentItem(defaultIndex, false);
	}

	/** The page at index; -1 means the current one. */
	public View getPage(int index) {
		if (index < 0)
			index = getCurrentIndex();
		return index >= 0 && index < pages.size() ? pages.get(index) : null;
	}

	public int getPageCount() {
		return pages.size();
	}

	public int getCurrentIndex() {
		return pager.getCurrentItem();
	}

	/** The current page sets its title and sends its request. */
	public void requestData(boolean useDefault) {
		View page = getPage(-1);
		if (page instanceof MyScrollView)
			page = ((MyScrollView) page).content;
		if (page instanceof PageView) {
			((PageView) page).setTitle();
			((PageView) page).createReq(useDefault);
		}
	}
}
