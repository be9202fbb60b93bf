/*
 * Dialog callback for a TradePanel: confirming calls retryLoad to load again, and dismissing does
 * nothing.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.InputHelper;

class RetryCallback implements InputHelper
{
   final TradePanel owner;
   
   RetryCallback(TradePanel panel)
   {
      owner = panel;
   }
   
   @Override
   public void onDismiss()
   {
   }

   @Override
   public void onConfirm()
   {
      owner.retryLoad();
   }
}
