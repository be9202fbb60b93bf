/*
 * Records the spinner position picked on the parameter page in selectedIndexValue and does nothing
 * else; when the selection is cleared, the last recorded position stays.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class IndexSelectListener implements AdapterView.OnItemSelectedListener {
   final ParamSettingView owner;

   IndexSelectListener(ParamSettingView owner) {
      this.owner = owner;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      this.owner.selectedIndexValue = position;
   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {

   }
}
