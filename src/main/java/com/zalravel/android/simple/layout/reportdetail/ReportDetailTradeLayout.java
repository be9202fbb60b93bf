/*
 * Variant of ReportDetailLayout whose main area is a TechCyclePage with id 1601 instead of a page
 * from the host's page factory. The base constructor calls onLayoutReady, so this addMainPage
 * override already runs during construction, before the subclass constructor body. The base class
 * still builds both toolbars. createReq here never changes toolbar visibility, so the HK row stays
 * hidden as onLayoutReady left it.
 */
package com.zalravel.android.simple.layout.reportdetail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.TechCyclePage;
import com.zalravel.android.simple.page.TabbedPage;

public class ReportDetailTradeLayout extends ReportDetailLayout {
    public ReportDetailTradeLayout(Activity activity, View parent, int listIdMain, PageRect bounds) {
        super(activity, parent, listIdMain, bounds);
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout, com.zalravel.android.simple.base.PageLayout
    public void BackPage() {
        // Unlike the base method, which casts to TabbedPage, back navigation here does nothing
        // when the content page is not a PageView.
        if (this.contentPage instanceof PageView) {
            PageView pv = (PageView) this.contentPage;
            pv.BackPage();
        }
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout, com.zalravel.android.simple.base.PageLayout
    public void CancelRefreshTimer() {
        if (this.contentPage instanceof PageView) {
            ((PageView) this.contentPage).CancelRefreshTimer();
        }
        if (this.appConfig.asViewGroup(this.hostView).headerView instanceof PageView) {
            ((PageView) this.appConfig.asViewGroup(this.hostView).headerView).CancelRefreshTimer();
        }
        super.CancelRefreshTimer();
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout, com.zalravel.android.simple.base.PageLayout
    public void SetReqErrorMsg(String msg, int type, TztRequest request) {
        if (this.sending) {
            sendData(false, true, 100);
        }
        // Uses the same filtering as the base class: errors for action 44810 and silent requests
        // are never shown. A negative errorNo opens a dialog, and any other errorNo becomes a
        // pending message.
        if (type != -1 && !AppUtils.isEmpty(msg) && !request.silent && request.action != 44810) {
            if (request.errorNo < 0) {
                startDialog(this.clientState.pageId, "", msg, 3);
            } else {
                setPendingMessage(msg, type);
            }
        }
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout
    public TabbedPage isSpecialPlatform() {
        return (TabbedPage) this.contentPage;
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout
    public void addMainPage(LinearLayout parent, boolean hasBottomPanel) {
        // Height left for the content after the toolbar, and also after menuOffset when a bottom
        // panel is present.
        int mainHeight = getPageHeight() - this.toolbarHeight;
        if (hasBottomPanel) {
            mainHeight -= this.menuOffset;
        }
        this.contentRect = new PageRect(this.pageBounds.x, 0, this.pageBounds.width, mainHeight);
        this.contentPage = new TechCyclePage(AppSession.activity, this.appConfig.asViewGroup(this.hostView), 1601, this.contentRect);
        parent.addView(this.contentPage);
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout, com.zalravel.android.simple.base.PageLayout
    public void createBackReq(boolean isTimer) {
        if (this.contentPage instanceof PageView) {
            ((PageView) this.contentPage).createBackReq(isTimer);
        }
        // Also sent on timer passes, when it is marked silent.
        TztRequest cbr = new TztRequest(44810, 0, this);
        cbr.silent = isTimer;
        cbr.sendRequest();
        super.createBackReq(isTimer);
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout, com.zalravel.android.simple.base.PageLayout
    public void createReq(boolean isTimer) {
        if (this.contentPage instanceof PageView) {
            ((PageView) this.contentPage).createReq(isTimer);
        }
        // Sent only on user-driven calls, while createBackReq sends it on every pass.
        if (!isTimer) {
            TztRequest rr = new TztRequest(44810, 0, this);
            rr.silent = isTimer;
            rr.sendRequest();
        }
    }
}
