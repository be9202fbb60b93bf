/*
 * A web page layout bound to a HeadPage whose title setter does nothing and whose default page
 * only blanks the stored page title.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

class HistoryPopup extends WebPageLayout {
    final HeadPage this_;

    HistoryPopup(HeadPage headPage, Activity activity, View view, int i, PageRect pageRect) {
        super(activity, view, i, pageRect);
        this_ = headPage;
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void showDefaultPage() {
        this.pageState.title = "";
    }
}
