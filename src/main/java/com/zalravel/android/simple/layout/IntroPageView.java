/*
 * Builds the swipeable intro pages shown before the main page from the tztintroducepages config, a
 * |-separated list of drawable names. Every name but the last becomes a full-height image page,
 * and the last becomes the background of a final page holding the enter button. A blank page is
 * always appended after them. PageChangeListener and EnterClickListener both save the version text
 * and switch to the main page, so swiping onto the blank page or pressing the button ends the
 * intro.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.scrollerview.TztScrollerLayout;

public class IntroPageView extends PageLayout {
    int currentIndex2;
    TztScrollerLayout scroller;
    private boolean opaque;

    {
        this.currentIndex2 = 0;
        // Passed as true for every content page; only the trailing blank page is added with false.
        this.opaque = true;
    }

    public IntroPageView(final Activity activity, final View view, final int n, final PageRect pageRect) {
        super(activity, view, pageRect, n, false);
        pageState.pageType = n;
        // Bounds are extended and then adjusted before onLayoutReady builds the views.
        this.pageBounds = this.extendBounds(this.pageBounds);
        this.pageBounds = this.adjustBounds(true, this.pageBounds);
        this.onLayoutReady();
    }

    @Override
    public void onLayoutReady() {
        this.removeAllViews();
        (this.scroller = new TztScrollerLayout(this.getContext())).setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight()));
        this.scroller.setAutoPlay(false);
        final String config = AppSession.getSystemSettings().getConfig("tztintroducepages", 0);
        int width = 0;
        final String[] pageNames = AppUtils.splitBy(config, "|");
        if (pageNames != null) {
            if (pageNames.length > 1) {
                for (int i = 0; i < pageNames.length - 1; ++i) {
                    final ImageView pageImage = new ImageView(this.scroller.getScrollerContext());
                    final int resId = AppUtils.getResId(this.getContext(), pageNames[i]);
                    pageImage.setBackgroundResource(resId);
                    // Width is computed once from the first image and reused for every image page.
                    if (width == 0) {
                        // Scale the image width to the page height, keeping its aspect ratio
                        width = this.getResources().getDrawable(resId).getIntrinsicHeight();
                        // Integer arithmetic: a 720x1280 drawable on a 1000-pixel-high page gives
                        // 720*1000/1280 = 562.
                        width = this.getResources().getDrawable(resId).getIntrinsicWidth() * this.getPageHeight() / width;
                    }
                    pageImage.setLayoutParams(new LinearLayout.LayoutParams(width, this.getPageHeight()));
                    this.scroller.addPage(pageImage, this.opaque);
                }
            }
            this.scroller.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight()));
            final RelativeLayout relativeLayout = new RelativeLayout(this.scroller.getScrollerContext());
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight()));
            // The last name is the button page's background; with a single name no image pages are
            // added and this is the only intro image.
            relativeLayout.setBackgroundResource(AppUtils.getResId(this.getContext(), pageNames[pageNames.length - 1]));
            final Button button = new Button(this.getContext());
            button.setBackgroundResource(AppUtils.getResId(this.getContext(), "tzt_intropages_changepagebtn"));
            final int intrinsicHeight = this.getResources().getDrawable(AppUtils.getResId(this.getContext(), "tzt_intropages_changepagebtn")).getIntrinsicHeight();
            final int intrinsicWidth = this.getResources().getDrawable(AppUtils.getResId(this.getContext(), "tzt_intropages_changepagebtn")).getIntrinsicWidth();
            final int buttonWidth = this.getPageWidth() / 2;
            // The button takes half the page width and keeps its drawable's aspect ratio, e.g.
            // page width 720 gives 360 wide, and a 300x100 drawable then gives 100*360/300 = 120
            // high.
            final int buttonHeight = intrinsicHeight * buttonWidth / intrinsicWidth;
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
            layoutParams.alignWithParent = true;
            // Rule 12 is ALIGN_PARENT_BOTTOM and rule 14 is CENTER_HORIZONTAL, so the button sits
            // centered near the bottom, lifted by the scaled bottom margin.
            layoutParams.addRule(12);
            layoutParams.addRule(14);
            layoutParams.bottomMargin = this.appState.scaleToWidth(40);
            layoutParams.topMargin = 10;
            // Gravity 17 is CENTER and color -1 is opaque white.
            button.setGravity(17);
            button.setLayoutParams(layoutParams);
            button.setTextSize(16.0f);
            button.setTextColor(-1);
            relativeLayout.addView(button);
            button.setOnClickListener(new EnterClickListener(this));
            this.scroller.addPage(relativeLayout, this.opaque);
        }
        // Added even when the config yields no names; selecting this last page is what switches to
        // the main page.
        final ImageView blankPage = new ImageView(this.scroller.getScrollerContext());
        blankPage.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight()));
        this.scroller.addPage(blankPage, false);
        this.scroller.setPageListener(new PageChangeListener(this));
        this.addView(this.scroller);
    }

    @Override
    public boolean onKeyUp(final int n) {
        // Key code 4 is the back key; it asks the host view group to confirm exit, and false is
        // returned for every key.
        if (n == 4) {
            final ViewGroupBase pageOf = this.appState.asViewGroup(this.hostView);
            if (pageOf != null) {
                pageOf.confirmExit();
            }
        }
        return false;
    }
}
