package com.zalravel.android.simple.pages;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.Page2130View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dated trade query opened from the pad menu: without dates from the date page it queries the
 * last month up to today.
 */
public class PackagedQueryPage extends Page2130View {

	public PackagedQueryPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		if (AppUtils.getParam("PARAM_DATE_BEGIN", false).length() != 8) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
			Calendar date = Calendar.getInstance();
			AppUtils.setParam("PARAM_DATE_END", format.format(date.getTime()));
			date.add(Calendar.MONTH, -1);
			AppUtils.setParam("PARAM_DATE_BEGIN", format.format(date.getTime()));
		}
	}
}
