package com.zalravel.android.simple.tool.web;

/** The host of a TztWebView that sends the page's requests (held by TztWebView). */
public interface TztWebViewRequestListener {
}
