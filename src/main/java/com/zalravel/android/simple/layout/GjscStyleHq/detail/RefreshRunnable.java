/*
 * Runs on the UI thread once DelayedRefreshThread2 posts it, and sets the page handler's content
 * height twice, one second apart, using the same formula. Example: base 500, item height 80 and a
 * dip2px(100) of 200 give 500 + 160 + 200 = 860.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppSession;

class RefreshRunnable
  implements Runnable
{
  final DelayedRefreshThread2 refreshThread;
  private final int baseHeight;

  RefreshRunnable(DelayedRefreshThread2 paramDelayedRefreshThread2, int paramInt)
  {
    this.refreshThread = paramDelayedRefreshThread2;
    this.baseHeight = paramInt;
  }

  @Override
  public void run()
  {
    this.refreshThread.owner.pageHandler.setContentHeight(this.baseHeight + AppSession.getItemHeight() * 2 + this.refreshThread.owner.detailPanel.dip2px(100));
    try
    {
      DelayedRefreshThread2.sleep(1000L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    this.refreshThread.owner.pageHandler.setContentHeight(this.baseHeight + AppSession.getItemHeight() * 2 + this.refreshThread.owner.detailPanel.dip2px(100));
  }
}
