/*
 * onLayoutReady clears the layout and rebuilds it from top to bottom. Each row is a vertical
 * LinearLayout that holds a logo-and-label line from createRow, and the first two rows also hold a
 * gray line from createDivider. showTradeTable then fills a reusable container below the rows with
 * a TradeTableView. onLayoutReady must set the rowHeight field, appConfig.rowHeight passed through
 * dp, before showTradeTable reads it to size the table.
 */
package com.zalravel.android.simple.layout.reportdetail;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.ui.TradeTableView;

/**
 * Column of action rows above a trade table. The margin row appears only when
 * appConfig.creditPermission is nonzero.
 */
public class AssetSummaryLayout extends PageLayout {
    /** The page's state under the names this page reads. */
    public AppSession appConfig = appState;
    private LinearLayout personalAssetRow;
    /**
     * Created on the first showTradeTable call and reused after that, so the height it gets then
     * is the one it keeps.
     */
    private LinearLayout tradeContainer;
    private LinearLayout transferRow;
    /**
     * Stays null until onLayoutReady builds it under a nonzero creditPermission; nothing in this
     * class sets it back to null.
     */
    private LinearLayout marginRow = null;
    private int rowHeight;
    private View.OnClickListener rowClickListener;

    private View createLogo() {
        ImageView logo = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParamsL = new LinearLayout.LayoutParams(-2, -2);
        layoutParamsL.leftMargin = this.appConfig.dp(20);
        logo.setLayoutParams(layoutParamsL);
        logo.setImageResource(AppUtils.getDrawableId(getContext(), "tzttradeccinfolog"));
        return logo;
    }

    private View createDivider() {
        TextView tvdivide = new TextView(getContext());
        // Spans the full page width, is 2dp tall and draws a gray bar under the row's text line.
        LinearLayout.LayoutParams layoutParamsD = new LinearLayout.LayoutParams(getPageWidth(), this.appConfig.dp(2));
        tvdivide.setLayoutParams(layoutParamsD);
        tvdivide.setBackgroundColor(Color.rgb(93, 93, 93));
        return tvdivide;
    }

    private View createRow(String name) {
        // The row and its label share this one params object. -1 is MATCH_PARENT height, weight 1
        // lets the line take the free space in its row container, and gravity 16 is
        // CENTER_VERTICAL.
        LinearLayout.LayoutParams layoutParamsR = new LinearLayout.LayoutParams(getPageWidth(), -1);
        layoutParamsR.weight = 1.0f;
        layoutParamsR.gravity = 16;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(0);
        row.setLayoutParams(layoutParamsR);
        row.setGravity(16);
        row.addView(createLogo());
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(layoutParamsR);
        tv.setGravity(16);
        tv.setText(name);
        tv.setTextSize(this.appConfig.middleFontSize + 2);
        tv.setPadding(this.appConfig.dp(10), 0, 0, 0);
        row.addView(tv);
        return row;
    }

    private void showTradeTable(int rptType) {
        // The table height leaves out two row heights by default and one when creditPermission is
        // zero. For a 600px page with 50px rows that is 500 or 550.
        int rowHeight = getPageHeight() - (this.rowHeight * 2);
        if (this.appConfig.creditPermission == 0) {
            rowHeight = getPageHeight() - this.rowHeight;
        }
        if (this.tradeContainer != null) {
            this.tradeContainer.removeAllViews();
            // removeAllViews in onLayoutReady detaches the container, so it is added again here,
            // after the rows that were just added.
            if (this.tradeContainer.getParent() == null) {
                addView(this.tradeContainer);
            }
        } else {
            this.tradeContainer = new LinearLayout(getContext());
            // The height computed above is applied only when the container is created; a reused
            // container keeps its first height.
            LinearLayout.LayoutParams layoutParamsTC = new LinearLayout.LayoutParams(getPageWidth(), rowHeight);
            this.tradeContainer.setLayoutParams(layoutParamsTC);
            addView(this.tradeContainer);
        }
        AppUtils.setParam("PARAM_TRADETABLETWICECLICK", "1");
        PageRect pr = new PageRect(0, 0, getPageWidth(), rowHeight);
        TradeTableView tradeTable = new TradeTableView(AppSession.activity, this.appConfig.asViewGroup(this.hostView), rptType, pr);
        if (tradeTable != null && (tradeTable instanceof PageView)) {
            PageView pv = (PageView) tradeTable;
            // Starts the table's first data request as a non-timer call.
            pv.createReq(false);
        }
        this.tradeContainer.addView(tradeTable);
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void onLayoutReady() {
        removeAllViews();
        setOrientation(1);
        this.rowHeight = this.appConfig.dp(this.appConfig.rowHeight);
        int line1Color = Color.rgb(66, 66, 66);
        // All rows share this single params object, so each one is exactly rowHeight tall.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(getPageWidth(), this.rowHeight);
        this.personalAssetRow = new LinearLayout(getContext());
        this.personalAssetRow.setLayoutParams(layoutParams1);
        this.personalAssetRow.setBackgroundColor(line1Color);
        this.personalAssetRow.setOrientation(1);
        this.personalAssetRow.addView(createRow("查看个人资产"));
        this.personalAssetRow.addView(createDivider());
        this.personalAssetRow.setOnClickListener(this.rowClickListener);
        this.transferRow = new LinearLayout(getContext());
        this.transferRow.setLayoutParams(layoutParams1);
        this.transferRow.setBackgroundColor(line1Color);
        this.transferRow.setOrientation(1);
        this.transferRow.addView(createRow("银证转账"));
        this.transferRow.addView(createDivider());
        this.transferRow.setOnClickListener(this.rowClickListener);
        if (this.appConfig.creditPermission != 0) {
            this.marginRow = new LinearLayout(getContext());
            this.marginRow.setLayoutParams(layoutParams1);
            this.marginRow.setBackgroundColor(line1Color);
            this.marginRow.setOrientation(1);
            this.marginRow.addView(createRow("切换至融资融券账户"));
            this.marginRow.setOnClickListener(this.rowClickListener);
        }
        addView(this.personalAssetRow);
        addView(this.transferRow);
        if (this.marginRow != null) {
            addView(this.marginRow);
        }
        // Runs last so that the table container ends up below every row.
        showTradeTable(2107);
    }

    protected AssetSummaryLayout() {
        super(null);
    }
}
