package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class PriceFieldClickListener implements View.OnClickListener
{
    PriceFieldClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        // Focuses the price field first, then steps the price up.
        if (owner.EditCost.isEnabled()) {
            owner.EditCost.requestFocus();
            owner.stepPriceUp();
        }
    }
}
