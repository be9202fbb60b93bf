package com.zalravel.android.simple.pages;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.GridCell;

/**
 * A trade page opened from the pad menu: the page of its type under a title row with the menu
 * label of that type.
 */
public class PackagedPage extends PageLayout {
	public View contentPage;

	public PackagedPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		pageState.title = GridCell.getName(pageType, true);
		setOrientation(LinearLayout.VERTICAL);
		if (!AppUtils.isEmpty(pageState.title)) {
			addView(createTitleView(pageState.title));
		}
		PageNavigator navigator = appState.asViewGroup(parent).actionHandler;
		contentPage = navigator.createPage(activity, parent, pageType, pageRect, false, false);
		if (contentPage != null) {
			addView(contentPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public void createReq(boolean flag) {
		if (contentPage instanceof PageView) {
			((PageView) contentPage).createReq(flag);
		}
	}
}
