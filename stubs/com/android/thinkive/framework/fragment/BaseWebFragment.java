// Stand-in for the Thinkive framework's com.android.thinkive.framework.fragment.BaseWebFragment: a Fragment
// holding an android WebView. The page calls window.thinkive.callMessage(json) with {"funcNo": n, ...}; the
// message goes to MessageManager (from this fragment's module when it is an IWebModule) and the JSON answer is
// returned to the page. sendMessageToH5 calls the page's callByNative(json).
package com.android.thinkive.framework.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.thinkive.framework.message.AppMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebFragment extends Fragment {

	static final String BRIDGE_NAME = "thinkive";

	private WebView webView;

	@Override
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(new H5MessageBridge(this), BRIDGE_NAME);
		return webView;
	}

	public WebView getWebView() {
		return webView;
	}

	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	public void sendMessageToH5(AppMessage message) {
		JSONObject content = message.getContent();
		try {
			content.put("funcNo", message.getMsgId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (webView != null) {
			new Handler(Looper.getMainLooper()).post(new H5ScriptCall(webView, "javascript:callByNative(" + content.toString() + ")"));
		}
	}
}
