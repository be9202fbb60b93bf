package com.zalravel.android.simple.tool.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalravel.android.simple.tool.Logger;

/** Hands a web page's download links to the system (browser or download handler). */
public class TztWebViewDownLoadListener implements DownloadListener {

	private final Context context;

	public TztWebViewDownLoadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.log("download", url + " " + e);
		}
	}
}
