/*
 * Network response listener whose response and error callbacks both do nothing, so a request using
 * it ignores whatever comes back.
 */
package com.zalravel.android.simple.app;

class EmptyNetCallback implements TztNetWork.ResponseListener
{
    @Override
    public void onResponse(Object obj,
                  TztNetWork.UpdateResult pHead,
                  TztNetWork.UpdateResult pData)
    {
    }

    @Override
    public void onError(Object obj,
                  TztNetWork.UpdateResult pHead,
                  String errMsg)
    {
    }
}
