/*
 * Answers a web view's media and share requests for a WebFormView without doing the work: image
 * upload adds no parameters, video and photo requests return false, and share returns true for any
 * share type.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewAudioListener;

import java.util.Map;

class WebAudioListener
    implements TztWebViewAudioListener
{

    final WebFormView form;

    WebAudioListener(WebFormView form)
    {
        this.form = form;
    }

    @Override
    public Map<String, String> getUpLoadImageAddParam(byte imageBytes[])
    {
        return null;
    }

    @Override
    public boolean onOpenVideo(int type, String url, Map<String, String> param)
    {
        return false;
    }

    @Override
    public boolean onPhotograph(int type, String callback, Map<String, String> param)
    {
        return false;
    }

    @Override
    public boolean onShare(int type, String param, Map<String, String> param2)
    {
        // param2 must be non-null because get is called on it; the sharetype value is converted to
        // an int, but the switch has only a default branch.
        switch(AppUtils.toInt(param2.get("sharetype")))
        {
            default:
                return true;
        }
    }
}
