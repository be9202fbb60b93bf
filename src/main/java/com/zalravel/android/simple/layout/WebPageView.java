/*
 * Shows a two-pane browser page: a fixed 230-pixel menu web view on the left and a content web
 * view filling the rest of the width, each inside its own ScrollView. The menu loads the
 * tzthomepage config address, or a built-in default when that is empty. WebPageClient sends links
 * followed in either view to the content view, and createReq only reloads data.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewDownLoadListener;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

public class WebPageView extends PageLayout {
    /**
     * Package-visible so WebPageClient can load links into it.
     */
    WebView contentWebView;
    private String homeUrl;
    private ScrollView menuScroll;
    private ScrollView contentScroll;
    private WebView menuWebView;

    public WebPageView(final Activity activity, final View view, final int n, final PageRect pageRect) {
        // The layout is built right in the constructor, after the white background is set.
        super(activity, view, pageRect, n, true);
        pageState.pageType = n;
        this.setBackgroundColor(-1);
        this.onLayoutReady();
        this.setTitle();
    }

    private WebView createWebView(final WebView webView, final ScrollView scrollView, final int maxWidth) {
        final WebView webView2 = new WebView(scrollView.getContext());
        webView2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Every web view gets the same download listener, JavaScript and a WebPageClient bound to
        // its own ScrollView, so finishing a page scrolls that pane to the top.
        webView2.setDownloadListener(new TztWebViewDownLoadListener(this.getContext()));
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.removeJavascriptInterface("searchBoxJavaBridge_");
        webView2.requestFocusFromTouch();
        webView2.requestFocus();
        webView2.setWebViewClient(new WebPageClient(this, scrollView));
        webView2.setWebChromeClient(new ProgressChromeClient(this));
        scrollView.addView(webView2);
        return webView2;
    }

    @Override
    public void createReq(final boolean b) {
        this.reloadData();
    }

    @Override
    public void onLayoutReady() {
        this.removeAllViews();
        this.homeUrl = AppSession.getSystemSettings().getConfig("tzthomepage", 1);
        if (AppUtils.isEmpty(this.homeUrl)) {
        	this.homeUrl = "http://wap.portal.example:8080/menu.php?mb=00000000000";
        }
        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight()));
        // Orientation 0 is HORIZONTAL, placing menu and content side by side; e.g. an 800-pixel
        // page leaves 570 for content.
        linearLayout.setOrientation(0);
        (this.menuScroll = new ScrollView(linearLayout.getContext())).setLayoutParams(new LinearLayout.LayoutParams(230, -1));
        // -7829368 is opaque gray, 0xFF888888.
        this.menuScroll.setBackgroundColor(-7829368);
        (this.contentScroll = new ScrollView(linearLayout.getContext())).setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth() - 230, -1));
        this.menuWebView = this.createWebView(this.menuWebView, this.menuScroll, 230);
        this.contentWebView = this.createWebView(this.contentWebView, this.contentScroll, this.getPageWidth() - 230);
        this.menuWebView.loadUrl(this.homeUrl);
        this.contentWebView.loadUrl("http://wap.portal.example:8080/mainsql.php?menu_id=6006&mb=00000000000");
        linearLayout.addView(this.menuScroll);
        linearLayout.addView(this.contentScroll);
        this.addView(linearLayout);
    }
}
