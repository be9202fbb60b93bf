package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.Logger;

class RefreshLoop implements Runnable {
    final HeadPage this_;

    RefreshLoop(HeadPage headPage) {
        this_ = headPage;
    }

    // Runs until the page sets the state to 2; the first pass skips the delay.
    @Override // java.lang.Runnable
    public void run() {
        while (this_.pageState2 < 2) {
            try {
                if (this_.pageState2 == 0) {
                    this_.pageState2 = 1;
                } else {
                    // Waits 180 ms when refreshMode is 1 and 60 ms otherwise. Errors are logged
                    // and the loop keeps going until the state reaches 2.
                    Thread.sleep((this_.appState.refreshMode == 1 ? 3 : 1) * 60);
                }
                this_.advanceAlpha();
            } catch (Exception e) {
                Logger.log("error", Logger.getStackTrace(e));
            }
        }
    }
}
