/*
 * Watches a QueryPanel's code input and drives its query flow. Each change echoes the text. A
 * valid code is stored as lastCode, and at six or more characters the watcher disables querying,
 * builds a request, hides the keyboard, clears the stored stock code and name, and loads account
 * info. Invalid text of six or more characters opens an error dialog instead, and shorter text
 * shows the hint.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class CodeInputWatcher2 implements TextWatcher
{
   final QueryPanel owner;
   private final tztEditText input;
   
   CodeInputWatcher2(QueryPanel testPanel, tztEditText inputView)
   {
      owner = testPanel;
      input = inputView;
   }

   @Override
   public void afterTextChanged(Editable arg0) 
   {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) 
   {
      String inputString = input.getText().toString();
      if (input == owner.codeInput)
      {
         if (owner.codeEcho != null)
            owner.codeEcho.setText(inputString);
         if (AppUtils.isValidCode(inputString))
         {
            // Every valid change is recorded, with no comparison against the previous code, so
            // retyping the same full code queries again.
            owner.lastCode = inputString;
            if (inputString.length() >= 6)
            {
               owner.queryEnabled = false;
               owner.createReq(false);
               owner.appState.hideKeyboard();
               // Clears the previous stock's code and name before new account info loads.
               owner.stockCode = "";
               owner.stockName = "";
               owner.loadAccountInfo();
            }
            else
            {
               if (inputString.length() >= 6)
                  return;
               owner.hideHint();
               owner.showHint();
            }
         }
         else
         {
            if (inputString.length() >= 6)
            {
               // Returning here skips refreshView while the dialog asks for a correct code.
               owner.startDialog(941, owner.appState.currentTitle, "请输入正确的代码!", 1);
               return;
            }
            owner.showHint();
         }
         // Reached for valid text and for short invalid text.
         owner.refreshView();
      }
   }
}
