package com.elnoza.activity;

import android.view.View;

// 第三方账号绑定行的点击
class BindingClickListener implements View.OnClickListener {
	private final ModifyInfoActivity activity;
	private final int type;

	BindingClickListener(ModifyInfoActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		activity.onBindingClick(type);
	}
}
