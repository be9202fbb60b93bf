/*
 * Handles browser-chrome callbacks for an X5WebView: popup windows, fullscreen custom views, JS
 * prompts used as a bridge, and file picking. onShowCustomView takes the web view's contentView
 * out of its parent, puts the fullscreen view in its place, and keeps both views plus the
 * callback. onHideCustomView undoes that swap using the same three fields, so the two calls work
 * as a pair. Prompts from bridge URLs go to the web view's handleJsPrompt instead of the default
 * prompt handling.
 */
package com.weldevel.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ChromeClient extends WebChromeClient {

    final X5WebView webView;

    View customView;

    IX5WebChromeClient.CustomViewCallback customViewCallback;

    View customViewContainer;

    ChromeClient(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // When popups are disabled, no window is created, but true is still returned below.
        if (X5WebView.popupEnabled) {
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            WebView popWebView = new PopupWebView(this, webView.getContext());
            popWebView.setWebViewClient(new InnerWebViewClient(this));
            android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gives the popup a fixed size of 400 by 600 pixels and adds it as a child of the main
            // web view.
            lp.width = 400;
            lp.height = 600;
            lp.gravity = 17;
            webView.addView(popWebView, lp);
            // Hands the new view back through the transport and sends the message, so the engine
            // loads the requested window into it.
            wvt.setWebView(popWebView);
            resultMsg.sendToTarget();
        }
        return true;
    }

    @Override
    public void onHideCustomView() {
        // Notifies the engine first, then clears the callback so that a second hide call does not
        // notify again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            // Puts the saved contentView back where the custom view was, undoing the swap made in
            // onShowCustomView.
            parent.removeView(customView);
            parent.addView(customViewContainer);
            customView = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (webView.isJsBridgeUrl(url)) {
            // Only bridge URLs are intercepted here; all other prompts get the default handling
            // below.
            return webView.handleJsPrompt(message, defaultValue);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }

    @Override
    public void onShowCustomView(View view, final int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        new CustomViewHiddenCallback(this);
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Without a contentView there is nothing to swap, so the request is ignored and no state
        // is stored.
        if (webView.contentView == null)
            return;
        ViewGroup parent = (ViewGroup) webView.contentView.getParent();
        parent.removeView(webView.contentView);
        parent.addView(view);
        customView = view;
        customViewContainer = webView.contentView;
        customViewCallback = callback;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // Opens a system chooser for any openable file type, with request code 0. The web view's
        // context must be an Activity, or the cast fails.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        ((Activity) webView.getContext()).startActivityForResult(Intent.createChooser(i, "choose files"), 0);
        super.openFileChooser(uploadFile, acceptType, captureType);
    }

}
