/*
 * Forwards web view loading events to the form's sendData, passing 0 when a page or a load starts
 * and 100 when it stops. When a page stops, the form's title is also set from the web view's
 * current title.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

class WebProgressListener
    implements TztWebViewProgressListener
{

    final WebFormView form;

    WebProgressListener(WebFormView form)
    {
        this.form = form;
    }

    @Override
    public void StartPageProgress()
    {
        form.sendData(false, true, 0);
    }

    @Override
    public void StartProgress()
    {
        form.sendData(false, true, 0);
    }

    @Override
    public void StopPageProgress()
    {
        form.sendData(false, true, 100);
        form.updateTitle(form.webView.getTitle());
    }

    @Override
    public void StopProgress()
    {
        form.sendData(false, true, 100);
    }
    
}
