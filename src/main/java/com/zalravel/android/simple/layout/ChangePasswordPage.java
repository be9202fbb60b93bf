/*
 * Builds and runs a change-password form: a type spinner filled from a system-settings table, then
 * old, new and confirm password fields whose hints use the selected type's label. The submit
 * button checks the inputs, copies them into the page's password fields and sends a request whose
 * action follows the page action: 4015 gives 432, 4705 gives 173, and anything else gives 112.
 * setData fills that request, and getData opens a result dialog tagged with the same action
 * number. DealDialogAction then clears login state and navigates. PasswordTextWatcher and
 * PasswordTypeSelectListener write into this page's fields, including lastCode, so those fields
 * are shared state.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.ListState;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.ArrayList;

public class ChangePasswordPage extends PageLayout {
    /** The page's state under the names this page reads. */
    public PageRect mainPageBound = pageBounds;
    /**
     * Field initialisers run after the superclass constructor returns, so these pick up the base
     * page's objects; the constructor then writes the action through mainPageState.
     */
    public ListState mainPageState = pageState;
    /**
     * Used by DealDialogAction to reach the enclosing view group and its page navigator.
     */
    public View parentView = hostView;
    private TextView headerView; // 页签
    private LinearLayout typeLayout; // 类型
    private tztSpinner typeSpinner; // 类型spin
    LinearLayout oldPasswordLayout; // 原密码
    tztEditText oldPasswordEdit;
    private LinearLayout newPasswordLayout; // 新密码
    private LinearLayout confirmPasswordLayout; // 确认密码
    tztEditText newPasswordEdit;
    tztEditText confirmPasswordEdit;
    String passwordLabel = "密码";
    /**
     * Parsed settings rows: column 0 is the label shown in the spinner and hints, and column 1 is
     * the type code sent as PASSWORDTYPE. The selected row index is held in lastCode.
     */
    String[][] passwordTypes; // 密码类型列表
    String passwordType; // 密码类型
    /**
     * These three fields are written by PasswordTextWatcher while the user types on some
     * platforms, and by isSpecialPlatform on submit; the request builders send oldPassword and
     * newPassword.
     */
    String oldPassword; // 输入的原密码
    String newPassword; // 输入的新密码
    String confirmPassword; // 确定密码

    /**
     * The action recorded here later picks the settings key and the request action; setTitle runs
     * last and shows the titled page.
     */
    public ChangePasswordPage(Activity a, View parent, int action, PageRect bound) {
        super(a, parent, bound, action, false);
        mainPageState.action = action;
        if (AppSession.clientConfig.platformId == 1602) {
            mainPageBound = adjustBounds(true, mainPageBound);
        }
        setTitle();
    }

    /**
     * Attaches the validating watcher ahead of the superclass watcher; onLayoutReady calls this
     * only on the platforms whose fields the watcher acts on.
     */
    @Override
    public void addTextWatcher(tztEditText cp) {
        cp.addTextChangedListener(new PasswordTextWatcher(this, cp));
        super.addTextWatcher(cp);
    }

    public void reloadPage() {
        showTitledDialog(mainPageState.title, "", "", mainPageState.action);
    }

    /**
    *@Description 填充密码类型列表
    */
    private void loadPasswordTypes() {
        // Restarts at row 0 each time the layout is rebuilt, so an earlier spinner choice is
        // dropped.
        lastCode = 0;
        ArrayList<String> items = new ArrayList<String>();
        // The settings key follows the page action: 4015 and 4705 have their own lists, and every
        // other action uses the default list.
        if (mainPageState.action == 4015) {
            passwordTypes = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tztpwdtypelistrzrq", 0));
        }
        else if (mainPageState.action == 4705){
            passwordTypes = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tztpwdtypelistfutures", 0));
        }
        else {
            passwordTypes = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tztpwdtypelist", 0));
        }
        // The label defaults to row 0's text, and onLayoutReady reads it straight away to build
        // the field hints.
        if (passwordTypes != null && lastCode < passwordTypes.length) {
            passwordLabel = passwordTypes[lastCode][0];
        }
        for (int i = 0; passwordTypes != null && i < passwordTypes.length; i++) {
            items.add(passwordTypes[i][0]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppSession.activity,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 下拉列表数据
        typeSpinner.setAdapter(adapter);
        typeSpinner.setSelection(0);
        // On 2100 and 2101, a PARAM_TRADE_PASSWORD value fixes the type: the loop keeps the last
        // row whose code matches, or row 0 if none matches, and the spinner is then disabled.
        if (AppSession.clientConfig.platformId == 2100
                || AppSession.clientConfig.platformId == 2101) {
            String type = AppUtils.getParam("PARAM_TRADE_PASSWORD", true);
            if (!AppUtils.isEmpty(type)) {
                int selected = 0;
                for (int i = 0; i < passwordTypes.length; i++) {
                    if (type.equals(passwordTypes[i][1])) {
                        selected = i;
                    }
                }
                lastCode = selected;
                if (lastCode < passwordTypes.length) {
                    passwordLabel = passwordTypes[lastCode][0];
                }
                typeSpinner.setSelection(lastCode);
                typeSpinner.setEnabled(false);
                // Whenever the type is fixed this way, the session's accountLoggedIn and isBusy
                // flags are also cleared.
                AppSession.accountLoggedIn = false;
                AppSession.isBusy = false;
            }
        }
    }

    @Override
    public void onLayoutReady() {
        // Drops the previous views, so this can run again, as createReq does, without stacking
        // duplicates.
        removeAllViews();
        headerView = createTitleView("修改密码");
        typeLayout = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
        typeSpinner = createSpinner("密码类型");
        // Must run after the spinner exists and before the edits are created, because it sets
        // passwordLabel, which the hints below are built from.
        loadPasswordTypes();
        typeSpinner.setOnItemSelectedListener(new PasswordTypeSelectListener(this));
        typeLayout.addView(typeSpinner);

        oldPasswordLayout = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        oldPasswordEdit = createEditText("原" + passwordLabel, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 限制长度为6位
        if (AppSession.clientConfig.platformId == 2700
                || AppSession.clientConfig.platformId == 2702) {
            // The old password is watched and capped at six characters only on 2700 and 2702, the
            // same platforms where isLengthValid demands six and the watcher checks this field.
            addTextWatcher(oldPasswordEdit);
            oldPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        }
        enableUpperCaseInput(true, oldPasswordEdit);
        oldPasswordLayout.addView(oldPasswordEdit);
        // 新密码
        newPasswordLayout = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        newPasswordEdit = createEditText("新" + passwordLabel, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // New and confirm are also capped and watched on 2100 and 2101; isLengthValid does not
        // require six there, so the filter only limits the length.
        if (AppSession.clientConfig.platformId == 2700
                || AppSession.clientConfig.platformId == 2702
                || AppSession.clientConfig.platformId == 2100
                || AppSession.clientConfig.platformId == 2101) {
            addTextWatcher(newPasswordEdit);
            newPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        }
        enableUpperCaseInput(true, newPasswordEdit);
        newPasswordLayout.addView(newPasswordEdit);
        // 确认密码
        confirmPasswordLayout = createSectionLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        confirmPasswordEdit = createEditText("确认" + passwordLabel, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (AppSession.clientConfig.platformId == 2700
                || AppSession.clientConfig.platformId == 2702
                || AppSession.clientConfig.platformId == 2100
                || AppSession.clientConfig.platformId == 2101) {
            addTextWatcher(confirmPasswordEdit);
            confirmPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        }
        enableUpperCaseInput(true, confirmPasswordEdit);
        confirmPasswordLayout.addView(confirmPasswordEdit);

        // The header is added only outside simple mode; the order of these calls is the on-screen
        // order.
        if (!AppSession.clientConfig.simpleMode) {
            addView(headerView);
        }
        addView(typeLayout);
        addView(oldPasswordLayout);
        addView(newPasswordLayout);
        addView(confirmPasswordLayout);
        StatLogger.setup(this, "commonyes", 3);
        // Platform 1602 gives each section equal scaled top and bottom padding and a dark grey
        // background, keeping its left and right padding.
        if (AppSession.clientConfig.platformId == 1602) {
            int headerPadding = appState.scale(5);
            int contentPadding = appState.scale(5);
            int color = Color.rgb(34, 34, 34);
            typeLayout.setPadding(typeLayout.getPaddingLeft(), headerPadding, typeLayout.getPaddingRight(), contentPadding);
            oldPasswordLayout.setPadding(oldPasswordLayout.getPaddingLeft(), headerPadding,
                    oldPasswordLayout.getPaddingRight(), contentPadding);
            newPasswordLayout.setPadding(newPasswordLayout.getPaddingLeft(), headerPadding,
                    newPasswordLayout.getPaddingRight(), contentPadding);
            confirmPasswordLayout.setPadding(confirmPasswordLayout.getPaddingLeft(), headerPadding,
                    confirmPasswordLayout.getPaddingRight(), contentPadding);
            typeLayout.setBackgroundColor(color);
            oldPasswordLayout.setBackgroundColor(color);
            newPasswordLayout.setBackgroundColor(color);
            confirmPasswordLayout.setBackgroundColor(color);
        }
    }

    /**
     * Returns true when any character appears at least length/2 times, or when every step between
     * neighbouring characters equals the first step. For 123456 the step is 1 throughout, so true;
     * 654321 is true with step -1; 111234 has three '1's against length/2 = 3, so true; 112233 has
     * no triple and steps of 0 then 1, so false.
     */
    private boolean isSimplePassword(String password) {
        // 相同字符个数为密码长度的一半
        boolean isSame = false;
        char[] chars = password.toCharArray();
        int count = chars.length / 2;
        for (char c : chars) {
            int tmpCount = 0;
            for (char destChar : chars) {
                if (c == destChar) {
                    tmpCount++;
                    if (tmpCount >= count) {
                        isSame = true;
                        break;
                    }
                }
            }
        }
        if (isSame) {
            return true;
        }
        // 是否是连续字符串，如12345
        int t = chars[1] - chars[0];
        for (int i = 2; i < chars.length; i++) {
            if (chars[i] - chars[i - 1] != t) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Six characters are required only on platforms 2700 and 2702; on every other platform any
     * length passes.
     */
    private boolean isLengthValid(String pwd)
    {
        //部分版本密码必须为6位，不管什么类型
        return !(AppSession.clientConfig.platformId == 2700
                || AppSession.clientConfig.platformId == 2702)
                ||pwd.length()==6;
    }

    /**
     * Submit handler for button 1104. It does nothing while sending is set; otherwise it checks
     * old, new, confirm and then simplicity. The first failure is shown in a dialog tagged 941,
     * which DealDialogAction leaves alone, so the typed text stays.
     */
    public void isSpecialPlatform() {
        if (sending) {
            return;
        }
        String tempOldPassword = oldPasswordEdit.getText().toString();
        String tempNewPassword = newPasswordEdit.getText().toString();
        String tempConfirmPassword = confirmPasswordEdit.getText().toString();
        //不需要原密码时，此判断无效
        if ((AppUtils.isEmpty(tempOldPassword) || !isLengthValid(tempOldPassword)) 
                && oldPasswordLayout.getVisibility()==View.VISIBLE) {
            // PasswordTypeSelectListener hides the old-password row for type code 3, which skips
            // this check.
            startDialog(941, "", "原" + passwordLabel + "不能为空且长度为6位", 2);
        }
        else if (AppUtils.isEmpty(tempNewPassword) || !isLengthValid(tempNewPassword)) {
            startDialog(941, "", "新" + passwordLabel + "不能为空且长度为6位", 2);
        }
        else if (!tempNewPassword.equals(tempConfirmPassword) ||
        //确认密码为6位
                !isLengthValid(tempConfirmPassword)) {
            startDialog(941, "", "新" + passwordLabel + "和确认" + passwordLabel
                    + "不一致", 2);
        }
        else {
            // The simplicity check only blocks submission on platform 2500.
            if (isSimplePassword(tempNewPassword) && AppSession.clientConfig.platformId == 2500) {
                startDialog(941, "",
                        "您的密码过于简单，请重新输入！", 2);
            }
            else {
                // Only after every check passes are the inputs copied into the fields that the
                // request builders send.
                oldPassword = tempOldPassword;
                newPassword = tempNewPassword;
                confirmPassword = tempConfirmPassword;
                // The type code is column 1 of the selected row, or empty if there is no table or
                // lastCode lies beyond it.
                passwordType = (passwordTypes != null && lastCode < passwordTypes.length)
                        ? passwordTypes[lastCode][1] : "";
                showProgressMessage();
                // Passing false makes the request non-silent, since createReq copies this flag
                // into r.silent.
                createReq(false);
            }
        }
    }

    @Override
    public void onbtnClicked(ButtonEvent e) {
        // 1104 submits, 1105 goes back, and other ids go to the base page.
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

    @Override
    public void DealDialogAction(int tag, int index, String data) {
        // Tags 112, 173 and 432 are the result dialogs opened by getData for those request actions, and
        // 941 is the validation dialog. Any other tag clears all three fields and their stored
        // values.
        AppSession.resetSavedIndex();
        switch (tag) {
        case 112:
            // Platforms 1600 and 1602 stay on this page after the result dialog. Others clear the
            // trade account and leave; in simple mode they pop to the root page and open page 1287
            // on 2100 or 2050 elsewhere.
            if (AppSession.clientConfig.platformId != 1600 
                    && AppSession.clientConfig.platformId != 1602){
                appState.clearTradeAccount();
                if (!AppSession.clientConfig.simpleMode) {
                    // Outside simple mode, leaving is done by sending a back key-up to the parent
                    // view group.
                    appState.asViewGroup(parentView).onKeyUp(KeyEvent.KEYCODE_BACK, null);
                }
                else {
                    CancelRefreshTimer();
                    PageNavigator pageNavigator=appState.asViewGroup(parentView).actionHandler;
                    pageNavigator.popPagesUntil(pageNavigator.getPageStack(), String.valueOf(AppUtils.rootPageId), false);
                    if (AppSession.clientConfig.platformId == 2100) {
                        ChangePage(1287, false);    
                    }
                    else {
                        ChangePage(2050, false);
                    }
                }
                
            }
            break;
        case 173:
            // The futures result drops the secondary login and returns to the previous page on
            // every platform.
            AppSession.secondaryLoggedIn = false;
            appState.clearSecondary();
            BackPage();
            break;
        case 432:
            // Same flow as 112, but it resets the whole session, and in simple mode it opens 1287
            // on 2100, 4020 elsewhere, and no page on 2500 after popping to root.
            if (AppSession.clientConfig.platformId != 1600 
                    && AppSession.clientConfig.platformId != 1602){
                appState.resetSession();
                if (!AppSession.clientConfig.simpleMode) {
                    appState.asViewGroup(parentView).onKeyUp(KeyEvent.KEYCODE_BACK, null);
                }
                else {
                    CancelRefreshTimer();
                    PageNavigator pageNavigator=appState.asViewGroup(parentView).actionHandler;
                    pageNavigator.popPagesUntil(pageNavigator.getPageStack(), String.valueOf(AppUtils.rootPageId), false);
                    if (AppSession.clientConfig.platformId == 2100) {
                        ChangePage(1287, false);    
                    }
                    else if (AppSession.clientConfig.platformId != 2500) {
                        ChangePage(4020, false);
                    }
                }
            }
            break;
        case 941:
            // Validation dialogs keep the form as typed.
            break;
        default:
            oldPassword = "";
            newPassword = "";
            confirmPassword = "";
            oldPasswordEdit.setText(oldPassword);
            newPasswordEdit.setText(newPassword);
            confirmPasswordEdit.setText(confirmPassword);
            break;
        }
    }

    @Override
    public byte[] setData(TztRequest r) {
        // Actions 112 and 173 (futures) carry the old and new password, 432 the account's; any
        // other action yields null. The builders fill the request and also return null.
        byte[] rs = null;
        switch (r.action) {
        case 112:
        case 173:
            rs = buildChangeRequest(r);
            break;
        case 432:
            rs = buildAccountChangeRequest(r);
            break;
        }
        return rs;
    }

    /**
     * Shared by actions 112 and 173. Parameters go straight into r, and the result is always null.
     * An exception is logged rather than thrown, which leaves whatever parameters were added
     * before it.
     */
    private byte[] buildChangeRequest(TztRequest r) {
        try {
            r.sendWithDefaultCode();
            r.addParam("password", oldPassword); // 原密码
            r.addParam("NewPassword", newPassword); // 新密码
            r.addParam("PASSWORDTYPE", passwordType + ""); // 密码类型
        }
        catch (Exception e) {
            Logger.error("error", Logger.getStackTrace(e));
        }
        return null;
    }

    /**
     * Same parameters as buildChangeRequest plus the alternate account's login name, for action
     * 432.
     */
    private byte[] buildAccountChangeRequest(TztRequest r) {
        try {
            r.sendWithDefaultCode();
            r.addParam("account", AppSession.altAccount.account); // 登录账户
            r.addParam("password", oldPassword); // 原密码
            r.addParam("NewPassword", newPassword); // 新密码
            r.addParam("PASSWORDTYPE", passwordType + ""); // 密码类型
        }
        catch (Exception e) {
            Logger.error("error", Logger.getStackTrace(e));
        }
        return null;
    }

    
    /**
     * Called with the response. For the three password actions it opens a one-button dialog tagged
     * with the request action and carrying r.errorMessage, so DealDialogAction picks the follow-up
     * by action. Errors from initData are logged, and repaint runs in every case.
     */
    @Override
    public synchronized void getData(TztRequest r) {
        switch (r.action) {
        case 112:
        case 173:
        case 432:
            if (!AppSession.clientConfig.simpleMode) {
                // Outside simple mode the refresh task stops here; simple mode cancels its timer
                // later in DealDialogAction for 112 and 432.
                stopRefreshTask();
            }
            startDialog(r.action, "", r.errorMessage, 1);
            break;
        }
        try {
            initData();
        }
        catch (Exception e) {
            Logger.debug("", "initData Error");
            Logger.error("error", Logger.getStackTrace(e));
        }
        repaint();
    }


    
    @Override
    public void createReq(boolean isForeGround) {
        // Set before any request is built; isSpecialPlatform returns early while it is true.
        sending = true;
        TztRequest r = null;
        // With no new password stored there is nothing to send, so the form is rebuilt and its
        // data reloaded instead.
        if (!AppUtils.isEmpty(newPassword)) {
            // Page action 4015 sends 432, 4705 sends 173, and anything else sends 112; setData and
            // getData switch on these numbers.
            if (mainPageState.action == 4015) {
                r = new TztRequest(432, 1, this, 1);
            }
            else if (mainPageState.action == 4705){
                r = new TztRequest(173, 1, this, 2);
            }
            else {
                r = new TztRequest(112, 1, this);
            }
        }
        else {
            onLayoutReady();
            reloadData();
        }
        if (r != null) {
            r.silent = isForeGround;
            r.sendRequest();
        }
    }

    @Override
    public void setTitle() {
        // A fixed title, which reloadPage then shows through showTitledDialog.
        mainPageState.title = "修改密码";
        reloadPage();
    }

}
