package com.zalravel.android.simple.layout.GjscStyleHq;

class ClearInputRunnable implements Runnable
{
    ClearInputRunnable(TradeOrderView belongObj)
    {
        this.owner = belongObj;
    }

    final TradeOrderView owner;

    @Override
    public void run()
    {
        owner.EditCount.setText("");
    }
}
