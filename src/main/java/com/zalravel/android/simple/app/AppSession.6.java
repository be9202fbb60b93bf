package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.GjscStyleHq;
import com.zalravel.android.simple.layout.GridCell;
import com.zalravel.android.simple.layout.ListCell;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class AppSession {
    public static String statusText = "";
    public static String accountHint = "";
    public static AccountInfo accountInfo;
    public static int selectedIndex = -1;
    public static Intent intent;
    public static Activity activity;
    public static AccountInfo altAccount;
    public static boolean initialized = false;
    public static Vector<StockInfo> infoItems = new Vector<>();
    public static boolean accountLoggedIn = false;
    public static boolean isBusy = false;
    public static boolean hkEnabled = false;
    public static ClientConfig clientConfig = new ClientConfig();
    public static Vector<View> editTexts = null;
    public int pageNumber;
    public AddressConfig jhAddress;
    public AddressConfig hqAddress;
    public AddressConfig defaultRequest;
    public AddressConfig zxAddress;
    public int retryCount;
    public int connectionType;
    public String currentAccountText;
    public String[] cachedFields;
    public String[][] tableRows;
    public PopupWindow popupWindow;
    public LocalWebServer connection;
    public String lastMessage;
    public String lastTitle;
    public boolean chartVisible;
    public int retryCount2;
    public int lastErrorCode;
    public String currentTitle;
    public ArrayList<String> pendingSymbols;
    public ArrayList<String> historyKeywords;
    public int refreshInterval;
    public String defaultAccount;
    public String rightsCode;
    public String rightsEndDate;
    public boolean interceptEnabled;
    public String pendingTag;
    public boolean pendingFlag;
    public String productId;
    boolean netInitPending;
    public DataCache currentAccount;

    /**
     * Every web-page case below sets PARAM_HTTPServer even when its key is empty and the method
     * returns early. The error flag chooses between opening and loading the page.
     */
    public void applyPageParam(PadViewGroup form, int requestCode, String responseBody, boolean error) {
        switch (requestCode) {
            case 1018:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztmianzeinfo")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztmianzeinfo", requestCode);
                } else {
                    form.loadWebPage("tztmianzeinfo", requestCode, false);
                }
                break;
            case 1019:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("banbeninfos")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("banbeninfos", requestCode);
                } else {
                    form.loadWebPage("banbeninfos", requestCode, false);
                }
                break;
            case 1527:
                // The title here is fixed and does not come from responseBody.
                form.setTitle("\u9884\u8b66\u8bbe\u7f6e");
                form.openPage(requestCode);
                break;
            case 1534:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztkefuonlineurl")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztkefuonlineurl", requestCode);
                } else {
                    form.loadWebPage("tztkefuonlineurl", requestCode, false);
                }
                break;
            case 1535:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztkefumyurl")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztkefumyurl", requestCode);
                } else {
                    form.loadWebPage("tztkefumyurl", requestCode, false);
                }
                break;
            case 1544:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztSdyj_Ylyc")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztSdyj_Ylyc", requestCode);
                } else {
                    form.loadWebPage("tztSdyj_Ylyc", requestCode, false);
                }
                break;
            case 1622:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("", requestCode);
                } else {
                    form.loadWebPage("", requestCode, false);
                }
                break;
            case 1140:
            case 1154:
                form.setTitle(responseBody);
                form.openPage(requestCode);
                break;
            case 1950:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztfwtkurl")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztfwtkurl", requestCode);
                } else {
                    form.loadWebPage("tztfwtkurl", requestCode, false);
                }
                break;
            case 1951:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztyywdurl")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztyywdurl", requestCode);
                } else {
                    form.loadWebPage("tztyywdurl", requestCode, false);
                }
                break;
            case 1963:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztchaogensetting")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztchaogensetting", requestCode);
                } else {
                    form.loadWebPage("tztchaogensetting", requestCode, false);
                }
                break;
            case 1030:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("tztservercenterurl")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("tztservercenterurl", requestCode);
                } else {
                    form.loadWebPage("tztservercenterurl", requestCode, false);
                }
                break;
            case 1013:
                AppUtils.setBoolParam("PARAM_HTTPServer", true);
                if (AppUtils.isEmpty("rechargeway")) {
                    return;
                }
                form.setTitle(responseBody);
                if (error) {
                    form.openWebPage("rechargeway", requestCode);
                } else {
                    form.loadWebPage("rechargeway", requestCode, false);
                }
                break;
            default:
                form.setTitle(responseBody);
                form.openPage(requestCode);
        }
    }

    public void startPushService(ViewGroupBase form) {
        if (clientConfig.pushEnabled && AppSession.getInstance().autoPushMsg) {
            // A running service is stopped first so that only one is started.
            if (intent != null || isServiceRunning(activity, tztMsgService.class.getName())) {
                stopMsgService();
            }

            // The flag is set before startService so the service sees it as started from here.
            tztMsgService.isStart = true;
            intent = new Intent();
            intent.setClass(activity, tztMsgService.class);
            activity.startService(intent);
            tztMsgService.setViewGroup(form);
            System.out.println("TztPushMsg Rc.StartMsgService()");
        }
    }

    /**
     * The host address always ends in "&" after this method.
     */
    public void loadHostConfig(AddressConfig address) {
        address.hostAddress = getSystemSettings().getValue("tztZxHost", 0);
        if (!address.hostAddress.endsWith("&")) {
            address.hostAddress += "&";
        }

        address.currentAddress = address.hostAddress;
        int oldPort = address.port;
        address.port = AppUtils.toInt(getSystemSettings().getValue("tztZxPort", 0));
        // portText is built before the forced-port restore and the negative fallback. A settings
        // value of -1 gives port 7778 but leaves portText as "-1&".
        address.portText = address.port + "&";
        // a forced port keeps the value it had before
        if (address.forcePort) {
            address.port = oldPort;
        }

        if (address.port < 0) {
            address.port = 7778;
        }
    }

    public void loadRights(TztRequest request) {
        if (request != null) {
            rightsCode = request.response.getValue("Ggt_Rights", "");
            rightsEndDate = request.response.getValue("Ggt_RightsEndDate", "");
        }
    }

    public synchronized void bindSession(TztRequest request, PageView form) {
    }

    public void handleForm(PageView form) {
    }

    public void dispatchViewAction(PageView form, View view, ListState list, PageRect rect, int action, String text, boolean up, boolean hasFocus) {
        ViewGroupBase vg = asViewGroup(view);
        // Only pad mode with a view group handles the action. Everything else is ignored.
        if (clientConfig.padMode && vg != null) {
            int code = 0;
            if (action == clientConfig.homeAction) {
                View selected = vg.findChildByCode(action);
                if (selected instanceof ListCell) {
                    code = ((ListCell) selected).pageData.pageType;
                } else if (selected instanceof GridCell) {
                    code = ((GridCell) selected).pageData.pageType;
                }

                // the page is already shown
                if (code == action) {
                    return;
                }
            }

            vg.onViewAction(list, view, action, text, up, hasFocus);
        }
    }

    public void showAccountList(PageLayout form, TztRequest request, String[][] rows) {
        String list = request.response.get("AccountList");
        if (list != null) {
            // The account list is split into as many lines as it has carriage returns. Each row
            // needs at least two columns.
            String[][] cells = TztRequest.parseLines(list, TztRequest.countChar(list, 13));
            GjscStyleHq.TradeOrderView.holdingStocks = cells;
            String[] items = new String[cells.length];

            for (int i = 0; i < cells.length; ++i) {
                // For example, the row {"A1", "Main"} is shown as "Main(A1)".
                items[i] = cells[i][1] + "(" + cells[i][0] + ")";
            }

            // The selection list is built on the UI thread.
            activity.runOnUiThread(new StockSelectRunnable(this, form, items));
        }
    }

    // Replaces the block between the start and end markers of the given type in cache file 30.
    public void saveBlock(String data, int type) {
        try {
            CacheFile file = new CacheFile(30, false);
            byte[] old = file.read();

            try {
                file = new CacheFile(30, true);
            } catch (Exception ignored) {
            }

            String content = "";
            // The brackets keep type 1 from matching the markers of type 10 or 12.
            String start = "start=[" + type + "]\r\n";
            String end = "end=[" + type + "]";
            if (old != null) {
                content = new String(old);
                int s = content.indexOf(start);
                // The old block is cut out and the new one is appended at the end, so a rewritten
                // block always moves behind the others. For example, saving "C" as type 1 into
                // "start=[1]\r\nAend=[1]start=[2]\r\nBend=[2]" gives
                // "start=[2]\r\nBend=[2]start=[1]\r\nCend=[1]".
                if (s >= 0) {
                    int e = content.indexOf(end);
                    if (e >= 0) {
                        content = content.substring(0, s) + content.substring(e + end.length(), content.length());
                    } else {
                        // With no end marker, everything from the start marker onward is dropped.
                        content = content.substring(0, s);
                    }
                }
            }

            content = content + start + data + end;
            file.write(content.getBytes());
            file.close();
        } catch (Exception ex) {
            Logger.log("error", Logger.getStackTrace(ex));
        }

    }

    /**
     * Prepends the given text to the lines kept in cache file 27, so the newest entry comes first.
     * When caseInsensitive is true, the old lines are not loaded and the file ends up holding only
     * the new text.
     */
    public synchronized void saveLines(String title, boolean caseInsensitive) {
        try {
            String cleaned = title;
            // A trailing blank line is cut down to a single CRLF. For example, "X\r\n\r\n" becomes
            // "X\r\n".
            if (title.endsWith("\r\n\r\n")) {
                cleaned = title.substring(0, title.length() - 2);
            }

            if (cleaned.equals("\r\n")) {
                cleaned = "";
            }

            String old = "";
            if (!caseInsensitive) {
                old = loadBlockText();
            }

            // keep at most 49 of the old lines
            if (TztRequest.countChar(old, 13) >= 50) {
                String hp = old;
                old = "";

                for (int i = 0; i < 49; ++i) {
                    int pos = hp.indexOf("\r\n");
                    // If the text runs out of CRLFs before 49 lines, the extra passes add nothing.
                    if (pos >= 0) {
                        old = old + hp.substring(0, pos + 2);
                        pos += 2;
                        hp = hp.substring(pos, hp.length());
                    }
                }
            }

            cleaned = cleaned + old;
            CacheFile file = new CacheFile(27, false);

            try {
                file = new CacheFile(27, true);
            } catch (Exception ignored) {
            }

            file.write(cleaned.getBytes());
            file.close();
        } catch (Exception ex) {
            Logger.log("error", Logger.getStackTrace(ex));
        }

    }

    /**
     * Writes the list as "name,code,type|" for each item, and skips items whose code is empty.
     */
    public void uploadStockList(Vector<StockInfo> result, int cacheType, boolean includeEmpty) {
        if (result != null) {
            try {
                String content = "";

                for (int i = 0; i < result.size(); ++i) {
                    StockInfo item = result.elementAt(i);
                    if (AppUtils.isNotEmpty(item.code)) {
                        content = content + item.name + "," + item.code + "," + item.type + "|";
                    }
                }

                // An empty result overwrites the cache only when the list passed in was itself
                // empty and the cached list has at most one entry. Otherwise the old file is kept.
                // A non-empty list whose codes are all empty never clears the cache.
                if (AppUtils.isEmpty(content) && !includeEmpty) {
                    boolean clearList = result.size() <= 0;
                    Vector<StockInfo> old = loadStocks(cacheType);
                    if (!clearList || old.size() > 1) {
                        return;
                    }
                }

                CacheFile file = new CacheFile(cacheType, true);
                file.write(content.getBytes());
                file.close();
            } catch (Exception ex) {
                Logger.log("error", Logger.getStackTrace(ex));
            }
        }

    }

    public void addStockItem(boolean insertFront, StockInfo stock) {
        addStockItemTo(insertFront, stock, activity);
    }

    public void addStockItemTo(boolean insertFront, StockInfo stock, Activity from) {
        // The stock is removed first so that adding it back never leaves a duplicate. When
        // insertFront is true, it is only removed and not added again.
        stock.removeFrom(infoItems);
        if (!insertFront) {
            // With portrait locked, the stock goes to the front of the list; otherwise it goes to
            // the end.
            if (isPortraitLocked()) {
                infoItems.insertElementAt(stock, 0);
            } else {
                infoItems.addElement(stock);
            }
        }

        getInstance().loadSelfSelectStocks();
    }

    /**
     * Each row needs at least three columns. The third column is kept only when it parses to a
     * value above zero and is "0" otherwise. If parsing throws, that cell stays null.
     */
    public void setTableRows(String[][] rows) {
        if (rows != null) {
            String[][] table = new String[rows.length][3];

            for (int i = 0; i < rows.length; ++i) {
                table[i][0] = rows[i][0].trim();
                table[i][1] = rows[i][1];

                try {
                    table[i][2] = (AppUtils.toInt(rows[i][2]) > 0 ? rows[i][2] : "0");
                } catch (Exception ignored) {
                }
            }

            tableRows = table;
        }

    }

    /**
     * rows[0] is a header row and is skipped, so rows must hold at least that row. The first
     * output column comes from the last column of each row, using the width of row 0.
     */
    public void setTableRowsWithHeaders(String[][] rows, String[] headers) {
        if (rows != null) {
            String[][] table = new String[rows.length - 1][3];

            for (int i = 1; i < rows.length; ++i) {
                table[i - 1][0] = rows[i][rows[0].length - 1].trim();
                // This rewrites the caller's array in place and keeps only the text after the
                // first dot. For example, "A.B" becomes "B".
                int dot = rows[i][0].indexOf(".");
                if (dot >= 0) {
                    rows[i][0] = rows[i][0].substring(dot + 1, rows[i][0].length());
                }

                table[i - 1][1] = rows[i][0];
                String value = "0";

                // A header list shorter than the rows leaves "0" in the third column.
                try {
                    value = headers[i - 1];
                } catch (Exception ignored) {
                }

                table[i - 1][2] = value;
            }

            tableRows = table;
        }

    }

    public boolean isPageAllowed(int code, TztRequest request) {
        // In pad mode, a page that can be shown, whose current page is not blocked and whose code
        // is not 1599, returns false. Every other case returns true, unless the request is marked
        // silent.
        return clientConfig.padMode && canShowPage(code) && !isBlockedPage(FormBase.currentPageId) && code != 1599 ? false :
                request == null || (request != null && !request.silent);
    }

    public boolean shouldInterceptKey(int action, boolean codeExists, ViewGroupBase form) {
        return false;
    }

    public boolean canInteract(View view) {
        if (interceptEnabled) {
            ViewGroupBase vg = asViewGroup(view);
            if (vg != null && vg.keyBoardView != null) {
                return false;
            }
        }

        return true;
    }

    public boolean applyViewStyle(ViewGroupBase form, int code, View view) {
        if (clientConfig.styleCode == 2800 && clientConfig.padMode && !clientConfig.isExcluded(code) && !isKnownCode(code) && !isSpecialCode(code)) {
            view.setBackgroundResource(AppUtils.getDrawableId(activity, "tzt_ninegridbgimg"));
            return true;
        } else if (clientConfig.styleCode == 2000 && clientConfig.padMode && (code == 50523 || code == 1206)) {
            view.setBackgroundColor(Color.parseColor("#F0F0F0"));
            return true;
        } else {
            return false;
        }
    }

    public boolean containsStock(StockInfo item) {
        return item != null && !AppUtils.isEmptyList(infoItems) ? item.isIn(infoItems) : false;
    }

    public synchronized boolean loadPage(TztRequest request, int code) {
        currentAccount = loadAccount(request, code);
        return true;
    }

    public boolean isConfigEnabled(String config, String name) {
        // Any value ending in "1" counts as enabled, so "1", "11" and "01" all pass.
        return getIniValue(config, name, true).endsWith("1");
    }

    public boolean isConfigEnabledOr(String config, String name, boolean defaultValue) {
        // An empty or missing value falls back to defaultValue instead of false.
        return !AppUtils.isEmpty(getIniValue(config, name, true)) ?
                getIniValue(config, name, true).endsWith("1") : defaultValue;
    }

    public byte[] fillQueryParams(TztRequest request, String grid, int direction, int count) {
        try {
            // A negative count is sent as 0.
            if (count < 0) {
                count = 0;
            }

            // The default code is applied before the parameters are filled in.
            request.sendWithDefaultCode();
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", count + "");
            request.setParam("ErrorNo", "0");
            request.setParam("Grid", grid);
            request.setParam("Direction", direction + "");
            if (direction == 0) {
                request.setParam("Volume", "0");
            }

            request.setParam("AccountType", "10");
            String acct = "";
            if (connection != null && !AppUtils.isEmpty(connection.getCustomParam("fund_account"))) {
                acct = connection.getCustomParam("fund_account");
            }

            // A logged-in account takes precedence over the connection's fund_account.
            // defaultAccount is used only when both are empty.
            if (accountLoggedIn) {
                acct = accountInfo.fundAccount;
            }

            request.setParam("Account", AppUtils.isEmpty(acct) ? defaultAccount : acct);
            request.setParam("price", AppUtils.isEmpty(productId) ? connection.getCustomParam("pid") : productId);
            request.setParam("Title", "QBA");
        } catch (Exception ex) {
            Logger.log("error", Logger.getStackTrace(ex));
        }

        // Always returns null; the parameters reach the caller through the request.
        return null;
    }

    public boolean isSpecialMode() {
        boolean result;
        switch (clientConfig.styleCode) {
            case 2700:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    public void hideKeyboard() {
        if (editTexts != null && editTexts.size() > 0) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm != null) {
                for (int i = 0; i < editTexts.size(); ++i) {
                    // Every entry must be an EditText because of this cast. Views that are not
                    // attached have no window token and are skipped.
                    EditText v = (EditText) editTexts.get(i);
                    if (v != null && v.getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }

    }

    /**
     * Clears the static login state before handleLogout runs for each of the two codes.
     */
    public void resetState() {
        accountLoggedIn = false;
        isBusy = false;
        hkEnabled = false;
        pendingFlag = false;
        pendingTag = "";
        accountInfo = null;
        handleLogout(2128, null, 941, false);
        handleLogout(4043, null, 941, false);
    }

    public String getTodayString() {
        Date day = new Date();
        // This gives eight digits with the year first, in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(day);
    }

    public boolean isListViewMode() {
        boolean result;
        switch (clientConfig.styleCode) {
            case 1502:
            case 1600:
            case 1602:
            case 2000:
            case 2400:
            case 3100:
            case 3400:
            case 3500:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Only style 1200 uses the alternate interval. stockIndex does not affect the result.
     */
    public int getPollInterval(int stockIndex) {
        int result;
        switch (clientConfig.styleCode) {
            case 1200:
                result = AppUtils.pollIntervalAlt;
                break;
            case 3100:
                result = AppUtils.pollInterval;
                break;
            default:
                result = AppUtils.pollInterval;
        }

        return result;
    }

    /**
     * Address configs are created only while they are null, so repeated calls keep the existing
     * objects. Cache file 33 then overrides their fields.
     */
    public void loadAddressConfig() {
        try {
            if (clientConfig.jhEnabled && jhAddress == null) {
                jhAddress = new AddressConfig(3);
                applyAction(3, jhAddress);
            }

            if (clientConfig.hqEnabled() && hqAddress == null) {
                hqAddress = new AddressConfig(0);
                applyAction(0, hqAddress);
            }

            if (clientConfig.jyEnabled() && defaultRequest == null) {
                defaultRequest = new AddressConfig(1);
                applyAction(1, defaultRequest);
            }

            if (clientConfig.zxEnabled() && zxAddress == null) {
                zxAddress = new AddressConfig(2);
                applyAction(2, zxAddress);
            }

            CacheFile file = new CacheFile(33, false);
            byte[] data = file.read();
            file.close();
            if (data != null && data.length > 0) {
                String txt = new String(data);
                // An empty decoded text returns here, before any connection below is built or
                // updated.
                if (AppUtils.isEmpty(txt)) {
                    return;
                }

                Logger.log("AddressConfig", "========GetAddressConfig()\r\n" + txt);
                // The jy and zx defaults read hqAddress.hostAddress, so this block has to run
                // before them.
                if (clientConfig.hqEnabled()) {
                    hqAddress.forcePort = isConfigEnabled(txt, "forcehqaddressport");
                    hqAddress.currentAddress = getConfigString(txt, "commhqaddress", hqAddress.hostAddress);
                    if (!hqAddress.currentAddress.endsWith("&")) {
                        hqAddress.currentAddress = hqAddress.currentAddress + "&";
                    }

                    hqAddress.hostAddress = hqAddress.currentAddress;
                    Logger.log("RefreshAddress", "Rc#AddressConfig:GetAddressConfig,HoleAddress=" + hqAddress.currentAddress);
                    hqAddress.forcedAddress = getConfigString(txt, "qzhqaddress", "");
                    hqAddress.inputAddress = getConfigString(txt, "inputhqaddress", "");
                    hqAddress.port = getConfigInt(txt, "hqport", 7778);
                    hqAddress.portText = getConfigString(txt, "commhqport", hqAddress.port + "");
                    hqAddress.apply();
                }

                // For jh, a missing key keeps its current address and port, and no portText is
                // set.
                if (clientConfig.jhEnabled) {
                    jhAddress.forcePort = isConfigEnabled(txt, "forcejhaddressport");
                    jhAddress.currentAddress = getConfigString(txt, "commjhaddress", jhAddress.currentAddress);
                    if (!jhAddress.currentAddress.endsWith("&")) {
                        jhAddress.currentAddress = jhAddress.currentAddress + "&";
                    }

                    jhAddress.hostAddress = jhAddress.currentAddress;
                    jhAddress.forcedAddress = getConfigString(txt, "qzjhaddress", "");
                    jhAddress.inputAddress = getConfigString(txt, "inputjhaddress", "");
                    jhAddress.port = getConfigInt(txt, "jhport", jhAddress.port);
                    jhAddress.apply();
                }

                if (clientConfig.jyEnabled()) {
                    defaultRequest.forcePort = isConfigEnabled(txt, "forcejyaddressport");
                    defaultRequest.currentAddress = getConfigString(txt, "commjyaddress", hqAddress.hostAddress);
                    if (!defaultRequest.currentAddress.endsWith("&")) {
                        defaultRequest.currentAddress = defaultRequest.currentAddress + "&";
                    }

                    defaultRequest.hostAddress = defaultRequest.currentAddress;
                    defaultRequest.forcedAddress = getConfigString(txt, "qzjyaddress", "");
                    defaultRequest.inputAddress = getConfigString(txt, "inputjyaddress", "");
                    defaultRequest.port = getConfigInt(txt, "jyport", 7778);
                    defaultRequest.portText = getConfigString(txt, "commjyport", defaultRequest.port + "");
                    defaultRequest.apply();
                }

                if (clientConfig.zxEnabled()) {
                    zxAddress.forcePort = isConfigEnabled(txt, "forcezxaddressport");
                    zxAddress.currentAddress = getConfigString(txt, "commzxaddress", hqAddress.hostAddress);
                    if (!zxAddress.currentAddress.endsWith("&")) {
                        zxAddress.currentAddress = zxAddress.currentAddress + "&";
                    }

                    zxAddress.hostAddress = zxAddress.currentAddress;
                    zxAddress.forcedAddress = getConfigString(txt, "qzzxaddress", "");
                    zxAddress.inputAddress = getConfigString(txt, "inputzxaddress", "");
                    zxAddress.port = getConfigInt(txt, "zxport", 7778);
                    zxAddress.portText = getConfigString(txt, "commzxport", zxAddress.port + "");
                    zxAddress.apply();
                }
            } else {
                // With no stored config, the current settings are written out instead.
                saveAddressConfig();
            }
        } catch (Exception ignored) {
        }

        // Each connection is created once. Later calls only replace its address list; the port
        // list is not updated. netInitPending is cleared only when the jh connection is first
        // created.
        if (clientConfig.jhEnabled) {
            if (AppUtils.jhConnection == null) {
                netInitPending = false;
                AppUtils.jhConnection = new TztNetWork.RequestConnection(MainApplication.getIns(), jhAddress.getAddressList("GetAddressConfig()"), jhAddress.getPortList(), connectionType);
            } else {
                AppUtils.jhConnection.updateAddress(jhAddress.getAddressList("GetAddressConfig()"));
            }
        }

        if (clientConfig.hqEnabled()) {
            if (AppUtils.hqConnection == null) {
                AppUtils.hqConnection = new TztNetWork.RequestConnection(MainApplication.getIns(), hqAddress.getAddressList("GetAddressConfig()"), hqAddress.getPortList(), connectionType);
            } else {
                AppUtils.hqConnection.updateAddress(hqAddress.getAddressList("GetAddressConfig()"));
            }
        }

        if (clientConfig.jyEnabled()) {
            if (AppUtils.jyConnection == null) {
                AppUtils.jyConnection = new TztNetWork.RequestConnection(MainApplication.getIns(), defaultRequest.getAddressList("GetAddressConfig()"), defaultRequest.getPortList(), connectionType);
            } else {
                AppUtils.jyConnection.updateAddress(defaultRequest.getAddressList("GetAddressConfig()"));
            }
        }

        if (clientConfig.zxEnabled()) {
            if (AppUtils.zxConnection == null) {
                AppUtils.zxConnection = new TztNetWork.RequestConnection(MainApplication.getIns(), zxAddress.getAddressList("GetAddressConfig()"), zxAddress.getPortList(), connectionType);
            } else {
                AppUtils.zxConnection.updateAddress(zxAddress.getAddressList("GetAddressConfig()"));
            }
        }

    }
}
