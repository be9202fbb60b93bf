/*
 * On click, offers two bond operations, conversion to shares (债券转股) and put-back (债券回售), in a
 * choice dialog on the owner's view, then clears the owner's dialog info.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

//bond related function
class BondOperationClickListener implements View.OnClickListener
{
    final TradeOrderView owner;

    BondOperationClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        String[] info = new String[]{"债券转股","债券回售"};
        new ChoiceDialog(AppSession.activity, owner.selfView, 928, "选择操作", info);
        owner.clearDialogInfo();
    }
}
