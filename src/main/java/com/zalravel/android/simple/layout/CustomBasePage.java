/*
 * A toolbar page that lets an attached ItemEventListener intercept item clicks before the
 * inherited handling, and whose createReq rebuilds its layout and then reloads data.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.base.PageRect;

public class CustomBasePage extends ToolbarView2 {
    /**
     * Set only by the six-argument constructor; false otherwise.
     */
    boolean fullScreen = false;
    private ItemEventListener listener;

    public CustomBasePage(Activity activity, View view, int n, PageRect pageRect, int pageId) {
        super(activity, view, n, pageRect, pageId);
        pageState.pageType = n;
    }

    public CustomBasePage(Activity activity, View view, int n, PageRect pageRect, boolean fullScreen, int pageId) {
        this(activity, view, n, pageRect, pageId);
        this.fullScreen = fullScreen;
    }

    public ItemEventListener getListener() {
        return this.listener;
    }

    // The default handling runs only when no listener consumed the event
    @Override
    public void handleItemClick(final View view, final LinearLayout linearLayout, final int n) {
        // The listener's long-click method is asked first, and its click method only if that
        // returns false; the inherited handling is also skipped whenever configKey is
        // newcomtoolbar, whether or not a listener is set.
        if ((getListener() == null || !getListener().onItemLongClick(linearLayout, n) && !getListener().onItemClick(linearLayout, n)) && !this.configKey.equals("newcomtoolbar"))
            super.handleItemClick(view, linearLayout, n);
    }

    public void setListener(final ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void createReq(final boolean b) {
        this.onLayoutReady();
        this.reloadData();
    }
}
