/*
 * On click, looks up the string resource named tztaddfengxianwarning and shows its text in dialog
 * 2051 with button flags 4. If the text is empty, it shows dialog 941 instead, with the current
 * title and a fixed error message.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class RiskWarningClickListener implements View.OnClickListener
{
    final ParentForm form;
    RiskWarningClickListener(ParentForm form)
    {
        this.form = form;
    }
    @Override
    public void onClick(View v)
    {
        String message;
        message = form.getResources().getString(AppUtils.getStringResId(AppSession.activity, "tztaddfengxianwarning"));
        if(AppUtils.isEmpty(message)){
           form.startDialog(941, form.appState.currentTitle, "请检查配置信息是否正确!!!", 2);
        }else
            form.startDialog(2051, "身份认证产品风险揭示书", message, 4);
        return;
    }
    
}
