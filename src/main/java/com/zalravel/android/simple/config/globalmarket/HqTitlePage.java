/*
 * A WebPageLayout that sets its title from the page type and then shows a titled dialog with it.
 * setTitle clears the title for a few ids and hands over to showDefaultPage, which assigns the
 * fixed titles and shows the dialog only when a title is left.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.WebPageLayout;

public class HqTitlePage extends WebPageLayout {

    public HqTitlePage(Activity activity, View view, int pageId, final PageRect pageRect) {

        super(activity, view, pageId, pageRect);

    }

    @Override
    public void showDefaultPage() {
        // Ids not listed keep whatever title clientState already holds, so they still show the
        // dialog when that title is not empty.
        switch (this.clientState.pageType) {
            case 1979:
            case 1980:
            case 1981:
            case 1621:
            case 10021:
            case 4380:
            case 1011:
            case 3004: {
                this.clientState.title = "";
                break;
            }
            case 2533:
                this.clientState.title = "持仓查询";
                break;
            case 1616: {
                this.clientState.title = "我";
                break;
            }
        }
        if (!AppUtils.isEmpty(this.clientState.title)) {
            // The third argument is "设置" only for page type 1962 and an empty string for every
            // other type, since both remaining ternary arms yield "".
            showTitledDialog(this.clientState.title, "",
                    this.clientState.pageType==1962?"设置":this.clientState.pageType==1946?"":"", this.clientState.pageType);
        }
    }

    @Override
    public void setTitle() {
        switch (this.clientState.pageType) {
            case 1979:
            case 1980:
            case 1981:
            case 4380: {
                this.clientState.title = "";
                break;
            }
        }
        showDefaultPage();
    }
}
