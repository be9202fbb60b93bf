package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 2604-2606: the list of a code's records, filtered by status (Status param; -1 all).
 */
public class ListPanel extends VerifyPage {
	public int status = -1;

	public ListPanel(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}

	public void setStatus(int status) {
		this.status = status;
		createReq(false);
	}

	@Override
	public byte[] setData(TztRequest request) {
		super.setData(request);
		request.addParam("Status", String.valueOf(status));
		return null;
	}
}
