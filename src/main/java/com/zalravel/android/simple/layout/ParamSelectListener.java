/*
 * Tracks the picked row of the parameter page and, when pageState.options has at least two rows,
 * copies that row's two label columns into label1Text and label2Text, updating the label views too
 * if they exist.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class ParamSelectListener implements AdapterView.OnItemSelectedListener {
   final ParamSettingView owner;

   ParamSelectListener(ParamSettingView owner) {
      this.owner = owner;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      this.owner.selectedRow = position;
      // With one option row or none, only selectedRow changes.
      if(this.owner.pageState.options != null && this.owner.pageState.options.length > 1) {
         this.owner.label1Text = this.owner.pageState.options[this.owner.selectedRow][ParamSettingView.COL_LABEL1];
         if(this.owner.label1View != null) {
            this.owner.label1View.setText(this.owner.label1Text);
         }

         this.owner.label2Text = this.owner.pageState.options[this.owner.selectedRow][ParamSettingView.COL_LABEL2];
         if(this.owner.label2View != null) {
            this.owner.label2View.setText(this.owner.label2Text);
         }

      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {

   }
}
