package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 请求页 (1965): shown in place of a web page while it loads: a progress circle and "正在加载...".
 */
public class Page1965View extends PageLayout {

	public Page1965View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	@Override
	public void createReq(boolean flag) {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(getContext()));
		addView(createSimpleText("正在加载..."));
	}
}
