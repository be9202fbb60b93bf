/*
 * Opens a choice dialog listing the owner's account labels when clicked, or a dialog saying there
 * is no shareholder account when the owner's accounts are null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class AccountSelectClickListener implements View.OnClickListener
{
    AccountSelectClickListener(TradeOrderView owner)
    {
        this.owner = owner;
    }

    final TradeOrderView owner;

    @Override
    public void onClick(View v)
    {
        if(owner.accounts != null){
            String[] info = new String[owner.accounts.length];
            for (int i=0;i<owner.accounts.length;i++) {
                // Column 1 of each account row is its label, so every row needs at least two
                // entries.
                info[i] = owner.accounts[i][1];
            }
            new ChoiceDialog(AppSession.activity, owner.selfView, 936, "选择账号", info);
            owner.clearDialogInfo();
        }else{
            owner.startDialog(941, "", "无股东账户!", 3);
        }
    }
}
