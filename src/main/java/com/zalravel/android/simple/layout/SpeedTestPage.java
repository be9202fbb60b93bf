/*
 * A site speed-test page with two settings toggles, a start button and a result list. startTest
 * sets requestCode to 25026 and calls createReq, which sends a request with that action. getData
 * keeps the returned Server value, and onRequestDone passes action 25026 to onSiteListReceived.
 * For any other action it builds a header row plus one row per siteResults entry, then refreshes
 * the list. testFinished stops the start button from running a second test while one is still
 * under way.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.tool.DragListView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.StockListAdapter;

import java.util.ArrayList;

public class SpeedTestPage extends PageLayout {
	/**
	 * Request built by the latest createReq; it stays null when that call only reloaded data.
	 */
	TztRequest pendingRequest2 = null;
	/**
	 * Server field of the last 25026 response.
	 */
	String serverAddress;
	ServerSpeed[] siteResults;
	/**
	 * For a 213 response, getData writes MaxCount and Volume into the entry whose index equals the
	 * request's reserved value; the array must exist by then.
	 */
	ServerSpeed[] siteConnections;
	final int timeoutMs = 3000;
	boolean locked;
	/**
	 * Picks the action createReq sends: 213 or 25026. Any other value reloads data when there is a
	 * site list.
	 */
	int requestCode;
	ImageView autoSiteToggle;
	ImageView startupToggle;
	/**
	 * Starts true so the first start click runs. startTest clears it; onRequestDone or an error
	 * reported to SetReqErrorMsg sets it again.
	 */
	boolean testFinished = true;
	/**
	 * False when the page height is zero. Then setTitle is skipped, createReq sends 25026 for an
	 * unknown code, and onRequestDone builds no rows.
	 */
	boolean hasSiteList;

	/**
	 * Per-site figures: result rows compare connectTime and responseTime with 3000, and 213
	 * responses fill maxConnections and volume.
	 */
	class ServerSpeed {
		String address;
		int maxConnections;
		int volume;
		long connectTime;
		long responseTime;

		ServerSpeed() {
		}
	}

	public SpeedTestPage(Activity act, View container, int pageType,
			PageRect rect) {
		super(act, container, rect, pageType, false);
		if (getPageHeight() == 0) {
			hasSiteList = false;
		} else {
			hasSiteList = true;
			this.setTitle();
		}
		// The layout is built even at zero height, so the toggles, button and list always exist.
		onLayoutReady();
	}

	/**
	 * The three builders only add the default code and return null; they differ only in which
	 * action setData routes to them.
	 */
	private byte[] buildSiteRequest(TztRequest src) {
		src.sendWithDefaultCode();
		return null;
	}

	private byte[] buildMaxConnRequest(TztRequest src) {
		src.sendWithDefaultCode();
		return null;
	}

	private byte[] buildOptionRequest(TztRequest src) {
		src.sendWithDefaultCode();
		return null;
	}

	@Override
	public void createReq(boolean silent) {
		if (locked)
			return;
		sending = true;
		pendingRequest2 = null;

		switch (requestCode) {
		case 213:
			pendingRequest2 = new TztRequest(213, 0, this);
			break;
		case 25026:
			pendingRequest2 = new TztRequest(25026, 0, this);
			break;
		default:
			if (!hasSiteList) {
				pendingRequest2 = new TztRequest(25026, 0, this);
				break;
			}
			reloadData();
			return;
		}
		if (pendingRequest2 != null) {
			pendingRequest2.silent = silent;
			pendingRequest2.sendRequest();
		}
	}

	@Override
	public synchronized void getData(TztRequest reqParser) {
		int i;
		switch (reqParser.action) {
		case 213:

			// Only the entry whose index equals reserved is updated; a reserved value outside the
			// array changes nothing.
			for (i = 0; i < siteConnections.length; i++) {
				if (i == reqParser.reserved) {
					siteConnections[i].maxConnections = reqParser.responseData
							.getInt("MaxCount");
					siteConnections[i].volume = reqParser.responseData
							.getInt("Volume");
					Logger.log("CheckLinks", "tmpJH[" + i + "].m_nMaxAllowConns="
							+ siteConnections[i].maxConnections);
					Logger.log("CheckLinks", "tmpJH[" + i + "].m_nCurrConns="
							+ siteConnections[i].volume);
				}
			}

			break;
		case 25026:
			serverAddress = reqParser.responseData.getString("Server");
			Logger.log("CheckLinks", "m_ServerAdd=" + this.serverAddress);
			this.setPendingRequest(reqParser);
			break;
		default:
			break;
		}
	}

	@Override
	public void SetReqErrorMsg(String result, int error, TztRequest req) {
		if (this.sending) {
			super.sendData(false, true, 100);
		}
		if (error != -1) {
			testFinished = true;
			if (req.errorNo < 0)
				this.startDialog(
						938,
						"",
						result,
						3);
			
		}
	}

	/**
	 * Shows the page title through showTitledDialog; setTitle calls this after setting the fixed
	 * title.
	 */
	public void isSpecialPlatform() {
		showTitledDialog(pageState.title, "",
				"",
				pageState.pageCode);
	}

	@Override
	public void onRequestDone(TztRequest req) {
		if (req.action == 25026) {
			onSiteListReceived();
		} else if (siteResults != null) {
			// Rows are built only when there is a site list; returning here also skips the list
			// refresh and repaint.
			if (!hasSiteList)
				return;
			testFinished = true;
			items = new ArrayList<StockItem>();

			StockItem headrow = new StockItem();

			// The width minus two spacings is split into fifths: index, time and result get one
			// fifth each and the address two. Example: 500 left gives 100 for each narrow column
			// and 500 * 2 / 5 = 200 for the address.
			int left = getPageWidth() - spacing * 2;
			int posWidth = left / 5;
			int addressWidth = 2;
			int addWidth = left * addressWidth / (1 + 2 + 1 + 1);
			int resWidth = left / 5;
			int infoWidth = left / 5;

			headrow.firstText = "索引";
			headrow.secondText = "目标地址";
			headrow.thirdText = "通讯(毫秒)";
			headrow.fourthText = "测试结果";

			headrow.firstColor = AppUtils.defaultTextColor;
			headrow.secondColor = AppUtils.defaultTextColor;
			headrow.thirdColor = AppUtils.defaultTextColor;
			headrow.fourthColor = AppUtils.defaultTextColor;

			headrow.firstWidth = posWidth;
			headrow.secondWidth = addWidth;
			headrow.thirdWidth = resWidth;
			headrow.textSize = appState.middleFontSize;
			headrow.fourthWidth = infoWidth;
			items.add(headrow);
			for (int i = 0; i < this.siteResults.length; i++) {
				StockItem o = new StockItem();
				o.rowNumber = i + 1;
				o.firstText = new StringBuilder(String.valueOf(i + 1)).toString();
				o.secondText = siteResults[i].address;
				// The time column checks connectTime while the result column checks responseTime,
				// each against 3000.
				o.thirdText = siteResults[i].connectTime < 3000 ? new StringBuilder(String.valueOf(siteResults[i].responseTime))
						.toString() : "Failed";
				o.fourthText = siteResults[i].responseTime < 3000 ? "成功" : "失败";

				o.firstColor = 0xffffAA00;
				o.secondColor = AppUtils.defaultTextColor;
				o.thirdColor = AppUtils.dataTextColor;
				o.fourthColor = AppUtils.defaultTextColor;
				o.firstWidth = posWidth;
				o.secondWidth = addWidth;
				o.thirdWidth = resWidth;

				o.fourthWidth = infoWidth;
				o.textSize = appState.middleFontSize;
				o.rowBackground = AppUtils.defaultRowBackground;
				items.add(o);
			}
		}
		// Also reached for action 25026 and when siteResults is null, so the list is refreshed
		// after those requests too.
		super.refreshListView();
		this.repaint();
	}

	@Override
	public void onLayoutReady() {
		this.removeAllViews();
		
		LinearLayout group1 = this.createSectionLayout(AppUtils.getResourceId(this.getContext(),
				"tzt_tablegroupcellheader"), LinearLayout.VERTICAL);
		group1.setOrientation(LinearLayout.HORIZONTAL);
		group1.setGravity(19);

		TextView label = this.createCellView("启动时自动测速", -1, 0, -2, 0);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				getPageWidth() / 10 * 6, -2);
		label.setLayoutParams(lp);
		label.setTextSize(this.appState.middleFontSize);
		startupToggle = new ImageView(this.getContext());
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
		lp2.weight = 1;
		lp2.setMargins(this.spacing * 4, 0, 0, 0);
		startupToggle.setLayoutParams(lp2);
		if (!appState.autoSpeedTest) {
			startupToggle.setImageResource(AppUtils.getResourceId(this
					.getContext(), "tzt_toggle_off"));
		} else
			startupToggle.setImageResource(AppUtils.getResourceId(this
					.getContext(), "tzt_toggle_on"));

		startupToggle.setOnClickListener(this.startupClickListener);

		group1.addView(label);

		group1.addView(this.startupToggle);
		this.addView(group1);

		LinearLayout group2 = this.createSectionLayout(AppUtils.getResourceId(this.getContext(),
				"tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		group2.setOrientation(LinearLayout.HORIZONTAL);
		group2.setGravity(19);

		label = this.createCellView("自动使用最优站点", -1, 0, -2, 0);
		// Reuses lp and lp2 so both toggle rows line up.
		label.setLayoutParams(lp);
		label.setTextSize(this.appState.middleFontSize);

		autoSiteToggle = new ImageView(this.getContext());
		autoSiteToggle.setLayoutParams(lp2);
		if (!appState.autoBestSite) {
			autoSiteToggle.setImageResource(AppUtils.getResourceId(this
					.getContext(), "tzt_toggle_off"));
		} else
			autoSiteToggle.setImageResource(AppUtils.getResourceId(this
					.getContext(), "tzt_toggle_on"));

		autoSiteToggle.setOnClickListener(autoSiteClickListener);
		group2.addView(label);
		group2.addView(autoSiteToggle);
		this.addView(group2);

		LinearLayout group3 = this.createSectionLayout(AppUtils.getResourceId(this.getContext(),
				"tzt_tablegroupcellfooter"), 2);
		group3.setOrientation(LinearLayout.HORIZONTAL);
		leftButton = this.createButton("开始:请耐心等待测试完成!", -2, 0);
		leftButton.setOnClickListener(new StartTestClickListener(this));
		group3.addView(leftButton);
		this.addView(group3);
		LinearLayout group = this.createSectionLayout(-1, LinearLayout.HORIZONTAL);

		this.listView = new DragListView(AppSession.activity, this, true);

		this.listView.setHandler(this.uiHandler);

		if (this.items == null)
			items = new ArrayList<StockItem>();

		itemAdapter = new StockListAdapter(AppSession.activity, this.listView,
				items, pageState.pageCode);

		this.listView.setAdapter(itemAdapter);

		listView.setVerticalFadingEdgeEnabled(false);
		group.addView(this.listView);
		this.addView(group);
	}

	/**
	 * Marks the test as running and requests action 25026; the start button calls this only when
	 * testFinished is true.
	 */
	final void startTest() {
		testFinished = false;
		requestCode = 25026;

		createReq(false);
	}

	private void onSiteListReceived() {
	}

	@Override
	public byte[] setData(TztRequest req) {
		switch (req.action) {
		case 46:
			return this.buildOptionRequest(req);
		case 213:
			return this.buildMaxConnRequest(req);
		case 25026:
			return this.buildSiteRequest(req);

		default:
			break;
		}

		return null;
	}

	@Override
	public void sendData(boolean sending, boolean errorMsg, int type) {
		if (type == 0)
			super.sendData(sending, errorMsg, type);
	}

	@Override
	public void setTitle() {
		pageState.title = "站点测速";
		isSpecialPlatform();
	}
	/**
	 * Field initializers run before the constructor body, so both listeners exist when the
	 * constructor's onLayoutReady call attaches them.
	 */
	View.OnClickListener startupClickListener = new StartupToggleListener(this);
	View.OnClickListener autoSiteClickListener = new AutoSiteToggleListener(this);
}
