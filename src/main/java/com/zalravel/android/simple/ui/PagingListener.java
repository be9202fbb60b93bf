package com.zalravel.android.simple.ui;

/**
 * Told when a paged table reaches its first or last page or is scrolled.
 */
public interface PagingListener {
	void onFirstPage();

	void onLastPage();

	void onScrolled();
}
