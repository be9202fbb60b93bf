/*
 * Click handler for the header's close icon: it finishes the header's host activity, and does
 * nothing when that reference is null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;

class ClosePageListener implements View.OnClickListener {
	final TrendHeaderView host;

	ClosePageListener(TrendHeaderView poHeader) {
		this.host = poHeader;
	}

	@Override
	public void onClick(View v) {
		// 关闭当前页面
		if (host.hostActivity != null) {
			host.hostActivity.finish();
		}
	}
}
