package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 个股栏: a scrolling row of stocks (setting "olduserstockbar"/"oldselfstockbar", "name,code|..."
 * or a list of codes); a tapped stock opens in the detail page (1600).
 */
public class StockBar extends PageLayout {
	LinearLayout items;

	public StockBar(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		scroll.setHorizontalScrollBarEnabled(false);
		items = new LinearLayout(activity);
		items.setOrientation(LinearLayout.HORIZONTAL);
		scroll.addView(items);
		addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/** Rows "name,code". */
	public void setConfig(String[][] config) {
		items.removeAllViews();
		for (int i = 0; config != null && i < config.length; i++) {
			addItem(config[i][0], config[i].length > 1 ? config[i][1] : config[i][0]);
		}
	}

	/** Codes only; each shows as its code. */
	public void setStocks(String[] codes) {
		items.removeAllViews();
		for (int i = 0; codes != null && i < codes.length; i++) {
			if (!AppUtils.isEmpty(codes[i])) {
				addItem(codes[i], codes[i]);
			}
		}
	}

	void addItem(String label, String code) {
		TextView item = createSimpleText(label);
		item.setTag(code);
		item.setPadding(spacing * 2, 0, spacing * 2, 0);
		item.setOnClickListener(new StockBarClickListener(this));
		items.addView(item);
	}

	void openStock(String code) {
		AppUtils.setParam("PARAM_STOCKCODE", code);
		FormBase.stockCode = code;
		ChangePage(1600, true);
	}
}
