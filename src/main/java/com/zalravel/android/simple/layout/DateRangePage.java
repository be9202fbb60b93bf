package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.TrendView;

import java.util.Calendar;

/**
 * 查询日期 (2116): begin and end date of a dated query (default: the last month to today). The
 * dates go to PARAM_DATE_BEGIN/END as yyyyMMdd and the query page that asked for them
 * (AppSession.resolveStatus(0)) opens.
 */
public class DateRangePage extends PageLayout {
	public Calendar beginDate;
	public Calendar endDate;
	public TextView beginText;
	public TextView endText;

	public DateRangePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		endDate = Calendar.getInstance();
		beginDate = Calendar.getInstance();
		beginDate.add(Calendar.MONTH, -1);
		pageState.title = "查询日期";
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		addView(createTitleView(pageState.title));
		beginText = addDateRow("起始日期", AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), beginDate);
		endText = addDateRow("结束日期", AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), endDate);
		loadButtonConfigs();
	}

	TextView addDateRow(String label, int background, Calendar date) {
		LinearLayout row = createRowLayout(background, 1);
		row.addView(createSimpleText(label), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)); // beside the date, which takes the row's rest
		TextView value = createSimpleText(format(date));
		value.setOnClickListener(new DateRangeClickListener(this, date));
		row.addView(value);
		addView(row);
		return value;
	}

	static String format(Calendar date) {
		return TrendView.dayKey(date); // yyyyMMdd in ASCII digits, as the charts' days
	}

	/** A date was picked in the dialog. */
	public void onDateChanged() {
		if (beginText != null) {
			beginText.setText(format(beginDate));
		}
		if (endText != null) {
			endText.setText(format(endDate));
		}
	}

	@Override
	public void createReq(boolean flag) {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			if (format(beginDate).compareTo(format(endDate)) > 0) { // by day: one day's range is begin and end
				startDialog(941, "", "起始日期不能晚于结束日期", 3);
				return;
			}
			AppUtils.setParam("PARAM_DATE_BEGIN", format(beginDate));
			AppUtils.setParam("PARAM_DATE_END", format(endDate));
			int next = AppSession.resolveStatus(0);
			if (next > 0) {
				ChangePage(next, false);
			} else {
				BackPage();
			}
		} else {
			super.onbtnClicked(e);
		}
	}
}
