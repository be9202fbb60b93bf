package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;

/**
 * K线图 (1004, 1604, landscape 1588): the candles of the current stock for a cycle (day 0, week,
 * month, minutes...; the "techcycle" setting's values), asked with action 22 (StockCode, Cycle,
 * MaxCount) whose Grid rows are "date|open|high|low|close|volume" (prices in thousandths). The
 * last candles that fit the width are drawn with the volume bars below; a horizontal drag moves
 * back in time. The first parameter of the K-line settings' first two indicators (techsetindicate:
 * 均线 MA, 成交量 VOL) gives the days of the average line over the closes and over the volumes.
 */
public class QuotePageView extends PageLayout {
	public static final int KLINE_ACTION = 22;
	public ListState pageInfo;
	public int cycle = 0;
	public boolean isDragging = false;
	QuoteSeries series;
	int count = 0;
	int offset = 0;
	float downX;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuotePageView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		pageInfo = pageState;
		setWillNotDraw(false);
	}

	public void setCycle(int cycle) {
		if (this.cycle != cycle) {
			this.cycle = cycle;
			offset = 0;
			createReq(false);
		}
	}

	@Override
	public void createReq(boolean auto) {
		if (AppUtils.isEmpty(FormBase.stockCode)) {
			return;
		}
		TztRequest request = new TztRequest(KLINE_ACTION, 0, this);
		request.silent = auto;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", FormBase.stockCode);
		request.addParam("Cycle", String.valueOf(cycle));
		request.addParam("MaxCount", "200");
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		String grid = request.responseData.getString("Grid");
		if (AppUtils.isEmpty(grid)) {
			return;
		}
		String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		QuoteSeries data = new QuoteSeries(rows.length);
		int n = 0;
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null || rows[i].length < 6) {
				continue;
			}
			data.series01[n] = AppUtils.parseInt(rows[i][0]);
			data.series02[n] = AppUtils.parseInt(rows[i][1]);
			data.series03[n] = AppUtils.parseInt(rows[i][2]);
			data.series04[n] = AppUtils.parseInt(rows[i][3]);
			data.series05[n] = AppUtils.parseInt(rows[i][4]);
			data.series06[n] = (long) AppUtils.toDouble(rows[i][5], 0); // a month of hands may pass the int range
			n++;
		}
		if (n > 0) {
			ListPage.tradeDate = String.valueOf(data.series01[n - 1]); // the newest candle's day, which the title shows
		}
		series = data;
		count = n;
		repaint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			isDragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int step = (int) ((event.getX() - downX) / candleWidth());
			if (step != 0) {
				isDragging = true;
				getParent().requestDisallowInterceptTouchEvent(true); // a sideways drag not taken over by the page's scroll
				offset = Math.max(0, Math.min(Math.max(0, count - visibleCount()), offset + step));
				downX += step * candleWidth(); // the part of a candle not yet moved kept for the next move
				invalidate();
			}
			return true;
		default:
			isDragging = false;
			return super.onTouchEvent(event);
		}
	}

	float candleWidth() {
		return Math.max(4, getWidth() / 60f);
	}

	int visibleCount() {
		return Math.max(1, (int) (getWidth() / candleWidth()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (series == null || count == 0 || getWidth() == 0) {
			return;
		}
		int end = count - offset;
		int start = Math.max(0, end - visibleCount());
		String[] ma = indicator(0), vol = indicator(1);
		series.series07 = average(series.series05, AppUtils.parseInt(ma[2]));
		series.series08 = average(series.series06, AppUtils.parseInt(vol[2]));
		long high = Long.MIN_VALUE, low = Long.MAX_VALUE, maxVolume = 1;
		for (int i = start; i < end; i++) {
			high = Math.max(high, Math.max(series.series03[i], series.series07[i]));
			low = Math.min(low, series.series07[i] > 0 ? Math.min(series.series04[i], series.series07[i]) : series.series04[i]);
			maxVolume = Math.max(maxVolume, Math.max(series.series06[i], series.series08[i]));
		}
		float chartHeight = getHeight() * 0.7f;
		float volumeTop = getHeight() * 0.75f;
		float range = Math.max(1, high - low);
		float width = candleWidth();
		for (int i = start; i < end; i++) {
			float x = (i - start) * width;
			long open = series.series02[i], close = series.series05[i];
			paint.setColor(close >= open ? AppUtils.colorUp : AppUtils.colorDown);
			float yHigh = chartHeight * (high - series.series03[i]) / range;
			float yLow = chartHeight * (high - series.series04[i]) / range;
			float yOpen = chartHeight * (high - open) / range;
			float yClose = chartHeight * (high - close) / range;
			canvas.drawLine(x + width / 2, yHigh, x + width / 2, yLow, paint);
			canvas.drawRect(x + 1, Math.min(yOpen, yClose), x + width - 1, Math.max(yOpen, yClose) + 1, paint);
			float volumeHeight = (getHeight() - volumeTop) * series.series06[i] / maxVolume;
			canvas.drawRect(x + 1, getHeight() - volumeHeight, x + width - 1, getHeight(), paint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, volumeTop, getWidth(), volumeTop, paint);
		paint.setColor(AVERAGE_COLOR);
		for (int i = Math.max(start, 1); i < end; i++) {
			float x = (i - start) * width + width / 2;
			if (series.series07[i - 1] > 0) {
				canvas.drawLine(x - width, chartHeight * (high - series.series07[i - 1]) / range, x, chartHeight * (high - series.series07[i]) / range, paint);
			}
			if (series.series08[i - 1] > 0) {
				float volumeHeight = getHeight() - volumeTop;
				canvas.drawLine(x - width, getHeight() - volumeHeight * series.series08[i - 1] / maxVolume, x, getHeight() - volumeHeight * series.series08[i] / maxVolume, paint);
			}
		}
		paint.setTextSize(getHeight() / 20f);
		if (series.series07[end - 1] > 0) {
			canvas.drawText(ma[1] + ma[2], 2, paint.getTextSize(), paint);
		}
		if (series.series08[end - 1] > 0) {
			canvas.drawText(vol[1] + vol[2], 2, volumeTop + paint.getTextSize(), paint);
		}
	}

	/** blue, apart from the rise and fall colours, its names readable on a light or a dark chart (some 4.5:1 on white or black) */
	static final int AVERAGE_COLOR = 0xFF3366FF;

	/** A row of the indicators the K-line settings keep (0 均线 MA, 1 成交量 VOL): name, code, parameters. */
	static String[] indicator(int row) {
		AppSession session = AppSession.getInstance();
		if (session.indicatorRows == null) { // before the settings are loaded or saved, as the K-line settings read them
			session.indicatorRows = AppUtils.parseTable(AppSession.getSystemSettings().getValue("techsetindicate", 8));
		}
		return session.indicatorRows[row];
	}

	/** For each candle, the average of values over days candles up to it; 0 before the first days, and for no days. */
	long[] average(long[] values, int days) {
		long[] mean = new long[count];
		long sum = 0;
		for (int i = 0; i < count; i++) {
			sum += values[i] - (i >= days && days > 0 ? values[i - days] : 0);
			mean[i] = days > 0 && i >= days - 1 ? sum / days : 0;
		}
		return mean;
	}
}
