/*
 * Focuses the owner's volume field and then steps its volume up, mirroring the listener that steps
 * it down.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class FocusPrevFieldClickListener implements View.OnClickListener
{
    FocusPrevFieldClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        owner.EditCount.requestFocus();
        owner.stepVolumeUp();
    }
}
