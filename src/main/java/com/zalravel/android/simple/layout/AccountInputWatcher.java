/*
 * Reacts to each text change in one of a TradePanel's inputs and writes the results straight into
 * the panel's fields. For the code input it echoes the text. Once a valid code of six or more
 * characters differs from the last one queried, it records the code, builds a request, hides the
 * keyboard and loads account info. For the account input it only copies the text into the panel's
 * current account.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class AccountInputWatcher implements TextWatcher
{
   final TradePanel owner;
   private final tztEditText input;
   
   AccountInputWatcher(TradePanel tradePanel, tztEditText inputView)
   {
      owner = tradePanel;
      input = inputView;
   }

   public void afterTextChanged(Editable s)
   {
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) 
   {
      // Reads the watched view rather than s, so the full current text is used.
      String inputString = input.getText().toString();
      if (input == owner.codeInput)
      {
         if (owner.codeEcho != null)
            owner.codeEcho.setText(inputString);
         if (AppUtils.isValidCode(inputString))
         {
            // Comparing with lastCode stops the same full-length code from starting a second load
            // each time the text changes.
            if (inputString.length() >= 6 && !inputString.equals(owner.lastCode))
            {
               owner.lastCode = inputString;
               owner.queryEnabled = false;
               owner.createReq(false);
               owner.appState.hideKeyboard();
               if (owner.clearOnQuery)
                  owner.streamButton.setText("");
               owner.loadAccountInfo();
            }
            else
            {
               // A repeated code of six or more characters only hides the hint and skips
               // refreshView; shorter valid text hides the hint and then shows it again.
               if (inputString.length() >= 6)
               {
                  owner.hideHint();
                  return;
               }
               owner.hideHint();
               owner.showHint();
            }
         }
         // Runs for every other code-input change, including invalid text.
         owner.refreshView();
      }
      else if (input == owner.accountInput)
         owner.currentAccount = inputString;
   }
}
