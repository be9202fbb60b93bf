package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.PageStyle;

/**
 * Style side of a broker's UI configuration: colours, sizes and page flags.
 */
public interface StyleConfig {
	PageStyle createStyle();

	int getTitleTextColor(int pageId);

	int getTabHeight();

	int getRowHeight();

	String getAppId();

	int getDividerColor();

	int getPageOffset(int pageId);

	int getStartIndex();

	int getNormalTextColor();

	int getSelectedTextColor();

	int getTimeout();

	int getMarginTop();

	int getColumnCount();

	int getStyle();

	int getGravity();

	int getPaddingBottom();

	boolean isTitleVisible();

	boolean isRefreshable();

	boolean isBottomBarVisible();

	boolean isStatusBarHidden();

	boolean isAnimated();

	boolean isCacheEnabled();

	boolean isPreloadEnabled();

	int getPageCount();

	boolean isScrollable();

	boolean isAutoRefresh();
}
