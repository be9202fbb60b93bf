package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网页表单 (10061): the web page of PARAM_HTTPServer (a relative address is served by the local
 * web server) with a loading bar; its action links go to the view group's actions, its back link
 * goes back in the page, and files it offers are downloaded and opened.
 */
public class WebFormView extends PageLayout {
	public TztWebView webView;
	public ProgressBar progressBar;
	public String formName = "";
	public View contentView;

	public WebFormView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		formName = AppUtils.getParam("PARAM_HTTPServer", false);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spacing));
		webView = new TztWebView(getContext());
		webView.setTztWebViewClientUrlDealListener(new WebActionDispatchListener(this));
		webView.setTztWebViewProgressListener(new WebProgressListener(this));
		webView.setTztWebViewAudioListener(new WebAudioListener(this));
		webView.setOnTouchListener(new WebViewTouchListener(this));
		webView.setWebServer(AppSession.getInstance().connection);
		contentView = webView;
		addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public void createReq(boolean flag) {
		if (webView == null) {
			onLayoutReady();
		}
		String url = formName;
		if (AppUtils.isEmpty(url)) {
			return;
		}
		if (!url.startsWith("http") && !url.startsWith("file:")) {
			url = LocalWebServer.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
		}
		webView.loadUrl(url);
	}

	/** The form's own action links: none, so WebActionDispatchListener hands each to the view group. */
	public boolean handleActionPage(int pageType, String value, Map<String, String> params, View view) {
		return false;
	}

	public void goBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			BackPage();
		}
	}

	public void updateTitle(String title) {
		if (!AppUtils.isEmpty(title)) {
			pageState.title = title;
			showTitledDialog(title, "", "", pageState.pageType);
		}
	}

	/** A view of the page was tapped: its tag is the page it opens. */
	public void onViewClick(View view) {
		int pageType = AppUtils.parseInt(String.valueOf(view.getTag()));
		if (pageType > 0) {
			ChangePage(pageType, true);
		}
	}

	/** The loading progress of the page (0 started, 100 done) shows in the bar. */
	@Override
	public void sendData(boolean flag1, boolean flag2, int progress) {
		if (progressBar != null) {
			AppSession.activity.runOnUiThread(new ProgressRunnable(this, progress));
		}
	}

	/** Downloads url into file (dir is made first) and opens it by its type. */
	public void downloadFile(PageView page, String url, String dir, File file, String name, String mode)
			throws Exception {
		new File(dir).mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} finally {
					connection.disconnect();
				}
			}
		}
		String extension = MimeTypeMap.getFileExtensionFromUrl(name == null ? file.getName() : name);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/** The page comes back to the front: it is loaded again. */
	public void onRestore() {
		if (webView != null) {
			webView.reload();
		}
	}
}
