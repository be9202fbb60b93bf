package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * 银证转账 (58011): the tabs 资金转入 / 资金转出 / 转账流水 of its menu ("label,page|..."), each a web
 * page. transferMode 1 marks that the tabs were opened from the fund-transfer entry.
 */
public class FundTransferMenuPage extends TabbedPage {
	public static int transferMode = 0;

	public FundTransferMenuPage(Activity activity, View parent, int pageType, PageRect pageRect, String menu) {
		super(activity, parent, pageType, pageRect, menu);
	}
}
