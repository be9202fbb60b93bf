package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.PageChangeCallback;

class PageChangeListener implements PageChangeCallback {
    final StockHqPage owner;

    PageChangeListener(final StockHqPage owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(final int index) {
    }

    @Override
    public void onPageSelected(final int index) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Every scroll state is stored, and createReq acts only while the pager is idle (0).
        this.owner.pageState3 = state;
        switch (state) {
            case 0: {
                // Once idle, refreshes only when the pager's item differs from the last one
                // seen, so settling back on the same stock fetches nothing (its position, one of
                // three pages, is the same again after three quick swipes).
                if (this.owner.lastPageIndex != this.owner.viewPager
                        .getCurrentItem()) {
                    this.owner.lastPageIndex = this.owner.viewPager
                            .getCurrentItem();
                    this.owner.viewPager.refreshPages(true, true, true);
                    break;
                }
                break;
            }
        }
    }
}
