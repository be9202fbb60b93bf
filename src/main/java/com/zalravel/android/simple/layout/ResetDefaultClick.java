/*
 * Opens the reset confirmation dialog, id 6, which DealDialogAction answers by resetting only on
 * index 23.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class ResetDefaultClick implements View.OnClickListener {
   final KLineSettingsView owner;

   ResetDefaultClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.startDialog(6, "还原设置", "是否要还原K线设置初始化?", 0);
   }
}
