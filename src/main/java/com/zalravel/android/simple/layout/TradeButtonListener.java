/*
 * Dispatches clicks on a TradePanel's buttons by comparing the clicked view's id with each
 * button's id in turn. The account and serial-number buttons open a choice dialog that lists the
 * first element of each entry, or an error dialog when there are no entries. The switch button
 * cycles the account index. The stock and account arrow buttons focus their input and then step to
 * the next or previous item.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class TradeButtonListener implements View.OnClickListener
{
   final TradePanel owner;
   
   TradeButtonListener(TradePanel tradePanel)
   {
      owner = tradePanel;
   }

   public void onClick(View v) 
   {
      if (v == null)
         return;
      
      int id = v.getId();
      // Comparisons run in order with no null checks for accountButton, switchAccountButton or the
      // arrow buttons, so every button compared before the match must be non-null.
      if (id == owner.accountButton.getId())
      {
         if (owner.accounts!=null && owner.accounts.length>0)
         {
            // Only the first element of each account row is offered as a choice, so two rows give
            // a two-item list.
            String[] ss = new String[owner.accounts.length];
            for (int i=0; i<owner.accounts.length; ++i)
               ss[i] = owner.accounts[i][0];
            // The choice dialog is created with id 936 and selfView, and clearDialogInfo runs
            // right after it is created.
            new ChoiceDialog(AppSession.activity, owner.selfView, 936, "选择账号", ss);
            owner.clearDialogInfo();
         }
         else
            owner.startDialog(941, "", "无股东账户!", 3);
      }
      else if (owner.streamButton!=null && id == owner.streamButton.getId())
      {
         // Unlike accountButton, streamButton is null-checked first, so it may be absent.
         if (owner.streamNos!=null && owner.streamNos.size()>0)
         {
            String[] ss = new String[owner.streamNos.size()];
            for (int i=0; i<owner.streamNos.size(); ++i)
               ss[i] = owner.streamNos.get(i)[0];
            // Same as the account list, but using the first element of each serial-number entry
            // and dialog id 950.
            new ChoiceDialog(AppSession.activity, owner.selfView, 950, "选择流水号", ss);
            owner.clearDialogInfo();
         }
         else
            owner.startDialog(941, "", "无流水号!", 3);
      }
      else if (id == owner.switchAccountButton.getId())
      {
         if (owner.accounts != null)
         {
            // Wraps around, so with three accounts index 2 goes back to 0 before showAccount
            // displays it.
            owner.accountIndex ++;
            if (owner.accountIndex >= owner.accounts.length)
               owner.accountIndex = 0;
            owner.showAccount(owner.accountIndex);
         }
      }
      else if (id == owner.stockNextButton.getId())
      {
         // Focus moves to the stock input before nextStock runs, so the step happens with that
         // input focused.
         owner.stockInput.requestFocus();
         owner.nextStock();
      }
      else if (id == owner.stockPrevButton.getId())
      {
         owner.stockInput.requestFocus();
         owner.prevStock();
      }
      else if (id == owner.accountNextButton.getId())
      {
         owner.accountInput.requestFocus();
         owner.nextAccount();
      }
      else if (id == owner.accountPrevButton.getId())
      {
         owner.accountInput.requestFocus();
         owner.prevAccount();
      }
      else if (owner.noticeButton!=null && id == owner.noticeButton.getId())
      {
         if (TradePanel.sending)
         {
         }
      }
      else if (owner.noticeButton!=null && id == owner.secondButton.getId() && TradePanel.sending)
      {
      }
   }
}
