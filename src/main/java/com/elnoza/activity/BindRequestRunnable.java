package com.elnoza.activity;

// 在主线程发出绑定请求（资料可能在子线程中取得）
class BindRequestRunnable implements Runnable {
	private final ModifyInfoActivity activity;

	BindRequestRunnable(ModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendBindRequest();
	}
}
