/*
 * Dialog callback for a TradePanel: confirming reloads the panel's data through refreshData, and
 * dismissing does nothing.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.InputHelper;

class RefreshCallback implements InputHelper
{
   final TradePanel owner;
   
   RefreshCallback(TradePanel panel)
   {
      owner = panel;
   }

   @Override
   public void onConfirm()
   {
      owner.refreshData();
   }

   @Override
   public void onDismiss() 
   {
   }
}
