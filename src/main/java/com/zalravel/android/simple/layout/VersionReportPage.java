/*
 * Reports device and version information to the server. createReq refreshes gridData with the
 * device-info summary cut to 1000 characters, sends action 41040, and switches to the head page
 * without waiting for a reply. setData fills that request through buildVersionRequest with the
 * version, the summary, an empty image URL and the current time; getData ignores responses.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionReportPage extends PageLayout {
	/**
	 * Starts as the device info file's contents; createReq replaces it before each request.
	 */
	String gridData = appState.readDeviceInfoFile();

	public VersionReportPage(Activity activity, View container,
			int pageCode, PageRect rect) {
		super(activity, container, rect, pageCode, false);

		setTitle();
	}

	public byte[] buildVersionRequest(TztRequest req) {
		try {
			req.sendWithDefaultCode();
			req.addParam("Version", appState.fromVer);
			req.addParam("Grid", gridData);
			req.addParam("ImageUrl", "");
			Date myDate = new Date();

			// Formatted in the device's default time zone as year-month-day hours:minutes:seconds.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(myDate);

			req.addParam("date", time);
		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
		return null;
	}

	@Override
	public void createReq(boolean silent) {
		gridData = appState.getDeviceInfoSummary();
		if (gridData.length() > 1000) {
			gridData = gridData.substring(0, 1000);
		}
		TztRequest bmonitor = new TztRequest(41040, 0, this);
		if (bmonitor != null) {
			bmonitor.silent = silent;
			bmonitor.sendRequest();
		}
		this.ChangePage(MainActivity.m_nHeadPage, false);
	}

	@Override
	public synchronized void getData(TztRequest data) {

	}
	

	@Override
	public byte[] setData(TztRequest src) {
		return buildVersionRequest(src);
	}

	@Override
	public void setTitle() {

	}
}
