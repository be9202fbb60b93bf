package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * 功能菜单页 of PageNavigator (2101 trade start, 1287, 4000 credit, 4101 transfer, 4700 futures
 * and the other menu hubs): the grid menu of its page type.
 */
public class StartMenuPage extends GridCell {

	public StartMenuPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		setTitle();
	}
}
