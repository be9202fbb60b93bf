package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener
{
    InputTouchListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returns false so the touch is not consumed and the field still handles it normally.
        if (!v.hasFocus()) // a tap in the focused field moves its cursor, its typed digits kept
            owner.updateCountDisplay("m_stockcodeEditText.setOnTouchListener");

        return false;
    }
}
