/*
 * On each touch, asks the form's web view to evaluate the value of the element with id
 * GoBackOnLoad and passes the result to a new JsCallbackListener. Returning false leaves the touch
 * unconsumed, so the view still handles it.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener
    implements View.OnTouchListener
{
    final WebFormView form;
    WebViewTouchListener(WebFormView form)
    {
        this.form = form;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        JsCallbackListener jscbLsn = new JsCallbackListener(this);
        form.webView.getContent("document.getElementById(\"GoBackOnLoad\").value", jscbLsn);
        return false;
    }
    
}
