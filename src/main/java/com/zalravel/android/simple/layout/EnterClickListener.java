/*
 * Handles the intro page's enter button: it stores the current version text in the session and
 * switches to the main page, the same steps taken when the trailing blank intro page is reached.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class EnterClickListener implements View.OnClickListener {

    final IntroPageView owner;

    EnterClickListener(IntroPageView introPageView) {
        owner = introPageView;
    }

    @Override
    public void onClick(View v) {
        AppSession.saveVersion(owner.appState.versionText);
        owner.ChangePage(AppUtils.PAGE_MAIN, false);
    }
}
