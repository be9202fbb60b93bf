/*
 * Click listener for the confirm button that runs saveSettings, which validates before storing
 * anything.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class SaveClick implements View.OnClickListener {
   final KLineSettingsView owner;

   SaveClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.saveSettings();
   }
}
