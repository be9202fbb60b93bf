/*
 * Moves focus to the owner's volume field first, then steps the volume down, so the step acts on
 * that field.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class FocusNextFieldClickListener implements View.OnClickListener
{
    FocusNextFieldClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        owner.EditCount.requestFocus();
        owner.stepVolumeDown();
    }
}
