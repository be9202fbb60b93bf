package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.IniFile;
import com.zalravel.android.simple.base.SystemSettings;
import com.zalravel.android.simple.layout.GridCell;
import com.zalravel.android.simple.model.DataModel;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;

import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * Holds session state in static fields shared by every caller, plus per-instance display metrics
 * and feature flags.
 */
public class AppSession {
    public static AccountInfo accountInfo;
    public static AccountInfo loginInfo;
    private static AppSession instance;
    public static Activity activity;
    public static Intent intent;
    public static String statusText = "";
    public static String accountHint = "";

    public static boolean initialized = false;
    public static int retryCount3 = 0;

    private static boolean bPackageWithProguard = true;
    public static int savedStatus = -10000;

    public static int currentTabIndex = -1;
    public static Vector<AccountInfo> recentItems = new Vector<AccountInfo>();

    public static String accountKey = "";
    public static boolean accountLoggedIn = false;
    public static boolean isBusy = false;
    public static boolean hkEnabled = false;

    public static ClientConfig clientConfig = new ClientConfig();
    private static SystemSettings systemSettings = null;

    /**
     * 为1时对账号做屏蔽处理(**)
     */
    public static int maskMode = 1;
    public static String pendingMessage = "";

    public int businessType;
    public String[] titles;
    public PopupWindow popupWindow;
    public DataModel dataModel;
    public boolean bShutDowned = false;
    public boolean isPaused = false;
    public boolean isRefreshing = false;
    public final int initialWidth;
    public final int initialHeight;
    public int displayWidth;
    public int displayHeight;
    public int densityDpi;
    public int statusBarHeight;
    public int titleBarHeight;
    public String appName;
    public String channelName;
    /**
     * 功能开关
     */
    public boolean[] featureFlags;
    public String clientVersion;

    private static final String ASSET_SETTING_PATH = "tzt_SystermSetting.ini";

    public static boolean isServiceRunning(Context context,
                                           String serviceName) {
        boolean running = false;
        try {
            ActivityManager myManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // Only the first 100 running services are scanned; a SecurityException gives false.
            List<ActivityManager.RunningServiceInfo> runningService = myManager
                    .getRunningServices(100);

            if (runningService.size() > 0) {
                for (int i = 0; i < runningService.size(); i++) {
                    if (runningService.get(i).service.getClassName().equals(
                            serviceName)) {
                        running = true;
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return running;
    }

    public static boolean isPortraitLocked() {
        boolean result = false;
        switch (clientConfig.productId) {
            case 2500:
            case 1300:
            case 1202:
            case 2103:
            case 3600:
            case 3300:
                result = true;
                break;
        }

        return result;
    }

    public static boolean isProductSupported() {
        boolean result = false;
        // Always false outside demo mode.
        if (clientConfig.demoMode) {
            switch (clientConfig.productId) {
                case 3400:
                case 1300:
                case 1202:
                case 3600:
                case 2500:
                case 3300:
                case 2000:
                case 2400:
                case 1502:
                case 2700:
                case 2701:
                case 2800:
                case 3100:
                case 3500:
                    result = true;
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    public static void loadUniqueId() {
        try {
            CacheFile cacheFile = new CacheFile(45, false);
            byte[] abPhoto = cacheFile.read();
            cacheFile.close();
            if (abPhoto == null || abPhoto.length <= 0) {
                return;
            }
            String a = new String(abPhoto);
            if (a == null || a.length() <= 0) {
                return;
            }
            pendingMessage = a;
        } catch (Exception e) {
        }
        // An empty or unreadable cache, or any restricted product, falls back to accountKey, even
        // when a cached id was read.
        if (AppUtils.isEmpty(pendingMessage) || isRestrictedMode()) {
            pendingMessage = accountKey;
        }
    }

    public static boolean isRestrictedMode() {
        boolean result = true;
        switch (clientConfig.productId) {
            case 1300:
            case 1202:
            case 2500:
            case 1301:
            case 1602:
            case 2102:
            case 3600:
                result = false;
                break;
        }
        return result;
    }

    private void loadFeatureTips() {
        String value = getSystemSettings().getValue("FeaturesTips", 0);
        // The cached overrides are read only when FeaturesTips is non-empty; featureFlags must
        // already be allocated.
        if (value.length() != 0) {
            // Stripping the trailing "\r\n" lets the last segment equal "0" or "1".
            value = value.endsWith("\r\n") ? value.substring(0, value
                    .length() - 2) : value;
            String[] segs = value.split("\\|");
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].equals("0"))
                    featureFlags[0] = true;
                else if (segs[i].equals("1"))
                    featureFlags[1] = true;
            }
            // 缓存中的开关配置，格式为"序号,0或1|序号,0或1"
            try {
                CacheFile cacheFile = new CacheFile(31, false);
                byte[] abPhoto = cacheFile.read();
                cacheFile.close();
                if (abPhoto != null && abPhoto.length > 0) {
                    String a = new String(abPhoto);
                    if (!AppUtils.isEmpty(a)) {
                        String[] b = a.split("\\|");
                        for (int i = 0; i < b.length; i++) {
                            String[] c = b[i].split("\\,");
                            // Each cached "index,flag" pair overrides what FeaturesTips set, e.g.
                            // "2,1|0,0" sets featureFlags[2] true and featureFlags[0] false. An
                            // index past the array or a pair without a comma throws, and the catch
                            // keeps the flags set up to that pair.
                            featureFlags[AppUtils.parseInt(c[0])] = c[1]
                                    .equals("1");
                        }
                        return;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public static String readDefaultHqMenu() {
        byte[] b = readAsset(MainApplication.getIns(), "tzt_defaultHqMenu.ini");
        return new String(b);
    }

    public static SystemSettings getSystemSettings() {
        if (systemSettings == null) {
            loadSystemSettings();
        }
        return systemSettings;
    }

    public static boolean loadSystemSettings() {
        boolean result = false;

        byte[] a = readAsset(MainApplication.getIns(), ASSET_SETTING_PATH);
        if (a != null && a.length > 0) {
            // The settings asset is decoded as GBK.
            IniFile iniReader = new IniFile(a, 0, a.length, "GBK");
            // An existing SystemSettings is reused and every section overwritten. When the asset
            // is missing, systemSettings stays null, so getSystemSettings retries the load on each
            // call and returns null.
            if (systemSettings == null) {
                systemSettings = new SystemSettings();
            }
            systemSettings.systemSetting = iniReader.getSection("systemsetting");
            systemSettings.gridOrList = iniReader.getSection("sys_gridorlist");
            systemSettings.fundTradeMenu = iniReader.getSection("sys_toolbar_menu_fundtrade");
            systemSettings.otherMenu = iniReader.getSection("sys_toolbar_menu_other");
            systemSettings.moreMenu = iniReader.getSection("sys_toolbar_menu_more");
            systemSettings.marginTradeMenu = iniReader.getSection("sys_toolbar_menu_rzrqtrade");
            systemSettings.stockTradeMenu = iniReader
                    .getSection("sys_toolbar_menu_stocktrade");
            systemSettings.trendOrTech = iniReader.getSection("sys_trendortech");
            systemSettings.hrefUrl = iniReader.getSection("sys_hrefurl");
            systemSettings.futuresMenu = iniReader
                    .getSection("sys_toolbar_menu_futures");

            result = true;
        }
        return result;
    }

    public static boolean isSpecialAccount() {
        return clientConfig.productId == 1600 || clientConfig.productId == 1602;
    }

    public static boolean isDerivativeMode() {
        boolean isDerivative = false;
        // derivativeMode forces true; otherwise only products 1501, 2900 and 2600 qualify.
        if (!clientConfig.derivativeMode) {
            if (clientConfig.productId == 1501 || clientConfig.productId == 2900 ||
                    clientConfig.productId == 2600) {
                isDerivative = true;
            }
        } else {
            isDerivative = true;
        }
        return isDerivative;
    }

    public static String replaceFirst(String dataStr, String oldStr, String newStr) {
        // A literal match, not a regex as in String.replaceFirst: "a##b##" with "##" and "x" gives
        // "axb##". The input comes back unchanged when oldStr is absent.
        int index = dataStr.indexOf(oldStr);
        if (index >= 0) {
            String r = dataStr.substring(0, index)
                    + newStr
                    + dataStr.substring(index + oldStr.length(),
                    dataStr.length());
            return r;
        }
        return dataStr;
    }

    /**
     * 在ini文本中查找行首的"key="，返回该行等号后的值，找不到时返回"-1"
     */
    public static String getIniValue(String ini, String key, boolean caseSensitive) {
        final String result = "-1";
        if (ini != null) {
            String caseInsensitiveIni = ini.toLowerCase();
            int position = 0;
            caseInsensitiveIni.indexOf(key, 0);

            while (key.length() + position < caseInsensitiveIni.length()) {
                int c1 = caseInsensitiveIni.indexOf(key, position);
                position += key.length() + c1;
                if (c1 != 0
                        && (c1 < 2 || !caseInsensitiveIni.substring(c1 - 2, c1)
                        .equals("\r\n"))
                        || !caseInsensitiveIni
                        .substring(key.length() + c1, key.length() + c1
                                + 1).equals("=")) {
                    continue;
                }
                if (c1 >= 0) {
                    // The value runs to the next "\r\n", or to the end of the text when the key
                    // sits on the last line.
                    int c2 = caseInsensitiveIni.indexOf("\r\n", c1);
                    if (c2 < 0)
                        c2 = caseInsensitiveIni.length();
                    if (c2 > 0) {
                        try {
                            return ini.substring(key.length() + c1 + 1, c2);
                        } catch (Exception e) {
                            return result;
                        }
                    }
                }
                return "-1";
            }
        }
        return result;
    }

    public static void lockPortrait(View view) {
        boolean bLock = true;
        try {
            // Forcing is skipped only for ViewGroupBase views: always for product 2000 outside the
            // portrait list, and for portrait-list products only when canShowPage allows the
            // current page. Any exception in this check leaves bLock true, so the orientation is
            // forced.
            if (view instanceof ViewGroupBase) {
                if ((clientConfig.productId == 2000 || isPortraitLocked())
                        && (!isPortraitLocked()
                        || canShowPage(((ViewGroupBase) view)
                        .getFormController(
                                ((ViewGroupBase) view).currentView).pageType))) {
                    bLock = false;
                }
            }
        } catch (Exception e) {
        }
        if (bLock) {
            Logger.info("SCREEN",
                    "ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; the static activity must be set.
            activity.setRequestedOrientation(1);
        }
    }

    /**
     * 根据功能号判断是否可以请求
     */
    public static boolean canViewFunction(int Index, int isB) {
        boolean result = true;
        // && binds tighter than ||, so the outer test is isB != 1 || (not the default page, 2050
        // or 4020, and no grid-cell name). With isB == 1 those pages and any named grid cell are
        // allowed outright.
        if (isB != 1 || Index != PageNavigator.getDefaultPageType()
                && Index != 2050 && Index != 4020
                && AppUtils.isEmpty(GridCell.getName(Index, true))) {
            // Special accounts refuse futures codes only when isB != 1. Other codes outside
            // 2101–3999 and 4100–9999 are refused unless they are extended codes other than 50502
            // and 50524.
            if (isSpecialAccount()) {
                if (isSpecialFuturesCode(Index)) {
                    if (isB != 1) {
                        result = false;
                    }
                } else if ((Index <= 2100 || Index >= 4000)
                        && (Index <= 4100 || Index >= 4500)
                        && (Index < 4100 || Index >= 10000)
                        && (!isExtendedCode(Index) || Index == 50502 || Index == 50524)) {
                    result = false;
                }
            } else if ((Index <= 2100 || Index >= 4000)
                    && (Index <= 4100 || Index >= 4500)
                    && (Index < 4100 || Index >= 10000 || Index == 4812)
                    && (Index < 4670 || Index >= 4690) && !isExtendedCode(Index)) {
                // 非交易功能只有部分版本允许查看
                if (isB == 0) {
                    // Each product has its own whitelist of non-trade codes, honoured only when
                    // isB == 0; anything not listed falls through to result = false.
                    if (clientConfig.productId == 2700
                            || clientConfig.productId == 2702) {
                        switch (Index) {
                            case 1609:
                            case 1612:
                            case 1614:
                            case 1616:
                            case 1617:
                            case 1618:
                            case 1619:
                                return result;
                            default:
                                break;
                        }
                    } else if (clientConfig.productId == 2701
                            || clientConfig.productId == 2302) {
                        switch (Index) {
                            case 10601:
                            case 10602:
                                return result;
                            default:
                                break;
                        }
                    } else if (clientConfig.productId == 1200 || clientConfig.productId == 1201) {
                        switch (Index) {
                            case 1063:
                            case 1064:
                            case 1065:
                            case 1066:
                            case 1067:
                            case 1071:
                            case 1072:
                                return result;
                            default:
                                break;
                        }
                    } else if (clientConfig.productId == 2400) {
                        switch (Index) {
                            case 1911:
                            case 1912:
                            case 1913:
                            case 1914:
                            case 1915:
                                return result;
                            default:
                                break;
                        }
                    } else if (clientConfig.productId == 1100
                            && (accountKey.equals("") && Index == 1518 || Index == 2118)) {
                        return result;
                    }
                }
                // Also reached for 4812, which ordinary accounts treat as non-trade even though it
                // lies inside 4100–9999.
                result = false;
            }
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        // Only Wi-Fi is checked; a mobile data connection returns false.
        return getNetworkInfoState(context, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED;
    }

    public static byte[] readAsset(Context context, String path) {
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(path);
            if (is != null) {
                // The whole asset is read in one call sized by available(); any failure, including
                // a missing asset, returns null.
                byte[] data = new byte[is.available()];
                is.read(data);
                is.close();
                return data;
            }
            Logger.warn("", "m_pActivity is null");
        } catch (Exception e) {
            Logger.info("error", Logger.getStackTrace(e));
        }

        return null;
    }

    public static int getStatusBarHeight(Context context1) {
        return Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier(
                        "status_bar_height", "dimen", "android"));
    }

    public static void setSavedStatus(int status) {
        savedStatus = status;

    }

    public static void setUserOrientation(View view) {
        boolean bLock = true;
        try {
            // Same gate as lockPortrait.
            if (view instanceof ViewGroupBase) {
                if ((clientConfig.productId == 2000 || isPortraitLocked())
                        && (!isPortraitLocked()
                        || canShowPage(((ViewGroupBase) view)
                        .getFormController(
                                ((ViewGroupBase) view).currentView).pageType))) {
                    bLock = false;
                }
            }
        } catch (Exception e) {
        }
        if (bLock) {
            Logger.info("SCREEN",
                    "ActivityInfo.SCREEN_ORIENTATION_USER");
            // 2 is ActivityInfo.SCREEN_ORIENTATION_USER.
            activity.setRequestedOrientation(2);
        }
    }

    public static int resolveStatus(int status) {

        // A saved status, when hasSavedIndex reports one, replaces the status passed in.
        if (AppSession.hasSavedIndex()) {
            status = AppSession.savedStatus;

            AppSession.resetSavedIndex();
        }

        return status;
    }

    public static String getDeviceUuid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String deviceId = "" + telephonyManager.getDeviceId();
        String simSerial = "" + telephonyManager.getSimSerialNumber();
        long mostSigBits = ("" + Settings.Secure.getString(context.getContentResolver(), "android_id")).hashCode();
        // The high 64 bits are the android_id hash; the low 64 bits put the device id hash in the
        // upper half and OR in the SIM serial hash. Example: a device id hash of 1 gives
        // deviceBits 0x0000000100000000. Prefixing with "" turns a null value into the text
        // "null", so missing ids still hash without throwing.
        long deviceBits = (long) deviceId.hashCode() << 32;
        long leastSigBits = simSerial.hashCode() | deviceBits;
        return "android_" + new UUID(mostSigBits, leastSigBits).toString();
    }

    public static String replaceStockCodePlaceholder(String template, String code) {
        // An empty code substitutes "1A0001", so "code=######" becomes "code=1A0001".
        return replaceFirst(template, "######", AppUtils.isEmpty(code) ? "1A0001" : code);
    }

    public static void setLandscapeOrientation(View view) {
        Logger.info("SCREEN",
                "ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE");
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; unlike the other two this is
        // unconditional and view is not used.
        activity.setRequestedOrientation(0);
    }

    public static String readFileText(String path) {
        try {
            CacheFile cacheFile = new CacheFile(path, false);
            byte[] abPhoto = cacheFile.read();
            cacheFile.close();
            if (abPhoto != null && abPhoto.length > 0) {
                String a = new String(abPhoto);
                return a;
            }
        } catch (Exception e) {
            Logger.info("error", Logger.getStackTrace(e));
        }

        return "";
    }

    public static boolean isPackageWithProguard() {
        return bPackageWithProguard;
    }

    public static String readAssetText(String path) {
        byte[] b = readAsset(MainApplication.getIns(), path);
        if (b != null && b.length > 0) {
            String a = new String(b);
            return a;
        }
        return "";
    }

    public static boolean isInGridSetting(int iRequestNo) {
        boolean result = true;
        switch (iRequestNo) {
            case 1006:
            case 1030:
            case 1200:
                break;
            default:
                // The list must hold ",n," at a position above 0, so an entry at index 0 does not
                // match; e.g. "x,1001,1002," matches 1002. Codes 1006, 1030 and 1200 always pass.
                if (getSystemSettings().getValue("gridsetting", 2).indexOf("," + iRequestNo + ",") > 0
                        || getSystemSettings().getValue("gridkefu", 2).indexOf("," + iRequestNo + ",") > 0) {
                    break;
                } else {
                    result = false;
                }
                break;
        }
        return result;
    }

    public static void saveStockCode(String code) {
        if (!AppUtils.isEmpty(code)) {
            // 处理不能交易的代码
            String cannottradecode = getSystemSettings().getValue(
                    "cannottradecode", 0);
            code = code.trim();
            // A substring test: the code is refused when it appears anywhere in cannottradecode,
            // and PARAM_STOCKCODE is then cleared rather than kept. A null or empty code leaves
            // the parameter untouched.
            if (AppUtils.isEmpty(cannottradecode)
                    || cannottradecode.indexOf(code) < 0) {
                AppUtils.setParam("PARAM_STOCKCODE", code);
            } else {
                AppUtils.setParam("PARAM_STOCKCODE", "");
            }
        }
    }

    public static boolean isTradeModeActive() {
        return clientConfig.demoMode && !AppSession.isDerivativeMode();
    }

    public static boolean isSpecialFunction2(int Index) {
        boolean result = false;

        switch (Index) {
            case 1012:
            case 1513:
            case 1064:
            case 1065:
            case 1066:
            case 1067:
            case 1214:
            case 1215:
            case 1216:
            case 1217:
            case 1218:
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    public static String maskAccountNo(String account) {
        if (clientConfig.productId == 2800 && maskMode == 1
                && account.length() > 3) {
            String a = account.substring(0, 2) + "**"
                    + account.substring(account.length() - 2, account.length());
            return a;
        }
        return account;
    }

    public static boolean isAvailableFunction(int Index) {
        boolean result = false;
        switch (Index) {
            case 1002:
            case 1003:
            case 1020:
            case 1021:
            case 1024:
            case 1025:
            case 1251:
            case 1243:
            case 1244:
            case 1245:
            case 1246:
            case 1247:
            case 1248:
            case 1249:
            case 1250:
            case 1252:
            case 1253:
            case 1254:
            case 1255:
            case 1256:
            case 1257:
            case 1258:
            case 1208:
            case 1946:
            case 1107:
            case 1518:
            case 2118:
            case 1599:
            case 1600:
            case 1601:
            case 1511:
            case 1603:
            case 1604:
            case 1605:
            case 1606:
            case 1607:
            case 1602:
            case 1540:
            case 1541:
            case 1621:
            case 1627:
            case 1637:
            case 1995:
            case 1505:
            case 1587:
            case 1588:
            case 50523:
                result = true;
                break;
            default:
                if (isOptionalFunction(Index)) {
                    result = true;
                }
                break;
        }
        return result;
    }

    public static boolean isOptionalFunction(int typeCode) {
        boolean result = false;
        switch (typeCode) {
            case 1001:
            case 1516:
            case 1171:
            case 1172:
            case 1173:
            case 1174:
            case 1175:
            case 1176:
            case 1177:
            case 1178:
            case 1179:
            case 1180:
            case 1188:
            case 1189:
            case 1190:
            case 1191:
            case 1193:
            case 1194:
            case 1195:
            case 1196:
            case 1197:
            case 1198:
            case 1199:
            case 1205:
            case 1206:
            case 1207:
            case 50523:
                result = true;
        }
        return result;
    }

    public static boolean isCachedValueChanged(String value) {
        boolean changed = false;
        // Only products 1602 and 2302 compare; all others get false. A missing or empty cache
        // counts as changed, a failed read as unchanged. saveCachedValue writes the same slot 42.
        if (clientConfig.productId == 1602 || clientConfig.productId == 2302) {
            try {
                CacheFile cacheFile = new CacheFile(42, false);
                byte[] data = cacheFile.read();
                cacheFile.close();
                if (data != null && data.length > 0) {
                    String cached = new String(data);
                    if (cached != null && cached.length() > 0) {
                        if (!cached.equals(value)) {
                            changed = true;
                        }
                    } else {
                        changed = true;
                    }
                } else {
                    changed = true;
                }
            } catch (Exception e) {
                System.out.println(Log.getStackTraceString(e));
            }
        }
        return changed;
    }

    public static void saveCachedValue(String value) {
        try {
            CacheFile cacheFile = new CacheFile(42, true);
            cacheFile.write(value);
            cacheFile.close();
        } catch (Exception e) {
            System.out.println(Log.getStackTraceString(e));
        }
    }

    public static void saveUniqueId(String uniqueId) {
        try {
            CacheFile cacheFile = new CacheFile(45, true);
            cacheFile.write(uniqueId);
            cacheFile.close();
        } catch (Exception e) {
        }
    }

    public static void reportAccount(final String dataStr) {
        // Restricted products never report. pendingMessage is sent as the unique id, so
        // loadUniqueId should run first, and accountInfo must be set or reading branch throws.
        if (!isRestrictedMode()) {
            TztNetWork.Request request = new TztNetWork.Request(
                    AppUtils.serverUrl, 44801,
                    new EmptyNetCallback());
            request.addParam("account", dataStr);
            request.addParam("uniqueid", pendingMessage);
            request.addParam("tfrom", AppSession.clientConfig.tfrom);
            request.addParam("version",
                    AppSession.getInstance().deviceInfoText);
            request.addParam("khbranch", accountInfo.branch);
            request.send();
        }
    }

    public static boolean isHiddenFunction(int iRequestNo) {
        boolean result = false;
        switch (iRequestNo) {
            case 1017:
            case 1021:
            case 1030:
            case 1035:
            case 1037:
            case 1061:
            case 1070:
            case 1071:
            case 1072:
            case 1074:
            case 1287:
            case 1527:
            case 1533:
            case 1534:
            case 1535:
            case 1536:
            case 1564:
            case 1565:
            case 1566:
            case 1567:
            case 1608:
            case 1609:
            case 1610:
            case 1612:
            case 1614:
            case 1615:
            case 1616:
            case 1617:
            case 1618:
            case 1619:
            case 1620:
            case 1621:
            case 1624:
            case 1625:
            case 1630:
            case 1631:
            case 1632:
            case 1634:
            case 1635:
            case 1636:
            case 1903:
            case 1904:
            case 1908:
            case 1909:
            case 1910:
            case 1911:
            case 1912:
            case 1913:
            case 1914:
            case 1915:
            case 1962:
            case 1963:
            case 1964:
            case 1969:
            case 2061:
            case 2105:
            case 2149:
            case 2150:
            case 2162:
            case 4119:
            case 4351:
            case 4381:
            case 4382:
            case 4611:
            case 4614:
            case 4626:
            case 4639:
            case 4680:
            case 4681:
            case 4682:
            case 4683:
            case 10021:
            case 10061:
            case 10090:
            case 10600:
            case 10601:
            case 10602:
            case 10603:
            case 10604:
            case 12333:
            case 12334:
            case 12396:
            case 12847:
            case 15031:
            case 15032:
            case 20013:
            case 50501:
            case 50521:
                result = true;
                break;
        }

        return result;
    }

    public static boolean canShowPage(int pageType) {
        // instance must be set; an orientation lock always wins over the page's rotation setting.
        return !instance.orientationLocked && clientConfig.allowsRotation(pageType);
    }

    public static boolean isSpecialCode2(int code) {
        boolean result = false;
        switch (code) {
            case 1587:
            case 1588:
                result = true;
                break;
        }
        return result;
    }

    /**
     * 依次取设备号、android_id、MAC地址，取不到时返回空串
     */
    public static String getDeviceId() {
        String deviceId = null;
        // Fallback order is device id, android_id, then Wi-Fi MAC; with no activity the result is
        // "".
        if (activity != null) {
            deviceId = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            if (deviceId.length() <= 0) {
                deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            }
            if (deviceId == null) {
                deviceId = "";
            }
            if (deviceId.length() <= 0) {
                deviceId = getWifiMacAddress((Context) activity);
            }
        }
        return deviceId == null ? "" : deviceId;
    }

    public static boolean isSpecialFuturesCode(int typeCode) {
        boolean result = false;

        // Covers 4000–4099 except 4020, plus 4812, 15031 and 15032.
        if (typeCode >= 4000 && typeCode < 4100 && !(typeCode == 4020)) {
            result = true;
        } else if (typeCode == 4812) {
            result = true;
        } else if (typeCode == 15031) {
            result = true;
        } else if (typeCode == 15032) {
            result = true;
        }
        return result;
    }

    public static boolean isOtherFuturesCode(int typeCode) {
        boolean result = false;
        if (typeCode >= 4690 && typeCode < 4790) {
            result = true;
        }
        return result;
    }

    public static boolean isExtendedCode(int typeCode) {
        boolean result = false;

        // Covers 12301–99999 except 15031, 15032 and 50501, so those three are never treated as
        // extended.
        if ((typeCode > 12300) && (typeCode < 100000) && typeCode != 15031 && typeCode != 50501 && typeCode != 15032) {
            result = true;
        }
        return result;
    }

    public static boolean isSpecialTradeFunction(int typeCode) {
        boolean result = true;
        switch (typeCode) {
            case 2125:
            case 2153:
            case 2154:
            case 2155:
            case 2520:
            case 2521:
            case 2623:
            case 2626:
            case 2655:
            case 3505:
            case 3506:
            case 4029:
            case 4030:
            case 4031:
            case 4034:
            case 4039:
            case 4040:
            case 4055:
            case 4057:
            case 4079:
            case 4080:
            case 4081:
            case 4093:
            case 4094:
            case 4117:
            case 4157:
            case 4158:
            case 4620:
            case 4621:
            case 4699:
            case 12384:
            case 12385:
                break;
            default:
                // 2141 counts only when tradeVariant is 2.
                if (clientConfig.tradeVariant == 2 && typeCode == 2141) {
                    break;
                }
                result = false;
                break;
        }
        return result;
    }

    /**
     * 未登录对应交易时返回登录页的功能号，无需跳转时返回-1
     */
    public static int getLoginPageType(int typeCode) {
        int tradeHome = 2116;
        // Demo mode and exempt codes never redirect. Range order matters: 4000–4099 is kept out of
        // the first branch so those codes get 4020 rather than 2050.
        if (!clientConfig.demoMode && !isLoginExempt(typeCode)) {
            if (typeCode >= 2100 && typeCode < 4000
                    || typeCode >= 4100 && typeCode < 4690
                    || isExtendedCode(typeCode)) {
                if (!accountLoggedIn) {
                    return 2050;
                }
                // Once logged in, listed special trade functions return the trade home 2116; any
                // other code returns -1.
                if (isSpecialTradeFunction(typeCode)) {
                    return tradeHome;
                }
            } else if (typeCode >= 4000 && typeCode < 4100) {
                // This range is gated by isBusy, not by accountLoggedIn.
                if (!isBusy) {
                    return 4020;
                }
                if (isSpecialTradeFunction(typeCode)) {
                    return tradeHome;
                }
            } else if (typeCode >= 4690 && typeCode < 4790) {
                // Same 4690–4789 range as isOtherFuturesCode, gated by hkEnabled.
                if (!hkEnabled) {
                    return 4691;
                }
                if (isSpecialTradeFunction(typeCode)) {
                    return tradeHome;
                }
            }
        }
        return -1;
    }
}
