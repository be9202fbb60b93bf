package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.localserver.LocalWebServer;

/**
 * Page side of a broker's UI configuration (config.<uiname>.Config): builds the broker's own pages
 * and handles its dialogs and commands. ClientConfig loads the implementation by name.
 */
public interface PageConfigProvider {
	boolean isSupported();

	int toIntValue(int unused, long value);

	Intent handleCommand(PageView pageView, int command, Object param);

	boolean isFullScreen();

	void decorateLayout(LinearLayout linearLayout, int screen);

	boolean isQuotePage(int pageId);

	boolean showMessage(Context context, View view, int templateType, String title, String content, int pageId);

	boolean showMessageWithExtra(Context context, View view, int templateType, String title, String content, int pageId, String extraData);

	boolean handlePacket(LocalWebServer server, byte[] buffer, String type, String header, String url);

	boolean isTradePage(int pageId);

	View createFooter(View view);

	View createTopBar(View view);

	boolean canShowMenu(PhoneViewGroup viewGroup);

	boolean isAllowed(int pageId);

	int getDefaultPageId();

	boolean isSwipeEnabled(int pageId);

	View createPage(Activity activity, View view, int pageId, PageRect pageRect, boolean reuse, boolean active);
}
