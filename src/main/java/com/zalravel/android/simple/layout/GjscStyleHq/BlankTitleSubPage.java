/*
 * A WebPageLayout that keeps a reference to its TradeOrderView owner and overrides showDefaultPage
 * and setTitle with empty bodies, so calling either does nothing here.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.WebPageLayout;

class BlankTitleSubPage extends WebPageLayout
{
    final TradeOrderView owner;

    BlankTitleSubPage(TradeOrderView owner, Activity act, View view,int type,PageRect r)
    {
        super(act, view,type,r);
        this.owner = owner;
    }

    @Override
    public void showDefaultPage()
    {
        ;
    }

    @Override
    public void setTitle()
    {
        ;
    }
}
