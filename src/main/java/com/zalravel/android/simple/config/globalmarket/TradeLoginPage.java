/*
 * Drives the trade login screen for regular accounts (page types 2050 and 10090) and margin
 * accounts (4020). It builds the form the first time createReq runs, checks the input, copies the
 * account into the shared AppSession objects, sends the login requests and handles their replies.
 * createReq works as a step machine. At step 0 it sends an account query (201). At step 1 it sends
 * the login (100 plus the agreement query 32040, or 104 for margin). At step 2 it sends 209.
 * setData fills each action's parameters and getData dispatches the answers. A regular login moves
 * on only once handleLoginResult sees both the login reply and, when an agreement state is known,
 * the 32040 flag.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoza.R;
import com.elnoza.adapter.AccountListAdapter;
import com.elnoza.database.AccountDao;
import com.elnoza.manager.DropDownHelper;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.ChoiceDialog;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.layout.BasePage2;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.cache.Buffer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/**
 * 交易登录
 */
public class TradeLoginPage extends BasePage2
{

    /**
     * Masked form of the remembered regular account that onLayoutReady writes into the field.
     * submitLogin compares the field with it to decide whether to send the full account instead.
     * It is static, so createReq clears it before each new form is built.
     */
    public static String accountText;
    protected RelativeLayout loginLayout;
    protected tztEditText accountEdit;
    protected tztEditText passwordEdit;
    protected tztEditText codeEdit;
    protected CheckBox reminderCheck;
    protected TextView hintView;
    protected TextView safetyTypeLabel;
    protected TextView codeText;
    protected TextView findPasswordText;
    protected ImageView accountSpinner;
    protected ImageView safetyTypeSpinner;
    protected Button loginButton;
    /** The login layout has neither a back button (back_iv has its own listener) nor a server button. */
    protected View backButton, serverButton;
    /**
     * Masked form of the remembered margin account. submitLogin uses it on page type 4020 the way
     * accountText is used on the other types.
     */
    protected String maskedRzrqAccount;
    protected Button actionButton;
    /**
     * Current verification code. validateInput compares the code field with it while safetyKind is
     * 0.
     */
    protected String captchaCode;
    /**
     * Rows parsed from a system setting by loadSafetyTypes. Column 0 is the label shown to the
     * user, and column 1 is turned into safetyKind by AppUtils.parseKind.
     */
    public String[][] safetyTypes;
    /**
     * Recent account names read from the account table in onLayoutReady. The drop-down and its
     * arrow appear only when it holds more than one name.
     */
    private ArrayList<String> accountList = new ArrayList<String>();
    protected TextView statusView;
    /**
     * Login step read by createReq: 0 sends the 201 query, 1 sends the login and 2 sends 209.
     * submitLogin sets it to 1, and a 209 reply sets it back to 0.
     */
    protected int step = 0;
    protected int pendingCount =0;
    protected int pendingIndex =0;
    /**
     * Limits the step-0 query to one send. createReq sets it to 1 as soon as it creates the 201
     * request.
     */
    protected int retryCount = 0;
    protected String defaultFlag="1";
    /**
     * Per-account values parsed from cache file 39 by shouldQueryAgreement, keyed by account
     * number.
     */
    protected Map<String, String> cachedFields = new HashMap<String, String>();
    protected Map<String, String> extraFields = new HashMap<String, String>();
    /**
     * Set by createReq to "1" for page type 4020 and to "2" otherwise, before the form is built.
     */
    protected String requestMode = "2";
    /**
     * Starting value only. createReq recomputes it from the toolbar image when the form is first
     * built.
     */
    protected int toolbarHeight = session.scaleToWidth(100);
    private boolean pendingReset = false;
    /**
     * Set once the 100 login reply has been handled. handleLoginResult needs it before it leaves
     * the page.
     */
    private boolean resultReceived;
    /**
     * Set when the 32040 agreement reply arrives.
     */
    private boolean flagReceived;
    /**
     * Page to open after a regular login, taken from bindAccount through AppSession.resolveStatus.
     * A value of 0 or less means going back instead.
     */
    private int defFunction;
    /**
     * Copied from completeLogin's reload argument. While it is false, handleLoginResult opens no
     * page for a positive defFunction.
     */
    private boolean reloadOnSuccess;
    private Context activityContext;
    private LinearLayout accountRow, passwordRow, commPwdRow;
    /**
     * Created in onLayoutReady. saveAccountRecord reads it when a login reply is handled.
     */
    private AccountDao accountDao;
    /**
     * Shared by the login button and the verification-code text.
     */
    protected View.OnClickListener clickListener = new ToolbarClickListener(this);
    
    public TradeLoginPage(Activity parentActivity, View parentContainer, int pageType, PageRect pageRect)
    {
        // Keeps the activity as the context for the drop-down, the account table and the
        // broadcast. It also adjusts the page bounds and stores the page type that every later
        // branch checks.
        super(parentActivity, parentContainer, pageType, pageRect);
        activityContext = parentActivity;
        screen = adjustBounds(true, screen);
        screen = extendBounds(screen);
        clientState.type = pageType;
        
        setBackgroundColor(AppUtils.backgroundColor); 
    }

    /**
     * Formats the current time as year-month-day, two spaces, then 24-hour time. saveAccountRecord
     * stores it as an account's last-use time.
     */
    public static String currentTime()
    {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String currentTime = sf.format(new Date());
        return currentTime;
    }

    /**
     * Reports whether the agreement query is still due for the current account today. It reads
     * cache file 39 and parses it into cachedFields, keyed by account. It returns false only when
     * the current account's stored value equals today's key. An empty file, a parse with no
     * entries, no value for the account, a different value or any exception all give true.
     * cachedFields is cleared first, so it stays empty when nothing parses.
     */
    private boolean shouldQueryAgreement()
    {
        cachedFields.clear();
        try
        {
            CacheFile cache = new CacheFile(39, false);
            byte[] buffer = cache.readBytes();
            cache.close();
            if (buffer != null && buffer.length > 0)
            {
                String cachedStr = new String(buffer);
                Map<String, String> parsedMap = new HashMap<String, String>();
                AppSession.parseGridSections(cachedStr, null, parsedMap);

                if (parsedMap.size() > 0)
                {
                    cachedFields = parsedMap;
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // The key packs the date into decimal digits. Calendar months start at 0,
                    // hence the +1: month index 2 and day 5 add 3*100+5 = 305 to year*10000. This
                    // matches a stored value only when it was written in the same form.
                    int dateKey = year * 10000 + (month + 1) * 100 + day;
                    String todayKey = dateKey + "";
                    String lastDate = cachedFields.get(AppSession.accountInfo.accountNo);
                    if (!AppUtils.isBlank(lastDate) && lastDate.equals(todayKey))
                    {
                        return false;
                    }
                }

                return true;
            }
        }
        catch (Exception localException)
        {
            return true;
        }

        return true;
    }

    private void loadSafetyTypes()
    {
        String blockName;
        // Page type 4020 reads the margin block and the other types read the regular one. When the
        // setting is blank, safetyTypes keeps its previous value, which may be null.
        if (clientState.type == 4020)
        {
            blockName = "tztrzrqtradesavetype";
        }
        else
        {
            blockName = "tzttradesavetype";
        }

        String saveTypes = AppSession.getSystemSettings().saveBlock(blockName, 4);

        if (!AppUtils.isBlank(saveTypes))
        {
            safetyTypes = AppUtils.parseSafetyTypes(saveTypes);
        }
    }

    /**
     * flag1 says whether the login reply is in, and flag says whether the agreement flag is in.
     * The flag is not waited for while AppSession.selectedIndex is -1, because createReq sends no
     * 32040 request then. Once both hold, page type 10090 or a defFunction of 0 or less goes back.
     * Otherwise, and only when reloadOnSuccess is set, the page named by defFunction is opened.
     * For 58008 with an agreement flag of 0, the page goes back first.
     */
    private void handleLoginResult(boolean flag1, boolean flag)
    {
        boolean flag2 = false;

        if (AppSession.selectedIndex == -1)
        {
            flag2 = true;
        }
        else if (flag)
        {
            flag2 = true;
        }
        else
        {
            flag2 = false;
        }

        if (flag1 && flag2)
        {

            if (clientState.type == 10090 || defFunction <= 0)
            {
                System.out.println("网页调用10090发起登录");
                BackPage();
            }
            else
            {

                if (reloadOnSuccess)
                {

                    if (defFunction == 58008 && AppSession.selectedIndex == 0)
                    {
                        BackPage();
                    }

                    ChangePage(defFunction, false);

                }
            }

        }
    }

    @Override
    public void BackPage()
    {
        AppUtils.pendingCode = ""; // a detail page's 买入/卖出 code, for the order page this login was to open
        super.BackPage();
    }

    /**
     * 隐藏部分账号信息
     */
    public static String formatAccount(String account)
    {

        // Keeps the first three and last three characters and replaces the rest with '*'. For
        // example, "12345678" becomes "123**678" and "1234567" becomes "123*567". Text shorter
        // than seven characters comes back unchanged, and null gives null. The length test uses
        // the text as given, while the masking uses the trimmed text.
        StringBuilder sb = new StringBuilder();
        if (account == null)
        {
            return null;
        }
        else if (account.length() < 0)
        {
            return null;
        }
        else if (account.length() >= 7)
        {
            char[] arr = account.trim().toCharArray();
            for (int i = 0; i < arr.length; i++)
            {
                if (i <= 2 || i >= arr.length - 3)
                {
                    sb.append(arr[i]);
                }
                if (i > 2 && i < arr.length - 3)
                {
                    sb.append('*');
                }
            }
            account = sb.toString();
        }
        return account;
    }

    /**
     * Applies the safety type picked in the dialog, or row 0 when the form is built. Kind 0 shows
     * the generated code and takes plain text. Kind 1 takes a hidden password, and any other kind
     * takes plain text with the type's label as hint. Nothing changes when there are fewer than
     * two types. Emptying the field at the end stops a value typed for the old type from being
     * sent under the new one.
     */
    private void selectSafetyType(int index)
    {
        if (safetyTypes == null || safetyTypes.length <= 1)
        {
            return;
        }

        safetyKind = AppUtils.parseKind(safetyTypes[index][1]);

        safetyTypeLabel.setText(safetyTypes[index][0]);

        if (safetyKind == 0)
        {
            codeText.setVisibility(View.VISIBLE);
            codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else
        {
            codeText.setVisibility(View.GONE);
            codeEdit.setHint("请输入" + safetyTypes[index][0]);

            if (safetyKind == 1)
            {
                codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else
            {
                codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        codeEdit.setText("");
    }

    /**
     * Fills the 32040 agreement query with the function name, the current account as customer code
     * and agreement type 16. It returns null, like the other helpers that add parameters through
     * the request object.
     */
    private byte[] addAgreementParams(TztRequest request)
    {
        request.addParam("func", "queryCustAgreement");
        request.addParam("0.cust_code", AppSession.accountInfo.accountNo);
        request.addParam("0.cust_agmt_type", "16");
        return null;
    }

    @Override
    public void DealDialogAction(int actionType, int index, String key)
    {

        // 936 goes to onSafetyChanged, which does nothing here. 928 is the id showSafetyDialog
        // gives its ChoiceDialog, so the picked index selects a safety type.
        if (actionType == 936)
        {
            onSafetyChanged(index);
        }
        else if (actionType == 928)
        {
            selectSafetyType(index);
        }
    }

    /**
     * Reads the form and starts the login. After validation it resolves the account number and
     * copies account, password and safety code into AppSession.accountInfo (regular types) or
     * AppSession.altAccount (4020). It then hides the keyboard and moves to step 1, so createReq
     * sends the login request.
     */
    public void submitLogin()
    {
        if (!validateInput())
        {
            return;
        }

        String account = accountEdit.getText().toString();
        String accountInput = accountEdit.getText().toString();
        if ((clientState.type == 2050 || clientState.type == 10090))
        {
            // The field still holds the masked form set in onLayoutReady unless the user edited
            // it. An unchanged masked value is swapped back for the full account: the one picked in
            // the drop-down, else the stored one.
            // accountText is static, so it is shared by every instance of this page.
            account = accountInput.equals(accountText) ?
                    (selectedItem != null ? selectedItem : savedAccount) : accountEdit.getText().toString();
        }
        else if (clientState.type == 4020)
        {
            // A margin field still holding its masked value is swapped for the remembered margin
            // account. An edited field is sent as typed.
            account = accountInput.equals(maskedRzrqAccount) ?
                    savedRzrqAccount : accountEdit.getText().toString();
        }
        String password = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // normalizeAccount returns its argument unchanged here.
        account =normalizeAccount(account);

        if (clientState.type == 2050 || clientState.type == 10090)
        {
            if (AppSession.accountInfo == null)
            {
                AppSession.accountInfo = new AccountInfo();
            }

            AppSession.accountInfo.accountNo = account;
            AppSession.accountInfo.tradePwd = password;
            AppSession.accountInfo.accountType =
                    "ZJACCOUNT" ;
            // The code is sent only for kinds above 0. For kind 0 it is the local verification
            // code that validateInput has already checked, so commPwd is emptied.
            if (safetyKind > 0)
            {
                AppSession.accountInfo.commPwd =  code ;
            }
            else
            {
                AppSession.accountInfo.commPwd =  "" ;
            }

            // The cell index comes from the tztcellindex setting, and the first byte of
            // cachedBytes replaces it when that array holds data.
            AppSession.accountInfo.cellIndex = AppUtils.toInt(AppSession.getSystemSettings().saveBlock("tztcellindex", 0));

            if (cachedBytes != null && cachedBytes.length > 0)
            {
                AppSession.accountInfo.cellIndex = cachedBytes[0][0];
            }
        }
        else if (clientState.type == 4020)
        {
            if (AppSession.altAccount == null)
            {
                AppSession.altAccount = new AccountInfo();
            }

            AppSession.altAccount.accountNo = account ;
            AppSession.altAccount.tradePwd  = password;

            if (safetyKind <= 0)
            {
                AppSession.altAccount.commPwd = "";
            }
            else
            {
                AppSession.altAccount.commPwd =  code ;
            }

            AppSession.altAccount.accountType =
                    "RZRQZJACCOUNT" ;

            // Margin logins read their cell index from the separate tztcellindexrzrq setting.
            AppSession.altAccount.cellIndex = AppUtils.toInt(AppSession.getSystemSettings().saveBlock("tztcellindexrzrq", 0));
        }

        session.hideKeyboard();

        // Step 1 makes createReq send request 100 (and 32040) for regular types, or 104 for type
        // 4020.
        step = 1;
        createReq(false);
    }

    @Override
    public void saveAccount()
    {
        // When the remember box is set, this stores the current account as the default and adds it
        // to the account list. Otherwise it clears the default. In both cases saveTradeAccount
        // follows the box and the config is written.
        if (rememberAccount)
        {

            AccountInfo savedInfo = new AccountInfo();
            savedInfo.accountNo = AppSession.accountInfo.accountNo;
            session.saveTradeAccount = rememberAccount;
            session.defaultAccount = savedInfo.accountNo;

            // tradeAccount is a "|"-terminated list and the account is appended only when not
            // already found in it.
            if (("|" + session.tradeAccount).indexOf("|" + savedInfo.accountNo + "|") < 0)
            {
                session.tradeAccount += savedInfo.accountNo + "|";
            }

            session.saveConfig();
        }
        else
        {
            session.saveTradeAccount = rememberAccount;
            session.defaultAccount = "";
            session.saveConfig();
        }
    }

    /** 开户: the account-opening download (command 10073) with the address of setting tztupdatekhurl. */
    public void doAction()
    {
        AppSession.clientConfig.getPlugin().createIntent(this, 10073,
                AppSession.getSystemSettings().getValue("tztupdatekhurl", 1));
    }

    /** Shows a new verification code. */
    public void doRefresh()
    {
        // The code is regenerated even while codeText is still null, so validateInput checks
        // against the new value.
        captchaCode = generateCaptcha();
        if (codeText != null)
        {
            codeText.setText(captchaCode);
        }
    }

    public void showSafetyDialog()
    {
        // Offers every safety type's label, and the choice returns through DealDialogAction with
        // id 928. A single type still opens the dialog, but selectSafetyType then ignores the
        // choice because it needs at least two rows.
        if (safetyTypes == null || safetyTypes.length <= 0)
        {
            return;
        }
        String[] items = new String[safetyTypes.length];
        for (int i = 0; i < safetyTypes.length; i++)
        {
            items[i] = safetyTypes[i][0];
        }

        new ChoiceDialog(AppSession.activity, selfView, 928, "选择安全类型", items);
        hideDialog();
    }
    
    @Override
    public void showAccountDropDown()
    {
    	// Shows the recent-account list under the account row, anchored on the account field. With
    	// one or no recent account nothing opens, which matches the arrow hidden in onLayoutReady.
    	if(accountList.isEmpty() || accountList.size() <= 1) return;
        AccountListAdapter adapter = new AccountListAdapter(activityContext, accountList);
		DropDownHelper.showDropDown(
                activityContext,
                accountEdit,
                adapter,
                accountRow
        );
    }

    @Override
    public void SetReqErrorMsg(String errorText, int dialogKind, TztRequest request)
    {
        // A request still marked as sending is passed to sendData with false, true and 100 before
        // the error is handled.
        if (sending)
        {
            sendData(false, true, 100);
        }

        // A negative errorNo shows a dialog and, outside local mode and with no popup showing,
        // reshows this page as a popup (a pad's login; a phone's is the page itself, still shown).
        // Otherwise a non-blank text is set as a pending message.
        if (request.errorNo < 0)
        {

            // Message 7 goes to uiHandler before the error dialog of kind 941 opens.
            uiHandler.sendEmptyMessage(7);
            startDialog(941, "", errorText, 3);

            if (!AppSession.clientConfig.localMode && !AppSession.clientConfig.phoneMode && !session.isPopupShowing())
            {
                session.showPage(clientState.type, null, null, session.asViewGroup(hostView));
            }
        }
        else if (!AppUtils.isBlank(errorText))
        {
            setPendingMessage(errorText, 0);
        }

        // RefreshTextRunnable is posted to the UI thread with the failed request in every case,
        // after the dialog or the pending message has been set.
        AppSession.activity.runOnUiThread(new RefreshTextRunnable(this, request));
    }

    @Override
    public AccountInfo pickAccount(
            Vector<AccountInfo> targetList,
            AccountInfo mainAccount,
            String fallbackAccount,
            int selectedIndex)
    {

        // Stores the picked position in selectedPos and returns the account at that position. An
        // index past the end falls back to 0: index 5 in a list of 3 becomes 3 and then 0, while 1
        // stays 1. A list that AppUtils.isEmptyList reports as empty gives position 0 and a new
        // empty AccountInfo. mainAccount and fallbackAccount play no part in the result.
        AccountInfo targetAccount = null;

        if (!AppUtils.isEmptyList(targetList))
        {

            selectedPos = selectedIndex >= targetList.size() ? targetList.size() : selectedIndex;
            selectedPos = selectedPos >= targetList.size() ? 0 : selectedPos;
            targetAccount = targetList.elementAt(selectedPos);

        }
        else
        {
            selectedPos = 0;
            targetAccount = new AccountInfo();
        }

        String selectedAccount = targetAccount.accountNo;
        return targetAccount;
    }

    protected void applyTextColor(View target)
    {
        // The cast means only text views may be passed in.
        TextView textView = (TextView) target;
        textView.setTextColor(AppUtils.textColor);
    }

    // 输入框焦点变化时切换背景
    @SuppressLint("NewApi") @Override public void applyEditFocus(EditText editText, boolean focused)
    {
        super.applyEditFocus(editText,focused);
        // Each of the three fields has its own row. The focused field's row gets edit_bottom_bg
        // and an unfocused one gets login_edit_default, both resolved by name at run time.
        if (editText == accountEdit) {
            if (focused) {
                accountRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"edit_bottom_bg")));
            } else {
                accountRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"login_edit_default")));
            }
        }
        else if (editText == passwordEdit) {
            if (focused) {
                passwordRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"edit_bottom_bg")));
            } else {
                passwordRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"login_edit_default")));
            }
        }
        else if (editText == codeEdit) {
            if (focused) {
                commPwdRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"edit_bottom_bg")));
            } else {
                commPwdRow.setBackground(getResources().getDrawable(AppUtils.resolveDrawableId(getContext(),"login_edit_default")));
            }
        }
    }

    @Override
    public void addLoginParams(TztRequest request, AccountInfo account)
    {
        // Adds safety parameters to a login request according to safetyKind. Direction is sent
        // only for kinds 1 and above: "0" for kind 1 and "1" for kind 2 or higher. Kind 2 adds the
        // account's dynamic password and kind 1 adds its communication password. Kind 0 adds
        // nothing, because its code is checked only on the device.
        int encryptFlag = (safetyKind == 1) ? 0 : 1;

        if (safetyKind >= 1)
        {
            request.addParam("Direction", encryptFlag + "");
        }

        if (safetyKind == 2)
        {
            request.addParam("DtPassword", account.dtPwd);
        }
        else if (safetyKind == 1)
        {
            request.addParam("ComPassword", account.commPwd);
        }
    }

    public void completeLogin(TztRequest request, boolean reload)
    {
        // Handles a successful regular login reply (100). It gets the next page through
        // bindAccount and resolveStatus, makes the account the stored default and records it,
        // parses the account grid, and runs afterRequest. It then announces the login with an
        // ordered broadcast. getData sets resultReceived only after this returns.
        reloadOnSuccess = reload;
        defFunction = bindAccount(request, AppSession.accountInfo, true);
        defFunction = AppSession.resolveStatus(defFunction);

        // 58024 is turned into -1, so handleLoginResult goes back instead of opening a page.
        if (defFunction == 58024)
        {
            defFunction = -1;
        }
        System.out.println("处理后的nDefFunction==" +defFunction);
        // A fresh performance buffer replaces an existing one when the logged-in account differs
        // from the stored default. When no buffer exists, none is created.
        if (AppUtils.isBlank(session.defaultAccount) ||
                !session.defaultAccount.equals(AppSession.accountInfo.accountNo))
        {
            if (session.perfBuffer != null)
            {
                session.perfBuffer = new Buffer();
            }
        }

        AccountInfo newAccount = new AccountInfo();
        newAccount.accountNo = AppSession.accountInfo.accountNo;
        // Unlike saveAccount, this always stores the account as default, whatever rememberAccount
        // says; afterRequest then applies the box (saveAccount).
        session.saveTradeAccount = true;
        session.defaultAccount = newAccount.accountNo;

        // The leading "|" lets the first entry match too. With tradeAccount "111|222|", account
        // 222 is found as "|222|" and skipped. Account 22 is not found and is appended, giving
        // "111|222|22|".
        if (("|" + session.tradeAccount).indexOf("|" + newAccount.accountNo + "|") < 0)
        {
            session.tradeAccount += newAccount.accountNo + "|";
        }

        session.saveConfig();
        // The account table gets the current time as last use, and cache file 41 gets a history
        // line.
        saveAccountRecord(newAccount.accountNo);
        saveLoginHistory(newAccount);
        // The session is marked as logged in, with no relogin needed, before the grid is parsed.
        session.needRelogin = false;
        AppSession.accountLoggedIn = true;

        parseGrid(request);

        if (!AppSession.clientConfig.localMode)
        {
            session.saveConfig();
            session.hideKeyboard();
        }
        session.saveConfig();
        afterRequest(request);
        // Login time is kept as milliseconds since the epoch.
        AppSession.lastLoginTime = System.currentTimeMillis();

        // The broadcast has no receiver permission, so every receiver registered for this action
        // gets it in priority order.
        Intent intent = new Intent("com.elnoza.Logout"); 
        activityContext.sendOrderedBroadcast(intent, null);
    }

    public void saveLoginHistory(AccountInfo newAccount) {
        // Writes one line, "account=token;0" ending in CR LF, for AppSession.accountInfo to cache
        // file 41. Any failure is printed and swallowed, so the login goes on.
        try {
            StringBuilder histLogin = new StringBuilder();
            histLogin.append(AppSession.accountInfo.accountNo);
            histLogin.append("=").append(AppSession.accountInfo.token);
            histLogin.append(";").append("0");
            histLogin.append("\r\n");
            CacheFile cache = new CacheFile(41, true);
            cache.write(histLogin.toString().getBytes());
            cache.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证网络是否打开
     */
    public boolean isNetworkAvailable() {
        // A network that is still connecting counts as available. No active network gives false.
        Context context = getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 生成验证码
     * @return String
     */
    public String generateCaptcha()
    {
        // Builds four random decimal digits, so digits 0, 3, 7 and 4 give "0374". It keeps the
        // result in captchaCode and returns it. Leading zeros stay because the value is text, so
        // the user must type all four digits.
        char[] arr =
                { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
                        'v', 'w', 'x', 'y', 'z' };
        StringBuffer buffer = new StringBuffer();
        Random random = new Random();

        for (int i = 0; i < 4; i++)
        {
            buffer.append(random.nextInt(10) + "");
        }

        captchaCode = buffer.toString();
       return captchaCode;
    }

    @Override
    public void onRequestDone(TztRequest request)
    {

        // Runs after a request completes and finishes the UI work for its action code.
        switch (request.action)
        {

            // After a login request (100 or 104), outside local mode, the config is saved and the
            // keyboard hidden.
            case 100:
            case 104:

                if (!AppSession.clientConfig.localMode)
                {
                    session.saveConfig();
                    session.hideKeyboard();
                }

                break;
            case 201:
                // For client kind 2700 the focused field loses focus and the keyboard closes.
                // Every kind then redraws and returns.
                if (AppSession.clientConfig.kind ==2700)
                {
                    if (focusView != null)
                    {
                        focusView.clearFocus();
                        session.hideKeyboard();
                    }
                }

                requestRedraw();

                return;
            case 207:
                // With more than one tab, the recent accounts are split by account-type prefix,
                // taken from column 1 of each tab's tag and compared with the lowercased account
                // type. Tab 0 collects the accounts that match no other tab's prefix. Any other
                // tab collects those that match its own prefix.
                if (tabs != null && tabs.length > 1)
                {
                    String[] typeInfo = (String[]) tabs[tabIndex].getTag();

                    filteredAccounts = new Vector<AccountInfo>();

                    for (int i = 0; i < AppSession.recentItems.size(); i++)
                    {
                        if (tabIndex == 0)
                        {
                            boolean inList = true;

                            // For example, if tab 1's prefix is "x", a type "XAB" lowercases to
                            // "xab" and is kept out of tab 0's list.
                            for (int j = 1; j < tabs.length; j++)
                            {
                                typeInfo = (String[]) tabs[j].getTag();

                                if (AppSession.recentItems.elementAt(i).accountType.toLowerCase().startsWith(typeInfo[1]))
                                {
                                    inList = false;
                                    break;
                                }
                            }

                            if (inList)
                            {
                                filteredAccounts.add(AppSession.recentItems.elementAt(i));
                            }
                        }
                        else if (AppSession.recentItems.elementAt(i).accountType.toLowerCase().startsWith(typeInfo[1]))
                        {

                            filteredAccounts.add(AppSession.recentItems.elementAt(i));

                        }
                    }

                }
                else if (clientState.type == 4020)
                {
                    // Without tabs, page type 4020 keeps the margin types, 2050 keeps every other
                    // type, and any other page type leaves filteredAccounts as it was.
                    filteredAccounts.clear();

                    for (int i = 0; i < AppSession.recentItems.size(); i++) {
                        AccountInfo text = AppSession.recentItems.get(i);
                        if(text != null)
                        {
                            String accountString = AppSession.recentItems.get(i).accountType.toLowerCase();
                            if (accountString.startsWith(session.marginAccountKey))
                            {
                                filteredAccounts.add(AppSession.recentItems.get(i));
                            }
                        }
                    }
                }
                else if (clientState.type == 2050)
                {
                    filteredAccounts.clear();
                    
                    for (int i = 0; i < AppSession.recentItems.size(); i++) {
                        AccountInfo text = AppSession.recentItems.get(i);
                        if(text != null)
                        {
                            String accountString = AppSession.recentItems.get(i).accountType.toLowerCase();
                            if (!accountString.startsWith(session.marginAccountKey))
                            {
                                filteredAccounts.add(AppSession.recentItems.get(i));
                            }
                        }
                    }
                }

                // Client kinds 1500 and 1501 look up the remembered account for the current tab
                // (margin for tab 1) in the filtered list. Other kinds look up the default account
                // among all recent accounts, and only when both are non-empty.
                if (AppSession.clientConfig.kind == 1500 || AppSession.clientConfig.kind == 1501)
                {
                    loadAccountsFor(
                            tabIndex == 1 ? session.lastTradeRzrqAccount : session.defaultAccount,
                            filteredAccounts);
                }
                else
                {
                    if (session.defaultAccount != null && session.defaultAccount.length() > 0)
                    {
                        if (AppSession.recentItems != null && AppSession.recentItems.size() > 0)
                        {
                            loadAccountsFor(session.defaultAccount, AppSession.recentItems);
                        }
                    }
                }
                
                // The chosen selectedPos is then turned into the session's current account.
                onSelectionChanged(selectedPos);
                
                break;
            case 209:
                // A completed 209 request starts a refresh through createReq(true), which marks
                // its request silent.
                createReq(true);
                break;
            case 395:
                // Puts the answer number kept by getData into the answer field once, then clears
                // it so it is not shown twice.
                if (!AppUtils.isBlank(pendingAnswer))
                {
                    answerText.setText(pendingAnswer);
                    pendingAnswer = "";
                }
                return;
            default:
                return;
        }
    }

    public void completeTradeLogin(TztRequest request, boolean changePage) throws IOException
    {
        // Handles the margin login reply (104). When the box is set, the margin account becomes
        // the remembered one and is recorded like a regular one. When it is not, the remembered
        // margin account is cleared and cache file 19 is emptied. Afterwards the session is marked
        // busy and logged, extra parameters are added, and the next page may be opened before
        // afterRequest.
        if (rememberAccount)
        {
            AccountInfo newAccount = new AccountInfo();
            newAccount.accountNo = AppSession.altAccount.accountNo;
            session.lastTradeRzrqAccount = newAccount.accountNo;
            session.saveTradeRzrqAccount = rememberAccount;

            if (("|" + session.tradeAccount).indexOf("|" + newAccount.accountNo + "|") < 0)
            {
                session.tradeAccount += newAccount.accountNo + "|";
            }

            session.saveConfig();
            saveAccountRecord(newAccount.accountNo);
            saveLoginHistory(newAccount);
        }
        else
        {
            session.lastTradeRzrqAccount = "";
            session.saveTradeRzrqAccount = rememberAccount;
            session.saveConfig();
            CacheFile cache = new CacheFile(19, true);
            cache.write("".getBytes());
            cache.close();
        }

        AppSession.isBusy = true;
        session.logged = true;
        addAltParams(request);
        session.saveConfig();

        if (changePage)
        {

            // Kinds 1500 and 1501, or a 2050 auto login on variant 2, open the page that
            // bindAccount gives. The status bar is shown except for kinds 2700 and 2702. Kinds
            // 2500 and 2200 open 4000 directly, and every other kind passes 4000 through
            // resolveStatus.
            if (((clientState.type == 2050 && autoLogin && AppSession.clientConfig.variant == 2) ||
                    AppSession.clientConfig.kind == 1500 || AppSession.clientConfig.kind == 1501))
            {
                boolean showStatusBar = !(AppSession.clientConfig.kind == 2700 || AppSession.clientConfig.kind == 2702);
                ChangePage(AppSession.resolveStatus(bindAccount(request, AppSession.altAccount, showStatusBar)), false);
            }
            else if (AppSession.clientConfig.kind == 2500 || AppSession.clientConfig.kind == 2200)
            {
                ChangePage(4000, false);
            }
            else
            {
                ChangePage(AppSession.resolveStatus(4000), false);
            }
        }

        afterRequest(request);
    }

    @Override public void onLayoutReady() {
    	// Builds the form from layout tzt_jiaoyilogin, wires its listeners, fills the account
    	// field and sets up the safety-code input and the verification code. It ends by adding the
    	// form to the page. createReq calls it only while loginLayout is null, after safetyTypes
    	// and the saved accounts are loaded.
    	accountDao = new AccountDao(activityContext);
    	accountList = accountDao.getRecentNames("5");
    	if(accountList.size() > 0) {
    		// The first recent name replaces the margin account that createReq took from the
    		// session.
    		savedRzrqAccount = accountList.get(0);
    	}
        removeAllViews();
        titleView = createTitleView("请输入交易账户和密码");
        loginLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(AppUtils.resolveLayoutId(getContext(), "tzt_jiaoyilogin"), null);
        loginLayout.setLayoutParams(new LinearLayout.LayoutParams(screen.getWidth(),
                screen.getHeight()));
        accountRow = (LinearLayout)loginLayout.findViewById(AppUtils.resolveId(getContext(), "tzthtsccfttradeloginaccountlayout"));
        passwordRow = (LinearLayout)loginLayout.findViewById(AppUtils.resolveId(getContext(), "tzthtsccfttradelogintradepwdlayout"));
        commPwdRow = (LinearLayout)loginLayout.findViewById(AppUtils.resolveId(getContext(), "tzthtsccfttradelogincommpwdlayout"));
        // 返回按钮
        ImageView backIv = (ImageView)loginLayout.findViewById(AppUtils.resolveId(getContext(), "back_iv"));
        // 点击事件
        backIv.setOnClickListener(new BackClickListener(this));
        // 跳转开户页面
        View kaihuBtn = loginLayout.findViewById(R.id.kaihu_btn);
        kaihuBtn.setOnClickListener(new ActionClickListener(this));
        
        // 交易账号
        accountEdit = (tztEditText) loginLayout.findViewById(AppUtils.resolveId(getContext(), "edit_account"));
        accountEdit.bind(this,accountEdit);
        attachFocusListener(accountEdit);
        applyTextColor(accountEdit);
        // This first fill is overwritten by the remember-box block below, which decides the final
        // text.
        if(this.clientState.type == 4020)
        {
            if(AppUtils.isBlank(this.savedRzrqAccount))
            {
                accountEdit.setText("");
            }
            else
            {
                accountEdit.setText(this.savedRzrqAccount);
            }
        }
        else
        {
            if(AppUtils.isBlank(this.savedAccount))
            {
                accountEdit.setText("");
            }
        }

        accountSpinner = (ImageView) loginLayout.findViewById(AppUtils.resolveId(getContext(),"countSpinner"));
        accountSpinner.setOnClickListener(new MenuClickListener(this));
        if(accountList.size() > 1) {
        	accountSpinner.setVisibility( View.VISIBLE);
        }

        // 是否记录
        reminderCheck = (CheckBox) loginLayout.findViewById(AppUtils.resolveId(getContext(), "isReminderJiaoyiAccount"));
        // A remembered account is shown masked. submitLogin swaps the masked text back for the
        // full account when the user leaves it unchanged.
        if (rememberAccount)
        {
            reminderCheck.setChecked(true);
            if (clientState.type != 4020 && savedAccount != null && !savedAccount.equals(""))
            {
                accountText = formatAccount(savedAccount);
                accountEdit.setText(accountText);
            }else if(clientState.type == 4020 && savedRzrqAccount != null && !savedRzrqAccount.equals("")){
            	maskedRzrqAccount = formatAccount(savedRzrqAccount);
                accountEdit.setText(maskedRzrqAccount);
            }
            else
            {

                accountEdit.setText("");
            }
        }
        else
        {
            reminderCheck.setChecked(false);
            accountEdit.setText("");
        }

        // 交易密码
        passwordEdit = (tztEditText) loginLayout.findViewById(AppUtils.resolveId(getContext(), "edit_password"));
        applyTextColor(passwordEdit);
        attachFocusListener(passwordEdit);
        passwordEdit.bind(this,passwordEdit);
        // The password field always hides its text, whatever the layout sets.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        // 安全类型
        safetyTypeSpinner = (ImageView) loginLayout.findViewById(AppUtils.resolveId(getContext(), "safetypeSpinner"));

        // The layout may lack the safety-type arrow. It is shown only when there is more than one
        // type to choose.
        if (safetyTypeSpinner != null)
        {
            safetyTypeSpinner.setOnClickListener(new SafetyTypeClickListener(this));            
            if (safetyTypes != null && safetyTypes.length > 1)
            {
                safetyTypeSpinner.setVisibility(ImageView.VISIBLE);
            }
            else
            {
                safetyTypeSpinner.setVisibility(ImageView.GONE);
            }
        }

        // 安全密码输入框
        codeEdit = (tztEditText) loginLayout.findViewById(AppUtils.resolveId(getContext(), "edit_yanzhengma"));
        applyTextColor(codeEdit);
        attachFocusListener(codeEdit);
        codeEdit.bind(this,codeEdit);

        // 验证码文本
        codeText = (TextView) loginLayout.findViewById(AppUtils.resolveId(getContext(), "text_yanzhengma"));
        // Every new form gets a new verification code.
        captchaCode = generateCaptcha();
        codeText.setText(captchaCode);
        codeText.setOnClickListener(clickListener);

        // 安全类型标签
        safetyTypeLabel = (TextView) loginLayout.findViewById(AppUtils.resolveId(getContext(), "safetypelable"));

        if (safetyTypes != null)
        {
            if (safetyTypes.length > 1)
            {
                LinearLayout.LayoutParams labelParams =
                        (LinearLayout.LayoutParams) safetyTypeLabel.getLayoutParams();
                labelParams.rightMargin = 0;
                safetyTypeLabel.setLayoutParams(labelParams);
                // selectSafetyType(0) also empties the code field, and the next two lines set the
                // kind and label again.
                selectSafetyType(0);
                safetyKind = AppUtils.parseKind(safetyTypes[0][1]);
                safetyTypeLabel.setText(safetyTypes[0][0]);
            }

            // With a single safety type, only the hint is set and safetyKind is left as it was.
            codeEdit.setHint("请输入" + safetyTypes[0][0]);

            // The verification code is hidden whenever the first type needs a typed secret (kind
            // above 0), even with a single type.
            if (AppUtils.parseKind(safetyTypes[0][1]) > 0)
            {
                codeText.setVisibility(View.GONE);
            }
        }

        // 登录按钮
        loginButton = (Button) loginLayout.findViewById(AppUtils.resolveId(getContext(), "login"));
        loginButton.setOnClickListener(clickListener);

        findPasswordText = (TextView) loginLayout.findViewById(AppUtils.resolveId(getContext(), "tzt_findpassword_btn"));
        if (findPasswordText != null)
        {
        	findPasswordText.setOnClickListener(new ServerUrlClickListener(this));
        }
        
        addView(loginLayout);
    }

    public byte[] sendDefault(TztRequest request)
    {
        // Handles action 44050 by sending the request through sendWithDefaultCode. Errors are
        // logged, not thrown.
        try
        {
            request.sendWithDefaultCode();
        }
        catch (Exception e)
        {
            Logger.logError("error", Logger.stackTrace(e));
        }

        return null;
    }

    @Override
    public void createBackReq(boolean firstCreate)
    {

        // A back request only resets the title, and no request is sent.
        setTitle();
    }

    @Override
    public void createReq(boolean bRefresh) {
        TztRequest request = null;
        TztRequest secondRequest = null;

        // The first call builds the form. It loads the safety types, reads the agreement cache,
        // takes the saved accounts from the session and clears the static masked account before
        // onLayoutReady uses them.
        if (loginLayout == null) {
            if (clientState.type == 4020) {
                requestMode = "1";
            } else {
                requestMode = "2";
            }

            loadSafetyTypes();
            shouldQueryAgreement();
            savedAccount = session.defaultAccount;
            selectedItem = null;
            accountText = null; // filled in again only with a remembered account: a typed one is sent as typed
            savedRzrqAccount = session.lastTradeRzrqAccount;
            savedStockAccount = session.defaultAccount;

            // 先加载一张图片获取工具栏的高度
            BitmapHolder holder = new BitmapHolder(getContext(), AppUtils.resolveDrawableId(getContext(), "toolbarbg"));
            if (holder != null && !holder.isRecycled()) {
                // Multiplying before dividing keeps integer precision: a page width of 100 and an
                // image 3 wide and 2 tall give 100*3/2 = 150.
                toolbarHeight = getPageWidth() * holder.getWidth() / holder.getHeight();
            }

            onLayoutReady();
        }

        // When the session takes this key, no request is built.
        if (session.shouldInterceptKey(clientState.type, bRefresh, session.asViewGroup(hostView))) {
            return;
        }

        switch (clientState.type) {
            case 2050:
            case 10090:
                if (step == 2) {
                    request = new TztRequest(209, 1, this);
                } else if (step == 1) {
                    request = new TztRequest(100, 1, this, 0);
                    secondRequest = new TztRequest(32040, 1, this);
                } else if (retryCount == 0) {
                    request = new TztRequest(201, 1, this);
                    retryCount = 1;
                    createReq(false);
                }
                // Page type 4020 sends nothing before its login, so its form stays idle until
                // submitLogin sets step 1.
                break;
            case 4020:
                if (step == 1) {
                    // 发送融资融券登录请求
                    request = new TztRequest(104, 1, this, 1);
                }
                break;
        }

        if (hintView == null) {
            ensureLayout();
        }

        if (request != null) {
            // only a request that goes out waits for its answer (the 4020 page sends none before its login)
            sending = true;
            request.silent = bRefresh;
            request.sendRequest();
        }

        // The agreement query goes with the login only once an agreement state is known.
        // handleLoginResult does not wait for it while the state is -1.
        if (secondRequest != null && AppSession.selectedIndex != -1) {
            secondRequest.silent = bRefresh;
            secondRequest.sendRequest();
        }
    }

    public boolean validateInput() {
        // Checks are made in a fixed order and the first failure ends the run. An empty code field
        // is reported with the safety label, minus any colon. A wrong verification code (kind 0)
        // gets a new code and an emptied field. A request still in flight fails without a message.
        // Only then is the remember box read, so rememberAccount changes only when the earlier
        // checks pass. An empty account or password is reported last.
        boolean valid = true;

        if (codeEdit.getText().toString().equals("") && safetyTypeLabel != null) {
            String fieldLabel = "输入项";

            if (safetyTypeLabel.getText() != null) {
                fieldLabel = safetyTypeLabel.getText().toString();
            }

            if (!AppUtils.isBlank(fieldLabel)) {
                fieldLabel = fieldLabel.replace(":", "");
            }

            startDialog(941, "", fieldLabel + "不能为空", 1);
            valid = false;
        }
        else if (safetyKind == 0 && !codeEdit.getText().toString().equals(captchaCode)) {
            captchaCode = generateCaptcha();
            codeText.setText(captchaCode);
            codeEdit.setText("");
            startDialog(941, "", "验证码不正确", 1);
            valid = false;
        }
        else if (sending) {
            valid = false;
        }
        else {
            if (reminderCheck.isChecked()) {
                rememberAccount = true;
            } else {
                rememberAccount = false;
            }

            String account = accountEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            String code = codeEdit.getText().toString();

            if (account.equals("")) {
                startDialog(941, "", "交易账号不能为空", 1);
                valid = false;
            }
            else if (password.equals("")) {
                startDialog(941, "", "交易密码不能为空", 1);
                valid = false;
            }
        }

        return valid;
    }

    public String normalizeAccount(String account)
    {
        return account;
    }

    public byte[] addMobileCode(TztRequest request)
    {
        try
        {
            request.addParam("MobileCode", AppSession.accountKey);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public void saveAccountRecord(String account)
    {
    	// An account already in the table gets its last-use time updated. A new one is inserted
    	// with the current time.
    	if(accountDao.findByName(account).size() > 0) {
    		accountDao.updateTime(currentTime(), account);
    	}else {
    		accountDao.insertAccount(account, currentTime());
    	}
    }

    /**
     * Called for dialog 936. It does nothing here.
     */
    protected void onSafetyChanged(int index)
    {
    }

    public byte[] addVersion(TztRequest request)
    {
        // Used for actions 2 and 206: it sends through sendWithDefaultCode, then adds the client
        // version as Version. A failure is logged, and the version is then not added.
        try
        {
            request.sendWithDefaultCode();
            String deviceInfo = session.fromVer;
            request.addParam("Version", deviceInfo);
        }
        catch (Exception e)
        {
            Logger.logError("error", Logger.stackTrace(e));
        }
        return null;
    }

    @Override
    public boolean parseGrid(TztRequest request)
    {
        // Fills a new AccountStore from the reply's Grid rows, skipping row 0. For a row {a, b, c,
        // d, ...}, label d maps to c, code b to a and prefix d to b. Key "db" maps to the column
        // named by passwordidentifyindex (default 5), or to "235" when that index is outside the
        // row. The account hint comes from row 1 at fundaccountIndex. A reply with an error number
        // below 0 leaves the store unchanged. The result is true in every case.
        if (request.errorNo >= 0)
        {
            session.accountStore = new AccountStore();
            String grid = request.responseData.getField("Grid");
            AppSession.accountInfo.grid = grid;
            if (grid != null)
            {
                int totalLines = request.parseAccounts(grid).size();
                String[][] gridArray = TztRequest.parseLines(grid, totalLines);
                int identifyIndex = request.responseData.getInt("passwordidentifyindex", 5);
                int accountIdIndex = request.responseData.getInt("fundaccountIndex",5);
                AppSession.accountHint = gridArray[1][accountIdIndex];
                for (int j = 1; j < gridArray.length; j++)
                {
                    String[] accountInfo = gridArray[j];
                    if (accountInfo != null && accountInfo.length > 0)
                    {
                        session.accountStore.putLabel(
                                accountInfo[3], accountInfo[2]);
                        session.accountStore.putCode(
                                accountInfo[1], accountInfo[0]);
                        session.accountStore.putPrefix(
                                accountInfo[3], accountInfo[1]);

                        if (identifyIndex >= 0 && identifyIndex < accountInfo.length)
                        {
                            session.accountStore.putDefault(
                                    accountInfo[3] + accountInfo[1],
                                    accountInfo[identifyIndex]);
                        }
                        else
                        {
                            session.accountStore.putDefault(
                                    accountInfo[3] + accountInfo[1], "235");
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public synchronized void getData(TztRequest request) throws IOException
    {
    	
        // A reply arrived, so the page no longer waits. validateInput accepts a new login after
        // this.
        sending = false;

        switch (request.action)
        {

            case 395:
                final String answerNo = request.responseData.getField("AnswerNo");
                if (!AppUtils.isBlank(answerNo))
                {
                    // The answer number waits here until onRequestDone puts it into the answer
                    // field.
                    pendingAnswer = answerNo;
                }
                startDialog(0, "", "动态口令已发送,请短信接收验证码!", 2);
                break;

            // 查询客户协议
            case 32040:
                String strJson = request.responseData.getField("BinData");
                int start = strJson.indexOf("<flag>");
                // The single character after "<flag>" is read as a digit, so text containing
                // "<flag>1" gives 1. The value becomes both the agreement state and the bank-open
                // state.
                AppSession.selectedIndex = Integer.parseInt(strJson.substring(start + 6, start + 7));
                AppSession.bankOpenState = AppSession.selectedIndex;
                if (AppSession.selectedIndex == 0)
                {
                    // For state 0 the text between the prompt tags is shown as a toast, unless it
                    // is the normal no-data message.
                    start = strJson.indexOf("<prompt>");
                    int end = strJson.indexOf("</prompt>");
                    String msg = strJson.substring(start + 8, end);

                    if(!msg.contains("业务程序运行正常，没有查询数据")) {
                        AppSession.dialogShown = true;
                        Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                // 协议调用结束
                flagReceived = true;
                // Message 6 goes to uiHandler when the agreement reply arrives before the login
                // reply.
                if (!resultReceived)
                {
                    uiHandler.sendEmptyMessage(6);
                }
                handleLoginResult(resultReceived, flagReceived);
                break;

            // Actions 104 and 100 return here and skip afterRequest, initData and repaint below,
            // because their handlers call afterRequest themselves.
            case 104:
                completeTradeLogin(request, true);
                return;
            case 100:
                completeLogin(request, true);
                resultReceived = true;
                handleLoginResult(resultReceived, flagReceived);

                if (session.perfBuffer != null)
                {
                    session.perfBuffer.flush();
                }

                return;

            case 201:
                handleQueryResponse(request);
                break;
            case 209:
                // A 209 reply shows its message and resets the step, so the next createReq starts
                // from the query again.
                setPendingMessage(request.errorMessage, 0);
                step = 0;
                break;
            case 207:
                handleAccountsResponse(request);
                break;
            default:
                break;
        }

        afterRequest(request);

        // 获取信息结束，初始化数据
        try
        {
            // initData runs after every other reply. A failure is logged and the page is still
            // repainted.
            initData();

        }
        catch (Exception e)
        {
            Logger.logWarning("", "initData Error");
            Logger.logError("error", Logger.stackTrace(e));
        }

        repaint();
    }

    @Override
    public void onSelectionChanged(int position)
    {
        // 有标签选中
        if (tabLayout != null)
        {
            String[] typeInfo = (String[]) tabs[tabIndex].getTag();

            if (typeInfo[1].startsWith(session.marginAccountKey))
            {

                AppSession.altAccount = pickAccount(
                        filteredAccounts,
                        AppSession.altAccount,
                        savedRzrqAccount,
                        position
                );

            }
            else
            {
                AppSession.accountInfo = pickAccount(
                        filteredAccounts,
                        AppSession.accountInfo,
                        savedAccount,
                        position
                );
            }
        }
        else
        {
            if (clientState.type == 4020)
            {

                AppSession.altAccount = pickAccount(
                        filteredAccounts, AppSession.altAccount,
                        savedRzrqAccount, position
                );

            }
            else if (clientState.type == 4691)
            {

                AppSession.stockAccount = pickAccount(
                        filteredAccounts, AppSession.stockAccount,
                        savedStockAccount, position
                );

            }
        }

        requestRedraw();
    }

    @Override
    public byte[] setData(TztRequest request)
    {
        // Fills the outgoing request for each action code. Login and query actions use their own
        // builders, 209 on kinds 1500 and 1501 uses the trade builder for the margin tab, and
        // unknown codes use the base builder. The 44051 case after default is still matched by its
        // code, because case order does not affect matching.
        switch (request.action)
        {
            case 209:
                if (AppSession.clientConfig.kind == 1500 || AppSession.clientConfig.kind == 1501)
                {
                    return tabIndex == 0 ? buildBaseRequest(request) : buildTradeRequest(request);
                }
                else
                {
                    return buildBaseRequest(request);
                }
            case 101:
                return buildDefaultRequest(request);
            case 207:
                return buildAccountRequest(request);
            case 10000:
                return buildBaseRequest(request);
            case 201:
                return buildQueryRequest(request);
            case 2:
            case 206:
                return addVersion(request);
            case 40100:
            case 223:
            case 204:
                return buildBaseRequest(request);
            case 104:
                return buildTradeRequest(request);
            case 44050:
                return sendDefault(request);
            case 395:
                return buildCaptchaRequest(request);

            case 32040:
                return addAgreementParams(request);
            default:
                return buildBaseRequest(request);

            case 44051:
                return addMobileCode(request);

        }
    }

}
