/*
 * Waits 800 ms on its own thread, then resets the panel's changeDirection to 0 and repaints it. An
 * interrupt only shortens the wait.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class RepaintDelayThread extends Thread
{
  final StockInfoPanel panel;

  RepaintDelayThread(StockInfoPanel paramStockInfoPanel)
  {
    this.panel = paramStockInfoPanel;
  }

  @Override
  public void run()
  {
    try
    {
      sleep(800L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    this.panel.changeDirection = 0;
    this.panel.repaint();
  }
}
