/*
 * Stores the picked spinner position as selectedIndex on the parameter page, then calls
 * refreshValues so the page can update from the new index.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
   final ParamSettingView owner;

   SpinnerSelectListener(ParamSettingView owner) {
      this.owner = owner;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      owner.indexSpinner.getSelectedItem().toString();
      owner.selectedIndex = position;
      owner.refreshValues();
   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {

   }
}
