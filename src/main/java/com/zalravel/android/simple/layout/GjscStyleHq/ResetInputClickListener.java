package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class ResetInputClickListener implements View.OnClickListener
{
    ResetInputClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        // Restores n_sCount and redraws; does nothing if there is no volume field.
        if (owner.EditCount != null) {
            owner.EditCount.setText(owner.n_sCount);
            owner.requestRedraw();
        }
    }
}
