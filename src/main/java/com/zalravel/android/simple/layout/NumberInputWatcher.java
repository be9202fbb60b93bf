/*
 * Filters what is typed into the third and fourth inputs of the parameter page: text that neither
 * AppUtils.isNumeric nor AppUtils.isDecimal accepts is replaced by the last accepted text, which
 * is kept in lastValid3 or lastValid4 on the owner.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class NumberInputWatcher implements TextWatcher {
   final ParamSettingView owner;
   private final tztEditText editText;

   NumberInputWatcher(ParamSettingView owner, tztEditText editText) {
      this.owner = owner;
      this.editText = editText;
   }

   @Override
   public void afterTextChanged(Editable editable) {

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      String text = this.editText.getText().toString();
      if(this.editText == this.owner.input3) {
         if(!AppUtils.isNumeric(text) && !AppUtils.isDecimal(text)) {
            // setText fires the text watchers again, so this method re-enters with the restored
            // text.
            this.owner.input3.setText(this.owner.lastValid3);
         } else {
            this.owner.lastValid3 = text;
         }
      } else if(this.editText == this.owner.input4) {
         if(!AppUtils.isNumeric(text) && !AppUtils.isDecimal(text)) {
            this.owner.input4.setText(this.owner.lastValid4);
         } else {
            this.owner.lastValid4 = text;
         }
      }

      // A redraw is requested on every change, whichever field it came from.
      this.owner.requestRedraw();
   }
}
