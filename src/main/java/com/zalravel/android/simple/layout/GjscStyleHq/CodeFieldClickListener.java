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
        // Focuses the active field first, then steps the price down. Requires activeEdit to be
        // non-null.
        if (owner.EditCost.isEnabled()) {
            owner.EditCost.requestFocus();
            owner.stepPriceDown();
        }
    }
}
