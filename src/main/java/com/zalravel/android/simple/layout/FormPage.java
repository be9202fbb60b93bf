package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * A form page whose dialogs hand back values: 931 (four numeric settings, kept) and 942 (a remark).
 * The remark goes out with the page's own request.
 */
public class FormPage extends PageLayout {
	public int[] dialogParams = new int[4];
	public String remark = "";

	public FormPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	public void submitParams(int dialogId, int param1, int param2, int param3, int param4) {
		dialogParams = new int[] { param1, param2, param3, param4 };
		createReq(false);
	}

	public void submitRemark(int dialogId, String text) {
		remark = text == null ? "" : text;
		createReq(false);
	}

	@Override
	public byte[] setData(TztRequest request) {
		if (remark.length() > 0) {
			request.addParam("Remark", remark);
		}
		return null;
	}
}
