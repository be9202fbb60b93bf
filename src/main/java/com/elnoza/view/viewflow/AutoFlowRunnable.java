package com.elnoza.view.viewflow;

// 定时翻到下一页
class AutoFlowRunnable implements Runnable {
	private final ViewFlow viewFlow;

	AutoFlowRunnable(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
	}

	@Override
	public void run() {
		viewFlow.showNext();
		if (viewFlow.isAutoFlowing()) {
			viewFlow.flowHandler.postDelayed(this, viewFlow.getTimeSpan());
		}
	}
}
