/*
 * Timer task that acts on one page each time it fires, choosing the action by the type passed to
 * the constructor. Type 3 flips the row's blink flag and repaints, 1 and 2 repaint, 0 re-requests
 * an AutoRefreshView once favorites are ready, 4 calls the timed page's onTimer, and 5 refreshes
 * detail or re-requests. Nothing happens while the session's footer is shown.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.AutoRefreshView;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.base.RowModel;
import com.zalravel.android.simple.layout.BasePage;
import com.zalravel.android.simple.layout.TimedPage;
import java.util.TimerTask;

public class RefreshTask extends TimerTask
{

    @Override
    public void run()
    {
        try {
            if (target == null) {
                cancel();
            }
            if (AppSession.getInstance().footerShown) {
                return;
            }
            switch (type) {
            case 3:
                ((RowModel) target).blinkOn = !((RowModel) target).blinkOn;
                if (target instanceof PageView)
                    target.repaint();
                break;

            case 2:
            case 1:
                if (target instanceof PageView)
                    target.repaint();
                break;

            case 0:
                if (target instanceof AutoRefreshView) {
                    if (AppSession.getInstance().favoritesReady)
                        target.createReq(true);
                }
                break;

            case 4:
                ((TimedPage) target).onTimer(true);
                break;

            case 5:
                if (target instanceof BasePage) // the order page: its quote, and its 明细 while shown
                    ((BasePage) target).refreshDetail(true);
                else
                    target.createReq(true);
                break;
            default:
                break;
            }

        } catch (Exception e) {
            // Catching here keeps an exception from leaving run(), since an uncaught exception
            // would end the Timer's thread and with it every task scheduled on it.
            Logger.log("Refresh", Logger.getStackTrace(e));
        }
    }

    public RefreshTask(PageView target, int type, int pageId) {
        this.target = target;
        this.type = type;
    }

    /**
     * The page acted on; depending on type it is also cast to RowModel or TimedPage, so those
     * types must match.
     */
    PageView target;
    private int type;
}
