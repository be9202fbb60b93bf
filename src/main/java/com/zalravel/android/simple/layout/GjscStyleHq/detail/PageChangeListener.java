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
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageSelected(final int index) {
        // Every selection is stored, and createReq acts only while this is 0.
        this.owner.pageState3 = index;
        switch (index) {
            case 0: {
                // Refreshes only when the pager's position differs from the last one seen, so
                // repeating a selection fetches nothing.
                if (this.owner.lastPageIndex != this.owner.viewPager
                        .getCurrentPosition()) {
                    this.owner.lastPageIndex = this.owner.viewPager
                            .getCurrentPosition();
                    this.owner.viewPager.refreshPages(true, true, true);
                    break;
                }
                break;
            }
        }
    }
}
