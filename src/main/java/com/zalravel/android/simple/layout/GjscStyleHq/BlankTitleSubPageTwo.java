/*
 * A WebPageLayout holding its TradeOrderView owner whose showDefaultPage and setTitle overrides
 * are empty, so calling either on this page does nothing.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.WebPageLayout;

class BlankTitleSubPageTwo extends WebPageLayout
{
    final TradeOrderView owner;

    BlankTitleSubPageTwo(TradeOrderView owner, Activity act, View view,int type,PageRect r)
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
