/*
 * Waits half a second on its own thread, then posts a RefreshRunnable carrying the stored base
 * height to the activity's UI thread. An interrupt only ends the wait early.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppSession;

class DelayedRefreshThread2 extends Thread
{
  final HqBaseView owner;
  private final int baseHeight;

  DelayedRefreshThread2(HqBaseView paramHqBaseView, int paramInt)
  {
    this.owner = paramHqBaseView;
    this.baseHeight = paramInt;
  }

  @Override
  public void run()
  {
    try
    {
      sleep(500L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    AppSession.activity.runOnUiThread(new RefreshRunnable(this, this.baseHeight));
  }
}
