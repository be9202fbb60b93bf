package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.base.SystemSettings;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.layout.UserStockManager;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.buffers.Buffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Process-wide session. Static fields are shared directly, and instance fields are reached through
 * getInstance(). The constructor applies broker-specific defaults keyed on config.brokerCode.
 */
public class AppSession {

    public static AccountInfo loginInfo;
    public static AccountInfo secondaryPage;
    public static AccountInfo tertiaryPage;
    public static AccountInfo altAccount;
    public static AccountInfo accountInfo;
    public static boolean isOnline;
    public static String interfaceVersion;
    private static AppSession instance;
    public static Map<String, String> requestParams;
    public static Activity activity;
    public static Intent intent;

    public static String defaultRequest = "";
    public static String defaultUrl = "http://203.0.113.10:9022/m/index.html";
    public static String pendingParam = "";
    public static int pendingCount = 0;
    public static String lastFrom = "";
    public static String sessionText = "";
    public static String statusText = "";
    public static int selectedIndex = -1;
    public static int sessionIndex = 0;
    public static boolean dialogShown = false;
    public static boolean protocol2013 = false;
    public static int pollTimes = 0;
    private static boolean bPackageWithProguard = true;
    private static String debugLog = "";
    /**
     * -10000 means "nothing saved". See resetSavedIndex() and hasSavedIndex().
     */
    public static int savedStatus = -10000;
    public static boolean sslEnabled = false;
    public static int currentTabIndex = -1;
    public static Vector<AccountInfo> recentItems = new Vector<>();
    public static Vector<AccountInfo> pendingRequests = new Vector<>();
    public static Vector<StockInfo> favoriteStocks = new Vector<>();
    public static Vector<StockInfo> infoItems = new Vector<>();
    public static Vector<StockInfo> hushenStocks = new Vector<>();
    public static Vector<StockInfo> hkStocks = new Vector<>();
    public static Vector<StockInfo> usStocks = new Vector<>();
    public static String customerType = "1";
    public static String tokenText = "";
    public static String sortText = "";
    public static String filterText = "";
    public static String lockText = "";
    public static String extraText = "";
    public static String ticketText = "";
    public static String accountKey = "";
    public static String styleCode = "1";
    public static String themeCode = "1";
    public static long lastTime = 0L;
    public static boolean chinaMobileWidgetEnabled = false;
    public static boolean accountLoggedIn = false;
    public static boolean netInitPending = false;
    public static boolean autoLoginBackup = false;
    public static AppConfig config = new AppConfig();
    private static SystemSettings systemSettings = null;
    public static Vector<View> editTexts = null;
    public static int retryCount = 0;
    public static int pageNumber = 1;
    public static int pageSize = 20;
    public static int orderType = 0;
    public static int doneCount = 0;
    public static String errorText = "";
    public static int orderCode = 0;
    public static int orderStatus = 0;
    public static String orderText = "";

    public Toast toast;
    public int lastPageId;
    public float density;
    public int displayWidth;
    public int displayHeight;
    public int statusBarHeight;
    public MenuAction primaryAction;
    public MenuAction secondaryAction;
    public MenuAction tertiaryAction;
    public MenuAction quaternaryAction;
    public String[][] gridData;
    public int listRowCount;
    public int listColumnCount;
    public int listTop;
    public int listLeft;
    public boolean listVisible;
    public String lastMessage;
    public String[] quoteCodes;
    public Vector<AccountInfo> accountItems;
    public String[] tradeTitles;
    public boolean tradeMenuLoaded;
    public String[] tradeCodes;
    public String[] infoTitles;
    public String[] infoCodes;
    public String[] moreTitles;
    public String[] moreCodes;
    public String[] footerItems;
    public Vector<AccountInfo> favoriteAccounts;
    public String cTagValue;
    public String apkConfigUrl;
    public String[] menuNames;
    public boolean menuLoaded;
    public String[] menuIds;
    public String[] menuIcons;
    public String[] tabNames;
    public String[] tabIds;
    public String[] tabIcons;
    public String[] quoteTitles;
    public boolean dirty;
    public int currentIndex;
    public String stockName;
    public String stockCode;
    public String stockMarket;
    public int stockIndex;
    public int listIndex;
    public int pageIndex;
    public String[][] tableData;
    public List<StockItem> stockItems;
    public Bitmap cachedBitmap;
    public boolean isLocked;
    public String lockedCode;
    public boolean readPush;
    public String pushResponseJson;
    public UserStockManager userStockManager;
    public int pushCount;
    public PopupWindow popupWindow;
    public LocalWebServer connection;
    public boolean headerShown = false;
    public boolean footerShown = false;
    public boolean testServer = false;
    public final int offsetBase = -80;
    public final int markColor = -206010;
    public final int textSizeBase = 22;
    public final int baseMargin = 0;
    public int gapY = 0;
    public int rowHeight = 50;
    public int itemHeight = 45;
    public int buttonHeight = 60;
    public int anchorOffset = -1;
    public boolean isVisible = true;
    public boolean autoRefreshEnabled = true;
    public boolean isCollapsed = false;
    public boolean keepAlive = true;
    public boolean chartVisible = true;
    public String lastTitle = "";
    public String lastCodes = "";
    public boolean favoritesReady = true;
    public String layoutType = "1";
    public boolean resultsPending = true;
    public boolean refreshPending = false;
    public int refreshCount = 10;
    public int scrollX = 0;
    public int scrollY = 0;
    public int lastIndex = 0;
    public int sortMode = 1;
    public int maxHistoryItems = 10;
    public boolean fullScreenMode = false;
    public int largeFontSize = 18;
    public int middleFontSize = 16;
    public int smallFontSize = 14;
    public int titleBarHeight = 45;
    public int tabBarHeight = 40;
    public String fromVer = "";
    public String versionText = "";
    public String currentTitle = "温馨提示";
    public ArrayList<String> pendingSymbols = new ArrayList<>();
    public ArrayList<String> historyKeywords = new ArrayList<>();
    public int tabCount = 0;
    public String currentSubModule = "";
    public final String accountTypeKey = "zjaccount";
    public final String accountTypeName = "集中交易";
    public final String marginAccountKey = "rzrq";
    public boolean autoPushMsg = true;
    public String sessionKey = "";
    public String tokenKey = "";
    public String custno = "";
    public String userName = "";
    public String loginName = "";
    public String password = "";
    public String mobileNo = "";
    public String agreementInfo = "";
    public boolean supportWStatus = true;
    public boolean showLogo = true;
    public boolean hasTransRight = true;
    /**
     * Field initialisers run before the constructor body, so this reads the static config created
     * when the class loaded. Any later change to brokerCode is not reflected here.
     */
    public boolean isHighResolution = config.brokerCode == 1600 || config.brokerCode == 1602;
    public boolean autoLogin = false;
    public boolean keepScreenOn = true;
    public String currentTabCaption = "";
    public int zhDownLoad = 0;
    public String exchangeCode = "1";
    public String localMarketCode = "1";
    public String rzrqBalance = "";
    public String rzrqTotal = "";
    public String sortKey = "";
    public String stocksList = "";
    public String selfSelect = "";
    public String optionalStock = "";
    public String optionalStockEx = "";
    public String userMsg = "";
    public String systemMsg = "";
    public int retryCode = -1;
    public int currentBottomTabIndex = 0;
    public int refreshInterval = 0;
    public boolean queryPending = false;
    public boolean isForceUpdate = false;
    public boolean isProxyMinor = false;
    public String productCode = "";
    public boolean netCreateMsgFlag = true;
    public int noReadMsgCount = -1;
    public String pageStyle = "1";
    public int lastCodeIndex = -1;
    public String cachedCodes = "";
    public boolean dataFinished = true;
    public boolean endUpdate = true;
    public String accountTag = "";
    public int dismissClickItemIndex = -1;
    public final int maxItems = 6;
    public boolean[] selectionFlags = new boolean[2];
    public boolean testMode = false;
    public boolean extendedMode = false;
    public int lastPageIndex = 0;
    public int currentPage = 1;
    public String currentAccountText = "";
    public boolean isBusy = false;
    public Menu optionsMenu = null;
    public String cachedDate = "";
    public String cachedTime = "";
    public String cachedUser = "";
    public String cachedSession = "";
    public int refreshCounter = 0;
    public TimerTask refreshTask = null;
    public boolean autoRefreshPolling = true;
    public boolean autoRefresh = true;
    public boolean logged = false;
    public AccountStore loginPage = new AccountStore();
    public AccountStore tradePage = new AccountStore();
    public AccountStore quotePage = new AccountStore();
    public String filterHqAddress = "";
    public Buffer perfBuffer = null;
    public String pageUrl = "";
    public String defaultCode = "0";
    boolean logEnabled = false;
    public String cFrom;
    public String tFrom;
    public String sysVer;
    public String sysName;
    public DataCache dataCache;
    public RowModel rowModel;
    public MoreMenuPopup moreMenuPopup;
    public boolean altLayoutEnabled;
    public boolean bottomPaddingFunctionId;
    public boolean bottomPadding;

    private AppSession() {
        // protocol2013 is set before anything else so that initProtocol() at the end of the
        // constructor sees it.
        protocol2013 = config.protocolOption.isEnabled();
        Log.e("m_bProtocol2013", "m_bProtocol2013=" + protocol2013);

        switch (config.brokerCode) {
            case 1202:
            case 1300:
            case 1301:
            case 3300:
                supportWStatus = false;
                break;
            default:
                break;
        }

        initUmengConfig();

        setFootMenuName();

        adjustFontSize();

        // product specific settings and colour scheme
        switch (config.brokerCode) {
            case 1000:
                if (config.fromTag.equals("newandroidwp")) {
                    refreshCount = 10;
                }
                break;

            case 1002:
            case 1003:
                customerType = "3";
                break;

            case 1005:
                altLayoutEnabled = true;
                break;

            case 1202:
            case 1300:
            case 1301:
                Pub.upColor = -829389;
                Pub.downColor = -16277144;
                Pub.backgroundColor = -13988125;
                titleBarHeight = 45;
                customerType = "0";
                layoutType = "1";
                break;

            case 1500:
            case 1501:
                customerType = "0";
                Pub.upColor = Color.rgb(204, 33, 0);
                Pub.downColor = Color.rgb(0, 204, 99);
                Pub.backgroundColor = Color.rgb(42, 42, 42);
                break;

            case 1600:
            case 1700:
            case 1701:
            case 2000:
            case 2001:
            case 2200:
            case 2201:
            case 2300:
                customerType = "0";
                break;

            case 1602:
                customerType = "0";
                refreshCount = 10;
                Pub.titleBarColor = -14145496;
                Pub.toolbarColor = -15000805;
                Pub.listBackgroundColor = -15000805;
                Pub.backgroundColor = Color.rgb(56, 56, 56);
                break;

            case 2100:
            case 2101:
            case 2800:
                refreshCount = 5;
                customerType = "0";
                break;

            case 2103:
                Pub.upColor = Color.rgb(239, 0, 0);
                Pub.downColor = Color.rgb(0, 104, 0);
                Pub.backgroundColor = -328450;
                Pub.listBackgroundColor = -328450;
                Pub.textColor = -16777216;
                Pub.labelTextColor = -16777216;
                Pub.gridLineColor = -1578253;
                titleBarHeight = 45;
                customerType = "0";
                layoutType = "1";
                break;

            case 2600:
                customerType = "2";
                break;

            case 2700:
                bottomPaddingFunctionId = true;
                bottomPadding = true;
                break;

            case 3100:
                Pub.titleBarColor = -14145496;
                Pub.toolbarColor = -15000805;
                Pub.listBackgroundColor = -15000805;
                Pub.backgroundColor = Color.rgb(56, 56, 56);
                break;

            case 3300:
                Pub.upColor = Color.rgb(255, 54, 49);
                Pub.downColor = Color.rgb(75, 179, 40);
                Pub.backgroundColor = -13988125;
                titleBarHeight = 45;
                customerType = "0";
                layoutType = "1";
                refreshCount = 3;
                break;

            case 3600:
                Pub.upColor = -182737;
                Pub.downColor = -11881691;
                Pub.focusColor = Pub.highlightColor;
                Pub.backgroundColor = -1710619;
                Pub.borderColor = -1776929;
                titleBarHeight = 45;
                customerType = "0";
                layoutType = "1";
                Pub.listBackgroundColor = -1;
                break;

            default:
                break;
        }

        testMode = config.testEnvironment;
        extendedMode = config.isExtendedMode();

        ParseNewCSIni();
        loadSettings();

        // load the CFrom ini parameters
        String strFilePath = loadAssetText("tzt_Tztfrom.ini");

        if (!Pub.isEmpty(strFilePath)) {

            cFrom = getConfigString(strFilePath, "cfrom", "");
            tFrom = getConfigString(strFilePath, "tfrom", "");
            // The ini's tfrom replaces config.fromTag here. The broker switch above, which tests
            // fromTag for broker 1000, therefore saw the value from before this line. When the ini
            // is empty, tFrom stays null and config.fromTag keeps its value.
            config.fromTag = tFrom;
            sysVer = getConfigString(strFilePath, "sysver", "");
            sysName = getConfigString(strFilePath, "sysname", "");
            fromVer = getConfigString(strFilePath, "fromver", "");
        } else {
            cFrom = "";
            sysVer = "";
            sysName = "";
            fromVer = "";
        }

        Log.e("CFrom", cFrom);

        getSystemSettings();

        dataCache = new DataCache();

        // perfBuffer stays null unless detailDebugToLog is set, so users must check it.
        if (config.detailDebugToLog) {
            perfBuffer = new Buffer();
        }

        rowModel = new RowModel("");

        // Must follow getSystemSettings(). Only the stored value "1" enables SSL; the default 0
        // leaves it off.
        sslEnabled = getSystemSettings().getValue("SSL", 0).equals("1");

        RestoreDeleteIndex();

        if (isTestEnvironment()) {
            testServer = true;
        }

        moreMenuPopup = new MoreMenuPopup(this, 0);

        InitUserStock();

        // 1200 up to and including 1299.
        if (config.brokerCode >= 1200 && config.brokerCode < 1300) {
            initWeChatLogin();
        }

        // the Pub class can only be found by its plain name when the package was not obfuscated
        try {
            Pub myPub = (Pub) Class.forName(new StringBuilder(String.valueOf(Pub.getPackagePrefix()))
                    .append(".android.simple.app.Pub").toString()).newInstance();
            if (myPub == null) {
                bPackageWithProguard = true;
            } else {
                bPackageWithProguard = false;
                Logger.log("bPackageWithProguard", "myPub.hashCode=" + myPub.hashCode());
            }
        } catch (Exception e) {
            bPackageWithProguard = true;
        }
        TztNetWork.UpdateResult.setPackageWithProguard(bPackageWithProguard);
        Log.e("bPackageWithProguard", "bPackageWithProguard=" + bPackageWithProguard);

        initProtocol();

        // Only these two brokers start the search, push and trade-query services, and only after
        // the protocol is initialised.
        if (config.brokerCode == 1300 || config.brokerCode == 1202) {
            initSearchService();
            initPushService();
            initTradeQueryService();
        }
    }

    public static int getItemHeight() {
        return getInstance().itemHeight;
    }

    public static boolean isFreeFunction(int fId) {

        if (!config.paidFunctionsEnabled) {
            return true;
        }

        if (isTradeFunction(fId) || isQuoteFunction(fId) || isFunctionInGroup(fId, 0) || isFundFunction(fId)
                || isNewsFunction(fId)) {
            return false;
        } else {
            return true;
        }

    }

    public static int getButtonHeight() {
        return getInstance().buttonHeight;
    }

    public static boolean isSpecialOrConfiguredFunction(int fId) {
        // A special function is accepted without consulting config.isConfiguredFunction().
        boolean isSpecial = isSpecialFunction(fId);
        return !isSpecial ? config.isConfiguredFunction(fId) : isSpecial;
    }

    public static boolean isSpecialFunction(int fId) {
        boolean isSpecial = false;
        switch (fId) {
            // 1000 is special except under broker 1002.
            case 1000:
                isSpecial = config.brokerCode != 1002;
                break;
            case 1003:
            case 1004:
            case 1006:
            case 1010:
            case 1011:
            case 1015:
            case 1017:
            case 1018:
            case 1019:
            case 1026:
            case 1030:
            case 1035:
            case 1037:
            case 1098:
            case 1099:
            case 1107:
            case 1115:
            case 1152:
            case 1153:
            case 1154:
            case 1155:
            case 1188:
            case 1189:
            case 1190:
            case 1191:
            case 1192:
            case 1193:
            case 1194:
            case 1196:
            case 1197:
            case 1198:
            case 1199:
            case 1200:
            case 1201:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
            case 1207:
            case 1209:
            case 1214:
            case 1215:
            case 1216:
            case 1217:
            case 1219:
            case 1220:
            case 1221:
            case 1257:
            case 1258:
            case 1283:
            case 1285:
            case 1286:
            case 1288:
            case 1289:
            case 1501:
            case 1502:
            case 1503:
            case 1504:
            case 1507:
            case 1508:
            case 1511:
            case 1513:
            case 1523:
            case 1524:
            case 1525:
            case 1528:
            case 1529:
            case 1534:
            case 1535:
            case 1536:
            case 1537:
            case 1538:
            case 1539:
            case 1542:
            case 1543:
            case 1544:
            case 1549:
            case 1550:
            case 1551:
            case 1552:
            case 1553:
            case 1554:
            case 1555:
            case 1556:
            case 1557:
            case 1558:
            case 1559:
            case 1560:
            case 1561:
            case 1562:
            case 1563:
            case 1567:
            case 1587:
            case 1588:
            case 1603:
            case 1621:
            case 1622:
            case 1623:
            case 1624:
            case 1625:
            case 1626:
            case 1636:
            case 1947:
            case 1950:
            case 1951:
            case 1964:
            case 1968:
            case 1969:
            case 1970:
            case 1971:
            case 2000:
            case 2004:
            case 2008:
            case 10061:
            case 50501:
            case 50521:
            case 50523:
            case 58006:
            case 58007:
            case 58009:
            case 58014:
            case 58020:
            case 58021:
            case 58022:
            case 58023:
            case 580220:
                isSpecial = true;
                break;
            // 1533 is special except under broker 2100.
            case 1533:
                if (config.brokerCode != 2100) {
                    isSpecial = true;
                } else {
                    isSpecial = false;
                }
                break;
            default:
                isSpecial = false;
                break;
        }

        return isSpecial;
    }

    public static int getDisplayHeight() {
        return getInstance().displayHeight;
    }

    public static int getDisplayWidth() {
        return getInstance().displayWidth;
    }

    public static void resetSavedIndex() {
        savedStatus = -10000;
    }

    public static boolean hasSavedIndex() {
        // Any value at or below -10000 counts as unset.
        return savedStatus > -10000;
    }

    public static int getSavedIndex() {
        // Callers get 0 when nothing is saved, so a saved 0 and no save look alike here.
        return hasSavedIndex() ? savedStatus : 0;
    }

    // a negative type is derived from the flag array or, failing that, from the code's category
    private int resolveSortType(int nZDFType, long[] longarray, int k, int code) {
        int realType = nZDFType;
        if (realType < 0) {
            if (k >= 0 && k < longarray.length && longarray[k] > 0) {
                int cbflag = (int) (longarray[k]);
                if (cbflag == 1) {
                    realType = 0;
                } else if (cbflag == 10) {
                    realType = 1;
                } else {
                    realType = 2;
                }
            } else {
                if (isPushCode(code) || isQuoteCode(code) || isMarketCode(code)) {
                    realType = 0;
                } else {
                    if (isIndexCode(code)) {
                        realType = 1;
                    } else {
                        realType = 2;
                    }
                }
            }

        }

        return realType;
    }

    // starts the service unless it is already running
    public static Intent startServiceIfAbsent(Context context, Class<?> cls) {
        Intent intent = null;
        if (isServiceRunning(context, cls.getName())) {
            intent = null;
        } else {
            intent = new Intent();
            intent.setClass(context, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        }
        return intent;
    }

    private static android.net.NetworkInfo.State getNetworkInfoState(Context context, int type) {
        ConnectivityManager connmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connmgr.getNetworkInfo(type);
        // null when the device has no network of that type.
        return info == null ? null : info.getState();
    }

    /**
     * Created on first call. The constructor does all the broker setup, reads the ini and settings
     * files and may start services, so the first caller bears that cost.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    // returns "wifi", "net", "wap" or "" for the active network
    public static String getNetworkTypeName(Activity father) {

        if (father == null) {
            father = activity;
        }

        ConnectivityManager cm = (ConnectivityManager) father.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        String retString = "";
        if (activeNetInfo != null) {
            String typeName = activeNetInfo.getTypeName();
            String modeString = activeNetInfo.getExtraInfo();
            int type = activeNetInfo.getType();

            // Wi-Fi is recognised by either the type name or the type constant.
            if (typeName.equals("WIFI") || type == ConnectivityManager.TYPE_WIFI) {
                retString = "wifi";
            } else if (typeName.equals("MOBILE")) {
                // A plain mobile connection counts as "net". Only other types named MOBILE are
                // told apart by the APN extra info. Any other network yields "".
                if (type == ConnectivityManager.TYPE_MOBILE || modeString.equals("cmnet")) {
                    retString = "net";
                } else if (modeString.equals("cmwap")) {
                    retString = "wap";
                }
            }

        }

        return retString;
    }

    public static String getWifiMacAddress(Context c) {

        WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // An empty string stands for "no address available".
        return wifiInfo.getMacAddress() == null ? "" : wifiInfo.getMacAddress();

    }

    public static void appendDebugLog(String text) {

        Date date = new Date();
        StringBuilder builder = new StringBuilder(debugLog);
        builder.append("[").append(date.getDay()).append(" ").append(date.getHours()).append(":").append(date.getMinutes()).append("]");
        // Date.getDay() is the day of the week (0 = Sunday), not the day of the month, and minutes
        // are not zero-padded, so 9:05 on a Wednesday is stamped "[3 9:5]". Each entry ends with
        // CRLF and is appended to the one static string.
        builder.append(text).append("\r\n");
        debugLog = builder.toString();
    }

    // splits a response into <GRIDn> sections and key=value lines outside them
    public static void parseGridSections(
            String responseData,
            Map<String, String[]> sections,
            Map<String, String> variables) {

        String xStr = "<GRID";
        int startPos = responseData.indexOf(xStr);
        int endPos = -1;

        int y = 0;
        LinkedList<String> otherContent = new LinkedList<String>();

        if (sections != null) {
            sections.clear();
        }

        if (variables != null) {
            variables.clear();
        }

        int length = responseData.length();
        while (y < length) {

            // Once no further "<GRID" exists, endPos still points at the previous closing tag,
            // which lies before y, so the check below copies the rest of the text as plain
            // content.
            if (startPos >= 0) {
                endPos = responseData.indexOf(">", startPos);
            }

            // No '>' after the tag, or no tag at all: everything from y on is plain content.
            if (endPos < y) {
                otherContent.add(responseData.substring(y));
                break;
            }

            // Text between the previous section and this tag is kept for the key=value pass.
            if (endPos > y) {
                otherContent.add(responseData.substring(y, startPos));
            }

            // The tag name is whatever lies between '<' and '>', such as "GRID0". The closing tag
            // must repeat that name exactly.
            xStr = responseData.substring(startPos + 1, endPos);
            endPos = responseData.indexOf("</" + xStr + ">", endPos);
            // An unclosed section is not a section: its tag and body are treated as plain lines.
            if (endPos < y) {
                otherContent.add(responseData.substring(y));
                break;
            }

            if (sections != null) {
                // headCount skips "<" + name + ">", e.g. 7 characters for "<GRID0>". A body that
                // starts with CRLF therefore yields an empty first line. String.split drops
                // trailing empty lines. A repeated section name replaces the earlier one.
                int headCount = xStr.length() + 2;
                String subString = responseData.substring(startPos + headCount, endPos);
                String lines[] = subString.split("\r\n");
                sections.put(xStr.toLowerCase(), lines);
            }
            // Jumps past "</" + name + ">", which is the name length plus 3 characters.
            y = endPos + xStr.length() + 3;
            xStr = "<GRID";
            startPos = responseData.indexOf(xStr, y);

        }

        if (variables != null) {
            for (int i = 0; i < otherContent.size(); i++) {

                String tempContent = otherContent.get(i);

                String[] parts = Pub.split(tempContent, "\r\n");

                for (int j = 0; j < parts.length; j++) {

                    String p = parts[j];
                    int eq = p.indexOf("=");
                    // Lines without '=' or starting with '=' are ignored. Only the first '='
                    // splits, so the value may contain more. Names are lower-cased, and a later
                    // duplicate overwrites an earlier one.
                    if (eq > 0 && eq < p.length()) {
                        String name = p.substring(0, eq).toLowerCase();
                        String value = p.substring(eq + 1);
                        variables.put(name, value);
                    }
                }

            }
        }

    }

    public static void setPackageWithProguard(boolean bPackageWithProguard) {
        AppSession.bPackageWithProguard = bPackageWithProguard;
    }

    // shows the "users only" prompt and returns true when the function is blocked
    public static boolean checkVipFeature(int fId, Object myActivity) {

        boolean vipFeatureTriggered = false;
        if (myActivity == null) {
            return vipFeatureTriggered;
        }

        if (config.brokerCode == 1600 && config.testEnvironment) {
            // PageLayout is tested first so that it gets its own dialog instead of the generic
            // AlertDialog.
            if (myActivity instanceof PageLayout) {

                // The account kind is looked up under the upper-cased key. A missing or empty
                // kind, or kind "2", lets the function through.
                if ((isFunctionInGroup(fId, 1) || fId == 1519 || fId == 1520 || fId == 1521)
                        && requestParams != null
                        && !Pub.isEmpty(requestParams.get("jyaccountkind".toUpperCase()))
                        && !requestParams.get("jyaccountkind".toUpperCase()).equals("2")) {
                    PageLayout layout = (PageLayout) myActivity;
                    layout.startDialog(941, "", "很抱歉！该功能仅对示例用户提供,请退出程序重新登录。", 3);
                    vipFeatureTriggered = true;
                    return vipFeatureTriggered;
                }

            } else if (myActivity instanceof Activity) {

                AlertDialog.Builder builder = new AlertDialog.Builder((Activity) myActivity);
                builder.setTitle(getInstance().currentTitle);
                builder.setMessage("很抱歉！该功能仅对示例用户提供,请退出程序重新登录。");
                builder.setPositiveButton("确定", new VipPromptClickListener());

                builder.setCancelable(false);
                builder.create();
                builder.show();
                vipFeatureTriggered = true;
                return vipFeatureTriggered;
            }
        }

        return vipFeatureTriggered;
    }

}
