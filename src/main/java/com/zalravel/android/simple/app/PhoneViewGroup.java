package com.zalravel.android.simple.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalravel.android.simple.base.PageView;

/**
 * The phone shell (custom view tztViewGroup of layout tzt_main): shows one page at a time over
 * the whole group, each page a MyScrollView whose content PageNavigator.createPage built in
 * pageRect, and keeps the pages in the navigator's history for the back key.
 */
public class PhoneViewGroup extends ViewGroupBase {

	public PhoneViewGroup(Context context) {
		super(context);
	}

	public PhoneViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Opens pageType as the current page. fromMenu: chosen by the user (login and date redirects,
	 * menu wrappers apply); addToHistory: the page being left is kept in the navigator's history,
	 * so the back key returns to it. The navigator itself (no view, not from a menu) reopens a page on
	 * going back: it keeps nothing. The main page opens as its menu does.
	 */
	@Override
	public void onViewAction(ListState state, View view, int pageType, String param, boolean fromMenu, boolean addToHistory) {
		if (pageType <= 0 || pageRect == null) {
			return;
		}
		View oldView = currentView;
		MyScrollView page = new MyScrollView(getContext(), this, actionHandler, pageRect, pageType, false,
				fromMenu || pageType == AppUtils.mainPageType);
		// no page when the navigator started an activity, showed a popup or refused the id
		if (page.content == null) {
			return;
		}
		int shownType = pageType;
		// a page is kept under the type it shows (a login for the trade page asked); the main page under its id,
		// by which going back finds it
		if (page.content instanceof PageView && pageType != AppUtils.mainPageType) {
			shownType = ((PageView) page.content).getPageType();
		}
		page.setTag(String.valueOf(shownType));
		if (addToHistory && (fromMenu || view != null) && oldView != null && oldView.getTag() != null) {
			actionHandler.addPage(oldView, page, oldView.getTag().toString(), false, false);
		}
		showView(page);
	}

	/** shows again a page view the navigator kept (back key) */
	@Override
	public void onUpdateModel(View view, String key) {
		if (view != null) {
			showView(view);
		}
	}

	/** switches to a page state such as 1587 (landscape chart) */
	public void setPageState(int pageType, boolean addToHistory) {
		onViewAction(null, currentView, pageType, "", false, addToHistory);
	}

	/** takes the current page off the screen */
	public void clearPage() {
		if (currentView != null) {
			cancelRefresh(pageView);
			removeViewInLayout(currentView);
			currentView = null;
			requestLayout();
		}
	}

	private void showView(View view) {
		if (currentView != null && currentView != view) {
			cancelRefresh(pageView);
			removeViewInLayout(currentView);
		}
		if (view.getParent() == null) {
			addView(view);
		}
		currentView = view;
		pageView = view instanceof MyScrollView ? ((MyScrollView) view).content : view;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = wholeRect != null ? wholeRect.getWidth() : width;
			int childHeight = wholeRect != null ? wholeRect.getHeight() : height;
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = wholeRect != null ? wholeRect.left : 0;
			int y = wholeRect != null ? wholeRect.top : 0;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
