package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class CodeFieldClickListener implements View.OnClickListener
{
    CodeFieldClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        // Focuses the price field first, then steps the price down.
        if (owner.EditCost.isEnabled()) {
            owner.EditCost.requestFocus();
            owner.stepPriceDown();
        }
    }
}
