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
        // Copies codeLabel's text into the active field; activeEdit must be non-null.
        owner.EditCost.setText(owner.Price1.getText());
        owner.onFocusChanged(owner.EditCost, false); // 可买 at that price
    }
}
