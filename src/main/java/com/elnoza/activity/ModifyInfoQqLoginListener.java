/*
 * Receives the QQ login result as a JSON object and copies the nickname, plus the avatar URL when
 * one is present, into AppSession. It then asks ModifyInfoActivity to refresh its user info.
 * Cancel and error do nothing.
 */
package com.elnoza.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalravel.android.simple.app.AppSession;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyInfoQqLoginListener implements IUiListener {
    final ModifyInfoActivity activity;

    ModifyInfoQqLoginListener(ModifyInfoActivity modifyinfoactivity) {
        this.activity = modifyinfoactivity;
    }

    public void onCancel() {
    }

    public void onComplete(Object obj) {
        JSONObject obj1 = (JSONObject) obj;
        try {
            System.out.println((new StringBuilder("json==")).append(obj1).toString());
            // getString throws JSONException when "nickname" is missing; the catch then skips
            // updateUserInfo, so neither userName nor the avatar fields change.
            AppSession.userName = obj1.getString("nickname");
            // Avatar fields change only when the response has "figureurl_qq_2"; otherwise the previous
            // avatar stays.
            if (obj1.has("figureurl_qq_2")) {
                AppSession.imagePath = obj1.getString("figureurl_qq_2");
                AppSession.avatarType = "1";
            }
            activity.updateUserInfo();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    public void onError(UiError uierror) {
    }
}
