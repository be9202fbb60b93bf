package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class FillFromCodeClickListener implements View.OnClickListener
{
    FillFromCodeClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        // Copies the 涨停 price (Price1) into the price field, which asks 可买 at it.
        owner.EditCost.setText(owner.Price1.getText());
        owner.onFocusChanged(owner.EditCost, false); // 可买 at that price
    }
}
