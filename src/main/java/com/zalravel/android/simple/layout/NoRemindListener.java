package com.zalravel.android.simple.layout;

import android.widget.CompoundButton;

/**
 * "当日不再显示此公告信息": checked means the notice is not shown again today.
 */
class NoRemindListener implements CompoundButton.OnCheckedChangeListener {
	final WebPageLayout owner;

	NoRemindListener(WebPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		owner.appState.noticeRequired = !checked;
	}
}
