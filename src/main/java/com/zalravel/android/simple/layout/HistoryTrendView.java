/*
 * Builds a vertical page with a TrendView on top and, when button configs exist, a bottom bar of
 * equally weighted buttons under it. The configs come from a fixed menu string parsed into rows of
 * label and action code, and each button's tag is its row index. TrendTabClickListener uses that
 * index to pick the row and drive the TrendView. Back and refresh requests are routed to the
 * TrendView or to reloadData, and the stored title is re-shown through a titled dialog.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.ui.TrendView;

import java.util.Vector;

public class HistoryTrendView extends PageLayout {
    Vector<Button> buttons;
    TrendView trendView;

    public HistoryTrendView(Activity activity, View view, int i, PageRect pageRect) {
        super(activity, view, pageRect, i, false);
        this.pageState.pageId = i;
        // For client type 1602 only, the bounds pass through adjustBounds here, before
        // onLayoutReady sizes every child from pageBounds.
        if (AppSession.clientConfig.clientType == 1602) {
            this.pageBounds = adjustBounds(true, this.pageBounds);
        }
        setBackgroundColor(AppUtils.backgroundColor);
        // The layout is built last, so pageId and any adjusted bounds are already in place when
        // the TrendView and buttons are sized.
        onLayoutReady();
    }

    @Override
    public void CancelRefreshTimer() {
        if (this.trendView != null) {
            this.trendView.CancelRefreshTimer();
        }
    }

    @Override
    public void showTitledDialog(String str, String str2, String str3, int i) {
        super.showTitledDialog(str, str2, str3, i);
    }

    @Override
    public void onLayoutReady() {
        PageRect pageRect;
        int i;
        removeAllViews();
        setOrientation(1);
        this.buttons = new Vector<>();
        loadButtonConfigs();
        int i2 = 0;
        // With no configs the trend area takes the whole page and the bar height stays 0;
        // otherwise one item height is cut from the bottom, e.g. bottom 800 and item height 60
        // give a trend rect ending at 740 and a 60-pixel bar.
        if (this.buttonConfigs == null || this.buttonConfigs.length <= 0) {
            pageRect = new PageRect(this.pageBounds);
            i = 0;
        } else {
            i2 = AppSession.getItemHeight();
            pageRect = new PageRect(this.pageBounds.left, this.pageBounds.top, this.pageBounds.right, this.pageBounds.bottom - i2);
            i = i2;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), pageRect.getHeight()));
        ViewGroupBase viewGroup = this.appState.getViewGroup(this.hostView);
        // The TrendView gets this page as its parent and the reduced rect, and its request is
        // issued right away with createReq(false).
        this.trendView = new TrendView(AppSession.activity, viewGroup, 1603, pageRect, this);
        this.trendView.createReq(false);
        linearLayout.addView(this.trendView, new LinearLayout.LayoutParams(getPageWidth(), pageRect.getHeight()));
        addView(linearLayout);
        if (this.buttonConfigs != null && this.buttonConfigs.length > 0) {
            HorizontalScrollView horizontalScrollView = null;
            // Only more than three buttons are wrapped in a horizontal scroll view; the two-row
            // config parsed below is added directly.
            if (this.buttonConfigs.length > 3) {
                horizontalScrollView = new HorizontalScrollView(getContext());
                horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), i));
            }
            LinearLayout linearLayout2 = new LinearLayout(getContext());
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), i));
            // The minimum width keeps the row at full page width inside the scroll view, so the
            // centred buttons spread across the page.
            linearLayout2.setMinimumWidth(getPageWidth());
            linearLayout2.setOrientation(HORIZONTAL);
            linearLayout2.setGravity(1);
            linearLayout2.setPadding(this.spacing, 0, this.spacing, 0);
            for (int i3 = 0; i3 < this.buttonConfigs.length; i3++) {
                Button button = new Button(getContext());
                // Weight 1 splits the row width equally, and every button but the first gets a
                // left margin of spacing, so the gaps sit only between buttons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 17;
                layoutParams.weight = 1.0f;
                layoutParams.setMargins(i3 == 0 ? 0 : this.spacing, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                button.setFocusable(true);
                button.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_bottombtnbarbg"));
                switch (AppSession.clientConfig.clientType) {
                    default:
                        button.setTextColor(AppUtils.textColor);
                        break;
                    // Client type 2103 gets white text (-1 is opaque white as ARGB); every other
                    // type uses the shared text colour.
                    case 2103:
                        button.setTextColor(-1);
                        break;
                }
                // The tag is the row index into buttonConfigs, which the click listener compares
                // against each position to find the row's action code.
                button.setTag(Integer.valueOf(i3));
                button.setText(this.buttonConfigs[i3][0]);
                button.setOnClickListener(new TrendTabClickListener(this, button));
                linearLayout2.addView(button);
                this.buttons.addElement(button);
            }
            // A row that was not wrapped is added directly and the method ends; the scroll view
            // path runs only when it was created.
            if (this.buttonConfigs.length <= 3 || horizontalScrollView == null) {
                addView(linearLayout2);
                return;
            }
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.addView(linearLayout2);
            addView(horizontalScrollView);
        }
    }

    @Override
    public void createBackReq(boolean z) {
        super.createBackReq(z);
        if (this.trendView != null) {
            this.trendView.createBackReq(z);
        }
        setHistoryTrend(this.pageState.title);
    }

    @Override
    public void createReq(boolean z) {
        reloadData();
    }

    /**
     * A non-empty title is stored and shown in a titled dialog carrying trade status 0 from the
     * host view group; an empty or null title changes nothing. The call is logged either way.
     */
    public void setHistoryTrend(String str) {
        String str2 = "in";
        if (!AppUtils.isEmpty(str)) {
            str2 = " and not enpty";
            this.pageState.title = str;
            showTitledDialog(str, "", this.appState.getViewGroup(this.hostView).buildTradeStatus(0), this.pageState.pageId);
        }
        Logger.log("setHistoryTrendTitle", str2);
    }

    @Override
    public void loadButtonConfigs() {
        // parseMenuConfig splits the fixed string into rows of label and action code, so row 0
        // carries 1113 and row 1 carries 1114, the two codes the click listener handles.
        if ("前一日,1113|后一日,1114|".length() > 0) {
            this.buttonConfigs = AppUtils.parseMenuConfig("前一日,1113|后一日,1114|");
        }
    }
}
