package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;

/**
 * 系统信息 (1626, from ".hlwzq" in stock search): version, unique id, client from-codes and the
 * update address of the last version check; the check is repeated on the timer.
 */
public class TimedInfoPage extends TimedPage {

	public TimedInfoPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		pageState.title = "系统信息";
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		addView(createTitleView(pageState.title));
		addRow("版本", appState.fromVer);
		addRow("唯一标识", AppSession.pendingMessage);
		addRow("CFrom", appState.cFrom);
		addRow("TFrom", AppSession.clientConfig.tradeFrom);
		addRow("升级标志", updateSign);
		addRow("升级地址", appState.updateAddress);
	}

	@Override
	public void createReq(boolean silent) {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
		super.createReq(silent);
	}

	void addRow(String label, String value) {
		addView(createSimpleText(label + "：" + (AppUtils.isEmpty(value) ? "" : value)));
	}

	@Override
	public void getData(TztRequest req) {
		super.getData(req);
		AppSession.activity.runOnUiThread(new LayoutRefreshRunnable(this));
	}
}
