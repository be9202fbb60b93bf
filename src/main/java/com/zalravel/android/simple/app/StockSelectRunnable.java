/*
 * Opens a ChoiceDialog titled 选择股票 over the given form, with id 952 and the stock codes to pick
 * from, then clears the form's dialog info once the dialog has been created.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.ChoiceDialog;
import com.zalravel.android.simple.base.PageLayout;

class StockSelectRunnable implements Runnable
{
    private final java.lang.String[] stockCodes;
    private final PageLayout form;
    final AppSession appState;

    StockSelectRunnable(AppSession appState, PageLayout form, java.lang.String[] stockCodes)
    {
        this.appState = appState;
        this.form = form;
        this.stockCodes = stockCodes;
    }

    @Override
    public void run()
    {
        new ChoiceDialog(AppSession.activity,
                form, 952, "选择股票", stockCodes);
        form.clearDialogInfo();
    }
}
