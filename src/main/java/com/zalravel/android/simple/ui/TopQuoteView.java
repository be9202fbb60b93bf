package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 顶部行情 (1257): name, code, price and change of the current stock, asked with action 60 (Grid
 * "code|type,"), whose Grid is a quote list's: a header row, then "name|price|change %|change|...|code|".
 */
public class TopQuoteView extends PageLayout {
	TextView nameView;
	TextView priceView;
	TextView changeView;
	String[] quote;

	public TopQuoteView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		setOrientation(LinearLayout.HORIZONTAL);
		nameView = createSimpleText("");
		priceView = createSimpleText("");
		changeView = createSimpleText("");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(nameView, params);
		addView(priceView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		addView(changeView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	@Override
	public void createReq(boolean auto) {
		if (AppUtils.isEmpty(FormBase.stockCode)) {
			return;
		}
		TztRequest request = new TztRequest(60, 0, this);
		request.silent = auto;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("Grid", FormBase.stockCode + "|" + FormBase.stockType + ",");
		request.addParam("StartPos", "0");
		request.addParam("MaxCount", "1");
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		String grid = request.responseData.getString("Grid");
		if (AppUtils.isEmpty(grid)) {
			return;
		}
		String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		if (rows != null && rows.length > 1 && rows[1] != null && rows[1].length >= 5) {
			quote = rows[1];
			AppSession.activity.runOnUiThread(new TopQuoteRunnable(this));
		}
	}

	void showQuote() {
		int color = quote[3].startsWith("-") ? AppUtils.colorDown : AppUtils.colorUp;
		nameView.setText(quote[0] + "\n" + quote[quote.length - 1]);
		priceView.setText(quote[1]);
		priceView.setTextColor(color);
		changeView.setText(quote[2] + "\n" + quote[3]);
		changeView.setTextColor(color);
	}
}
