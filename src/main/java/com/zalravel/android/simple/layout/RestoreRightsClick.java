/*
 * Opens a choice dialog with id 1 over the two rightsNames entries; the pick comes back through
 * DealDialogAction, which stores it in lastCode and updates the shown text.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class RestoreRightsClick implements View.OnClickListener {
   final KLineSettingsView owner;

   RestoreRightsClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      new ChoiceDialog(AppSession.activity, owner.selfView, 1, "除复权设置", owner.rightsNames);
      owner.requestRedraw();
   }
}
