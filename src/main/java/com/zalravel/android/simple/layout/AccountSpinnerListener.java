/*
 * Keeps QueryPanel's accountIndex in step with the account spinner by storing the chosen position
 * on each selection; clearing the selection leaves the index unchanged.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener
{
   final QueryPanel owner;
   
   AccountSpinnerListener(QueryPanel queryPanel)
   {
      owner = queryPanel;
   }

   @Override
   public void onNothingSelected(AdapterView<?> arg0) 
   {
   }

   @Override
   public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
   {
      // The selected item must be non-null here, because toString is called on it.
      Object object = owner.accountSpinner.getSelectedItem();
      String value = object.toString();
      // arg2 is the zero-based position of the chosen item.
      owner.accountIndex = arg2;
   }
}
