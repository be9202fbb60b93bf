/*
 * Handles taps on a DepthPage's menu buttons and picks the action from the tapped view's tag. The
 * "to10dang" tag changes to page 16013 on this page's stock when the account found in AppSession
 * passes AppUtils.isTenLevelAllowed, and otherwise shows one of two dialogs. The "weituolist" tag
 * sends request 20184. When no queue popup is open, it also builds a popup with two
 * ExpandableListViews side by side under a header row, stores the popup, lists and adapters on the
 * page, and shows it. PopupDismissListener is given this listener and undoes the popup state when
 * the popup closes.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.layout.ScreenBounds;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;

class DepthMenuClickListener implements View.OnClickListener {

    DepthMenuClickListener(DepthPage page) {
        this.page = page;
    }

    final DepthPage page;

    @Override
    public void onClick(View v) {
        // The tag picks the action; a view with no tag gets an empty method, which matches neither
        // branch, so the click does nothing.
        String method = "";

        if (v.getTag() == null) {
            method = "";
        } else {
            method = v.getTag().toString();
        }
        if (method.equals("to10dang")) {
            String accountNo = "";
            // The account number is looked up only while the trade is logged in (the session's ready flag,
            // istradelogout, is set by the quote pages too). accountInfo is used before tertiaryPage, and if
            // both are null it stays empty.
            if (AppSession.accountLoggedIn) {
                if (AppSession.accountInfo != null) {
                    accountNo = AppSession.accountInfo.accountNo;
                } else if (AppSession.tertiaryPage != null) {
                    accountNo = AppSession.tertiaryPage.accountNo;
                }
            }
            // With no logged-in account, or no account record, accountNo stays empty, and that
            // empty string is what isTenLevelAllowed checks.
            if (AppUtils.isTenLevelAllowed(accountNo)) {
                FormBase.stockCode = page.stockCode; // the ten-level page's stock: this page's
                FormBase.stockName = page.stockName;
                // ChangePage runs after FormBase.stockCode and stockName are set, so the new page
                // opens on this page's stock.
                page.ChangePage(16013, true);
            } else {

                // When not allowed, pendingFlag chooses between the message saying the account may
                // be logged in on another device and the no-permission message.
                if (page.appState.pendingFlag) {
                    page.startDialog(
                            2050,
                            "",
                            "您的账号有可能在其他设备登录，如需继续查看十档行情，请重新登录。如非本人操作，建议修改密码或联系90000。",
                            1);
                } else {
                    page.startDialog(
                            16013,
                            "",
                            "您尚无查看港股十档行情权限，如需购买，请联系客户经理或90000。",
                            1);

                }
            }
        } else if (method.equals("weituolist")) {
            // The request is sent on every "weituolist" click, even when the popup is already open
            // and no new one is built.
            TztRequest request = new TztRequest(20184, 0, page);
            if (request != null) {
                request.silent = false;
                request.sendRequest();
            }

            // Only one popup exists at a time; PopupDismissListener sets queuePopup back to null,
            // so the next click builds a fresh popup and fresh lists.
            if (page.queuePopup == null) {
                // Three rows of text height plus top and bottom margins, then the status bar and the title
                // bar (the popup is placed on the screen). E.g. text 30 px and margin 5: (30 + 10) * 3 = 120, plus both bars.
                int baseHeight = (page.appState
                        .toPixels(page.appState.middleFontSize) + page.margin * 2)
                        * 3
                        + page.appState.statusBarHeight + page.titleBar.getHeight();
                // Starts at x 0, y baseHeight. Height is the screen's minus the button height, the
                // title bar and two margins, plus toPixels(1).
                PageRect queueBounds = new PageRect(0, baseHeight, ScreenBounds.getWidth(), ScreenBounds.getHeight()
                        - AppSession.getButtonHeight() - page.titleBar.getHeight() - page.margin * 2
                        + page.appState.toPixels(1));
                // containLayout fills queueBounds, and queueLayout inside it is toPixels(2)
                // shorter and centred vertically, so a thin strip of the container's colour shows
                // above and below. E.g. height 800 and toPixels(2) of 2 make queueLayout 798,
                // leaving 1 px at each edge.
                LinearLayout containLayout = new LinearLayout(page.getContext());

                containLayout.setLayoutParams(new LinearLayout.LayoutParams(queueBounds.getWidth(), queueBounds.getHeight()));
                containLayout.setOrientation(LinearLayout.VERTICAL);
                containLayout.setGravity(Gravity.CENTER_VERTICAL);
                containLayout.setBackgroundColor(-11644081);

                LinearLayout queueLayout = new LinearLayout(page.getContext());

                queueLayout.setLayoutParams(new LinearLayout.LayoutParams(queueBounds.getWidth(),
                        queueBounds.getHeight() - page.appState.toPixels(2)));
                queueLayout.setOrientation(LinearLayout.VERTICAL);
                queueLayout.setBackgroundColor(-13619152);

                // Header row: toPixels(20) high with one margin above and below, holding the buy
                // and sell labels at half the width each.
                LinearLayout tLayout = new LinearLayout(page.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(queueBounds.getWidth(),
                        page.appState.toPixels(20));
                layoutParams.setMargins(0, page.margin, 0, page.margin);
                tLayout.setLayoutParams(layoutParams);
                tLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView tView = new TextView(page.getContext());
                tView.setText("买盘经纪");
                tView.setTextSize(page.appState.middleFontSize);
                tView.setTextColor(-11447983);
                tView.setGravity(Gravity.CENTER);
                tView.setLayoutParams(new LinearLayout.LayoutParams(queueBounds.getWidth() / 2,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                TextView btView = new TextView(page.getContext());
                btView.setText("卖盘经纪");
                btView.setTextSize(page.appState.middleFontSize);
                btView.setTextColor(-11447983);
                btView.setGravity(Gravity.CENTER);
                btView.setLayoutParams(new LinearLayout.LayoutParams(queueBounds.getWidth() / 2,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                tLayout.addView(tView);
                tLayout.addView(btView);

                // The list row takes the height left after the header and its two margins, e.g.
                // 800 − 40 − 2 × 5 = 750 with toPixels(20) of 40 and a margin of 5.
                LinearLayout itemLayout = new LinearLayout(page.getContext());
                itemLayout.setLayoutParams(new LinearLayout.LayoutParams(queueBounds.getWidth(),
                        queueBounds.getHeight() - page.appState.toPixels(20) - page.margin * 2));
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                // BUYING LISTVIEW
                page.leftList = new ExpandableListView(page.getContext());
                // Each list is half the width less three margins, and its side margins add those
                // three back, so list plus margins is exactly half: width 720 and margin 5 give
                // 345 + 10 + 5 = 360. Each list has its wider margin on its outer side.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(queueBounds.getWidth() / 2
                        - page.margin * 3, LinearLayout.LayoutParams.MATCH_PARENT);
                listParams.setMargins(page.margin * 2, 0, page.margin, 0);
                page.leftList.setLayoutParams(listParams);
                // Each list gets its own DepthListAdapter, an inner class bound to page, and both
                // the lists and the adapters are kept in page fields.
                page.leftAdapter = page.new DepthListAdapter();
                page.leftList.setGroupIndicator(null);
                page.leftList.setVerticalFadingEdgeEnabled(false);
                page.leftList.setHorizontalFadingEdgeEnabled(false);
                page.leftList.setVerticalScrollBarEnabled(false);
                page.leftList.setHorizontalScrollBarEnabled(false);
                page.leftList.setDividerHeight(0);
                // The group click listener is given this listener, not the page, and reaches the
                // page through its page field.
                page.leftList.setOnGroupClickListener(new LeftGroupClickListener(this));

                // DIVIDER
                LinearLayout divider = new LinearLayout(page.getContext());
                divider.setBackgroundColor(-11644081);
                // The divider is toPixels(1) wide and shorter than the list row by one more header
                // height: 800 − 2 × 40 − 10 = 710 with the numbers above.
                divider.setLayoutParams(new LinearLayout.LayoutParams(page.appState.toPixels(1),
                        queueBounds.getHeight() - page.appState.toPixels(20) * 2 - page.margin * 2));

                // SELLING LISTVIEW
                page.rightList = new ExpandableListView(page.getContext());
                LinearLayout.LayoutParams rightListParams = new LinearLayout.LayoutParams(queueBounds.getWidth() / 2
                        - page.margin * 3, LinearLayout.LayoutParams.MATCH_PARENT);
                rightListParams.setMargins(page.margin, 0, page.margin * 2, 0);
                page.rightList.setLayoutParams(rightListParams);
                page.rightAdapter = page.new DepthListAdapter();
                page.rightList.setGroupIndicator(null);
                page.rightList.setVerticalFadingEdgeEnabled(false);
                page.rightList.setHorizontalFadingEdgeEnabled(false);
                page.rightList.setVerticalScrollBarEnabled(false);
                page.rightList.setHorizontalScrollBarEnabled(false);
                page.rightList.setDividerHeight(0);
                page.rightList.setOnGroupClickListener(new RightGroupClickListener(this));

                itemLayout.addView(page.leftList);
                itemLayout.addView(divider);
                itemLayout.addView(page.rightList);
                queueLayout.addView(tLayout);
                queueLayout.addView(itemLayout);
                containLayout.addView(queueLayout);
                // The popup is focusable (last argument true) and sized to queueBounds, then
                // placed with its top-left corner at queueBounds.x and queueBounds.y.
                page.queuePopup = new PopupWindow(containLayout, queueBounds.getWidth(), queueBounds.getHeight(), true);
                page.queuePopup.setBackgroundDrawable(page.getResources().getDrawable(
                        AppUtils.getDrawableId(page.getContext(), "tzt_jjslist_popwindowbg")));
                page.queuePopup.showAtLocation(containLayout, Gravity.LEFT | Gravity.TOP, queueBounds.x, queueBounds.y);
                page.queuePopup.setOutsideTouchable(true);
                // The button keeps the collapse label while the popup is open;
                // PopupDismissListener puts the other label back.
                page.toggleButton.setText("收起队列");

                page.queuePopup.setOnDismissListener(new PopupDismissListener(this));
            }
        }
    }
}
