/*
 * Clears the owner's volume field, and clears its code field as well only when n_sStockCode is
 * empty.
 */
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
        if (owner.n_sStockCode.length() == 0) // the code went with the order (onRefreshResult)
            owner.EditCode.setText("");
    }
}
