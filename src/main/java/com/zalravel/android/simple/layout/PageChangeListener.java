/*
 * Watches intro page changes: selecting the last page, the blank one IntroPageView appends, saves
 * the version and opens the main page; any other page just keeps auto-play off.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.scrollerview.PageScrollListener;

class PageChangeListener implements PageScrollListener {

    final IntroPageView owner;

    PageChangeListener(IntroPageView introPageView) {
        owner = introPageView;
    }

    @Override
    public void onPageSelected(int page) {
        // With pages A, B and the blank page, index 2 triggers the switch.
        if (page == owner.scroller.getPageCount() - 1) {
            AppSession.saveVersion(owner.appState.versionText);
            owner.ChangePage(AppUtils.PAGE_MAIN, false);
        } else if (page == owner.scroller.getPageCount() - 2) {
            owner.scroller.setAutoPlay(false);
        } else {
            owner.scroller.setAutoPlay(false);
        }
    }
}
