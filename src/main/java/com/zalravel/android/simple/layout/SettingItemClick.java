/*
 * Opens a choice dialog with id 2 over itemNames; the picked index comes back through
 * DealDialogAction, which switches rows only after the current inputs validate.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class SettingItemClick implements View.OnClickListener {
   final KLineSettingsView owner;

   SettingItemClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      new ChoiceDialog(AppSession.activity, owner.selfView, 2, "选择设置项", owner.itemNames);
      owner.requestRedraw();
   }
}
