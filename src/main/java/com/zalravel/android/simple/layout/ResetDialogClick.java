/*
 * Opens the same reset confirmation dialog, id 6, from the separate restore row of the K-line
 * page.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class ResetDialogClick implements View.OnClickListener {
   final KLineSettingsView owner;

   ResetDialogClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.startDialog(6, "还原设置", "是否要还原K线设置初始化?", 0);
   }
}
