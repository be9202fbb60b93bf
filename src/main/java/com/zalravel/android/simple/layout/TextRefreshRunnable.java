/*
 * When run, copies the TradePanel's pendingText into its status view, reading the text at that
 * moment rather than when the runnable was created.
 */
package com.zalravel.android.simple.layout;

class TextRefreshRunnable implements Runnable 
{
   final TradePanel owner;
   
   TextRefreshRunnable(TradePanel tradePanel)
   {
      owner = tradePanel;
   }

   public void run() 
   {
      owner.statusView.setText(owner.pendingText);
   }
}
