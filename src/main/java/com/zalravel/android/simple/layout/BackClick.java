/*
 * Click listener that sends the K-line settings page back by calling BackPage on its owner.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class BackClick implements View.OnClickListener {
   final KLineSettingsView owner;

   BackClick(KLineSettingsView owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.BackPage();
   }
}
