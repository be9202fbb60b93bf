package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;

/**
 * 分时图 (history trend 1603, landscape 1587): the day's minute prices of the current stock, asked
 * with action 21 (StockCode, Date for a past day) whose Grid rows are "time|price|avg|volume"
 * and whose PreClose is the previous close; price and average lines over the previous close, with
 * volume bars below. A drag over the chart shows the line of that minute. The five-day trend (1236)
 * asks today and then the weekday before the oldest day it has, until five have minutes, and draws them
 * side by side, oldest first, over the previous close of the oldest.
 */
public class TrendView extends PageLayout {
	public static final int TREND_ACTION = 21;
	public ListState pageInfo;
	public boolean isDragging = false;
	public PageLayout owner;
	public String date = "";
	TripleSeries series;
	int count = 0;
	long preClose = 0;
	long maxVolume = 1;
	float cursorX = -1;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 五日 (1236): the minutes of each day (yyyyMMdd) and the stock they are of. */
	final java.util.TreeMap<String, TripleSeries> days = new java.util.TreeMap<String, TripleSeries>();
	String daysCode = "";

	public TrendView(Activity activity, View parent, int pageType, PageRect pageRect, PageLayout owner) {
		super(activity, parent, pageRect, pageType, false);
		this.owner = owner;
		pageInfo = pageState;
		setWillNotDraw(false);
	}

	@Override
	public void createReq(boolean auto) {
		if (AppUtils.isEmpty(FormBase.stockCode)) {
			return;
		}
		if (pageState.pageType == 1236) {
			if (!FormBase.stockCode.equals(daysCode)) {
				days.clear();
				daysCode = FormBase.stockCode;
			}
			date = "";
		}
		TztRequest request = new TztRequest(TREND_ACTION, 0, this);
		request.silent = auto;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", pageState.pageType == 1236 ? daysCode : FormBase.stockCode); // 五日's earlier days its own stock's
		request.addParam("Date", date);
		return null;
	}

	@Override
	public synchronized void getData(TztRequest request) { // the network thread's answer; onDraw reads the series under the same lock
		long dayPreClose = AppUtils.parseInt(request.responseData.getString("PreClose"));
		String grid = request.responseData.getString("Grid");
		if (AppUtils.isEmpty(grid) && pageState.pageType != 1236) {
			return;
		}
		String[][] rows = AppUtils.isEmpty(grid) ? new String[0][]
				: TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		TripleSeries data = new TripleSeries(rows.length);
		int n = 0;
		long volume = 1;
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null || rows[i].length < 4) {
				continue;
			}
			data.buffer1[n] = AppUtils.parseInt(rows[i][1]);
			data.buffer2[n] = AppUtils.parseInt(rows[i][2]);
			data.buffer3[n] = AppUtils.parseInt(rows[i][3]);
			volume = Math.max(volume, data.buffer3[n]);
			n++;
		}
		if (pageState.pageType == 1236) {
			String day = request.responseData.getString("Date");
			if (days.size() >= 5 && day.compareTo(days.lastKey()) > 0) { // a new trading day: the four before it again
				days.clear();
			}
			days.put(day, join(new TripleSeries[] { data }, n));
			if (n > 0 && day.equals(days.lastKey())) {
				ListPage.tradeDate = day; // the day of its newest minutes, which the title shows
			}
			if (day.equals(days.firstKey())) {
				preClose = dayPreClose;
			}
			if (tradingDays() < 5 && days.size() < 15) { // empty days (holidays) do not count; the cap ends the asking for a stock with fewer days
				date = weekdayBefore(days.firstKey());
				TztRequest previous = new TztRequest(TREND_ACTION, 0, this);
				previous.silent = request.silent;
				previous.sendRequest();
			}
			n = 0;
			for (TripleSeries d : days.values()) {
				n += d.buffer1.length;
			}
			data = join(days.values().toArray(new TripleSeries[days.size()]), n);
			for (int i = 0; i < n; i++) {
				volume = Math.max(volume, data.buffer3[i]);
			}
		} else {
			preClose = dayPreClose;
			ListPage.tradeDate = request.responseData.getString("Date"); // the day of its minutes, which the title shows
		}
		series = data;
		count = n;
		maxVolume = volume;
		repaint();
	}

	/** The days of {@link #days} that have minutes. */
	private int tradingDays() {
		int k = 0;
		for (TripleSeries d : days.values()) {
			if (d.buffer1.length > 0) {
				k++;
			}
		}
		return k;
	}

	/** The first n minutes of the given series, one after the other. */
	static TripleSeries join(TripleSeries[] parts, int n) {
		TripleSeries joined = new TripleSeries(n);
		for (int i = 0, at = 0; i < parts.length && at < n; i++) {
			int length = Math.min(parts[i].buffer1.length, n - at);
			System.arraycopy(parts[i].buffer1, 0, joined.buffer1, at, length);
			System.arraycopy(parts[i].buffer2, 0, joined.buffer2, at, length);
			System.arraycopy(parts[i].buffer3, 0, joined.buffer3, at, length);
			at += length;
		}
		return joined;
	}

	/** The weekday before a yyyyMMdd day. */
	static String weekdayBefore(String day) {
		java.util.Calendar c = calendar(day);
		do {
			c.add(java.util.Calendar.DAY_OF_MONTH, -1);
		} while (c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
				|| c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
		return dayKey(c);
	}

	/** The day of a yyyyMMdd text; today for any other text. */
	static java.util.Calendar calendar(String day) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		if (day.length() == 8) {
			c.set(AppUtils.parseInt(day.substring(0, 4)), AppUtils.parseInt(day.substring(4, 6)) - 1,
					AppUtils.parseInt(day.substring(6, 8)));
		}
		return c;
	}

	public static String dayKey(java.util.Calendar c) {
		return String.format(java.util.Locale.US, "%04d%02d%02d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
				c.get(java.util.Calendar.DAY_OF_MONTH));
	}

	/** 前一日 / 后一日 of the history trend: the chart of the day before or after. */
	public void showPreviousDay() {
		shiftDay(-1);
	}

	public void showNextDay() {
		shiftDay(1);
	}

	void shiftDay(int days) {
		java.util.Calendar day = calendar(date);
		day.add(java.util.Calendar.DAY_OF_MONTH, days);
		date = dayKey(day);
		createReq(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			isDragging = true;
			cursorX = event.getX();
			invalidate();
			return true;
		default:
			isDragging = false;
			cursorX = -1;
			invalidate();
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (series == null || count == 0 || getWidth() == 0) {
			return;
		}
		long high = preClose, low = preClose;
		for (int i = 0; i < count; i++) {
			high = Math.max(high, series.buffer1[i]);
			low = Math.min(low, series.buffer1[i]);
		}
		// The previous close sits in the middle of the chart.
		long spread = Math.max(Math.max(high - preClose, preClose - low), 1);
		float chartHeight = getHeight() * 0.7f;
		float volumeTop = getHeight() * 0.75f;
		float step = getWidth() / (pageState.pageType == 1236 ? 5 * 241f : 241f);
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, chartHeight / 2, getWidth(), chartHeight / 2, paint);
		canvas.drawLine(0, volumeTop, getWidth(), volumeTop, paint);
		for (int i = 1; i < count; i++) {
			float x0 = (i - 1) * step, x1 = i * step;
			paint.setColor(AppUtils.textColor); // the pages and charts are light
			canvas.drawLine(x0, y(series.buffer1[i - 1], spread, chartHeight), x1, y(series.buffer1[i], spread, chartHeight), paint);
			paint.setColor(0xffcc6600); // the average price: orange, readable on the light chart
			canvas.drawLine(x0, y(series.buffer2[i - 1], spread, chartHeight), x1, y(series.buffer2[i], spread, chartHeight), paint);
		}
		for (int i = 0; i < count; i++) {
			paint.setColor(i > 0 && series.buffer1[i] < series.buffer1[i - 1] ? AppUtils.colorDown : AppUtils.colorUp);
			float h = (getHeight() - volumeTop) * series.buffer3[i] / maxVolume;
			canvas.drawLine(i * step, getHeight() - h, i * step, getHeight(), paint);
		}
		if (cursorX >= 0) {
			paint.setColor(Color.LTGRAY);
			canvas.drawLine(cursorX, 0, cursorX, getHeight(), paint);
		}
	}

	float y(long price, long spread, float chartHeight) {
		return chartHeight / 2 - (price - preClose) * (chartHeight / 2) / spread;
	}
}
