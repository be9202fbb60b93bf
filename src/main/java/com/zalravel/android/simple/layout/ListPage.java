package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuotePageView;

/**
 * 周期菜单 (1538, and 1539) popped up over a chart: the cycles of setting "techcycle"
 * ("name,cycle|..."); a tap sets the chart's cycle and closes the popup.
 */
public class ListPage extends PageLayout {
	public View sourceView;
	public String[][] items;

	public ListPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		items = AppUtils.parseTable(AppSession.getSystemSettings().getValue("techcycle", 8));
	}

	public void setSourceView(View sourceView) {
		this.sourceView = sourceView;
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		int current = sourceView instanceof QuotePageView ? ((QuotePageView) sourceView).cycle : -1;
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i].length < 2) {
				continue;
			}
			TextView row = createSimpleText(items[i][0]);
			row.setTag(items[i][1]);
			row.setPadding(spacing * 2, spacing * 2, spacing * 2, spacing * 2);
			row.setBackgroundResource(AppUtils.getDrawableId(getContext(),
					AppUtils.parseInt(items[i][1]) == current ? "tzttechcyclebg_sel" : "tzttechcyclebg"));
			row.setOnClickListener(new CycleItemClickListener(this));
			addView(row);
		}
	}

	@Override
	public void createReq(boolean flag) {
		onLayoutReady();
	}

	protected void selectCycle(int cycle) {
		if (sourceView instanceof QuotePageView) {
			((QuotePageView) sourceView).setCycle(cycle);
		}
		appState.closePopup();
	}
}
