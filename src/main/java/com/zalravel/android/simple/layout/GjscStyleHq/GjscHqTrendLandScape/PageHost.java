package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.page.LandscapePage;
import com.zalravel.android.simple.base.PageRect;

/**
 * 横屏行情 (1587, 1588, 100300, 100400, 123600-124200): the quote header of the stock above the
 * landscape chart layout.
 */
public class PageHost extends LandscapePage {
	public TrendHeaderView header;
	public TrendLandScapeLayout layout;
	public ChartData chartData = new ChartData();

	public PageHost(Activity activity, View parent, Activity hostActivity, int pageType, PageRect pageRect,
			StockInfo stockInfo) {
		super(activity, parent, pageRect, pageType);
		setOrientation(LinearLayout.VERTICAL);
		int headerHeight = AppSession.getItemHeight();
		header = new TrendHeaderView(activity, parent,
				hostActivity instanceof GjscHqTrendLandScapeActivity ? (GjscHqTrendLandScapeActivity) hostActivity : null,
				pageType, new PageRect(0, 0, pageRect.width(), headerHeight), stockInfo);
		addView(header, new LinearLayout.LayoutParams(pageRect.width(), headerHeight));
		layout = new TrendLandScapeLayout(activity, parent, pageType,
				new PageRect(0, 0, pageRect.width(), Math.max(0, pageRect.height() - headerHeight)), this, header, stockInfo);
		addView(layout, new LinearLayout.LayoutParams(pageRect.width(), Math.max(0, pageRect.height() - headerHeight)));
	}

	@Override
	public void createReq(boolean auto) {
		header.createReq(auto);
		layout.createReq(auto);
	}

	@Override
	public void CancelRefreshTimer() {
		header.CancelRefreshTimer();
		layout.CancelRefreshTimer();
		super.CancelRefreshTimer();
	}

	/** The chart's last price (thousandths; nothing sets it), read by the header when its quote has none. */
	public static class ChartData {
		public int lastPrice = 0;
	}
}
