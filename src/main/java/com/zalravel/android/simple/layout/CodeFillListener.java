/*
 * On click, copies the TradePanel's stored accountValue into both currentAccount and the account
 * input; nothing happens when that input is null or the value is empty.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class CodeFillListener implements View.OnClickListener
{
   final TradePanel owner;
   
   CodeFillListener(TradePanel tradePanel)
   {
      owner = tradePanel;
   }

   @Override
   public void onClick(View v) 
   {
      String accountString = owner.accountValue;
      if (owner.accountInput != null && !AppUtils.isEmpty(accountString))
      {
         owner.currentAccount = accountString;
         owner.accountInput.setText(accountString);
      }
   }
}
