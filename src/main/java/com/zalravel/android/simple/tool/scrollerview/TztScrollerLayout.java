package com.zalravel.android.simple.tool.scrollerview;

import java.util.ArrayList;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

/** Swipeable full-size pages (the intro pages), optionally turning by themselves. */
public class TztScrollerLayout extends FrameLayout {

	private static final long AUTOPLAY_DELAY = 3000;

	final ArrayList<View> pages = new ArrayList<View>();
	PageScrollListener listener;
	private final ViewPager pager;
	private final ScrollerPageAdapter adapter;
	private final AutoPlayRunnable autoPlay = new AutoPlayRunnable(this);
	private boolean autoPlaying;

	public TztScrollerLayout(Context context) {
		super(context);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		adapter = new ScrollerPageAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ScrollerPageRelay(this));
		addView(pager);
	}

	/** The context to build pages in. */
	public Context getScrollerContext() {
		return getContext();
	}

	/** Adds a page; an opaque page gets the page background behind it. */
	public void addPage(View page, boolean opaque) {
		if (opaque && page.getBackground() == null)
			page.setBackgroundColor(0xff000000);
		pages.add(page);
		adapter.notifyDataSetChanged();
	}

	public int getPageCount() {
		return pages.size();
	}

	public void setPageListener(PageScrollListener listener) {
		this.listener = listener;
	}

	public void setAutoPlay(boolean play) {
		autoPlaying = play;
		removeCallbacks(autoPlay);
		if (play)
			postDelayed(autoPlay, AUTOPLAY_DELAY);
	}

	void playNext() {
		if (!autoPlaying || pages.isEmpty())
			return;
		pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
		postDelayed(autoPlay, AUTOPLAY_DELAY);
	}
}
