package com.zalravel.android.simple.app;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.tool.TztKeyBoardView;

/**
 * Sets up MainActivity's screen (MainActivity.pInitRectThread): sizes the page rectangles from the
 * display, holds the PhoneViewGroup of layout tzt_main, builds the server connections and opens
 * the head page. Dialog and activity results go to the view group (handler).
 */
public class Layout {
	public MainActivity activity;
	public View linearLayout;
	public ViewGroupBase viewGroup;
	/** receives dialog results such as 939 (exit) */
	public ViewGroupBase handler;
	public TztKeyBoardView keyboard;
	public int headPage;
	public PageRect rect;

	public Layout(MainActivity activity, View linearLayout, View viewGroup, View keyboard, int headPage) {
		this.activity = activity;
		this.linearLayout = linearLayout;
		this.viewGroup = (ViewGroupBase) viewGroup;
		this.handler = this.viewGroup;
		this.keyboard = (TztKeyBoardView) keyboard;
		this.headPage = headPage;
	}

	public void initLayout() {
		AppSession session = AppSession.getInstance();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		session.statusBarHeight = AppSession.getStatusBarHeight(activity);
		session.displayWidth = metrics.widthPixels;
		session.displayHeight = metrics.heightPixels - session.statusBarHeight;
		session.screenWidth = session.displayWidth;
		rect = new PageRect(0, 0, session.displayWidth, session.displayHeight);
		session.initDisplay(activity, rect);
		TextMeasure.init(); // the default font of the drawn pages and lists, at the screen's density
		Logger.log("Layout", "initLayout " + session.displayWidth + "x" + session.displayHeight);

		viewGroup.keyBoardView = keyboard;
		viewGroup.layoutPages(rect, headPage);
		// a phone page fills the whole group: it is made with the room between the title and tool bars and
		// grows by the bars it draws itself (adjustBounds, extendBounds)
		viewGroup.pageRect = new PageRect(0, 0, rect.right,
				rect.bottom - viewGroup.topRect.height() - viewGroup.toolbarRect.height());
		viewGroup.wholeRect = new PageRect(rect);
		if (viewGroup instanceof PhoneViewGroup) {
			MainActivity.pvg = (PhoneViewGroup) viewGroup;
		}

		session.loadAddressConfig();

		viewGroup.onViewAction(null, null, headPage, "", false, false);
	}

	public void onResume() {
		viewGroup.onResume();
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		viewGroup.handleActivityResult(requestCode, resultCode, data);
	}
}
