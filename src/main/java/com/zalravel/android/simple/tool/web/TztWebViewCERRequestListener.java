package com.zalravel.android.simple.tool.web;

import java.util.Map;

/** Certificate actions of web pages: 10052 make a P10 request, 10053 request the CER. */
public interface TztWebViewCERRequestListener {

	void onCreateP10(int type, String params, Map<String, String> values);

	void onRequestCER(int type, String params, Map<String, String> values);
}
