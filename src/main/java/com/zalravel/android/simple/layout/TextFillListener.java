/*
 * On click, copies a label's text into the TradePanel's stock input and then applies the panel's
 * edit-focus handling to that input; an empty label or a null stock input does nothing.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

class TextFillListener implements View.OnClickListener
{
   final TradePanel owner;
   private final TextView label;
   
   TextFillListener(TradePanel tradePanel, TextView view)
   {
      owner = tradePanel;
      label = view;
   }

   @Override
   public void onClick(View v) 
   {
      // The text is read at click time, so the label's latest contents are used.
      String labelString = label.getText().toString();
      if (owner.stockInput != null && !AppUtils.isEmpty(labelString))
      {
         owner.stockInput.setText(labelString);
         owner.applyEditFocus(owner.stockInput, false);
      }
   }
}
