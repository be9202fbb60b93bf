package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;

/**
 * PageNavigator 16013: the HK share's ten-level book (十档行情 of its depth page), the rows of action 16013
 * for the stock the depth page shows.
 */
public class HkPage16013View extends ListPage {

	public HkPage16013View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect, null, null,
				new StockInfo(FormBase.stockName, FormBase.stockCode, FormBase.stockType));
		setOrientation(LinearLayout.VERTICAL);
		addView(createTitleView(stockInfo.name + " " + stockInfo.code + " \u5341\u6863\u884c\u60c5"), 0);
	}
}
