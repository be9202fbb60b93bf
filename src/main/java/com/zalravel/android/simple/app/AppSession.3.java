package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;

public class AppSession {

    /**
     * These static fields are shared by all instances. The remaining fields are per instance, and
     * several methods read them through getInstance() rather than this.
     */
    public static Activity activity;
    public static Intent intent;
    public static String accountHint = "";
    public static boolean enabledFlag = false;
    public static boolean accountLoggedIn = false;
    public static boolean localServerStarted = false;
    public static ClientConfig clientConfig = new ClientConfig();
    public Toast toast;
    public float density;
    public int screenHeight;
    public int viewHeight;
    public int screenWidth;
    public AddressConfig defaultRequest;
    public AddressConfig hqAddress;
    public AddressConfig zxAddress;
    public AddressConfig jhAddress;
    public String[][] tableRows;
    public String[] setMenus;
    public String xcscIndexCrc;
    public int xcscIndexWidth;
    public int xcscIndexHeight;
    public int hqMenuCount;
    public boolean snapshotReady;
    public String autoLoginTime;
    public boolean doRzrqAutoLoginTime;
    public String autoRzrqLoginTime;
    public int lastPageId;
    public PopupWindow popupWindow;
    public LocalWebServer connection;
    public int offsetX;
    public int offsetY;
    public int layoutWidth;
    public int layoutHeight;
    public int layoutMargin;
    public boolean autoLogin;
    public boolean showNewHq;
    public boolean userStocksSyn;
    public boolean showTradeStock;
    public String serverData;
    public boolean favoritesReady;
    public boolean dirty;
    public int sortMode;
    public int listIndex;
    public int cursorX;
    public int retryCount2;
    public int lineCount;
    public String loginParam;
    public int refreshInterval;
    public boolean ready;
    public String defaultAccount;
    public String lastTradeCompw;
    public String lastTradeRzrqAccount;
    public String lastTradeFuturesAccount;
    public String tradeAccount;
    public String tradeRzrqAccount;
    public boolean saveTradeAccount;
    public boolean saveTradeRzrqAccount;
    public boolean saveTradeFuturesAccount;
    public boolean saveCompw;
    public int colorScheme;
    public boolean newHqShown;
    public String activeSmsInfo;
    public boolean queryPending;
    public String zxId;
    public int noReadMsgCount;
    public String hqMenuVersion;
    public boolean autoPushMsg;
    public String hqMenuCrc;
    public String inputAjaxUrl;
    public String presaveVersion;
    public boolean caogenShare;
    public boolean showCaogenChedanKline;
    public String productId;
    public boolean hasAccount;
    public boolean logEnabled;

    /**
     * Both logout codes are also in isQuoteCode's list.
     */
    public boolean isLogoutCode(int code) {
        boolean bResult;
        switch (code) {
            case 0x74: // 116
            case 0x4604: // 17924
                bResult = true;
                break;
            default:
                bResult = false;
                break;
        }
        return bResult;
    }

    /**
     * The range is inclusive, covering exactly four codes, 0x50A0 to 0x50A3.
     */
    public static boolean isRangeCode(int code) {
        return code >= 0x50a0 && code <= 0x50a3;
    }

    /**
     * Every code listed here is also in isHqCode's list.
     */
    public boolean isStockCode(int code) {
        switch (code) {
            case 0x11: // 17
            case 0x16: // 22
            case 0x1a: // 26
            case 0x1b: // 27
            case 0x21: // 33
            case 0x25: // 37
            case 0x26: // 38
            case 0x2a: // 42
            case 0x2b: // 43
            case 0x1101: // 4353
            case 0x1105: // 4357
            case 0x1106: // 4358
            case 0x110c: // 4364
            case 0x1201: // 4609
            case 0x1205: // 4613
            case 0x1206: // 4614
            case 0x120a: // 4618
            case 0x120b: // 4619
            case 0x120c: // 4620
                return true;
        }
        return false;
    }

    public boolean isNoticeCode(int code) {
        switch (code) {
            case 0x10: // 16
            case 0x20: // 32
            case 0x1100: // 4352
            case 0x1200: // 4608
                return true;
        }
        return false;
    }

    public boolean isHqCode(int code) {
        switch (code) {
            case 0x11: // 17
            case 0x12: // 18
            case 0x13: // 19
            case 0x15: // 21
            case 0x16: // 22
            case 0x17: // 23
            case 0x1a: // 26
            case 0x1b: // 27
            case 0x21: // 33
            case 0x22: // 34
            case 0x23: // 35
            case 0x25: // 37
            case 0x26: // 38
            case 0x27: // 39
            case 0x2a: // 42
            case 0x2b: // 43
            case 0x1101: // 4353
            case 0x1102: // 4354
            case 0x1103: // 4355
            case 0x1104: // 4356
            case 0x1105: // 4357
            case 0x1106: // 4358
            case 0x110a: // 4362
            case 0x110c: // 4364
            case 0x1201: // 4609
            case 0x1202: // 4610
            case 0x1203: // 4611
            case 0x1204: // 4612
            case 0x1205: // 4613
            case 0x1206: // 4614
            case 0x120a: // 4618
            case 0x120b: // 4619
            case 0x120c: // 4620
                return true;
        }
        return false;
    }

    public boolean isQuoteCode(int code) {
        switch (code) {
            case 0x71: // 113
            case 0x72: // 114
            case 0x73: // 115
            case 0x74: // 116
            case 0x4601: // 17921
            case 0x4602: // 17922
            case 0x4603: // 17923
            case 0x4604: // 17924
                return true;
        }
        return false;
    }

    public boolean isPageCode(int code) {
        switch (code) {
            case 0x11: // 17
            case 0x12: // 18
            case 0x13: // 19
            case 0x15: // 21
            case 0x16: // 22
            case 0x17: // 23
            case 0x18: // 24
            case 0x19: // 25
            case 0x1a: // 26
            case 0x1b: // 27
            case 0x21: // 33
            case 0x22: // 34
            case 0x23: // 35
            case 0x25: // 37
            case 0x26: // 38
            case 0x27: // 39
            case 0x28: // 40
            case 0x29: // 41
            case 0x2a: // 42
            case 0x2b: // 43
                return true;
        }
        // Above 0x1000 only 0x1101..0x110F and 0x1201..0x120F count: 0x1100 and 0x1110 give false,
        // 0x110F gives true. Values from 0x2C up to 0xFFF are all false.
        if (code >= 0x1000) {
            if ((code < 0x1101 || code > 0x1100 + 0xF) && (code < 0x1201 || code > 0x1200 + 0xF)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isMarketCode(int code) {
        // From 0x1000 upward only the high byte is compared, so 0x4123 is matched as 0x4100. Below
        // that, the code must equal a character value exactly ('G' is 71).
        if(code >= 0x1000)code = code &0xff00;

        switch(code){
            case 'G':
            case 'H':
            case 'I':
            case 'K':
            case 'L':
            case 'M':
            case 0x4100: // 16640
            case 0x4101: // 16641
            case 0x4200: // 16896
            case 0x4201: // 16897
            case 0x4300: // 17152
            case 0x4301: // 17153
            case 0x4500: // 17664
            case 0x4600: // 17920
            case 0x4630: // 17968
                return true;
        }
        return false;
    }

    public boolean isTradeCode(int code) {
        // Codes from 0x1000 upward are reduced to their high byte, so every code from 0x5100 to
        // 0x51FF is a trade code. Smaller codes must equal one of the listed characters exactly.
        if (code >= 0x1000)
            code = code & 0xff00;

        boolean bResult;
        switch (code) {
            case 'Q':
            case 'R':
            case 'S':
            case 'Z':
            case '[':
            case '\\':
            case ']':
            case '^':
            case '_':
            case '`':
            case 'a':
            case 'b':
            case 'c':
            case 0x5100: // 20736
            case 0x5200: // 20992
            case 0x5300: // 21248
            case 0x5400: // 21504
            case 0x5500: // 21760
            case 0x5600: // 22016
            case 0x5700: // 22272
            case 0x5800: // 22528
            case 0x5900: // 22784
            case 0x5b00: // 23296
            case 0x8100: // 33024
            case 0x8200: // 33280
            case 0x8300: // 33536
                bResult = true;
                break;
            default:
                bResult = false;
                code = code & 0xff00;
                switch (code) {
                    case 0x5100: // 20736
                        bResult = true;
                }
        }
        return bResult;
    }

    public boolean isFuturesCode(int code) {
        // Masking works as it does in isTradeCode, so every futures code listed here is also a
        // trade code.
        if (code >= 0x1000) {
            code &= 0xff00;
        }
        switch (code) {
            case 'Q':
            case 'R':
            case 'S':
            case 0x8100: // 33024
            case 0x8200: // 33280
            case 0x8300: // 33536
                return true;
        }
        return false;
    }

    public boolean isSpecialTradeCode(int code) {
        switch (code) {
            case 0x10: // 16
            case 0x1100: // 4352
                return true;
        }
        return false;
    }

    public boolean isSpecialCode3(int code) {
        boolean bResult;
        switch (code) {
            case 0x14: // 20
            case 0x17: // 23
            case 0x24: // 36
            case 0x27: // 39
            case 0x1104: //4356
            case 0x1204: //4612
                bResult = true;
                break;
            default:
                bResult = false;
        }
        return bResult;
    }

    /**
     * initConfig has to run first, because the colour scheme is read from clientConfig.settings
     * right after it.
     */
    public void initSettings() {
        initConfig();
        colorScheme = clientConfig.settings.getColorScheme();
        // A stored value is treated as on only when it equals "1"; any other value is off.
        newHqShown = getConfigStore().getValue("shownewhq", "0", 8).equals("1");
        autoLogin = getConfigStore().getValue("autorefreshaddress", "1", 0).equals("1");
    }

    /**
     * Only client types 2302 and 2701 change accountLoggedIn, and only when a connection exists;
     * for any other type, or with no connection, the flag stays as it was. Each type counts as
     * logged in only when both of its two parameters are non-blank.
     */
    public void updateLoginState() {
        boolean loggedIn = true;
        if (getInstance().connection != null) {
            if (clientConfig.clientType == 2302) {
                if (AppUtils.isBlank(getInstance().connection.getParam("ECIF_ID"))
                        || AppUtils.isBlank(getInstance().connection.getParam("SESSION"))) {
                    loggedIn = false;
                }
            } else {
                if (clientConfig.clientType != 2701) {
                    return;
                }
                if (AppUtils.isBlank(getInstance().connection.getParam("TOKENLOGIN"))
                        || AppUtils.isBlank(getInstance().connection.getParam("TIMELOGIN"))) {
                    loggedIn = false;
                }
            }
            accountLoggedIn = loggedIn;
        }
    }

    // Loads the logo, toolbar and small icon bitmaps and scales them to the screen
    protected void loadLogos() {
        // Each bitmap below is scaled to the same bounds: the larger of font size and padding, by
        // item height.
        int maxLogoSize = Math.max(getFontSize(), getPadding());
        Bitmap logoBitmap = 0 == 0 ? new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_logo")).bitmap : null;
        BitmapHolder logoBmp = new BitmapHolder(logoBitmap);
        logoBmp.scale(maxLogoSize, getItemHeight());
        AppUtils.logoBitmap = logoBmp;

        Bitmap logoBitmap2 = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_logo")).bitmap;
        BitmapHolder logoBmp2 = new BitmapHolder(logoBitmap2);
        logoBmp2.scale(maxLogoSize, getItemHeight());
        AppUtils.logoBitmapLarge = logoBmp2;
        Bitmap logoBitmap3 = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_toolbarbg")).bitmap;
        BitmapHolder toolbarBmp = new BitmapHolder(logoBitmap3);
        toolbarBmp.scale(maxLogoSize, getItemHeight());
        AppUtils.toolbarBitmap = toolbarBmp;
        TextMeasure.init();
        // All the small icons share one size, derived from a width of 20 through scaleToWidth.
        int questionMarkSize = scaleToWidth(20);
        AppUtils.questionMarkBitmap = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_questionmark"), questionMarkSize);
        int hliqLogoutId = AppUtils.getResourceId(activity, "tzt_hliqlogout");
        // The three hliq icons are loaded only when the hliqlogout resource exists (id > 0);
        // otherwise their fields are left unchanged.
        if (hliqLogoutId > 0) {
            AppUtils.hliqLogoutBitmap = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_hliqlogout"), questionMarkSize);
            AppUtils.hliqLoginBitmap = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_hliqlogin"), questionMarkSize);
            AppUtils.hliqSysinfoBitmap = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_hliqsysinfo"), questionMarkSize);
        }
    }

    public boolean isActionCode(int code) {
        if ((code == 32) || (code == 4608))
            return true;
        return false;
    }

    public boolean isRefreshCode(int code) {
        if ((code == 0x12 || code == 0x22 || code == 0x1102 || code == 0x1202))
            return true;
        return false;
    }

    public boolean isVipCode(int code) {
        switch (code) {
            case 0x33: // 51
            case 0x34: // 52
            case 0x4661: // 18017
            case 0x4662: // 18018
                return true;
        }
        return false;
    }

    /**
     * The offsets are read from the shared instance, not from this object.
     */
    public int getOffsetX() {
        return getInstance().offsetX;
    }

    public int getOffsetY() {
        return getInstance().offsetY;
    }

    /**
     * On page 1961 a popup that is still showing is left open, and only one that is no longer
     * showing gets dismissed; on any other page the popup is always dismissed.
     */
    public void closePopup() {
        if(lastPageId == 1961)
        {
            if (popupWindow == null || !popupWindow.isShowing()) {
                if (popupWindow != null) {
                    try {
                        popupWindow.dismiss();
                        // The field is cleared only after dismiss() returns; if it throws, the
                        // reference stays set and the next call tries again.
                        popupWindow = null;
                    } catch (Exception e) {
                        Logger.log("error", "ClosePopupWindow\r\n" + Logger.stackTraceOf(e));
                    }
                }
            }
        }
        else
        {
            if (popupWindow != null) {
                try {
                    popupWindow.dismiss();
                    popupWindow = null;
                } catch (Exception e) {
                    Logger.log("error", "ClosePopupWindow\r\n" + Logger.stackTraceOf(e));
                }
            }
        }
    }

    /**
     * The running flag is cleared even when no service intent is held. Clearing the intent makes a
     * second call stop nothing.
     */
    public void stopMsgService() {
        tztMsgService.running = false;
        if (intent != null) {
            activity.stopService(intent);
            intent = null;
        }
    }

    public void startLocalServer() {
        // The server is created only once. It is assigned before start() runs, so a failed start
        // leaves a non-null connection that is never retried, and localServerStarted stays false.
        if (connection == null) {
            try {
                connection = new LocalWebServer(null, getServerFlag());
                connection.setEnabled(true);
                connection.start();
                localServerStarted = true;
            } catch (Exception e) {
                Logger.log("NanoHTTPD", Logger.stackTraceOf(e));
            }
        }
    }

    /**
     * The writer is first opened with (8, false) and then replaced by (8, true); if the second
     * open throws, the save goes on through the first handle. Every key written here must match
     * the key loadConfig reads, and some keys are shared by fields with different names:
     * "autologin" holds showNewHq and "autorefreshaddress" holds autoLogin.
     */
    public void saveConfig() {
        try {
            CacheFile file = new CacheFile(8, false);
            try {
                file = new CacheFile(8, true);
            } catch (Exception e) {
            }
            String config = "";

            config += "runcount=" + refreshInterval + "\r\n";
            config += "autologin=" + (showNewHq ? 1 : 0) + "\r\n";
            config += "autorefreshaddress=" + (autoLogin ? 1 : 0) + "\r\n";
            config += "savetradeaccount=" + (saveTradeAccount ? 1 : 0) + "\r\n";
            // The account line is written only while saving is switched on, so loadConfig then
            // reads an empty string for it.
            if(saveTradeAccount)
            {
                config += "lasttradeaccount=" + defaultAccount + "\r\n";
            }
            config += "savecompw=" + (saveCompw ? 1 : 0) + "\r\n";
            // The password line is written only when saving is on and the value is non-blank; it
            // is the line masked in the log below.
            if(saveCompw  && !AppUtils.isBlank(lastTradeCompw))
            {
                config += "lasttradeacompw=" + lastTradeCompw + "\r\n";
            }
            config += "savetraderzrqaccount=" + (saveTradeRzrqAccount ? 1 : 0) + "\r\n";
            if(saveTradeRzrqAccount)
            {
                config += "lasttraderzrqaccount=" + lastTradeRzrqAccount + "\r\n";
            }
            config += "istradelogout=" + (ready ? 1 : 0) + "\r\n";

            config += "jiaoyizhanghaoaccout=" + tradeAccount + "\r\n";
            if(saveTradeFuturesAccount)
            {
                config += "lasttradefuturesaccount=" + lastTradeFuturesAccount + "\r\n";
            }
            config += "jiaoyizhanghaoaccout=" + tradeAccount + "\r\n";
            config += "jiaoyizhanghaorzrqaccout=" + tradeRzrqAccount + "\r\n";
            config += "autopushmsg=" + (autoPushMsg ? 1 : 0) + "\r\n";
            config += "hqrefresh=" + (favoritesReady ? 1 : 0) + "\r\n";
            config += "issmall=" + (dirty ? 1 : 0) + "\r\n";
            config += "hqrefreshtime=" + sortMode + "\r\n";
            config += "klinefuquan=" + listIndex + "\r\n";
            config += "techsetindicate=";
            // When no rows are held yet, the stored default rows are saved instead, so the key is
            // never written empty.
            if(tableRows == null)
                tableRows = AppUtils.parseRows(getConfigStore().getStoredValue("techsetindicate", 8));
            int rowCount = tableRows.length;
            int colCount = 0;
            // Values within a row are joined by "," and each row ends with "|": {{"a","b"},{"c"}}
            // gives "a,b|c|". Each row needs at least one value, because an empty row indexes -1,
            // throws, and the catch drops the whole save.
            for (int i = 0; i < rowCount; i++) {
                colCount = tableRows[i].length - 1;
                for (int j = 0; j < colCount; j++) {
                    config += tableRows[i][j] + ",";
                }
                config += tableRows[i][colCount] + "|";
            }
            config += "\r\n";
            config += ("mainfont=" + cursorX + "\r\n");
            config += ("hqfont=" + retryCount2 + "\r\n");
            config += ("lingheight=" + lineCount + "\r\n");
            config += "zxid=" + zxId + "\r\n";
            // A negative count is saved as 0.
            config += "noreadmsgcount=" + (noReadMsgCount < 0 ? 0 : noReadMsgCount) + "\r\n";
            config += "hqmenuversion=" + hqMenuVersion + "\r\n";
            config += "hqmenucrc=" + hqMenuCrc + "\r\n";
            config += "hqmenucount=" + hqMenuCount + "\r\n";
            config += "activesmsinfo=" + activeSmsInfo + "\r\n";
            config += "xcscindexcrc=" + xcscIndexCrc + "\r\n";
            config += "xcscindexwidth=" + xcscIndexWidth + "\r\n";
            config += "xcscindexheight=" + xcscIndexHeight + "\r\n";
            config += "autostart=" + (hasAccount ? 1 : 0) + "\r\n";
            config += "autoselect=" + (logEnabled ? 1 : 0) + "\r\n";
            config += "caogenshare=" + (caogenShare ? 1 : 0) + "\r\n";
            config += "showcaogenchedankline=" + (showCaogenChedanKline ? 1 : 0) + "\r\n";
            config += "inputajaxurl=" + inputAjaxUrl + "\r\n";
            config += "presaveversion=" + presaveVersion + "\r\n";
            config += "skintype=" + SkinType.instance.getSkinType() + "\r\n";
            config += "topsplittrendvisable=" + (queryPending ? 1 : 0) + "\r\n";
            config += "userstocksyn=" + (userStocksSyn ? 1 : 0) + "\r\n";
            config += "showtradestock=" + (showTradeStock ? 1 : 0) + "\r\n";
            config += "pid=" + productId + "\r\n";
            config += "doautologintime=" + (snapshotReady ? 1 : 0) + "\r\n";
            config += "autologintime=" + autoLoginTime + "\r\n";
            config += "dorzrqautologintime=" + (doRzrqAutoLoginTime ? 1 : 0) + "\r\n";
            config += "autorzrqlogintime=" + autoRzrqLoginTime + "\r\n";
            Logger.log("price", "saveconfig:" + productId);
            // the saved password is masked before the configuration is logged
            Logger.write("saveconfig", config.replaceAll("lasttradeacompw=[^\r\n]*", "lasttradeacompw=***"));
            // Nothing is written to the file until the full text has been built, so an exception
            // anywhere above leaves the file as it was.
            file.write(config.getBytes());
            file.close();
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
    }

    public void loadConfig() {
        try {
            CacheFile file = new CacheFile(8, false);
            byte[] data = file.read();
            file.close();
            if (data != null && data.length > 0) {
                String config = new String(data);
                if (AppUtils.isBlank(config)) {
                    return;
                }
                // A file is applied only when "USE" is absent or "-1"; any other value makes the
                // file be deleted and every field keeps its current value.
                if (getConfigString(config, "USE", "").equals("") || getConfigString(config, "USE", "").equals("-1")) {
                    // the saved password is masked before the configuration is logged
                    Logger.write("getconfig", config.replaceAll("lasttradeacompw=[^\r\n]*", "lasttradeacompw=***"));
                    // An absent or unreadable number keeps the field's current value as the
                    // default.
                    refreshInterval = getConfigInt(config, "runcount", refreshInterval);
                    showNewHq = isConfigEnabled(config, "autologin");
                    autoLogin = isConfigEnabled(config, "autorefreshaddress");
                    defaultAccount = getConfigString(config, "lasttradeaccount", "");
                    lastTradeRzrqAccount = getConfigString(config, "lasttraderzrqaccount", "");
                    lastTradeFuturesAccount = getConfigString(config, "lasttradefuturesaccount", "");
                    // Unlike the other flags, this one is true when the key is absent.
                    ready = isConfigEnabledOr(config, "istradelogout", true);
                    saveTradeRzrqAccount = isConfigEnabled(config, "savetraderzrqaccount");
                    saveTradeAccount = isConfigEnabled(config, "savetradeaccount");
                    saveCompw = isConfigEnabled(config, "savecompw");
                    lastTradeCompw = getConfigString(config, "lasttradeacompw", "");
                    tradeAccount = getConfigString(config, "jiaoyizhanghaoaccout", "");
                    tradeRzrqAccount = getConfigString(config, "jiaoyizhanghaorzrqaccout", "");
                    autoPushMsg = isConfigEnabled(config, "autopushmsg");
                    favoritesReady = isConfigEnabled(config, "hqrefresh");
                    dirty = isConfigEnabled(config, "issmall");
                    sortMode = getConfigInt(config, "hqrefreshtime", sortMode);
                    listIndex = getConfigInt(config, "klinefuquan", listIndex);
                    String value = getConfigString(config, "techsetindicate", "");
                    // An absent value or "-1" also falls back to the stored default.
                    String defVal = getConfigStore().getStoredValue("techsetindicate", 8);
                    // 长度不同，取默认值
                    tableRows = AppUtils.parseRows(value == null || value.length() == 0 || value.equals("-1") || (AppUtils.parseRows(value)).length != (AppUtils.parseRows(defVal)).length ? defVal : value);

                    cursorX = getConfigInt(config, "mainfont", cursorX);
                    retryCount2 = getConfigInt(config, "hqfont", retryCount2);
                    lineCount = getConfigInt(config, "lingheight", lineCount);

                    // Only values of 1 or more are kept; an absent key (-1), 0 or a negative value
                    // becomes "1".
                    zxId = getConfigInt(config, "zxid", -1) + "";
                    if (zxId == null || zxId.length() < 1 || AppUtils.parseInt(zxId) < 1) {
                        zxId = "1";
                    }

                    noReadMsgCount = getConfigInt(config, "noreadmsgcount", 0);
                    hqMenuVersion = getConfigString(config, "hqmenuversion", "");
                    hqMenuCrc = getConfigString(config, "hqmenucrc", "");
                    hqMenuCount = getConfigInt(config, "hqmenucount", 0);
                    activeSmsInfo = getConfigString(config, "activesmsinfo", "");
                    xcscIndexCrc = getConfigString(config, "xcscindexcrc", "");
                    xcscIndexWidth = AppUtils.parseInt(getConfigString(config, "xcscindexwidth", ""));
                    xcscIndexHeight = AppUtils.parseInt(getConfigString(config, "xcscindexheight", ""));
                    hasAccount = isConfigEnabled(config, "autostart");
                    logEnabled = isConfigEnabled(config, "autoselect");
                    caogenShare = isConfigEnabled(config, "caogenshare");
                    showCaogenChedanKline = isConfigEnabled(config, "showcaogenchedankline");
                    inputAjaxUrl = getConfigString(config, "inputajaxurl", "");
                    presaveVersion = getConfigString(config, "presaveversion", "");
                    queryPending = isConfigEnabled(config, "topsplittrendvisable");
                    userStocksSyn = isConfigEnabled(config, "userstocksyn");
                    showTradeStock = isConfigEnabled(config, "showtradestock");
                    productId = getConfigString(config, "pid", "");
                    snapshotReady = isConfigEnabled(config, "doautologintime");
                    autoLoginTime = getConfigString(config, "autologintime", "");
                    doRzrqAutoLoginTime = isConfigEnabled(config, "dorzrqautologintime");
                    autoRzrqLoginTime = getConfigString(config, "autorzrqlogintime", "");
                    Logger.log("pid", "getconfig:" + productId);
                    // A saved skin of 0 or more wins; without one, a portrait-locked screen gets
                    // skin 1.
                    int skinType = getConfigInt(config, "skintype", -1);
                    if (skinType >= 0) {
                        SkinType.instance.set(skinType);
                    } else if (isPortraitLocked()) {
                        SkinType.instance.set(1);
                    }
                } else {
                    file.delete();
                }
            } else if (isPortraitLocked()) {
                SkinType.instance.set(1);
            }
        } catch (Exception e) {

        }
    }
}
