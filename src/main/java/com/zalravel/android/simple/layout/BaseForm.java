package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;

import java.util.ArrayList;

/**
 * 资讯表单 (PageNavigator 1012, 1013, 1021, 1150, 1151, 1154, 1155, 1210, 1214-1219, 1511,
 * 1528-1530, 1537, 1542, 1550, 1944): the text lines of an information request (41035, Type =
 * page type) shown one under another; the first line of the answer is the heading.
 * CustomerServiceForm builds its chat on it.
 */
public class BaseForm extends FormPage {
	LinearLayout rowsLayout;

	public BaseForm(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		pageState.code = pageType;
		pageState.pageId = pageType;
	}

	/** Makes sure the line lists exist before a request. */
	public void prepareRequest() {
		if (pageState.rowsA == null) {
			pageState.rowsA = new ArrayList<String>();
		}
		if (pageState.rowsB == null) {
			pageState.rowsB = new ArrayList<String>();
		}
		if (pageState.headerRows == null) {
			pageState.headerRows = new ArrayList<String>();
		}
	}

	@Override
	public void createReq(boolean isAuto) {
		if (sending) {
			return;
		}
		sending = true;
		prepareRequest();
		TztRequest request = new TztRequest(41035, 2, this); // on the info link, as NewsDetailPage sends 41035
		request.silent = isAuto;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("Type", String.valueOf(pageState.code));
		request.addParam("StartPos", String.valueOf(pageState.startPos));
		request.addParam("MaxCount", "50");
		return super.setData(request);
	}

	@Override
	public synchronized void getData(TztRequest request) {
		sending = false;
		pageState.maxCount = request.responseData.getInt("MaxCount");
		String grid = request.responseData.getString("Grid");
		if (grid != null) {
			applyGridText(grid, request);
		}
	}

	/** The answer's lines: the first is the heading, the others the text. */
	public void applyGridText(String grid, TztRequest request) {
		prepareRequest();
		String[] lines = grid.split("\r\n|\n");
		ArrayList<String> header = new ArrayList<String>();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].replace('|', ' ').trim();
			if (line.length() <= 0) {
				continue;
			}
			if (header.isEmpty()) {
				header.add(line);
			} else {
				rows.add(line);
			}
		}
		pageState.headerRows = header;
		pageState.rowsA = rows;
		AppSession.activity.runOnUiThread(new LayoutRefreshRunnable(this));
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		prepareRequest();
		for (int i = 0; i < pageState.headerRows.size(); i++) {
			addView(createTitleView(pageState.headerRows.get(i)));
		}
		ScrollView scroll = new ScrollView(getContext());
		rowsLayout = new LinearLayout(getContext());
		rowsLayout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < pageState.rowsA.size(); i++) {
			TextView row = createSimpleText(pageState.rowsA.get(i));
			row.setPadding(spacing, spacing, spacing, spacing);
			rowsLayout.addView(row);
		}
		scroll.addView(rowsLayout);
		addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** The next page of lines. */
	public void nextItem() {
		if (pageState.rowsA != null && pageState.rowsA.size() >= 50) {
			pageState.startPos += 50;
			createReq(false);
		}
	}

	/** The previous page of lines. */
	public void prevItem() {
		if (pageState.startPos > 0) {
			pageState.startPos = Math.max(0, pageState.startPos - 50);
			createReq(false);
		}
	}

	@Override
	public void setTitle() {
		loadTitle();
		refreshTitle();
	}

	/** Shows the page's title in the title bar. */
	public void refreshTitle() {
		if (!AppUtils.isEmpty(pageState.title)) {
			showTitledDialog(pageState.title, "", "", pageState.pageType);
		}
	}
}
