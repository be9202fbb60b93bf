/*
 * Carries a request's network answer back to its page. On a response it logs every returned field,
 * tells a non-silent page the exchange has ended through sendData with 100, stores the data on the
 * TztRequest and hands over to its handleResponse. On an error, a non-silent page gets the same
 * sendData call and the error text with code 1, while silent errors are dropped.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.Logger;
import java.util.Map;

class ResponseCallback
        implements TztNetWork.ResponseListener
{

    ResponseCallback(PageView view)
    {
        page = view;
    }

    @Override
    public void onResponse(Object request, TztNetWork.UpdateResult header, TztNetWork.UpdateResult data)
    {
        try
        {
            for(Map.Entry<String, TztNetWork.DataField> entry : data.fields.entrySet())
            {
                TztNetWork.DataField cap = entry.getValue();
                // The field bytes are turned into text with the platform's default charset, for
                // the log only.
                Logger.log("DealData", (new StringBuilder("DealData:")).append(cap.name).append("=").append(new String(cap.data)).toString());
            }

            // The request object must be a TztRequest; any other type throws here and is only
            // logged.
            if(!((TztRequest)request).silent)
                page.sendData(true, true, 100);
            ((TztRequest)request).responseData = data;
            ((TztRequest)request).handleResponse(header);
        }
        catch(Exception e)
        {
            Logger.log("error", Logger.getStackTrace(e));
        }
    }

    @Override
    public void onError(Object request, TztNetWork.UpdateResult header, String errorMessage)
    {
        try
        {
            if(!((TztRequest)request).silent)
            {
                page.sendData(true, true, 100);
                page.SetReqErrorMsg(errorMessage, 1, (TztRequest)request);
            }
        }
        catch(Exception exp) { }
    }

    private final PageView page;
}
