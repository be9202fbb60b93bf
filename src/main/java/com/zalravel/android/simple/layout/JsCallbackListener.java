/*
 * Callback for the JavaScript evaluation that WebViewTouchListener starts on each touch;
 * OnCallBack does nothing with the value it is given.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.web.TztWebViewJavaScriptCallBack;

class JsCallbackListener
    implements TztWebViewJavaScriptCallBack
{
    final WebViewTouchListener touchListener;
    JsCallbackListener(WebViewTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }
    @Override
    public void OnCallBack(Object jsValue)
    {
    }
    
}
