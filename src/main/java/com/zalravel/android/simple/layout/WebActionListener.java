/*
 * Handles URL actions raised by a TztWebView for a WebFormView. Page actions go to the form with
 * its webView, and the form's answer is returned as it is, with no view-group fallback. Stock
 * actions store the code and switch page; a return-back request calls goBack; the remaining
 * callbacks return false without acting.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class WebActionListener
    implements TztWebViewClientUrlDealListener
{

    final WebFormView form;

    WebActionListener(WebFormView form)
    {
        this.form = form;
    }

    @Override
    public boolean OnActionCall(String funName, Map<String, String> map)
    {
        // No native function table here: a named JS call is left to the page script.
        return false;
    }

    @Override
    public boolean OnActionPageType(int pageType, String value, Map<String, String> map)
    {
        return form.handleActionPage(pageType, value, map, form.webView);
    }

    @Override
    public boolean OnActionStock(String stockCode, String stockName)
    {
        if(AppUtils.isEmpty(stockCode))
        {
            return false;
        } else
        {
        	// The code goes into the shared parameter store and FormBase.targetPage, stockName is
        	// cleared and visibleItemCount is reset to 0. Then either page 1600 opens as an
        	// overlay or the host's item 0 is selected.
        	AppUtils.putParam("PARAM_STOCKCODE", stockCode);
            FormBase.targetPage = stockCode;
            FormBase.stockName = "";
            FormBase.visibleItemCount = 0;
            if(AppSession.clientConfig.enabled)
                form.ChangePage(1600, true);
            else
            {
            	form.appState.selectItem(FormBase.visibleItemCount, form.appState.asViewGroup(form.hostView));
            }
            return true;
        }
    }

    @Override
    public boolean OnFinishCurrentView()
    {
        return false;
    }

    @Override
    public boolean OnLoadingUrl(String url, Map<String, String> parameter)
    {
        return false;
    }

    @Override
    public boolean OnReturenBack()
    {
        // goBack runs, yet the callback still returns false.
        form.goBack();
        return false;
    }
}
