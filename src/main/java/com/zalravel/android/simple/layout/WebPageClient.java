/*
 * Web view client shared by the menu and content views of WebPageView: page start and finish
 * report progress 0 and 100 through sendData, finishing also scrolls that view's ScrollView to the
 * top, and load errors are shown as a toast.
 */
package com.zalravel.android.simple.layout;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.zalravel.android.simple.tool.Logger;

class WebPageClient extends WebViewClient {

    final WebPageView owner;
    private final ScrollView scrollView;

    WebPageClient(WebPageView webpageview, ScrollView scrollview) {
        owner = webpageview;
        scrollView = scrollview;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        scrollView.scrollTo(0, 0);
        owner.sendData(true, true, 100);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.sendData(true, true, 0);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        owner.appState.showToast(description);
    }

    // Links from the menu open in the content view unless the page handles them itself
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("loadUrl", url);
        // Without a host view group the link loads in the clicked view; a link the host handles
        // through handlePhoneLink, or about:blank after trimming, is loaded nowhere.
        if (owner.appState.asViewGroup(owner.hostView) == null)
            view.loadUrl(url);
        else if (!owner.appState.asViewGroup(owner.hostView).handlePhoneLink(url))
            if (!url.trim().equals("about:blank"))
                if (owner.contentWebView != null)
                    owner.contentWebView.loadUrl(url);

        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
