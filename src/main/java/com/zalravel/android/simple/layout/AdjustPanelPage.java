package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.PageRect;

/**
 * 4058: the credit account logs in through the stock login (creditLoginMode 0): the logged-in
 * stock account is offered as credit account; its password sends 104.
 */
public class AdjustPanelPage extends BasePage2 {

	public AdjustPanelPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		if (AppSession.accountInfo != null && AppSession.accountInfo.accountNo != null) {
			accountInput.setText(AppSession.accountInfo.accountNo);
		}
	}
}
