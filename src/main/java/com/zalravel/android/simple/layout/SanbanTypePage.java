package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 三板交易类型 (3012): the NEEQ order type is chosen (setting "tztsanbantype", "name,type|...";
 * default 买入 OB, 卖出 OS); it goes to PARAM_SANBAN_TYPE and the waiting page (3004) opens.
 */
public class SanbanTypePage extends PageLayout {
	String[][] types;

	public SanbanTypePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		types = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tztsanbantype", 0));
		if (types == null || types.length == 0) {
			types = new String[][] { { "买入", "OB" }, { "卖出", "OS" } };
		}
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		addView(createTitleView("选择交易类型"));
		for (int i = 0; i < types.length; i++) {
			TextView row = createSimpleText(types[i][0]);
			row.setTag(types[i].length > 1 ? types[i][1] : "");
			row.setPadding(spacing * 2, spacing * 2, spacing * 2, spacing * 2);
			row.setOnClickListener(new SanbanTypeClickListener(this));
			addView(row);
		}
	}

	@Override
	public void createReq(boolean flag) {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
	}

	void selectType(String type) {
		AppUtils.setParam("PARAM_SANBAN_TYPE", type);
		int next = AppSession.resolveStatus(0);
		ChangePage(next > 0 ? next : 3004, false);
	}
}
