package com.zalravel.android.simple.base;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * A page around a web view (WebPageLayout). The web view reports the URL it loads (onLoadUrl) and
 * a new page title (refreshInfo); openUrl loads a URL in this page, refresh reloads it.
 */
public abstract class Refreshable extends PageLayout {
    public String currentUrl = "";

    public Refreshable(Activity activity, View parent, int pageType, PageRect rect) {
        super(activity, parent, rect, pageType, false);
    }

    public abstract TztWebView getWebView();

    public abstract void createWebView();

    public abstract void loadUrl(String url);

    public abstract void reload();

    public void openUrl(String url) {
        loadUrl(url);
    }

    public void onLoadUrl(String url) {
        currentUrl = url;
    }

    public void refreshInfo() {
        setTitle();
    }

    public void refresh() {
        reload();
    }

    /** Loads and builds the page's button bar; a web page replaces it with its own bar. */
    public void loadBarConfig() {
        loadButtonConfigs();
    }
}
