package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class FillFromNameClickListener implements View.OnClickListener
{
    FillFromNameClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        // Copies the 跌停 price (Price2) into the price field, which asks 可买 at it.
        owner.EditCost.setText(owner.Price2.getText());
        owner.onFocusChanged(owner.EditCost, false); // 可买 at that price
    }
}
