/*
 * Takes a friend's phone number and, on submit, sends that number a text message whose body comes
 * from a string resource. It then posts the number to the server as action 48 on some platforms or
 * 41049 on the rest. createReq only rebuilds the form, so requests start only from the submit
 * button. A dialog tagged with the page's own action closes the page when handled, while
 * validation and failure dialogs use tag 941.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.ListState;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

public class RecommendFriendPage extends PageLayout {
    /** The page's state under the names this page reads. */
    public ListState mainPageState = pageState;
    private tztEditText friendPhoneEdit;
    /**
     * Copied from the edit on submit and sent under a parameter name that depends on the request
     * action.
     */
    private String friendPhone;

    public RecommendFriendPage(Activity a, View parent, int action, PageRect bound) {
        super(a, parent, bound, action, false);
        mainPageState.action = action;
        setTitle();
    }

    public void reloadPage() {
        showTitledDialog(mainPageState.title, "", "", mainPageState.action);
    }

    @Override
    public void onLayoutReady() {
        // Rebuilt from scratch on each call; the title view is added only in simple mode.
        removeAllViews();
        if (AppSession.clientConfig.simpleMode) {
            addView(createTitleView(mainPageState.title));
        }
        LinearLayout recommendTitle = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 0);
        TextView recommendTitleTextView = createCellView("", LinearLayout.LayoutParams.FILL_PARENT,
                appState.middleFontSize, -1, 0);
        recommendTitleTextView.setSingleLine(false);
        // The header text comes from the tzt_Recommend string resource, whose id is looked up by
        // name.
        recommendTitleTextView.setText(AppUtils.getStringId(AppSession.activity, "tzt_Recommend"));
        recommendTitle.addView(recommendTitleTextView);
        addView(recommendTitle);
        LinearLayout recommendPhone = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
        recommendPhone.setOrientation(LinearLayout.VERTICAL);
        TextView recommendPhoneTextView = createCellView(getResources().getString(AppUtils.getStringId(AppSession.activity, "tzt_FriendPhone")),
                LinearLayout.LayoutParams.FILL_PARENT, appState.middleFontSize, -1, 0);
        recommendPhone.addView(recommendPhoneTextView);
        friendPhoneEdit = createEditText("", LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Numeric input; on submit the only checks are that the text is non-empty and is not the
        // user's own accountKey.
        friendPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        friendPhoneEdit.setHint(AppUtils.getStringId(AppSession.activity, "tzt_FriendPhone"));
        recommendPhone.addView(friendPhoneEdit);
        addView(recommendPhone);
        LinearLayout tip = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
        TextView tipTextView = createCellView("", LinearLayout.LayoutParams.FILL_PARENT,
                appState.middleFontSize, -1, 0);
        tipTextView.setSingleLine(false);
        tipTextView.setText(AppUtils.getStringId(AppSession.activity, "tzt_Prompt"));
        tip.addView(tipTextView);
        addView(tip);
        // The tip section is hidden on platforms 2800, 2400, 2200 and 2201, the same set that
        // later posts action 48.
        if (AppSession.clientConfig.platformId == 2800
                || AppSession.clientConfig.platformId == 2400
                || AppSession.clientConfig.platformId == 2200
                || AppSession.clientConfig.platformId == 2201) {
            tip.setVisibility(View.GONE);
        }
        loadButtonConfigs();
        loadTitle();
    }

    /**
     * No network call: a refresh only rebuilds the form and reloads data, discarding any typed
     * number.
     */
    @Override
    public void createReq(boolean isForeGround) {
        onLayoutReady();
        reloadData();
    }

    /**
     * Only simple mode sets a title: an existing one is kept, else PARAM_TITLE is used, else 推荐好友.
     * Outside simple mode nothing happens, reloadPage included.
     */
    @Override
    public void setTitle() {
        if (AppSession.clientConfig.simpleMode) {
            if (AppUtils.isEmpty(mainPageState.title)) {
                mainPageState.title = AppUtils.getParam("PARAM_TITLE", true);
            }
            if (AppUtils.isEmpty(mainPageState.title)) {
                mainPageState.title = "推荐好友";
            }
            reloadPage();
        }
    }

    /**
     * Server error text is shown in a dialog tagged 937; without an error nothing is shown.
     */
    @Override
    public synchronized void getData(TztRequest r) {
        if (!AppUtils.isEmpty(r.errorMessage)) {
            startDialog(937, "", r.errorMessage, 1);
        }
    }

    /**
     * Used for action 48: the phone number goes under StockCode. Always returns null, and
     * exceptions are logged.
     */
    private byte[] buildStockCodeRequest(TztRequest r) {
        try {
            r.sendWithDefaultCode();
            r.addParam("StockCode", friendPhone);
        }
        catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
        return null;
    }
    
    /**
     * Used for action 41049, with the number sent as fdMobileCode.
     */
    private byte[] buildRecommendRequest(TztRequest r) {
        try {
            r.sendWithDefaultCode();
            r.addParam("fdMobileCode", friendPhone);
        }
        catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Only a dialog tagged with the page's own action, such as the success dialog, leads back.
     */
    @Override
    public void DealDialogAction(int tag, int index, String data) {
        if (tag == mainPageState.action) {
            BackPage();
        }
    }

    /**
     * Submit handler: empty input or the user's own number gives a 941 dialog and stops. Otherwise
     * the SMS is sent first, and any exception while building or sending it shows 发送失败, with no
     * server request made.
     */
    public void isSpecialPlatform() {
        if (friendPhoneEdit == null || AppUtils.isEmpty(friendPhoneEdit.getText().toString())) {
            startDialog(941, appState.currentTitle, "好友手机号码不正确。", 3);
        }
        else {
            friendPhone = friendPhoneEdit.getText().toString();
            if (friendPhone.equals(AppSession.accountKey)) {
                startDialog(941, appState.currentTitle, "您不能推荐自己。", 3);
            }
            else {
                showProgressMessage();
                TztRequest r = null;
                try {
                    String message = getResources().getString(AppUtils.getStringId(AppSession.activity, "tzt_Message"));
                    // The PendingIntent wraps an empty Intent and serves only as the sent-status
                    // callback; no delivery callback is passed.
                    SmsManager sms = SmsManager.getDefault();
                    PendingIntent sentIntentPI = PendingIntent.getBroadcast(AppSession.activity, 0,
                            new Intent(), 0);
                    sms.sendTextMessage(friendPhone, null, message, sentIntentPI, null);
                    // Platform 2200 shows no success dialog, so nothing closes the page
                    // automatically there.
                    if (AppSession.clientConfig.platformId != 2200) {
                        startDialog(mainPageState.action, appState.currentTitle, "发送成功。", 1);
                    }
                    // Platforms 2800, 2400, 2200 and 2201 post action 48 and others post 41049;
                    // setData maps each to its builder.
                    if (AppSession.clientConfig.platformId == 2800
                            || AppSession.clientConfig.platformId == 2400
                            || AppSession.clientConfig.platformId == 2200
                            || AppSession.clientConfig.platformId == 2201) {
                        r = new TztRequest(48, 0, this);
                    }
                    else {
                        r = new TztRequest(41049, 0, this);
                    }
                }
                catch (Exception e) {
                    Log.e("error", Log.getStackTraceString(e));
                    r = null;
                    startDialog(941, appState.currentTitle, "发送失败。", 3);
                }
                if (r != null) {
                    // Non-silent, and sent only when the SMS call returned without an exception.
                    r.silent = false;
                    r.sendRequest();
                }
            }
        }
    }

    @Override
    public byte[] setData(TztRequest r) {
        byte[] rs = null;
        switch (r.action) {
        case 41049:
            rs = buildRecommendRequest(r);
            break;
        case 48:
            rs = buildStockCodeRequest(r);
            break;
        }
        return rs;
    }

    /**
     * Button 1104 submits, 1105 goes back, and other ids go to the base page.
     */
    @Override
    public void onbtnClicked(ButtonEvent e) {
        switch (e.id) {
        case 1104:
            isSpecialPlatform();
            break;
        case 1105:
            BackPage();
            break;
        default:
            super.onbtnClicked(e);
        }
    }
}
