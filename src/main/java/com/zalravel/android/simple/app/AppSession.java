/*
 * Holds the app's process-wide session: a lazily built singleton (getInstance) plus many public
 * static fields for login state, stock lists, screen sizes and server addresses. The constructor
 * runs the start-up steps in a fixed order. It applies broker-specific colours and sizes, reads
 * the asset ini settings and tzt_Tztfrom.ini, loads the push options and stock lists from numbered
 * cache files, and sets the request identity. Settings persist as "key=value\r\n" text in numbered
 * CacheFile slots; save methods write them and getIniValue, getConfigString, getConfigInt and
 * isConfigEnabled read them back, so every writer and reader must use the same key. Large switch
 * tables sort function numbers and market type codes into login gates, page visibility and quote
 * layouts, and loadAccount decodes a quote answer whose numbers fillStockView turns into display
 * text.
 */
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
import com.zalravel.android.simple.base.RowModel;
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
import android.app.ActivityManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.IniFile;
import com.zalravel.android.simple.layout.GridCell;
import com.zalravel.android.simple.model.DataModel;
import java.io.InputStream;
import java.util.UUID;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.layout.HqForexPage;
import com.zalravel.android.simple.layout.HqRankPage;
import com.zalravel.android.simple.layout.TechCyclePage;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.bridge.InterfaceClass;
import com.zalravel.android.simple.layout.AdjustPanelPage;
import com.zalravel.android.simple.layout.AlertPanelPage;
import com.zalravel.android.simple.layout.BasePage2;
import com.zalravel.android.simple.layout.ListPage;
import com.zalravel.android.simple.layout.PadEditPanel;
import com.zalravel.android.simple.layout.ParentForm;
import com.zalravel.android.simple.layout.PopupMessageView;
import com.zalravel.android.simple.layout.SelfStockPage;
import com.zalravel.android.simple.layout.TimedInfoPage;
import com.zalravel.android.simple.layout.TimedPage;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.page.DetailPage;
import com.zalravel.android.simple.layout.GjscStyleHq.page.TabPage;
import com.zalravel.android.simple.tool.BitmapLoader;
import com.zalravel.android.simple.tool.KeyboardHelper;
import com.zalravel.android.simple.tool.PopupTitleView;
import com.zalravel.android.simple.ui.QuotePageView;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.layout.ListCell;
import java.text.SimpleDateFormat;
import android.os.Build;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.zalravel.android.simple.base.PagedTableView;
import java.util.Timer;
import android.content.res.Configuration;
import java.util.Calendar;

public class AppSession {

    /**
     * The trade-side accounts. accountInfo is the logged-in trade account: fillQueryParams,
     * reportAccount and handleLogout read its fundAccount, branch and accountNo. resetSession
     * clears loginInfo and altAccount, clearSecondary clears secondaryPage and reset2 clears
     * tertiaryPage.
     */
    public static AccountInfo loginInfo;
    public static AccountInfo secondaryPage;
    public static AccountInfo tertiaryPage;
    public static AccountInfo altAccount;
    public static AccountInfo accountInfo;
    public static boolean isOnline;
    public static String interfaceVersion;
    /**
     * Assigned only by getInstance, after the constructor returns. Any code the constructor runs
     * must not call getInstance, or a second session would be built.
     */
    private static AppSession instance;
    /**
     * Request parameters with upper-case keys. checkVipFeature reads the account kind under
     * "JYACCOUNTKIND" and treats a null map as no block.
     */
    public static Map<String, String> requestParams;
    /** 当前上下文 */
    public static Activity activity;
    /**
     * Intent of the message service started by startPushService. stopMsgService stops that service
     * and sets this back to null, so a non-null value means this session started the service.
     */
    public static Intent intent;

    public static String defaultRequestText = "";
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
    /**
     * Starts true and is settled by the class lookup at the end of the constructor; the same value
     * is handed to TztNetWork.UpdateResult.
     */
    private static boolean bPackageWithProguard = true;
    /**
     * Text that grows by one bracketed line on each appendDebugLog call; nothing here ever trims
     * it.
     */
    private static String debugLog = "";
    /**
     * -10000 is the "nothing saved" sentinel. hasSavedIndex is true only above it, and
     * resetSavedIndex and resolveStatus set it back to -10000.
     */
    public static int savedStatus = -10000;
    public static boolean sslEnabled = false;
    public static int currentTabIndex = -1;
    /**
     * pendingRequests holds AccountInfo entries. For service type 2800, handlePageChange removes
     * the first entry whose account matches the one just logged out.
     */
    public static Vector<AccountInfo> recentItems = new Vector<>();
    public static Vector<AccountInfo> pendingRequests = new Vector<>();
    /**
     * favoriteStocks holds the recently viewed stocks (cache file 24, newest first, at most 50
     * through addMessage). infoItems holds the self-selected stocks (cache file 25). The hushen,
     * hk and us lists are filled from ini defaults only while they are empty.
     */
    public static Vector<StockInfo> favoriteStocks = new Vector<>();
    public static Vector<StockInfo> infoItems = new Vector<>();
    public static Vector<StockInfo> hushenStocks = new Vector<>();
    public static Vector<StockInfo> hkStocks = new Vector<>();
    public static Vector<StockInfo> usStocks = new Vector<>();
    /**
     * The constructor sets this to "0", "2" or "3" for the brokers it lists; every other broker
     * keeps "1".
     */
    public static String customerType = "1";
    public static String tokenText = "";
    public static String sortText = "";
    public static String filterText = "";
    public static String lockText = "";
    public static String extraText = "";
    public static String ticketText = "";
    /**
     * loadUniqueId uses this as the fallback unique id, and getDeviceInfoSummary sends it as the
     * IP entry. isLoggedOut treats an empty value as logged out.
     */
    public static String accountKey = "";
    public static String styleCode = "1";
    public static String themeCode = "1";
    public static long lastTime = 0L;
    public static boolean chinaMobileWidgetEnabled = false;
    /**
     * True while a trade account is logged in. getLoginPageType sends stock-trade pages to login
     * page 2050 while it is false, and while it is true fillQueryParams uses
     * accountInfo.fundAccount.
     */
    public static boolean accountLoggedIn = false;
    /**
     * Lets closeLinks close jhConnection only once. loadAddressConfig clears it whenever it builds
     * a new jhConnection.
     */
    public static boolean netInitPending = false;
    public static boolean autoLoginBackup = false;
    /**
     * Build options read by the constructor, by the field initialiser of isHighResolution and by
     * the static checks near the top (brokerCode, paidFunctionsEnabled, testEnvironment). Most
     * later methods read the separate static clientConfig instead.
     */
    public static AppConfig config = new AppConfig();
    /**
     * Built by loadSystemSettings from the asset ini. getSystemSettings loads it on first use and
     * returns null while the asset cannot be read.
     */
    private static SystemSettings systemSettings = null;
    /**
     * Every element must be an EditText, because hideKeyboard casts each one before hiding the
     * soft keyboard from its window.
     */
    public static Vector<View> editTexts = null;
    public static int retryCount = 0;
    /** 主窗口宽度 */
    public static int pageNumber = 1;
    /**
     * initTradeQueryService sets this back to 20 for brokers 1300 and 1202.
     */
    public static int pageSize = 20;
    public static int orderType = 0;
    public static int doneCount = 0;
    public static String errorText = "";
    public static int orderCode = 0;
    public static int orderStatus = 0;
    public static String orderText = "";

    /** 弹框提示框 */
    public Toast toast;
    /** 当前弹窗页号 */
    public int lastPageId;
    /**
     * Set by initDisplay from the display metrics; scaleToWidth uses the densityDpi set there.
     */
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
    /**
     * Saved and loaded under the key "issmall".
     */
    public boolean dirty;
    public int currentIndex;
    public String stockName;
    public String stockCode;
    public String stockMarket;
    public int stockIndex;
    /**
     * Saved and loaded under the key "klinefuquan".
     */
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
    /** 当前弹窗对象 */
    public PopupWindow popupWindow;
    /**
     * The local web server, built at most once by startLocalServer. updateLoginState and
     * fillQueryParams read login values from its parameters.
     */
    public LocalWebServer connection;
    public boolean headerShown = false;
    public boolean footerShown = false;
    public boolean testServer = false;
    public final int offsetBase = -80;
    public final int markColor = -206010;
    public final int textSizeBase = 22;
    public final int baseMargin = 0;
    public int gapY = 0;
    /**
     * Starting sizes only. initDisplay replaces itemHeight, buttonHeight and titleBarHeight with
     * pixel values scaled by density and font scale.
     */
    public int rowHeight = 50;
    public int itemHeight = 45;
    public int buttonHeight = 60;
    /**
     * A negative value means not yet anchored. initDisplay adds viewHeight once, so the default -1
     * becomes viewHeight - 1, and later calls leave it alone.
     */
    public int anchorOffset = -1;
    public boolean isVisible = true;
    public boolean autoRefreshEnabled = true;
    public boolean isCollapsed = false;
    public boolean keepAlive = true;
    public boolean chartVisible = true;
    public String lastTitle = "";
    public String lastCodes = "";
    /**
     * Saved and loaded under the key "hqrefresh".
     */
    public boolean favoritesReady = true;
    public String layoutType = "1";
    public boolean resultsPending = true;
    public boolean refreshPending = false;
    /**
     * The constructor sets this to 10, 5 or 3 for the brokers it lists.
     */
    public int refreshCount = 10;
    public int scrollX = 0;
    public int scrollY = 0;
    public int lastIndex = 0;
    /**
     * Saved and loaded under the key "hqrefreshtime".
     */
    public int sortMode = 1;
    public int maxHistoryItems = 10;
    public boolean fullScreenMode = false;
    /**
     * adjustFontSize raises these to 22, 20 and 18 on high-resolution builds.
     */
    public int largeFontSize = 18;
    public int middleFontSize = 16;
    public int smallFontSize = 14;
    public int titleBarHeight = 45;
    public int tabBarHeight = 40;
    public String fromVer = "";
    public String versionText = "";
    public String currentTitle = "温馨提示";
    /**
     * resetForPage sets this to null, so readers must allow null.
     */
    public ArrayList<String> pendingSymbols = new ArrayList<>();
    /**
     * initSearchService clears this for brokers 1300 and 1202.
     */
    public ArrayList<String> historyKeywords = new ArrayList<>();
    public int tabCount = 0;
    public String currentSubModule = "";
    public final String accountTypeKey = "zjaccount";
    public final String accountTypeName = "集中交易";
    public final String marginAccountKey = "rzrq";
    /*应用层自动接收消息*/
    public boolean autoPushMsg = true;
    public String sessionKey = "";
    public String tokenKey = "";
    public String custno = "";
    public static String userName = "";
    public String loginName = "";
    public String password = "";
    public String mobileNo = "";
    public String agreementInfo = "";
    public boolean supportWStatus = true;
    public boolean showLogo = true;
    public boolean hasTransRight = true;
    /**
     * Field initialisers run before the constructor body, so this reads the static config as it
     * stands at that point; adjustFontSize depends on it.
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
    /**
     * Saved and loaded under the key "runcount".
     */
    public int refreshInterval = AppUtils.pollInterval;
    /**
     * Saved and loaded under the key "topsplittrendvisable".
     */
    public boolean queryPending = false;
    public boolean isForceUpdate = false;
    public boolean isProxyMinor = false;
    public String productCode = "";
    public boolean netCreateMsgFlag = true;
    
    /*未读信息数*/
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
    /**
     * The credit login flag. While it is false, getLoginPageType sends pages 4000–4099 to login
     * page 4020. resetTradeState, resetSession and resetState clear it.
     */
    public static boolean isBusy = false;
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
    /**
     * handlePageChange and resetSession set some of these holders to null, so readers must check
     * for null.
     */
    public AccountStore loginPage = new AccountStore();
    public AccountStore tradePage = new AccountStore();
    public AccountStore quotePage = new AccountStore();
    public String filterHqAddress = "";
    /**
     * Created only when config.detailDebugToLog is set; null otherwise.
     */
    public Buffer perfBuffer = null;
    public String pageUrl = "";
    public String defaultCode = "0";
    /**
     * Saved and loaded under the key "autoselect".
     */
    boolean logEnabled = false;
    /**
     * cFrom and tFrom come from tzt_Tztfrom.ini. When that asset is missing, cFrom, sysVer,
     * sysName and fromVer become "" but tFrom stays null.
     */
    public String cFrom;
    public String tFrom;
    public String sysVer;
    public String sysName;
    public DataCache dataCache;
    public RowModel rowModel;
    /**
     * Built in the constructor with this session, before getInstance can return it.
     */
    public MoreMenuPopup moreMenuPopup;
    public boolean altLayoutEnabled;
    /**
     * bottomPaddingFunctionId and bottomPadding are set only for broker 2700, and altLayoutEnabled
     * only for broker 1005.
     */
    public boolean bottomPaddingFunctionId;
    public boolean bottomPadding;

    /**
     * Runs once, from getInstance, and the order of its steps matters. Broker colours and sizes
     * are set before the settings load. loadSettings reads the push options. tzt_Tztfrom.ini
     * supplies tFrom, which initProtocol copies into clientConfig at the end. The stock lists are
     * read after the ini settings so that their fallbacks are available.
     */
    private AppSession() {
        protocol2013 = config.protocolOption.isEnabled();
        Log.e("m_bProtocol2013", "m_bProtocol2013=" + protocol2013);

        // Clears supportWStatus for four broker codes; every other broker keeps the true default.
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
            // Each case overrides only the fields it names. Pub colours are static fields, so they
            // apply to every page. Brokers not listed keep the defaults.
            case 1000:
                // For broker 1000, refreshCount becomes 10 only while fromTag is "newandroidwp".
                // This check runs before the tfrom value from tzt_Tztfrom.ini replaces fromTag
                // further down.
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

        // When testMode is set, testServer is also turned on further down.
        testMode = config.testEnvironment;
        extendedMode = config.isExtendedMode();

        // loadSystemSettings runs again here, although getSystemSettings has already loaded it
        // lazily for setFootMenuName. loadSettings reads cache file 26 for the push options.
        loadSystemSettings();
        loadSettings();

        // load the CFrom ini parameters
        String strFilePath = readAssetText("tzt_Tztfrom.ini");

        // The variable holds the file's text, not a path. Each key is looked up as "key=value" at
        // the start of a line, and a missing key gives "". When the asset is empty or missing,
        // config.fromTag keeps its current value.
        if (!Pub.isEmpty(strFilePath)) {

            cFrom = getConfigString(strFilePath, "cfrom", "");
            tFrom = getConfigString(strFilePath, "tfrom", "");
            // Replaces the fromTag that the broker 1000 case tested above.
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

        // The buffer exists only when detailed debug logging is configured.
        if (config.detailDebugToLog) {
            perfBuffer = new Buffer();
        }

        rowModel = new RowModel("");

        // SSL is on only when the setting is exactly "1".
        sslEnabled = getSystemSettings().getValue("SSL", 0).equals("1");
        // The HTTP server the account report (44801) goes to.
        AppUtils.serverUrl = getSystemSettings().getValue("tztServerUrl", 0);

        // Clears any saved status, so hasSavedIndex starts out false.
        resetSavedIndex();

        if (testMode) {
            testServer = true;
        }

        // The popup receives this session before the constructor has finished.
        moreMenuPopup = new MoreMenuPopup(this, 0);

        // loadSelfStocks fills infoItems from cache file 25. It falls back first to the built-in
        // defaults and then to the defaultselfstock setting.
        loadSelfStocks();
        loadFavorites(); // the stocks browsed before (file 24, saved on exit)

        // Covers brokers 1200 to 1299 inclusive of 1200, exclusive of 1300.
        if (config.brokerCode >= 1200 && config.brokerCode < 1300) {
            initWeChatLogin();
        }

        // the Pub class can only be found by its plain name when the package was not obfuscated
        try {
            // The flag becomes false only when a class with this name, built from
            // Pub.getPackagePrefix(), can be loaded and instantiated. Any exception leaves it
            // true.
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

        // Copies tFrom into clientConfig, so it must come after the tzt_Tztfrom.ini read above.
        initProtocol();

        // Extra start-up for brokers 1300 and 1202: clear the keyword history, take autoPushMsg
        // from clientConfig.pushEnabled, and set pageSize to 20.
        if (config.brokerCode == 1300 || config.brokerCode == 1202) {
            initSearchService();
            initPushService();
            initTradeQueryService();
        }
    }

    public static int getItemHeight() {
        return getInstance().itemHeight;
    }

    /**
     * Every function is free while paid functions are off. Otherwise a function is paid when it is
     * a trade page, any number from 1000 to 1999, 1033 or 1258, a fund number (58007–58016 or
     * 190012–190015) or a news number. For example, 1500 is paid and 500 is free.
     */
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

    /**
     * True for the fixed list in isSpecialFunction; for any other number the result is whatever
     * config.isConfiguredFunction returns.
     */
    public static boolean isSpecialOrConfiguredFunction(int fId) {
        boolean isSpecial = isSpecialFunction(fId);
        return !isSpecial ? config.isConfiguredFunction(fId) : isSpecial;
    }

    /**
     * 1000 counts unless the broker is 1002, and 1533 counts unless the broker is 2100; every
     * other listed number always counts.
     */
    public static boolean isSpecialFunction(int fId) {
        boolean isSpecial = false;
        switch (fId) {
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
        return savedStatus > -10000;
    }

    /**
     * Returns the saved status, or 0 when none is saved. Unlike resolveStatus, it does not clear
     * the saved value.
     */
    public static int getSavedIndex() {
        return hasSavedIndex() ? savedStatus : 0;
    }

    // a negative type is derived from the flag array or, failing that, from the code's category
    private int resolveSortType(int nZDFType, long[] longarray, int k, int code) {
        // Only a negative nZDFType is replaced. If longarray[k] exists and is positive, 1 gives 0,
        // 10 gives 1 and any other value gives 2; for example, longarray[46] = 10 gives 1.
        // Otherwise the code decides: isPushCode, isQuoteCode or isMarketCode codes give 0, index
        // codes give 1 and the rest give 2. fillStockView always passes k = 46, which lies past
        // the end of the 32-slot index array, so index answers always use the code.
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
        // Returns null when isServiceRunning already finds a service with that class name among
        // the first 100 it checks. Otherwise it starts the service and returns the Intent it used,
        // with FLAG_ACTIVITY_NEW_TASK added.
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

    /**
     * Returns null when the device has no network of that type. isNetworkConnected calls it only
     * for Wi-Fi, so a connected mobile network reports false there.
     */
    private static android.net.NetworkInfo.State getNetworkInfoState(Context context, int type) {
        ConnectivityManager connmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connmgr.getNetworkInfo(type);
        return info == null ? null : info.getState();
    }

    /**
     * Builds the session lazily. The first call runs the whole constructor, including the asset
     * and cache-file reads.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    // returns "wifi", "net", "wap" or "" for the active network
    public static String getNetworkTypeName(Activity father) {

        // A null argument falls back to the static activity, which must already be set.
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

            // Wi-Fi is matched by name or by type. A mobile network gives "net" for the mobile
            // type or the cmnet extra info, and "wap" for cmwap. Any other network, or no network,
            // gives "".
            if (typeName.equals("WIFI") || type == ConnectivityManager.TYPE_WIFI) {
                retString = "wifi";
            } else if (typeName.equals("MOBILE")) {
                if (type == ConnectivityManager.TYPE_MOBILE || modeString.equals("cmnet")) {
                    retString = "net";
                } else if (modeString.equals("cmwap")) {
                    retString = "wap";
                }
            }

        }

        return retString;
    }

    /**
     * Returns "" when the Wi-Fi info has no MAC address.
     */
    public static String getWifiMacAddress(Context c) {

        WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress() == null ? "" : wifiInfo.getMacAddress();

    }

    /**
     * Appends "[day hour:minute]text\r\n". Date.getDay is the weekday from 0 to 6, and no field is
     * zero-padded, so a Tuesday at 9:05 gives "[2 9:5]".
     */
    public static void appendDebugLog(String text) {

        Date date = new Date();
        StringBuilder builder = new StringBuilder(debugLog);
        builder.append("[").append(date.getDay()).append(" ").append(date.getHours()).append(":").append(date.getMinutes()).append("]");
        builder.append(text).append("\r\n");
        debugLog = builder.toString();
    }

    // splits a response into <GRIDn> sections and key=value lines outside them
    public static void parseGridSections(
            String responseData,
            Map<String, String[]> sections,
            Map<String, String> variables) {

        // Both maps are cleared first, and either may be null. For
        // "a=1\r\n<GRID0>x\r\ny</GRID0>\r\nb=2", sections gets "grid0" -> ["x","y"] (the tag
        // lowercased, the body split on \r\n), and variables gets "a" -> "1" and "b" -> "2".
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

            if (startPos >= 0) {
                endPos = responseData.indexOf(">", startPos);
            }

            // With no further "<GRID", or no ">" after it, the rest of the text is kept as plain
            // content and the scan ends.
            if (endPos < y) {
                otherContent.add(responseData.substring(y));
                break;
            }

            // Text between the previous section and this tag is kept for the variable pass.
            if (endPos > y) {
                otherContent.add(responseData.substring(y, startPos));
            }

            xStr = responseData.substring(startPos + 1, endPos);
            // A tag with no matching close tag ends the scan, and everything from y onward is kept
            // as plain text.
            endPos = responseData.indexOf("</" + xStr + ">", endPos);
            if (endPos < y) {
                otherContent.add(responseData.substring(y));
                break;
            }

            if (sections != null) {
                // headCount skips "<", the tag and ">"; the body runs up to the close tag.
                int headCount = xStr.length() + 2;
                String subString = responseData.substring(startPos + headCount, endPos);
                String lines[] = subString.split("\r\n");
                sections.put(xStr.toLowerCase(), lines);
            }
            // Moves past "</" + tag + ">", which is the tag length plus 3 characters.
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
                    // A line needs "=" after at least one character. Names are lowercased, and a
                    // later duplicate overwrites an earlier one.
                    int eq = p.indexOf("=");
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

        // Only broker 1600 in the test environment can block, and a null target never blocks. A
        // PageLayout target gets dialog 941 for functions 1519–1521 (group 1 has no members in
        // isFunctionInGroup), but only when the account kind in requestParams is set and is not
        // "2". Any other Activity target gets the alert for every function.
        boolean vipFeatureTriggered = false;
        if (myActivity == null) {
            return vipFeatureTriggered;
        }

        if (config.brokerCode == 1600 && config.testEnvironment) {
            if (myActivity instanceof PageLayout) {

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

                // The alert cannot be cancelled; its button goes to VipPromptClickListener.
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

    public static String accountHint = "";

    public static boolean initialized = false;
    public static int retryCount3 = 0;
    public static boolean hkEnabled = false;

    /**
     * Product-level options read by most instance methods (productId, clientType, styleCode,
     * padMode, demoMode and others). These are separate from the static config that the
     * constructor reads.
     */
    public static ClientConfig clientConfig = new ClientConfig();

    /**
     * 为1时对账号做屏蔽处理(**)
     */
    public static int maskMode = 1;
    /**
     * The unique id loaded from cache file 45 by loadUniqueId. reportAccount sends it as
     * "uniqueid", and closePage saves it back.
     */
    public static String pendingMessage = "";

    public int businessType;
    public String[] titles;
    public DataModel dataModel;
    public boolean bShutDowned = false;
    public boolean isPaused = false;
    public boolean isRefreshing = false;
    public int initialWidth;
    public int initialHeight;
    
    /*屏幕密度*/
    public int densityDpi;
    public String appName;
    public String channelName;
    /**
     * 功能开关
     */
    public boolean[] featureFlags;
    public String clientVersion;

    /**
     * loadSystemSettings reads this asset as GBK text.
     */
    private static final String ASSET_SETTING_PATH = "tzt_SystermSetting.ini";

    /**
     * Compares the class names of at most 100 running services. A SecurityException is printed and
     * counts as not running.
     */
    public static boolean isServiceRunning(Context context,
                                           String serviceName) {
        boolean running = false;
        try {
            ActivityManager myManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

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

    /**
     * These products lock the screen to portrait. The same test picks skin 1 in loadConfig and
     * front insertion in addStockItemTo.
     */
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

    /**
     * Always false outside demo mode.
     */
    public static boolean isProductSupported() {
        boolean result = false;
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

    /**
     * Reads the stored unique id from cache file 45 into pendingMessage. When nothing usable is
     * stored, or in restricted mode, accountKey is used instead. saveUniqueId writes the same
     * slot.
     */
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
        if (AppUtils.isEmpty(pendingMessage) || isRestrictedMode()) {
            pendingMessage = accountKey;
        }
    }

    /**
     * True for every product except the seven listed; reportAccount sends nothing while it is
     * true.
     */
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

    /**
     * A setting such as "0|1" turns flags 0 and 1 on. The saved pairs in cache file 31, written by
     * saveFeatures, then override single flags; for example, "0,1|1,0" leaves flag 0 on and flag 1
     * off. The cache is read only when FeaturesTips is set, and errors there are ignored.
     */
    private void loadFeatureTips() {
        String value = getSystemSettings().getValue("FeaturesTips", 0);
        if (value.length() != 0) {
            // A trailing "\r\n" is dropped before the value is split on "|".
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

    /**
     * Reads tzt_defaultHqMenu.ini from the assets as text in the platform charset; loadDeviceKey
     * falls back to it.
     */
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

    /**
     * When the asset is missing or empty, returns false and leaves systemSettings unchanged. On
     * success each field gets one named section of the GBK ini, and an existing SystemSettings
     * object is reused.
     */
    public static boolean loadSystemSettings() {
        boolean result = false;

        byte[] a = readAsset(MainApplication.getIns(), ASSET_SETTING_PATH);
        if (a != null && a.length > 0) {
            IniFile iniReader = new IniFile(a, 0, a.length, "GBK");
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

    /**
     * Products 1600 and 1602. canViewFunction applies separate range rules to them.
     */
    public static boolean isSpecialAccount() {
        return clientConfig.productId == 1600 || clientConfig.productId == 1602;
    }

    /**
     * True when clientConfig.derivativeMode is set, or for products 1501, 2900 and 2600. In that
     * case exitPage finishes the activity instead of killing the process.
     */
    public static boolean isDerivativeMode() {
        boolean isDerivative = false;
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

    /**
     * Replaces only the first occurrence, matched literally (String.replaceFirst would treat
     * oldStr as a regex). For example, ("a-b-c", "-", "+") gives "a+b-c". If oldStr is absent,
     * dataStr is returned unchanged.
     */
    public static String replaceFirst(String dataStr, String oldStr, String newStr) {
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
            // Only the search copy is lowercased, so the key must be passed in lower case; the
            // value is cut from the original text with its case kept, and caseSensitive is never
            // read. A match counts only at the very start or right after "\r\n", with "=" directly
            // after the key. For "a=1\r\nrunCount=5\r\n" and key "runcount", the match is at index
            // 5 and the result is "5". Since "-1" means not found, a stored value of "-1" looks
            // like a missing key.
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
                    // The value ends at the next "\r\n", or at the end of the text.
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

    /**
     * Requests portrait (orientation 1) unless the view is a ViewGroupBase and one of two cases
     * holds. Either the product is 2000 and not portrait-locked, or the product is portrait-locked
     * and canShowPage allows the current page type. Any exception during the check keeps the
     * portrait request.
     */
    public static void lockPortrait(View view) {
        boolean bLock = true;
        try {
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
            activity.setRequestedOrientation(1);
        }
    }

    /**
     * 根据功能号判断是否可以请求
     */
    public static boolean canViewFunction(int Index, int isB) {
        // Starts true, and only the branches below make it false. With isB equal to 1, the default
        // page, 2050, 4020 and any function with a GridCell name are allowed at once; every other
        // case goes through the range checks.
        boolean result = true;
        if (isB != 1 || Index != PageNavigator.getDefaultPageType()
                && Index != 2050 && Index != 4020
                && AppUtils.isEmpty(GridCell.getName(Index, true))) {
            // For products 1600 and 1602, codes accepted by isSpecialFuturesCode are refused
            // unless isB is 1. Other codes are allowed only in 2101–3999 or 4100–9999, or as
            // extended codes other than 50502 and 50524. For example, 1500 is refused and 2120 is
            // allowed.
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
                    // The per-product whitelists apply only when isB is 0, and a listed number
                    // returns true; for example, 1912 is allowed for product 2400. Product 1100
                    // always allows 2118, and allows 1518 only while accountKey is empty.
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
                // For products other than 1600 and 1602, a number outside 2101–3999, outside
                // 4100–9999 (4812 also counts as outside) and not an extended code is refused
                // here. For example, 4050 and 1500 are refused.
                result = false;
            }
        }
        return result;
    }

    /**
     * Reports only whether the Wi-Fi network is connected; a mobile connection gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        return getNetworkInfoState(context, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED;
    }

    /**
     * Reads the whole asset in one read sized by available(). A missing asset or any error is
     * logged and gives null.
     */
    public static byte[] readAsset(Context context, String path) {
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(path);
            if (is != null) {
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

    /**
     * The context is not used; the height comes from the system "status_bar_height" dimension.
     */
    public static int getStatusBarHeight(Context context1) {
        return Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier(
                        "status_bar_height", "dimen", "android"));
    }

    public static void setSavedStatus(int status) {
        savedStatus = status;

    }

    /**
     * Uses the same test as lockPortrait, but requests orientation 2 (user-chosen) instead of
     * portrait.
     */
    public static void setUserOrientation(View view) {
        boolean bLock = true;
        try {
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
            activity.setRequestedOrientation(2);
        }
    }

    /**
     * A one-shot override. If setSavedStatus stored a value, that value replaces status and is
     * then cleared. For example, after setSavedStatus(4026) a call with 2050 returns 4026, and the
     * next call returns its own argument.
     */
    public static int resolveStatus(int status) {

        if (AppSession.hasSavedIndex()) {
            status = AppSession.savedStatus;

            AppSession.resetSavedIndex();
        }

        return status;
    }

    /**
     * Builds a UUID from three hashes. The android_id hash becomes the sign-extended high 64 bits.
     * The device-id hash is shifted into the top of the low 64 bits and OR'd with the
     * sign-extended SIM-serial hash. Because "" + null gives "null", a missing id still produces a
     * hash.
     */
    public static String getDeviceUuid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String deviceId = "" + telephonyManager.getDeviceId();
        String simSerial = "" + telephonyManager.getSimSerialNumber();
        long mostSigBits = ("" + Settings.Secure.getString(context.getContentResolver(), "android_id")).hashCode();
        long deviceBits = (long) deviceId.hashCode() << 32;
        long leastSigBits = simSerial.hashCode() | deviceBits;
        return "android_" + new UUID(mostSigBits, leastSigBits).toString();
    }

    /**
     * Fills the first "######" with code, or with "1A0001" when code is empty.
     */
    public static String replaceStockCodePlaceholder(String template, String code) {
        return replaceFirst(template, "######", AppUtils.isEmpty(code) ? "1A0001" : code);
    }

    /**
     * Always requests landscape (orientation 0); the view is not read.
     */
    public static void setLandscapeOrientation(View view) {
        Logger.info("SCREEN",
                "ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE");
        activity.setRequestedOrientation(0);
    }

    /**
     * Reads a named cache file as text. A missing, empty or unreadable file gives "", and errors
     * are logged.
     */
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

    /**
     * Works like readAsset, but returns "" instead of null for a missing or empty asset.
     */
    public static String readAssetText(String path) {
        byte[] b = readAsset(MainApplication.getIns(), path);
        if (b != null && b.length > 0) {
            String a = new String(b);
            return a;
        }
        return "";
    }

    /**
     * 1006, 1030 and 1200 always pass. Any other number must appear wrapped in commas, at an index
     * above 0, in the gridsetting or gridkefu value; for example, "x,1001,1002," accepts 1001.
     */
    public static boolean isInGridSetting(int iRequestNo) {
        boolean result = true;
        switch (iRequestNo) {
            case 1006:
            case 1030:
            case 1200:
                break;
            default:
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

    /**
     * Stores the trimmed code as PARAM_STOCKCODE, unless it occurs as a substring anywhere in the
     * cannottradecode setting; then the parameter is cleared. An empty code changes nothing.
     */
    public static void saveStockCode(String code) {
        if (!AppUtils.isEmpty(code)) {
            // 处理不能交易的代码
            String cannottradecode = getSystemSettings().getValue(
                    "cannottradecode", 0);
            code = code.trim();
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

    /**
     * Masks only for product 2800 with maskMode 1 and more than three characters, keeping the
     * first two and last two around "**". For example, "12345678" gives "12**78" and "1234" gives
     * "12**34".
     */
    public static String maskAccountNo(String account) {
        if (clientConfig.productId == 2800 && maskMode == 1
                && account.length() > 3) {
            String a = account.substring(0, 2) + "**"
                    + account.substring(account.length() - 2, account.length());
            return a;
        }
        return account;
    }

    /**
     * The listed numbers are available, plus every number that isOptionalFunction accepts.
     */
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

    /**
     * Only products 1602 and 2302 compare; every other product gets false. A missing, empty or
     * different value in cache file 42 counts as changed, and a read error leaves the result
     * false.
     */
    public static boolean isCachedValueChanged(String value) {
        boolean changed = false;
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

    /**
     * Writes slot 42, the same slot that isCachedValueChanged reads and saveVersion fills.
     */
    public static void saveCachedValue(String value) {
        try {
            CacheFile cacheFile = new CacheFile(42, true);
            cacheFile.write(value);
            cacheFile.close();
        } catch (Exception e) {
            System.out.println(Log.getStackTraceString(e));
        }
    }

    /**
     * Writes slot 45, which loadUniqueId reads back; errors are ignored.
     */
    public static void saveUniqueId(String uniqueId) {
        try {
            CacheFile cacheFile = new CacheFile(45, true);
            cacheFile.write(uniqueId);
            cacheFile.close();
        } catch (Exception e) {
        }
    }

    /**
     * Sends request 44801 to AppUtils.serverUrl with the account, unique id, tfrom, fromVer and
     * accountInfo.branch, and ignores the answer. Nothing is sent in restricted mode. accountInfo
     * must not be null.
     */
    public static void reportAccount(final String dataStr) {
        if (!isRestrictedMode()) {
            TztNetWork.Request request = new TztNetWork.Request(
                    AppUtils.serverUrl, 44801,
                    new EmptyNetCallback());
            request.addParam("account", dataStr);
            request.addParam("uniqueid", pendingMessage);
            request.addParam("tfrom", AppSession.clientConfig.tfrom);
            request.addParam("version",
                    AppSession.getInstance().fromVer);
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

    /**
     * Reads the instance's orientationLocked, so getInstance must already have run. Gives false
     * while orientation is locked.
     */
    public static boolean canShowPage(int pageType) {
        return !instance.orientationLocked && clientConfig.isRotatablePage(pageType);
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
        // Returns "" when no activity is set.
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

    /**
     * True for 4000–4099 except 4020, and for 4812, 15031 and 15032. handlePageChange uses it to
     * choose credit login 4020.
     */
    public static boolean isSpecialFuturesCode(int typeCode) {
        boolean result = false;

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

    /**
     * True for 12301–99999 except 15031, 15032 and 50501. The trade and login checks treat these
     * as trade pages.
     */
    public static boolean isExtendedCode(int typeCode) {
        boolean result = false;

        if ((typeCode > 12300) && (typeCode < 100000) && typeCode != 15031 && typeCode != 50501 && typeCode != 15032) {
            result = true;
        }
        return result;
    }

    /**
     * The listed numbers, and 2141 when tradeVariant is 2, send a logged-in user to 2116 through
     * getLoginPageType.
     */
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
        // Nothing is required in demo mode or for exempt pages. Stock-trade numbers need
        // accountLoggedIn (else 2050), credit numbers 4000–4099 need isBusy (else 4020), and
        // 4690–4789 need hkEnabled (else 4691). Once logged in, isSpecialTradeFunction numbers go
        // to 2116; for example, 2125 gives 2116 and 2120 gives -1.
        int tradeHome = 2116;
        if (!clientConfig.demoMode && !isLoginExempt(typeCode)) {
            if (typeCode >= 2100 && typeCode < 4000
                    || typeCode >= 4100 && typeCode < 4690
                    || isExtendedCode(typeCode)) {
                if (!accountLoggedIn) {
                    return 2050;
                }
                if (isSpecialTradeFunction(typeCode)) {
                    return tradeHome;
                }
            } else if (typeCode >= 4000 && typeCode < 4100) {
                if (!isBusy) {
                    return 4020;
                }
                if (isSpecialTradeFunction(typeCode)) {
                    return tradeHome;
                }
            } else if (typeCode >= 4690 && typeCode < 4790) {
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

    public static boolean enabledFlag = false;
    /**
     * Set by startLocalServer once the server has started.
     */
    public static boolean localServerStarted = false;
    public int screenHeight;
    /** 主窗口高度 */
    public int viewHeight;
    public int screenWidth;
    /**
     * One address set per channel, built by loadAddressConfig. defaultRequest is the trade channel
     * (kind 1, tztJyHost), hqAddress the quote channel (kind 0), zxAddress kind 2 from tztZxHost,
     * and jhAddress kind 3 from tztJhHost.
     */
    public AddressConfig defaultRequest;
    public AddressConfig hqAddress;
    public AddressConfig zxAddress;
    public AddressConfig jhAddress;
    /** the stock list (code, name, type) the detail page pages through; setTableRows */
    public String[][] tableRows;
    /** the K-line indicators and their parameters (techsetindicate), edited in the quote settings */
    public String[][] indicatorRows;
    public String[] setMenus;
    public String xcscIndexCrc;
    public int xcscIndexWidth;
    public int xcscIndexHeight;
    public int hqMenuCount;
    public boolean snapshotReady;
    /**
     * snapshotReady is saved under doautologintime and autoLoginTime under autologintime; the rzrq
     * pair uses dorzrqautologintime and autorzrqlogintime.
     */
    public String autoLoginTime;
    public boolean doRzrqAutoLoginTime;
    public String autoRzrqLoginTime;
    public int offsetX;
    public int offsetY;
    public int layoutWidth;
    public int layoutHeight;
    public int layoutMargin;
    public boolean showNewHq;
    public boolean userStocksSyn;
    public boolean showTradeStock;
    public String serverData;
    // main and quote font sizes and the list line height (sp, sp, dp) until 行情设置 saves others
    public int cursorX = 14;
    public int retryCount2 = 14;
    public int lineCount = 40;
    public String loginParam;
    public boolean ready;
    /**
     * Saved as lasttradeaccount only while saveTradeAccount is set. fillQueryParams falls back to
     * it when no fund account is known.
     */
    public String defaultAccount;
    /**
     * Saved as lasttradeacompw only while saveCompw is set and the value is not blank; logged
     * copies mask it.
     */
    public String lastTradeCompw;
    public String lastTradeRzrqAccount;
    public String lastTradeFuturesAccount;
    public String tradeAccount = "";
    public String tradeRzrqAccount = "";
    public boolean saveTradeAccount;
    public boolean saveTradeRzrqAccount;
    public boolean saveTradeFuturesAccount;
    public boolean saveCompw;
    /**
     * initSettings sets this from clientConfig.settings, and isDarkTheme treats any non-zero value
     * as dark.
     */
    public int colorScheme;
    public boolean newHqShown;
    public String activeSmsInfo;
    public String zxId;
    public String hqMenuVersion;
    public String hqMenuCrc;
    public String inputAjaxUrl = ""; // until a saved config gives the last one tried
    public String presaveVersion;
    public boolean caogenShare;
    public boolean showCaogenChedanKline;
    /**
     * Saved as "pid". fillQueryParams sends it as "price", or sends the local server's pid when it
     * is empty.
     */
    public String productId;
    public boolean hasAccount;

    /**
     * Both logout codes are also in isQuoteCode2's list.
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
     * True for 0x50a0 to 0x50a3 inclusive (20640–20643).
     */
    public static boolean isRangeCode(int code) {
        return code >= 0x50a0 && code <= 0x50a3;
    }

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

    public boolean isQuoteCode2(int code) {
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

    /**
     * Besides the listed low codes, any code from 0x1101 to 0x110F or from 0x1201 to 0x120F
     * passes. For example, 0x110A passes while 0x1110 and 0x1200 do not; codes from 0x2C to 0xFFF
     * never pass.
     */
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
        if (code >= 0x1000) {
            if ((code < 0x1101 || code > 0x1100 + 0xF) && (code < 0x1201 || code > 0x1200 + 0xF)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Codes of 0x1000 and up are first cut to their high byte, so 0x4123 becomes 0x4100 and
     * passes. Smaller codes must exactly equal one of the characters G, H, I, K, L or M.
     */
    public boolean isMarketCode2(int code) {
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

    /**
     * Codes of 0x1000 and up are cut to their high byte, so 0x5123 becomes 0x5100 and passes.
     * Smaller codes must equal one of the listed characters, such as 'Q' (81).
     */
    public boolean isTradeCode(int code) {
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

    /**
     * Uses the same high-byte cut as isTradeCode, but accepts only Q, R, S and the high bytes 0x81
     * to 0x83.
     */
    public boolean isFuturesCode(int code) {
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
     * Loads cache file 8 through initConfig, then reads two keys of that same file again through
     * getValue. shownewhq defaults to "0" and autorefreshaddress defaults to "1".
     */
    public void initSettings() {
        initConfig();
        colorScheme = clientConfig.settings.getColorScheme();
        newHqShown = getConfigStore().getValue("shownewhq", "0", 8).equals("1");
        autoLogin = getConfigStore().getValue("autorefreshaddress", "1", 0).equals("1");
    }

    /**
     * Only clients 2302 and 2701 change accountLoggedIn, and only while the local server exists.
     * Client 2302 needs ECIF_ID and SESSION to be non-blank, and 2701 needs TOKENLOGIN and
     * TIMELOGIN. Any other client returns without a change.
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
        // Each bitmap below is scaled to the same bounds: the larger of the display's width and
        // height, by item height.
        int maxLogoSize = Math.max(getDisplayWidth(), getDisplayHeight());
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
        // The small icons are 20 units scaled by density, for example 40 pixels at 320 dpi. The
        // three hliq icons load only when the tzt_hliqlogout resource exists.
        int questionMarkSize = scaleToWidth(20);
        AppUtils.questionMarkBitmap = new BitmapHolder(activity, AppUtils.getResourceId(activity, "tzt_questionmark"), questionMarkSize);
        int hliqLogoutId = AppUtils.getResourceId(activity, "tzt_hliqlogout");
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

    public int getOffsetX() {
        return getInstance().offsetX;
    }

    public int getOffsetY() {
        return getInstance().offsetY;
    }

    /**
     * While the last popup was page 1961, a popup that is still showing is kept, and only a hidden
     * one is dismissed and dropped. For any other page the popup is dismissed and set to null. If
     * dismiss throws, the reference is kept and the error is logged.
     */
    public void closePopup() {
        if(lastPageId == 1961)
        {
            if (popupWindow == null || !popupWindow.isShowing()) {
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
     * Clears tztMsgService.running, and stops the service only when this session holds its Intent.
     */
    public void stopMsgService() {
        tztMsgService.running = false;
        if (intent != null) {
            activity.stopService(intent);
            intent = null;
        }
    }

    /**
     * Starts the local server at most once; later calls do nothing while connection is set. A
     * failed start is logged.
     */
    public void startLocalServer() {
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
     * Rewrites cache file 8 as key=value lines; the file is first opened with true, and the false
     * handle is kept if that throws. Several keys differ from their fields: showNewHq is
     * "autologin", autoLogin is "autorefreshaddress", ready is "istradelogout", hasAccount is
     * "autostart" and logEnabled is "autoselect". loadConfig must read the same keys, and any
     * error is logged.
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
            if(saveTradeAccount)
            {
                config += "lasttradeaccount=" + defaultAccount + "\r\n";
            }
            config += "savecompw=" + (saveCompw ? 1 : 0) + "\r\n";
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
            // Rows are joined with "," inside a row and "|" after each row; for example,
            // [[MA,5,10],[MACD,12]] gives "MA,5,10|MACD,12|". If no rows are loaded yet, the
            // default from section 8 of the asset ini is parsed first.
            config += "techsetindicate=";
            if(indicatorRows == null)
                indicatorRows = AppUtils.parseRows(getConfigStore().getStoredValue("techsetindicate", 8));
            int rowCount = indicatorRows.length;
            int colCount = 0;
            for (int i = 0; i < rowCount; i++) {
                colCount = indicatorRows[i].length - 1;
                for (int j = 0; j < colCount; j++) {
                    config += indicatorRows[i][j] + ",";
                }
                config += indicatorRows[i][colCount] + "|";
            }
            config += "\r\n";
            config += ("mainfont=" + cursorX + "\r\n");
            config += ("hqfont=" + retryCount2 + "\r\n");
            config += ("lingheight=" + lineCount + "\r\n");
            config += "zxid=" + zxId + "\r\n";
            // A negative count, including the -1 for unknown, is written as 0.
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
            file.write(config.getBytes());
            file.close();
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
    }

    /**
     * Reads cache file 8 as written by saveConfig. The values are taken only when the file has no
     * "use" key, or when its value is empty or "-1"; any other "use" value deletes the file. No
     * file, or a zero-length one, gives portrait-locked products skin 1. Every exception is
     * ignored, so fields keep whatever they had.
     */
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
                if (getConfigString(config, "use", "").equals("") || getConfigString(config, "use", "").equals("-1")) {
                    // the saved password is masked before the configuration is logged
                    Logger.write("getconfig", config.replaceAll("lasttradeacompw=[^\r\n]*", "lasttradeacompw=***"));
                    refreshInterval = getConfigInt(config, "runcount", refreshInterval);
                    // Boolean keys go through isConfigEnabled, which treats an absent key as true
                    // because its "-1" ends with "1". istradelogout uses isConfigEnabledOr, whose
                    // default true applies only when the key is present with an empty value.
                    showNewHq = isConfigEnabled(config, "autologin");
                    autoLogin = isConfigEnabled(config, "autorefreshaddress");
                    defaultAccount = getConfigString(config, "lasttradeaccount", "");
                    lastTradeRzrqAccount = getConfigString(config, "lasttraderzrqaccount", "");
                    lastTradeFuturesAccount = getConfigString(config, "lasttradefuturesaccount", "");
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
                    String defVal = getConfigStore().getStoredValue("techsetindicate", 8);
                    // 长度不同，取默认值
                    indicatorRows = AppUtils.parseRows(value == null || value.length() == 0 || value.equals("-1") || (AppUtils.parseRows(value)).length != (AppUtils.parseRows(defVal)).length ? defVal : value);

                    cursorX = getConfigInt(config, "mainfont", cursorX);
                    retryCount2 = getConfigInt(config, "hqfont", retryCount2);
                    lineCount = getConfigInt(config, "lingheight", lineCount);

                    // A missing or non-positive zxid becomes "1"; for example, "zxid=0" gives "1".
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
                    // A saved skin takes precedence. Without one, portrait-locked products get
                    // skin 1 and other products keep their current skin.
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

	
	public String cachedFields[];

	public int recordCount;
	public boolean          loaded;
	
    /*是否只通过WIFI推送*/
    public boolean pushOnlyWifi;
    
    /**
     * Defaults to 5 in loadSettings when cache file 26 lacks the key.
     */
    public int pushTimeSpan;
    
    /*开始日期*/
    public String pushBeginDate;
    
    /*结束日期*/
    public String pushEndDate;
    
    /*是否开启未读信息声音提醒*/
    public boolean noticeWithSound;
    
    /*是否开启未读信息震动提醒*/
    public boolean noticeWithShake;
    
    public boolean futureEnabled;
    
    public int digitsMode;
    
    /**
     * Passed to every RequestConnection that loadAddressConfig builds, and listed in
     * getDeviceInfoSummary.
     */
    public int connectionType;
	
	/**
	 * In this mode initDisplay sets both offsets to 0, repaintTopPage does nothing and exitPage
	 * finishes the activity instead of killing the process.
	 */
	public boolean simpleMode;
	
	public boolean compactMode;
	
	/**
	 * Set by updateRefresh from the current menu.
	 */
	public boolean topRepaintPending; 
	

	/**
	 * Rewrites cache file 26 with the push options as key=value lines. loadSettings reads the same
	 * keys, including the spelling "pushonlywify". Errors are logged.
	 */
	public void savePushSettings()
	{
		try
		{
			CacheFile file = new CacheFile(26, false);
			
			try
			{
				file = new CacheFile(26, true);
			}
			catch(Exception except)
			{
			}
			
			String text     = "";
			
			text = text + "autopushmsg" + "=";
			text = text + (autoPushMsg ? "1" : "0") + "\r\n";
			
			text = text + "pushonlywify" + "=";
			text = text + (pushOnlyWifi ? "1" : "0") + "\r\n";
			
			text = text + "noticewithsound" + "=";
			text = text + (noticeWithSound ? "1" : "0") + "\r\n";
			
			text = text + "noticewithshake" + "=";
			text = text + (noticeWithShake ? "1" : "0") + "\r\n";
			
			text = text + "pushtimespan" + "=";
			text = text + pushTimeSpan + "\r\n";
			
			text = text + "pushbegindate" + "=";
			text = text + pushBeginDate + "\r\n";
			
			text = text + "pushenddate" + "=";
			text = text + pushEndDate + "\r\n";
			
			byte[] reci = text.getBytes();
			file.write(reci);
			file.close();
		}
		catch (Exception e)
		{
			Logger.log("error", Logger.getStackTrace(e));
		}
	}
	
	/**
	 * Called by the constructor. A missing, empty or unreadable file 26 leaves every push field at
	 * its default. pushTimeSpan defaults to 5 when its key is absent, and absent boolean keys read
	 * as true.
	 */
	public void loadSettings()
	{
		try
		{
			CacheFile file = new CacheFile(26, false);
			byte[] fileBytes = file.read();
			file.close();
			
			if (fileBytes != null && fileBytes.length > 0)
			{
				String fileText = new String(fileBytes);
				
				if (!AppUtils.isEmpty(fileText))
				{
					autoPushMsg = isConfigEnabled(fileText, "autopushmsg");
					pushOnlyWifi = isConfigEnabled(fileText, "pushonlywify");
					noticeWithSound = isConfigEnabled(fileText, "noticewithsound");
					noticeWithShake = isConfigEnabled(fileText, "noticewithshake");
					pushTimeSpan = getConfigInt(fileText, "pushtimespan", 5);
					pushBeginDate = getConfigString(fileText, "pushbegindate", "");
					pushEndDate = getConfigString(fileText, "pushenddate", "");
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Reads cache file 27 (written by saveLines) and pads each line. A line with exactly 6 '|'
	 * gets "||" so that it has 8 separators; for example, "a|b|c|d|e|f|g" becomes
	 * "a|b|c|d|e|f|g||". Lines are re-joined with \r\n after each, and any error gives "".
	 */
	public String loadSecondTextData()
	{
		String text = "";
		try
		{
			CacheFile file = new CacheFile(27, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				text = new String(fileBytes);
				String strTmps[] = AppUtils.split(text, "\r\n");
				String strRows = "";
				if (strTmps != null)
				{
					strRows = "";
					int iCount = 0;
					int dh = 124;
					for (iCount = 0; iCount < strTmps.length; iCount++)
					{
						/* 只有6个'|'分隔符的行补齐末尾两个字段 */
						if (TztRequest.countChar(strTmps[iCount], dh) == 6)
						{
							strTmps[iCount] = strTmps[iCount] + "||";
						}
						
						strRows += strTmps[iCount] + "\r\n";
					}
					text = strRows;
				}
			}
		}
		catch (Exception e)
		{
			text = "";
		}
		return text;
	}
	
	/**
	 * Returns cache file 29, the list that addStockRecord writes, or "" when it is empty or
	 * unreadable.
	 */
	public String loadStringData()
	{
		try
		{
			CacheFile file = new CacheFile(29, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				return new String(fileBytes);
			}
		}
		catch (Exception e)
		{
		}
		return "";
	}
	
	/**
	 * Applies the same per-line padding as loadSecondTextData to cache file 28, which saveText
	 * writes.
	 */
	public String loadBlockText()
	{
		String text = "";
		try
		{
			CacheFile file = new CacheFile(28, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				text = new String(fileBytes);
				String strTmps[] = AppUtils.split(text, "\r\n");
				String strRows = "";
				if (strTmps != null)
				{
					strRows = "";
					int iCount = 0;
					int dh = 124;
					for (iCount = 0; iCount < strTmps.length; iCount++)
					{
						/* 只有6个'|'分隔符的行补齐末尾两个字段 */
						if (TztRequest.countChar(strTmps[iCount], dh) == 6)
						{
							strTmps[iCount] = strTmps[iCount] + "||";
						}
						
						strRows += strTmps[iCount] + "\r\n";
					}
					text = strRows;
				}
			}
		}
		catch (Exception e)
		{
			text = "";
		}
		return text;
	}
	
	/**
	 * Returns cache file 32 as text, or "" when it is empty or unreadable.
	 */
	public String loadTextStore()
	{
		try
		{
			CacheFile file = new CacheFile(32, false);
			byte[] fileBytes = file.read();
			file.close();
			
			if (fileBytes != null && fileBytes.length > 0)
			{
				return new String(fileBytes);
			}
		}
		catch (Exception e)
		{
		}
		return "";
	}
	
	/**
	 * The "-1" not-found marker maps to pDefault, so a stored "-1" also gives the default. Any
	 * other text goes through AppUtils.toInt.
	 */
	public int getConfigInt(String pRes, String pKey, int pDefault)
	{
		String text = getIniValue(pRes, pKey, true);
		
		if (text.equals("-1"))
			return pDefault;
		
		return AppUtils.toInt(text);
	}
	
	public String getConfigString(String pRes, String pKey, String pDefault)
	{
		String text = getIniValue(pRes, pKey, true);
		
		if (text.equals("-1"))
			return pDefault;
		
		return text;
	}
	
	
	/**
	 * Top-page repainting is off for menus 1600, 1601, 1602, 1300 and 1202, and on for any other
	 * current menu.
	 */
	public void updateRefresh()
	{
		switch(clientConfig.currentMenuId)
		{
		case 1600:
		case 1601:
		case 1602:
		case 1300:
		case 1202:
			topRepaintPending = false;
			break;
			
		default:
			topRepaintPending = true;
			break;
		}
	}
	
	/**
	 * For menus 1600, 1601 and 1995, refreshes the rank, tech-cycle or forex page singleton with
	 * an empty request. Other menus and simpleMode do nothing, and errors are logged.
	 */
	public void repaintTopPage(int menuId)
	{
		if (!simpleMode)
		{
			TztRequest request;
			try
			{
				switch(menuId)
				{
				case 1600:
					request = new TztRequest(0, 0, null);
					HqRankPage.instance.refresh(request);
					break;
					
				case 1601:
					request = new TztRequest(0, 0, null);
					TechCyclePage.instance.refresh(request);
					break;	
					
				case 1995:
					request = new TztRequest(0, 0, null);
					HqForexPage.instance.refresh(request);
					break;
				}
			}
			catch (Exception e) 
			{
				Logger.log("RC.repaintTopHq", Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * True for 0x13, 0x23, 0x1103 and 0x1203. resolveSortType and loadAccount use it to choose the
	 * index layout.
	 */
	public boolean isIndexCode(int code)
	{
		switch (code)
		{
			case 0x0013:
			case 0x0023:
			case 0x1103:
			case 0x1203:
				
				return true;
		}
		
		return false;
	}
	
	/**
	 * True for the listed exact codes and for any code whose high byte is 0x51, such as 0x51A0.
	 */
	public boolean isFlaggedCode(int code)
	{
		switch (code)
		{
			case 0x005A:
			case 0x0070:
			case 0x2300:
			case 0x2301:
			case 0x2302:
			case 0x5100:
				
				return true;
		}
		
		switch ((code & 0xFF00))
		{
			case 0x5100:
				
				return true;
		}
		
		return false;
	}
	
	/**
	 * Codes of 0x1000 and up are cut to their high byte, so any 0x23xx code passes; below 0x1000
	 * only 0x70 passes.
	 */
	public boolean isCodeA(int code)
	{
		if (code >= 0x1000)
		{
			code = (code & 0xFF00);
		}
		
		switch (code)
		{	
			case 0x0070:
			case 0x2300:		
				
				return true;
		}
		
		return false;
	}
	
	public boolean isQuoteCode(int code)
	{
		switch (code)
		{
			case 0x5F40:
			case 0x5F41:
			case 0x5F42:
			case 0x5F43:
			case 0x5F44:
			case 0x5F45:
			case 0x5F46:
			case 0x5F47:
			case 0x5F48:
			case 0x5F49:
			case 0x5F4A:
			case 0x5F4B:
			case 0x5F4C:
			case 0x5F4D:
			case 0x5F4E:
			case 0x5F4F:
				return true;
		}
		return false;
	}
	
	/**
	 * Any code whose high byte is 0x51 passes, for example 0x5123.
	 */
	public boolean isMarketCode(int code)
	{
		switch (code)
		{
			case 0x5110:
				return true;
		}
		switch ((code & 0xFF00))
		{
			case 0x5100:
				return true;
		}
		return false;
	}
	
	/**
	 * Codes of 0x1000 and up are cut to their high byte, and every result from 0x2000 to 0x2F00
	 * passes, for example 0x2345 becomes 0x2300. Below 0x1000, only 0x6E, 0x6F and 0x70 pass.
	 */
	public boolean isPushCode(int code)
	{
		if (code >= 0x1000)
		{
			code = (code & 0xFF00);
		}
		
		switch (code)
		{
			case 0x006E:
			case 0x006F:
			case 0x0070:
			case 0x2100:
			case 0x2200:
			case 0x2300:
				return true;
		}
		
		if ((code & 0xF000) == 0x2000)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isAnyKnownCode(int code)
	{
		return isFlaggedCode(code) || isCodeA(code) || isNotifyCode(code) || isCodeQ(code) || isMarketCode(code);
	}
	
	public boolean isFutureRequest(int code)
	{
		
		if ((clientConfig.currentMenuId == 2100 || clientConfig.currentMenuId == 2101) && code == 0x0872)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Writes an empty title without the old lines, which empties cache file 27.
	 */
	public void reset()
	{
		saveLines("", true);
	}
	
	/**
	 * Sends message 2009 with "NoReadMsgCount=n" to the configured handler; nothing happens when
	 * there is no handler.
	 */
	public void sendNoReadMsgCount()
	{
		if (clientConfig == null)
			return;

		if (clientConfig.getMessageHandler() == null)
			return;
		
		clientConfig.getMessageHandler().sendMessage(null, 2009, "NoReadMsgCount=" + noReadMsgCount);
	}
	
	/**
	 * Converts units at 160 dpi to pixels with integer arithmetic, so 45 at 240 dpi gives 67.
	 * densityDpi stays 0 until initDisplay runs, so earlier calls return 0.
	 */
	public int scaleToWidth(int value)
	{
		return value * densityDpi / 160;
	}
	
	/**
	 * Writes one quote array into stockView as display text and returns the same object; a null
	 * coreBuffer returns it untouched. Index 0 is the previous close and the base for colours, and
	 * index 4 is the last price. recordID picks the layout: 0x10, 0x20, 0x1100 and 0x1200 get
	 * volumes and rise/fall counts; 0x51–0x53 and 0x81xx–0x83xx get one price level; everything
	 * else gets five-level depth, or contract fields above 8192. A non-null aScale adds levels 6
	 * to 10.
	 */
	public DataCache fillStockView(DataCache stockView, long[] coreBuffer, long[] aScale, final int price_model, final int decimalType, int recordID, int nullv)
	{
		if(coreBuffer == null)
			return stockView;
		
		long basePrice = coreBuffer[0];
		stockView.setNewPrice( AppUtils.formatPrice(coreBuffer[4], false, true, price_model, recordID));                  //现价
		stockView.setNewPriceColor( AppUtils.getPriceColor(coreBuffer[4], basePrice));
		
		if (coreBuffer[4] == 0)
		{
			Logger.log("m_pStockData", "    m_pStockData=" + stockView.getStockCode() + ";" + coreBuffer[4]);
		}
		// With no last price the change is passed as 0 together with delFlag, but its colour still
		// uses the raw value at index 29.
		long zfValue 		   = (coreBuffer[4] == 0 ) ? 0 : coreBuffer[29];
		boolean delFlag        = false;
		if (coreBuffer[4] == 0)
			delFlag = true;
		
		stockView.setChangePercent(AppUtils.formatPrice(zfValue, false, delFlag , price_model, recordID));    //涨幅
		stockView.setChangePercentColor(AppUtils.getPriceColor(coreBuffer[29], 0L));
		long wlbValue = (coreBuffer[4] == 0) ? 0 : coreBuffer[30];
		stockView.setOrderRatio(  AppUtils.formatScaled(wlbValue, 10000,false));
		stockView.setOrderRatioColor(stockView.getChangePercentColor());
		
		stockView.setPreClose(AppUtils.formatPrice(coreBuffer[0], false, true, price_model, recordID));                   //昨收
		stockView.setPreCloseColor( AppUtils.getPriceColor(basePrice, basePrice));
		
		stockView.setOpen( AppUtils.formatPrice(coreBuffer[1], false, true, price_model, recordID));                   //今开
		stockView.setOpenColor( AppUtils.getPriceColor(coreBuffer[1], basePrice));
		
		stockView.setHigh(AppUtils.formatPrice(coreBuffer[2], false, true, price_model, recordID));                   //最高
		stockView.setHighColor( AppUtils.getPriceColor(coreBuffer[2], basePrice));
		
		stockView.setLow(AppUtils.formatPrice(coreBuffer[3], false, true, price_model, recordID));                   //最低
		stockView.setLowColor( AppUtils.getPriceColor(coreBuffer[3], basePrice));
		
		switch (recordID)
		{
		case 0x0010:
		case 0x0020:
		case 0x1100:
		case 0x1200:
			// Volumes use integer division. Above 100,000,000 the value divided by 100000 goes to
			// formatPrice with "亿"; above 10,000 it is divided by 10000 and shown with "万", so
			// 123456 gives "12万". Smaller values are shown as they are.
			stockView.setTotalVolume(coreBuffer[5] > 100000000
					? AppUtils.formatPrice(coreBuffer[5] / 100000, false, true, 2, recordID) + "亿"
					: coreBuffer[5] > 10000
					? "" + coreBuffer[5] / 10000 + "万"
					: "" + coreBuffer[5]);                                                            //总成交量
			// The current volume uses lower thresholds and multiplies small values by 10; for
			// example, 5000 gives "5万" and 500 gives "5000".
			stockView.setCurrentVolume(coreBuffer[6] > 10000000
					? AppUtils.formatPrice(coreBuffer[6] / 10000, false, true, 2, recordID) + "亿"
					: coreBuffer[6] > 1000
					? "" + coreBuffer[6] / 1000 + "万"
					: "" + coreBuffer[6] * 10);
			stockView.setIndexBuyAmount(coreBuffer[9] > 100000000
					? "" + coreBuffer[9] / 100000000 + "亿"
					: coreBuffer[9] > 10000
					? "" + coreBuffer[9] / 10000 + "万"
					: "" + coreBuffer[9]);
			stockView.setIndexSellAmount(coreBuffer[10] > 100000000
					? "" + coreBuffer[10] / 100000000 + "亿"
					: coreBuffer[10] > 10000
					? "" + coreBuffer[10] / 10000 + "万"
					: "" + coreBuffer[10]);
			stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[13], 10000, false));
			stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[13], 0L));
			stockView.setAmount(""+coreBuffer[14]);
			stockView.setAmountColor( AppUtils.getPriceColor(coreBuffer[14], 0L));
			AppUtils.formatNumber(coreBuffer[7], 0, 0);
			// The rise and fall counts (indexes 7 and 8) are shown as raw numbers, and a negative
			// flat count (index 15) shows "--".
			stockView.setRiseCount(""+coreBuffer[7]);
			AppUtils.formatNumber(coreBuffer[15], 0, 0);
			stockView.setFlatCount(coreBuffer[15] < 0 ? "--" : ""+coreBuffer[15]);
			AppUtils.formatNumber(coreBuffer[8], 0, 0);
			stockView.setFallCount(""+coreBuffer[8]);
			stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[31], 10000, false));
			break;
			
		case 0x0051:
		case 0x0052:
		case 0x0053:
		case 0x8100:
		case 0x8200:
		case 0x8300:
			stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[33], 10000,false));   //振幅
			
			stockView.setBuyPrice1(AppUtils.formatPrice(coreBuffer[13], false, true, price_model, recordID));           //领买
			stockView.setBuyColor1(AppUtils.getPriceColor(coreBuffer[13], basePrice));
			
			// resolveSortType(decimalType, coreBuffer, 46, nullv) chooses the volume unit used
			// here and in the calls below.
			stockView.setBuyVolume1(""+AppUtils.formatDecimal(coreBuffer[14], resolveSortType(decimalType, coreBuffer, 46, nullv), 0));          //领买量
			
			stockView.setSellPrice1(AppUtils.formatPrice(coreBuffer[7], false, true, price_model, recordID));            //领卖
			stockView.setSellColor1( AppUtils.getPriceColor(coreBuffer[7], basePrice));
			
			stockView.setSellVolume1(""+AppUtils.formatDecimal(coreBuffer[8], resolveSortType(decimalType, coreBuffer, 46, nullv), 0));          //领卖量
			
			stockView.setPreVolume(""+AppUtils.formatDecimal(coreBuffer[27], resolveSortType(decimalType, coreBuffer, 46, nullv), 0));
			break;
			
		default:
			stockView.setBuyPrice1(AppUtils.formatPrice(coreBuffer[13], false, true, price_model, recordID));           //领买
			stockView.setBuyColor1( AppUtils.getPriceColor(coreBuffer[13], basePrice));
			stockView.setBuyVolume1( ""+AppUtils.formatVolume(coreBuffer[14], resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //领买量
			
			stockView.setSellPrice1( AppUtils.formatPrice(coreBuffer[7], false, true, price_model, recordID));            //领卖
			stockView.setSellColor1( AppUtils.getPriceColor(coreBuffer[7],basePrice));
			stockView.setSellVolume1(""+AppUtils.formatVolume(coreBuffer[8], resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));          //领卖量
			
			// Taken only when recordID is above 8192. Contract values are divided by 100 and shown
			// as plain integers, so 123456 gives "1234".
			if ((recordID > 70 && recordID > 8192))
			{
				stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[31], 10000, false));
				stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[31], 0L));
				
				stockView.setAmount(""+coreBuffer[32] / 100);
				stockView.setAmountColor( stockView.getTurnoverRateColor());
				
				stockView.setTotalVolume(""+coreBuffer[5] / 100);
				
				stockView.setOpenInterest(""+coreBuffer[9] / 100);
				stockView.setPreVolume(""+coreBuffer[27] / 100);
				stockView.setPreOpenInterest(""+coreBuffer[19] / 100);
				
				stockView.setInnerVolume( ""+AppUtils.formatNumber(coreBuffer[15], resolveSortType(decimalType, coreBuffer, 46, nullv), price_model));
				stockView.setOuterVolume( ""+AppUtils.formatNumber(coreBuffer[17], resolveSortType(decimalType, coreBuffer, 46, nullv), price_model));
				stockView.setOpenInterestChange(""+AppUtils.formatDecimal(coreBuffer[21], 2, 0));
				
				stockView.setLimitUp( ""+coreBuffer[22] / 100);
				stockView.setLimitUpColor( AppUtils.getPriceColor(coreBuffer[22], basePrice));
				stockView.setLimitDown( ""+coreBuffer[23] / 100);
				stockView.setLimitDownColor( AppUtils.getPriceColor(coreBuffer[23], basePrice));
				stockView.setSettlePrice( ""+coreBuffer[25] / 100);
				stockView.setSettlePriceColor( AppUtils.getPriceColor(coreBuffer[25],basePrice));
				stockView.setPreVolume(""+coreBuffer[27] / 100);
			}
			else
			{
				
				stockView.setAveragePrice(AppUtils.formatPrice(coreBuffer[28],false, true, price_model, recordID));
				stockView.setAveragePriceColor( AppUtils.getPriceColor(coreBuffer[28], basePrice));
				
				stockView.setTotalVolume(  ""+AppUtils.formatVolume(coreBuffer[5],  resolveSortType(decimalType, coreBuffer, 46, nullv), 2, true));   //总成交量
				
				stockView.setCurrentVolume( ""+AppUtils.formatVolume(coreBuffer[6],  0,                          2, true));   //当前成交量
				
				// UNIT_DIVISORS is indexed by the resolved type, which is 0, 1 or 2.
				stockView.setPreVolume(""+coreBuffer[27]/AppUtils.UNIT_DIVISORS[resolveSortType(decimalType, coreBuffer, 46, nullv)]);  //昨成交量
				
				stockView.setVolumeRatio( AppUtils.formatScaled(coreBuffer[34],10000,false));              //昨量比
				stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[31], 10000,false));
				stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[31], 0L));
				
				stockView.setAmount( ""+AppUtils.formatVolume(coreBuffer[32] * 100, 0, 2, true));   //总金额, in hundreds of yuan
				stockView.setAmountColor( AppUtils.getPriceColor(coreBuffer[32], 0L));   
				
				stockView.setInnerVolume( ""+AppUtils.formatNumber(coreBuffer[35],  resolveSortType(decimalType, coreBuffer, 46, nullv), price_model));         //内盘
				stockView.setOuterVolume( ""+AppUtils.formatNumber(coreBuffer[36],  resolveSortType(decimalType, coreBuffer, 46, nullv), price_model));         //外盘
				
				
				stockView.setBuyPrice5(   AppUtils.formatPrice(coreBuffer[25],false, true, price_model, recordID));         //五买
				stockView.setBuyColor5(  AppUtils.getPriceColor(coreBuffer[25],basePrice));
				stockView.setBuyVolume5( ""+AppUtils.formatVolume(coreBuffer[26],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //五买量  
				
				stockView.setBuyPrice4( AppUtils.formatPrice(coreBuffer[23],false, true, price_model, recordID));          //四买
				stockView.setBuyColor4( AppUtils.getPriceColor(coreBuffer[23],basePrice));
				stockView.setBuyVolume4( ""+AppUtils.formatVolume(coreBuffer[24],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //四买量
				
				stockView.setBuyPrice3( AppUtils.formatPrice(coreBuffer[17],false, true, price_model, recordID));          //三买
				stockView.setBuyColor3( AppUtils.getPriceColor(coreBuffer[17],basePrice));
				stockView.setBuyVolume3(""+AppUtils.formatVolume(coreBuffer[18],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //三买量
				
				stockView.setBuyPrice2( AppUtils.formatPrice(coreBuffer[15],false, true, price_model, recordID));           //二买
				stockView.setBuyColor2( AppUtils.getPriceColor(coreBuffer[15],basePrice));
				stockView.setBuyVolume2( ""+AppUtils.formatVolume(coreBuffer[16],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //二买量
				
				stockView.setSellPrice2( AppUtils.formatPrice(coreBuffer[9],false, true, price_model, recordID));
				stockView.setSellColor2( AppUtils.getPriceColor(coreBuffer[9],basePrice));
				stockView.setSellVolume2( ""+AppUtils.formatVolume(coreBuffer[10],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice3( AppUtils.formatPrice(coreBuffer[11],false, true, price_model, recordID));
				stockView.setSellColor3( AppUtils.getPriceColor(coreBuffer[11],basePrice));
				stockView.setSellVolume3( ""+AppUtils.formatVolume(coreBuffer[12],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice4( AppUtils.formatPrice(coreBuffer[19],false, true, price_model, recordID));
				stockView.setSellColor4( AppUtils.getPriceColor(coreBuffer[19],basePrice));
				stockView.setSellVolume4( ""+AppUtils.formatVolume(coreBuffer[20],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice5( AppUtils.formatPrice(coreBuffer[21], false, true, price_model, recordID));
				stockView.setSellColor5( AppUtils.getPriceColor(coreBuffer[21], basePrice));
				stockView.setSellVolume5( ""+AppUtils.formatVolume(coreBuffer[22],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[33],10000,false));        //振幅
				
				stockView.setNetAssetRate(AppUtils.formatScaled(coreBuffer[38],10000,false));       //净资产
				stockView.setNetAssetRateColor(AppUtils.getPriceColor(coreBuffer[38], 0L));
				stockView.setEarningsPerShare(AppUtils.formatDecimal(coreBuffer[37],2,2));
				stockView.setPeRatio(AppUtils.formatDecimal(coreBuffer[39],3,price_model));     //市盈
				
				stockView.setNetAssetPerShare(AppUtils.formatDecimal(coreBuffer[40],4,price_model));
				stockView.setNetAssetPerShareColor(AppUtils.getPriceColor(coreBuffer[40], 0L));
				// The price-to-book ratio is set only when net assets per share (index 40) is
				// non-zero; otherwise stockView keeps its previous value.
				if (coreBuffer[40] != 0)
				{
					stockView.setPbRatio(AppUtils.formatDecimal(coreBuffer[4]*10000/coreBuffer[40],AppUtils.getDecimalCount(recordID),price_model));       //市净率
				}
				int unit        = 4;
				
				// Share counts above 10,000 are formatted with unit 4 and "亿", and smaller counts
				// with unit 0 and "万".
				stockView.setTotalShares("" + AppUtils.formatNumber(coreBuffer[41], ((coreBuffer[41] > 10000) ? unit : 0), price_model) + ((coreBuffer[41] > 10000) ? "亿" : "万")); //总股本
				stockView.setMarketValue( AppUtils.formatVolume(coreBuffer[41] * coreBuffer[4] * 10000, AppUtils.getDecimalCount(recordID), price_model, true));         //市值
				
				stockView.setFloatShares("" + AppUtils.formatNumber(coreBuffer[42], ((coreBuffer[42] > 10000) ? unit : 0), price_model) + ((coreBuffer[42] > 10000) ? "亿" : "万")); //流通股本
				stockView.setFloatMarketValue( AppUtils.formatVolume(coreBuffer[42] * coreBuffer[4] * 10000, AppUtils.getDecimalCount(recordID), price_model, true));         //流值
			}
			break;
		}
		
		// aScale holds ten more depth levels as price/volume pairs: indexes 0–9 are buy levels
		// 6–10 and indexes 10–19 are sell levels 6–10.
		if (aScale != null)
		{
			stockView.setBuyPrice6(AppUtils.formatPrice(aScale[0], false, true, price_model, recordID));
			stockView.setBuyColor6( AppUtils.getPriceColor(aScale[0], basePrice));
			stockView.setBuyVolume6( ""+AppUtils.formatVolume(aScale[1], resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice7( AppUtils.formatPrice(aScale[2],false, true, price_model, recordID));
			stockView.setBuyColor7( AppUtils.getPriceColor(aScale[2],basePrice));
			stockView.setBuyVolume7( ""+AppUtils.formatVolume(aScale[3],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice8(AppUtils.formatPrice(aScale[4],false, true, price_model, recordID));
			stockView.setBuyColor8( AppUtils.getPriceColor(aScale[4],basePrice));
			stockView.setBuyVolume8( ""+AppUtils.formatVolume(aScale[5],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice9( AppUtils.formatPrice(aScale[6],false, true, price_model, recordID));
			stockView.setBuyColor9( AppUtils.getPriceColor(aScale[6],basePrice));
			stockView.setBuyVolume9( ""+AppUtils.formatVolume(aScale[7],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice10( AppUtils.formatPrice(aScale[8],false, true, price_model, recordID));
			stockView.setBuyColor10( AppUtils.getPriceColor(aScale[8],basePrice));
			stockView.setBuyVolume10( ""+AppUtils.formatVolume(aScale[9],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice6( AppUtils.formatPrice(aScale[10],false, true, price_model, recordID));
			stockView.setSellColor6( AppUtils.getPriceColor(aScale[10],basePrice));
			stockView.setSellVolume6( ""+AppUtils.formatVolume(aScale[11],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice7( AppUtils.formatPrice(aScale[12],false, true, price_model, recordID));
			stockView.setSellColor7( AppUtils.getPriceColor(aScale[12],basePrice));
			stockView.setSellVolume7( ""+AppUtils.formatVolume(aScale[13],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice8( AppUtils.formatPrice(aScale[14], false, true, price_model, recordID));
			stockView.setSellColor8( AppUtils.getPriceColor(aScale[14], basePrice));
			stockView.setSellVolume8( ""+AppUtils.formatVolume(aScale[15],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice9( AppUtils.formatPrice(aScale[16], false, true, price_model, recordID));
			stockView.setSellColor9( AppUtils.getPriceColor(aScale[16], basePrice));
			stockView.setSellVolume9( ""+AppUtils.formatVolume(aScale[17],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice10( AppUtils.formatPrice(aScale[18], false, true, price_model, recordID));
			stockView.setSellColor10( AppUtils.getPriceColor(aScale[18], basePrice));
			stockView.setSellVolume10( ""+AppUtils.formatVolume(aScale[19],  resolveSortType(decimalType, coreBuffer, 46, nullv), 1, true));
		}
		
		return stockView;
	}

    public static boolean started = false;
    /**
     * The guide picture that drawDecorations draws and showSnapshot displays.
     */
    public Bitmap snapshot;
    /**
     * showToast shows nothing unless this is true.
     */
    public boolean dismissing = false;
    public int layoutMode;
    /**
     * Top and bottom offsets in pixels, set by initDisplay from clientConfig (both 0 in
     * simpleMode). showPage uses itemCount for the y position of the keyboard popup.
     */
    public int itemCount;
    public int itemOffset;
    public boolean dataChanged;
    public int dataResult;
    public int dataStatus;
    /**
     * handleLogout sets this to null when clients 1600 and 1602 log out.
     */
    public AccountStore accountStore;
    public String extraInfo;

    /** 序列化自选股 */
    public String serializeItems(Vector<StockInfo> items) {
        // Builds "code|codeType," pairs and removes null entries and "--" codes from the given
        // vector itself. The trailing comma stays; for example, 600000/1, "--", 000001/2 gives
        // "600000|1,000001|2,". A null vector gives "".
        String output = "";
        if (items != null) {
            for (int item = 0; item < items.size(); item++) {
                StockInfo data = items.elementAt(item);
                if (data != null) {
                    if (data.code.equals("--")) {
                        items.remove(item);
                        item--;
                    } else {
                        output = output + data.code + "|" + data.codeType + ",";
                    }
                } else {
                    items.remove(item);
                    item--;
                }
            }
        } else {
            items = new Vector<StockInfo>();
        }
        if (output.startsWith(",")) {
            output = output.substring(1, output.length());
        }
        return output;
    }

    /**
     * 弹出快照
     *
     * @param snapshotId 弹窗页号
     * @param snapshotPageMode 快照开关下标
     */
    public synchronized void showSnapshot(int snapshotId, int snapshotPageMode) {
        // Shows the snapshot only while its flag is set, and clears and saves the flag first, so
        // each snapshot appears once across runs. The key and touch listeners receive this
        // session. The image fills pageNumber by viewHeight at alpha 160 of 255, and lastPageId
        // records the snapshot id.
        boolean value = featureFlags[snapshotPageMode];
        if (value) {
            ImageView imgv = new ImageView(activity);
            imgv.setOnKeyListener(new SnapshotKeyListener(this));
            imgv.setOnTouchListener(new SnapshotTouchListener(this));

            featureFlags[snapshotPageMode] = false;
            saveFeatures();
            imgv.setImageBitmap(snapshot);
            imgv.setLayoutParams(new LinearLayout.LayoutParams(pageNumber, viewHeight));
            imgv.setAlpha(160);
            popupWindow = new PopupWindow(imgv, pageNumber, viewHeight, true);
            popupWindow.showAtLocation(imgv, Gravity.CENTER, 0, 0);
            lastPageId = snapshotId;
            if (popupWindow == null) {
                return;
            }
        }
    }

    /**
     * Sets PARAM_INFOSTRING for an info request. Codes 20191, 20192, 20196, 20197 and any unlisted
     * code take column 4 of row itemIndex, while 20193, 20194 and 20198 set fixed values and 20195
     * sets nothing. Codes 20610–20619 take the serialized self-select list, loading it first when
     * it is empty.
     */
    public void applyInfoParam(int requestTs, int itemIndex, String[][] lst_0) {
        switch (requestTs) {
            case 20191:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20192:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20193:
                AppUtils.setParam("PARAM_INFOSTRING", "56");
                break;
            case 20194:
                AppUtils.setParam("PARAM_INFOSTRING", "");
                break;
            case 20195:
                break;
            case 20196:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20197:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20198:
                AppUtils.setParam("PARAM_INFOSTRING", "");
                break;
            default:
                if ((requestTs >= 20610) && (requestTs < 20620)) {
                    if (AppUtils.isEmptyList(infoItems)) {
                        loadSelfStocks();
                    }
                    AppUtils.setParam("PARAM_INFOSTRING", serializeItems(infoItems));
                } else {
                    AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                }
        }
    }

    /** 显示弹窗 */
    public synchronized void showPage(int id, View mv, PageRect po, ViewGroupBase gp) {
        // Returns at once for a non-positive id, or when page 1961 is showing and a different id
        // is requested. Otherwise the current popup is closed before the new page is built.
        if ((id <= 0) || ((lastPageId == 1961) && (id != 1961) && (popupWindow != null) && ((popupWindow == null) || popupWindow.isShowing()))) {
            return;
        }
        closePopup();
        View page = null;
        int myTop;
        // The width is 337 units scaled by density in the pad layout, or else the group's
        // popupWidth. The height is 497 scaled units, capped at viewHeight. For example, at 320
        // dpi the pad popup is 674 pixels wide and min(994, viewHeight) pixels high.
        if (clientConfig.padLayout) {
            myTop = scaleToWidth(337);
        } else {
            myTop = ((PadViewGroup) gp).popupWidth;
        }
        int bottgle = Math.min(scaleToWidth(497), viewHeight);

        int tabLsitId = 0;
        // cases leaving the switch with a plain break build the message popup below
        createPage: {
            switch (id) {
            case 1018:
            case 1071:
            case 1074:
            case 1152:
            case 1610:
            case 1961:
            case 1962:
            case 1963:
            case 1964:
            case 2149:
            case 2150:
            case 2517:
            case 2527:
            case 2537:
            case 2604:
                page = gp.actionHandler.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, true);
                break createPage;
            case 1153:
            case 1513:
                page = gp.actionHandler.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, true);
                break createPage;
            // 1287 becomes a message popup only for client 2800; every other client gets nothing.
            case 1287:
                if (clientConfig.clientType == 2800) {
                    tabLsitId = id;
                    break;
                }
                return;
            case 1512:
                // Page 1512 takes its size from the intrinsic size of the search background
                // drawable.
                myTop = activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")).getIntrinsicWidth();
                bottgle = activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")).getIntrinsicHeight();
                page = findViewByName("tzt_padquerykeyboard");
                break createPage;
            case 1514:
                break;
            case 1518:
            case 2118:
                page = new SelfStockPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 1522:
                page = new PopupTitleView(activity, gp, titleBarHeight);
                break createPage;
            case 1538:
            case 1539:
                if (mv instanceof QuotePageView) {
                    page = new ListPage(activity, gp, id, new PageRect(0, 0, po.width(), po.height()));
                    ((ListPage) page).setSourceView(mv);
                } else if (mv instanceof TabPage) {
                    DetailPage detailPage = new DetailPage(activity, gp, id, new PageRect(0, 0, po.width(), po.height()), null);
                    detailPage.setSourceView(mv);
                    page = detailPage;
                }
                ((PageLayout) page).createReq(false);
                break createPage;
            case 1626:
                page = new TimedInfoPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2005:
                page = clientConfig.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, false);
                if (page == null) page = new TimedPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                if (!AppUtils.isEmptyString(accountKey)) {
                    ((PageLayout) page).createReq(false);
                }
                break createPage;
            case 2050:
            case 4020:
                page = clientConfig.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, false);
                if (page == null) page = new BasePage2(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2051:
                page = new ParentForm(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2116:
                page = new AlertPanelPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 4058:
                page = new AdjustPanelPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 10021:
                if (!clientConfig.padLayout) {
                    po = new PageRect(0, 0, myTop, bottgle);
                }
                page = gp.actionHandler.createPage(activity, gp, id, po, false, true);
                ((WebPageLayout) page).setSourceView(mv);
                break createPage;
            case 10068:
                page = new PadEditPanel(activity, gp, getDisplayHeight());
                break createPage;
            default:
                return;
            }
            // Reached only by 1287 (client 2800) and 1514. The message view is built for the list
            // id of mv's page state, and its width becomes pageNumber.
            if (tabLsitId <= 0) {
                if (mv instanceof PageLayout) {
                    tabLsitId = ((PageLayout) mv).pageState.listId;
                } else if (mv instanceof FormBase) {
                    tabLsitId = ((FormBase) mv).pageState.listId;
                }
            }
            page = new PopupMessageView(activity, gp, tabLsitId);
            myTop = getInstance().pageNumber;
        }

        if (page != null) {
            if (id == 1512) {
                popupWindow = new PopupWindow(page, myTop, bottgle, true);
                new KeyboardHelper(page, activity, gp.headerView);
                popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")));
                // Subtracting the width puts the popup's right edge at the given x: po.right, or
                // getDisplayWidth() when po is empty.
                if (PageRect.isEmpty(po))
                    popupWindow.showAtLocation(page, 0, getDisplayWidth() - myTop, itemCount + getOffsetY());
                else
                    popupWindow.showAsDropDown(page, po.right - myTop, po.height() + getOffsetY());
            } else if (id != 1514 && (clientConfig.clientType != 2800 || id != 1287)) {
                // Title popup 1522 spans the full width and sits below the status bar and title
                // bar. It goes to the very top when the page state asks for no top offset.
                if (id == 1522) {
                    popupWindow = new PopupWindow(page, -1, -2, true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    int setTop = titleBarHeight + getStatusBarHeight(activity);
                    if (mv != null) {
                        ListState listState = null;
                        if (mv instanceof PageLayout) {
                            listState = ((PageLayout) mv).pageState;
                        } else if (mv instanceof FormBase) {
                            listState = ((FormBase) mv).pageState;
                        }
                        if (listState != null && listState.noTopOffset) setTop = 0;
                    }
                    popupWindow.showAtLocation(page, Gravity.TOP, 0, setTop);
                    ((PopupTitleView) page).setPopupWindow(popupWindow);
                } else if (id == 10068) {
                    popupWindow = new PopupWindow(page, LinearLayout.LayoutParams.MATCH_PARENT, getDisplayHeight(), true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation(page, Gravity.BOTTOM, 0, 0);
                    ((PadEditPanel) page).setPopupWindow(popupWindow);
                } else if (id != 1513 && id != 1153 && id != 1152 && id != 1518 && id != 2118 && id != 1961
                        && id != 1074 && id != 1071 && (clientConfig.padLayout || id != 10021)) {
                    // Ids 1538, 1539 and 1610, and 10021 in the pad layout, are placed at po's
                    // top-left corner on the tech-menu background.
                    if (id != 1538 && id != 1539 && id != 1610 && (!clientConfig.padLayout || id != 10021)) {
                        if (id != 2050 && id != 4020 && id != 2005) {
                            if (id != 2149 && id != 2150 && id != 1962) {
                                // Every remaining page is wrapped in a ScrollView of the popup's
                                // size on the popup background. 2149, 2150 and 1962 are shown
                                // centred without a background.
                                ScrollView vp = new ScrollView(activity);
                                vp.setLayoutParams(new LinearLayout.LayoutParams(myTop, bottgle));
                                vp.addView(page);
                                popupWindow = new PopupWindow(vp, myTop, bottgle, true);
                                popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_popupwindowbg")));
                                popupWindow.showAtLocation(vp, Gravity.CENTER, 0, 0);
                            } else {
                                popupWindow = new PopupWindow(page, myTop, bottgle, true);
                                popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            // Login pages 2050, 4020 and 2005 use tzt_tradeloginbgimg when that
                            // resource exists, and the popup background otherwise.
                            popupWindow = new PopupWindow(page, myTop, bottgle, true);
                            int loginBgId = AppUtils.getResourceId(activity, "tzt_tradeloginbgimg");
                            int bgId = loginBgId <= 0 ? AppUtils.getResourceId(activity, "tzt_popupwindowbg") : loginBgId;
                            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(bgId));
                            popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        popupWindow = new PopupWindow(page, po.width(), po.height(), true);
                        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_techmenubg")));
                        popupWindow.showAtLocation(page, Gravity.TOP | Gravity.LEFT, po.left, po.top);
                    }
                } else {
                    // The remaining ids (1513, 1153, 1152, 1518, 2118, 1961, 1074, 1071, and 10021
                    // outside the pad layout) are centred on the popup background.
                    popupWindow = new PopupWindow(page, myTop, bottgle, true);
                    popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_popupwindowbg")));
                    popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                }
            } else {
                // For message popups, empty text shows nothing, and the previous popup has already
                // been closed. Otherwise a wrap-height popup sits the button height above the
                // bottom, or at the bottom when the page state asks for no bottom offset.
                if (AppUtils.isEmptyString(((PopupMessageView) page).getText())) {
                    return;
                }
                popupWindow = new PopupWindow(page, myTop, -2, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                int setTop = getButtonHeight();
                if (mv != null) {
                    ListState listState = null;
                    if (mv instanceof PageLayout) {
                        listState = ((PageLayout) mv).pageState;
                    } else if (mv instanceof FormBase) {
                        listState = ((FormBase) mv).pageState;
                    }
                    if (listState != null && listState.noBottomOffset) setTop = 0;
                }
                popupWindow.showAtLocation(page, Gravity.BOTTOM, 0, setTop);
                ((PopupMessageView) page).setPopupWindow(popupWindow);
            }
            // The dismiss listener is given this session, the id and the group.
            lastPageId = id;
            if (popupWindow != null) {
                popupWindow.setOnDismissListener(new PopupDismissListener(this, id, gp));
            }
        }
    }

    public void selectItem(int pageId, ViewGroupBase viewGroupBase) {
        if (viewGroupBase != null) {
            ((PadViewGroup) viewGroupBase).selectItem(pageId);
        }
    }

    /**
     * Fills newConfig from the asset ini by kind: 0 quote, 1 trade, 2 from tztZx, 3 from tztJh.
     * Any other kind is only committed.
     */
    public void applyAction(int actionType, AddressConfig newConfig) {
        switch (actionType) {
            case 0: applyQuoteHost(newConfig);
                break;
            case 1: applyTradeHost(newConfig);
                break;
            case 2: loadHostConfig(newConfig);
                break;
            case 3: applyAltHost(newConfig);
                break;
            default: break;
        }
        newConfig.commit();
    }

    /** 退出登录 */
    public void handleLogout(int nResult, PageLayout pageLayout, int pageId, boolean needConfirm) {
        // With no page layout nothing happens unless clientConfig.interfaceMode is set; this
        // includes the calls from resetState. The logged-in account, if any, is reported first.
        // 2128 ends the trade login, 4043 resets the session for the credit login and 4707 clears
        // the futures login. needConfirm decides whether a dialog is shown.
        if ((pageLayout == null) && (!clientConfig.interfaceMode)) {
            return;
        }
        if (accountInfo != null) {
            reportAccount(accountInfo.accountNo);
        }
        switch (nResult) {
            case 2128:
                TztRequest.tokenDefault = "";
                // Clients 1600 and 1602 also end the credit state and notify the interface class;
                // every other client clears the trade account.
                if ((clientConfig.clientType == 1600) || (clientConfig.clientType == 1602)) {
                    if ((!accountLoggedIn)) {
                        if (needConfirm) {
                            pageLayout.startDialog(941, "", "当前没有账号登录!", 1);
                        }
                    } else {
                        accountLoggedIn = false;
                        isBusy = false;
                        resetSession();
                        accountStore = null;
                        if (needConfirm && (!isPortraitLocked())) {
                            pageLayout.startDialog(941, "", "账号已成功退出!", 3);
                        }
                    }
                    if (clientConfig.interfaceMode && (InterfaceClass.instance != null)) {
                        InterfaceClass.instance.sendMessage(3802, 1, "交易账号已经登出\r\n");
                    }
                    return;
                }
                accountLoggedIn = false;
                clearTradeAccount();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "交易账号已登出", 3);
                }
                break;
            case 4043:
                resetSession();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "融资融券账号已登出", 3);
                }
                break;
            case 4707:
                clearSecondary();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "期货账号已登出", 3);
                }
                break;
        }
    }

    /** 在快照位图上绘制引导图 */
    public void drawDecorations(int chartId, PageRect[] trendRect, View locationType) {
        // Draws guide images onto a new snapshot sized pageNumber by viewHeight. Skipped when the
        // flag is off or for client 1602. The caller's rects are shifted down by the header's
        // bottom in place. Chart 0 needs three rects and chart 1 needs four, and errors are
        // ignored.
        if (featureFlags[chartId] && (clientConfig.clientType != 1602)) {
            try {
                snapshot = Bitmap.createBitmap(pageNumber, viewHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(snapshot);
                Bitmap ASKTRACE_StarNewHigh = new BitmapLoader(activity, "tzt_dh_gl").bitmap;
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);

                for (int i = 0; i < trendRect.length; i++) {
                    trendRect[i].top = trendRect[i].top + ((ViewGroupBase) locationType).headerView.getBottom();
                }
                switch (chartId) {
                case 0:
                    Bitmap BTN_ANS_MSG = new BitmapLoader(activity, "tzt_dh_sy_hd").bitmap;
                    for (int i = 0; i < trendRect.length; i++) {
                        trendRect[i].top += BTN_ANS_MSG.getHeight();
                    }
                    canvas.drawBitmap(BTN_ANS_MSG, trendRect[0].left, trendRect[0].top, paint);
                    Bitmap tzt_dh_sy_tohd = new BitmapLoader(activity, "tzt_dh_sy_tohd").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_tohd, trendRect[0].left, trendRect[0].top + BTN_ANS_MSG.getHeight(), paint);
                    Bitmap tzt_dh_sy_wz = new BitmapLoader(activity, "tzt_dh_sy_wz").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_wz, trendRect[1].left, trendRect[1].top, paint);
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[2].left, trendRect[2].top, paint);
                    Bitmap tzt_dh_sy_top = new BitmapLoader(activity, "tzt_dh_sy_top").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_top, trendRect[2].left + (ASKTRACE_StarNewHigh.getWidth() / 2), trendRect[2].top - ASKTRACE_StarNewHigh.getHeight(), paint);
                    break;
                case 1:
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[0].left, trendRect[0].top, paint);
                    Bitmap tzt_dh_fs_topl = new BitmapLoader(activity, "tzt_dh_fs_topl").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_topl, trendRect[0].left + (ASKTRACE_StarNewHigh.getWidth() / 2), trendRect[0].top + ASKTRACE_StarNewHigh.getHeight(), paint);
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[1].left, trendRect[1].top, paint);
                    Bitmap ASKTRACE_StarNewHigh_topr = new BitmapLoader(activity, "tzt_dh_fs_topr").bitmap;
                    canvas.drawBitmap(ASKTRACE_StarNewHigh_topr, trendRect[1].left, trendRect[1].top + ASKTRACE_StarNewHigh.getHeight(), paint);
                    Bitmap tzt_dh_fs_wz = new BitmapLoader(activity, "tzt_dh_fs_wz").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_wz, trendRect[2].left, trendRect[2].top, paint);
                    Bitmap tzt_dh_fs_hd = new BitmapLoader(activity, "tzt_dh_fs_hd").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_hd, trendRect[3].left, trendRect[3].top, paint);
                    break;
                default:
                    break;
                }
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
            }
            catch (Exception e) {
            }
        }
    }

    /** 读取屏幕参数并计算弹窗偏移 */
    public void initDisplay(Activity activity, PageRect rect) {
        // scaleToWidth returns 0 until this has set densityDpi.
        DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        densityDpi = displayMetrics.densityDpi;
        density = displayMetrics.density;
        // the bars' heights at the screen's density and text size, as the text in them (45 and 60 pixels at 160 dpi)
        float fontScale = Math.max(1, activity.getResources().getConfiguration().fontScale);
        // A font scale below 1 counts as 1. For example, 320 dpi with font scale 1.2 gives
        // itemHeight 108 and buttonHeight 144.
        itemHeight = (int) (scaleToWidth(45) * fontScale);
        buttonHeight = (int) (scaleToWidth(60) * fontScale);
        titleBarHeight = (int) (scaleToWidth(45) * fontScale);
        Logger.log("densityDpi", "densityDpi = " + densityDpi);
        Logger.log("densityDpi", "density = " + density);
        screenHeight = displayMetrics.heightPixels;
        viewHeight = rect.height();
        pageNumber = rect.width();
        // Runs only while the offset is negative, so repeated calls do not add viewHeight again.
        if (anchorOffset < 0) {
            anchorOffset += viewHeight;
        }
        // The top and bottom offsets from clientConfig are scaled to pixels, or set to 0 in
        // simpleMode.
        if (simpleMode) {
            itemOffset = 0;
            itemCount = 0;
        } else {
            itemCount = clientConfig.topOffset;
            itemOffset = clientConfig.bottomOffset;
            itemCount = scaleToWidth(itemCount);
            itemOffset = scaleToWidth(itemOffset);
        }
    }

    /** 打开链接 */
    public void openUrl(Activity activity, String url, boolean shouldClose, ViewGroupBase viewGroup) {
        // Errors while opening the URL are ignored. With shouldClose, closePage then saves state
        // and ends the app through exitPage.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception ex) {}
        if (shouldClose)
            closePage(viewGroup);
    }

    public void onViewEvent(View rootView, int pageId) {
    }

    /**
     * Acts only in the pad layout outside simpleMode. The header page comes from a MyScrollView's
     * group, a group's headerView, or the view itself, which must then be a PageLayout.
     */
    public void forwardEvent(View mView, String paramString1, String paramString2, String paramString3, PageView pageView, int paramInt4) {
        if (!simpleMode && clientConfig.padLayout) {
            PageLayout pageLayout;
            if (mView instanceof MyScrollView) {
                pageLayout = (PageLayout) ((MyScrollView) mView).parentGroup.headerView;
            } else if (mView instanceof ViewGroupBase) {
                pageLayout = (PageLayout) ((ViewGroupBase) mView).headerView;
            } else {
                pageLayout = (PageLayout) mView;
            }
            if (pageLayout != null) {
                // The header (title) page gets the second string as its top text and the first,
                // whose lines are the title and subtitles, as its title.
                pageLayout.setTitle(paramString2, paramString1, paramString3, paramInt4);
            }
        }
    }

    public int lastErrorCode;
    public String rightsCode;
    public String rightsEndDate;
    /**
     * canInteract returns false while this is set and the view's group shows a keyboard view.
     */
    public boolean interceptEnabled;
    public String pendingTag;
    public boolean pendingFlag;
    /**
     * The last decoded quote. loadAccount reuses and updates it when the stock code matches.
     */
    public DataCache currentAccount;

    /**
     * For the web-backed codes, sets PARAM_HTTPServer, titles the form with responseBody, and
     * opens the page named by the literal key: openWebPage when error is true, loadWebPage
     * otherwise. 1527 gets a fixed title. 1140, 1154 and any unlisted code open a native page
     * titled responseBody.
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

    /**
     * Acts only when push is enabled for the client and autoPushMsg is on. A service that this
     * session holds, or that the system reports as running, is stopped first; a new one is then
     * started and given the form.
     */
    public void startPushService(ViewGroupBase form) {
        if (clientConfig.pushEnabled && AppSession.getInstance().autoPushMsg) {
            if (intent != null || isServiceRunning(activity, tztMsgService.class.getName())) {
                stopMsgService();
            }

            tztMsgService.isStart = true;
            intent = new Intent();
            intent.setClass(activity, tztMsgService.class);
            activity.startService(intent);
            tztMsgService.setViewGroup(form);
            System.out.println("TztPushMsg Rc.StartMsgService()");
        }
    }

    /**
     * Reads tztZxHost and tztZxPort and appends "&" to the host when it is missing. portText
     * records the configured port even when forcePort keeps the old one; for example, old port
     * 9000 and configured 8000 give port 9000 and portText "8000&". A negative port becomes 7778.
     */
    public void loadHostConfig(AddressConfig address) {
        address.hostAddress = getSystemSettings().getValue("tztZxHost", 0);
        if (!address.hostAddress.endsWith("&")) {
            address.hostAddress += "&";
        }

        address.currentAddress = address.hostAddress;
        int oldPort = address.port;
        address.port = AppUtils.toInt(getSystemSettings().getValue("tztZxPort", 0));
        address.portText = address.port + "&";
        // a forced port keeps the value it had before
        if (address.forcePort) {
            address.port = oldPort;
        }

        if (address.port < 0) {
            address.port = 7778;
        }
    }

    /**
     * A null request leaves the rights unchanged; missing values become "".
     */
    public void loadRights(TztRequest request) {
        if (request != null) {
            rightsCode = request.responseData.getValue("Ggt_Rights", "");
            rightsEndDate = request.responseData.getValue("Ggt_RightsEndDate", "");
        }
    }

    public synchronized void bindSession(TztRequest request, PageView form) {
    }

    public void handleForm(PageView form) {
    }

    /**
     * Acts only in pad mode for views inside a page group. For the home action, if the child found
     * for it already shows that page type, nothing is done.
     */
    public void dispatchViewAction(PageView form, View view, ListState list, PageRect rect, int action, String text, boolean up, boolean hasFocus) {
        ViewGroupBase vg = asViewGroup(view);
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

    /**
     * Each row of AccountList becomes "column 1(column 0)" and is handed to StockSelectRunnable on
     * the UI thread. The parsed rows are also kept in TradeOrderView.holdingStocks, and rows is
     * not read.
     */
    public void showAccountList(PageLayout form, TztRequest request, String[][] rows) {
        String list = request.responseData.getString("AccountList");
        if (list != null) {
            String[][] cells = TztRequest.parseLines(list, TztRequest.countChar(list, 13));
            TradeOrderView.holdingStocks = cells;
            String[] items = new String[cells.length];

            for (int i = 0; i < cells.length; ++i) {
                items[i] = cells[i][1] + "(" + cells[i][0] + ")";
            }

            activity.runOnUiThread(new StockSelectRunnable(this, form, items));
        }
    }

    // Replaces the block between the start and end markers of the given type in cache file 30.
    public void saveBlock(String data, int type) {
        // A block is "start=[n]\r\n" + data + "end=[n]" with no separator after it; for example,
        // saveBlock("abc", 3) on an empty file gives "start=[3]\r\nabcend=[3]". An old block of
        // the same type is cut out first, up to the end of the file if its end marker is missing,
        // and the new block is appended. readSection reads blocks back.
        try {
            CacheFile file = new CacheFile(30, false);
            byte[] old = file.read();

            try {
                CacheFile writer = new CacheFile(30, true);
                file.close();
                file = writer;
            } catch (Exception ignored) {
            }

            String content = "";
            String start = "start=[" + type + "]\r\n";
            String end = "end=[" + type + "]";
            if (old != null) {
                content = new String(old);
                int s = content.indexOf(start);
                if (s >= 0) {
                    int e = content.indexOf(end);
                    if (e >= 0) {
                        content = content.substring(0, s) + content.substring(e + end.length(), content.length());
                    } else {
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
     * Puts title in front of the lines of cache file 27. When caseInsensitive is true the old
     * lines are dropped, so the file holds only the title; otherwise at most 49 old lines are
     * kept. A title ending in a blank line loses one \r\n, and a lone \r\n counts as empty.
     */
    public synchronized void saveLines(String title, boolean caseInsensitive) {
        try {
            String cleaned = title;
            if (title.endsWith("\r\n\r\n")) {
                cleaned = title.substring(0, title.length() - 2);
            }

            if (cleaned.equals("\r\n")) {
                cleaned = "";
            }

            String old = "";
            if (!caseInsensitive) {
                old = loadSecondTextData();
            }

            // keep at most 49 of the old lines
            if (TztRequest.countChar(old, 13) >= 50) {
                String hp = old;
                old = "";

                for (int i = 0; i < 49; ++i) {
                    int pos = hp.indexOf("\r\n");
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
     * Writes "name,code,type|" to cacheType for each stock that has a code. When nothing is
     * written and includeEmpty is false, the file is kept unless the list was empty and the stored
     * list has at most one stock. So a list whose codes are all empty never clears the file.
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

    /**
     * Calls removeFrom(infoItems) on the stock. When insertFront is false the stock is added back,
     * at the front for portrait-locked products and at the end otherwise; when it is true only the
     * removal happens. loadSelfSelectStocks then saves the list to file 25, and from is not read.
     */
    public void addStockItemTo(boolean insertFront, StockInfo stock, Activity from) {
        stock.removeFrom(infoItems);
        if (!insertFront) {
            if (isPortraitLocked()) {
                infoItems.insertElementAt(stock, 0);
            } else {
                infoItems.addElement(stock);
            }
        }

        getInstance().loadSelfSelectStocks();
    }

    /**
     * Keeps three columns per row: the trimmed code, the name, and column 2 only when its number
     * is above 0, else "0". For example, ["600000 ","X","-2"] gives ["600000","X","0"]. If reading
     * the number throws, the third cell stays null.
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
     * Row 0 is a header. Each data row takes its code from the column at header width minus one,
     * and its name from column 0 after the first "." (changing rows in place, so "1.ABC" becomes
     * "ABC"). The third cell comes from headers[i-1], or "0" when headers is too short.
     */
    public void setTableRowsWithHeaders(String[][] rows, String[] headers) {
        if (rows != null) {
            String[][] table = new String[rows.length - 1][3];

            for (int i = 1; i < rows.length; ++i) {
                table[i - 1][0] = rows[i][rows[0].length - 1].trim();
                int dot = rows[i][0].indexOf(".");
                if (dot >= 0) {
                    rows[i][0] = rows[i][0].substring(dot + 1, rows[i][0].length());
                }

                table[i - 1][1] = rows[i][0];
                String value = "0";

                try {
                    value = headers[i - 1];
                } catch (Exception ignored) {
                }

                table[i - 1][2] = value;
            }

            tableRows = table;
        }

    }

    /**
     * False only in pad mode for a page that canShowPage allows, that is not blocked and that is
     * not 1599. Otherwise true, unless the request is marked silent.
     */
    public boolean isPageAllowed(int code, TztRequest request) {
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

    /**
     * Style 2800 in pad mode paints the nine-grid background for codes that are not excluded,
     * known or special. Style 2000 in pad mode paints 50523 and 1206 light grey. The return value
     * says whether a style was applied.
     */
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

    /**
     * Decodes the answer into currentAccount and always returns true.
     */
    public synchronized boolean loadPage(TztRequest request, int code) {
        currentAccount = loadAccount(request, code);
        return true;
    }

    /**
     * An absent key returns "-1", which ends with "1", so it reads as true; "0" and "10" read as
     * false.
     */
    public boolean isConfigEnabled(String config, String name) {
        return getIniValue(config, name, true).endsWith("1");
    }

    /**
     * The default applies only when the key is present with an empty value; an absent key reads as
     * true.
     */
    public boolean isConfigEnabledOr(String config, String name, boolean defaultValue) {
        return !AppUtils.isEmpty(getIniValue(config, name, true)) ?
                getIniValue(config, name, true).endsWith("1") : defaultValue;
    }

    /**
     * Fills the query request and always returns null, and a negative count becomes 0. The account
     * is the logged-in fundAccount, else the local server's fund_account, else defaultAccount.
     * productId is sent as "price", or the server's pid when productId is empty. Errors are
     * logged.
     */
    public byte[] fillQueryParams(TztRequest request, String grid, int direction, int count) {
        try {
            if (count < 0) {
                count = 0;
            }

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

            if (accountLoggedIn) {
                acct = accountInfo.fundAccount;
            }

            request.setParam("Account", AppUtils.isEmpty(acct) ? defaultAccount : acct);
            request.setParam("price", AppUtils.isEmpty(productId) ? connection.getCustomParam("pid") : productId);
            request.setParam("Title", "QBA");
        } catch (Exception ex) {
            Logger.log("error", Logger.getStackTrace(ex));
        }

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
                    EditText v = (EditText) editTexts.get(i);
                    if (v != null && v.getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }

    }

    /**
     * Clears the login flags, then asks handleLogout to end the trade and credit logins without
     * dialogs. With a null page those calls return at once unless interfaceMode is set.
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

    /**
     * Today's date as eight digits: year, month, day.
     */
    public String getTodayString() {
        Date day = new Date();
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
     * The argument is not read. Style 1200 uses pollIntervalAlt, and every other style uses
     * pollInterval.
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
     * Builds each enabled channel's address once from the asset ini, then overrides it with cache
     * file 33. With no saved file, the current addresses are saved instead. Any error in this part
     * is ignored. Afterwards each enabled channel's connection is either created or given the new
     * address list.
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
                if (AppUtils.isEmpty(txt)) {
                    return;
                }

                Logger.log("AddressConfig", "========GetAddressConfig()\r\n" + txt);
                if (clientConfig.hqEnabled()) {
                    // Saved values take precedence. The saved current address also becomes the
                    // host, and "&" is appended when it is missing.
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
                    // With no saved trade address the quote host is used, not the trade host, so
                    // this line reads hqAddress; the news channel does the same.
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
                saveAddressConfig();
            }
        } catch (Exception ignored) {
        }

        // A newly built jh connection clears netInitPending, so closeLinks can close it later.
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

    public String ipText;

    public String imeiImsiText;
    public String deviceInfoText;

    /**
     * Writes one block of key=value lines per enabled channel to cache file 33, using the keys
     * that loadAddressConfig reads. The jh block has no commjhport line.
     */
    public void saveAddressConfig() {
        try {
            CacheFile target = new CacheFile(33, false);
            try {
                target = new CacheFile(33, true);
            } catch (Exception ignored) {
            }
            String result = "";
            if (clientConfig.hqEnabled()) {
                result += "forcehqaddressport=" + (hqAddress.forcePort ? "1" : "0") + "\r\n";
                result += "qzhqaddress=" + hqAddress.forcedAddress + "\r\n";
                result += "inputhqaddress=" + hqAddress.inputAddress + "\r\n";
                result += "commhqaddress=" + hqAddress.currentAddress + "\r\n";
                result += "hqport=" + hqAddress.port + "\r\n";
                result += "commhqport=" + hqAddress.portText + "\r\n";
            }
            if (clientConfig.jhEnabled) {
                result += "forcejhaddressport=" + (jhAddress.forcePort ? "1" : "0") + "\r\n";
                result += "qzjhaddress=" + jhAddress.forcedAddress + "\r\n";
                result += "inputjhaddress=" + jhAddress.inputAddress + "\r\n";
                result += "commjhaddress=" + jhAddress.currentAddress + "\r\n";
                result += "jhport=" + jhAddress.port + "\r\n";
            }
            if (clientConfig.jyEnabled()) {
                result += "forcejyaddressport=" + (defaultRequest.forcePort ? "1" : "0") + "\r\n";
                result += "qzjyaddress=" + defaultRequest.forcedAddress + "\r\n";
                result += "inputjyaddress=" + defaultRequest.inputAddress + "\r\n";
                result += "commjyaddress=" + defaultRequest.currentAddress + "\r\n";
                result += "jyport=" + defaultRequest.port + "\r\n";
                result += "commjyport=" + defaultRequest.portText + "\r\n";
            }
            if (clientConfig.zxEnabled()) {
                result += "forcezxaddressport=" + (zxAddress.forcePort ? "1" : "0") + "\r\n";
                result += "qzzxaddress=" + zxAddress.forcedAddress + "\r\n";
                result += "inputzxaddress=" + zxAddress.inputAddress + "\r\n";
                result += "commzxaddress=" + zxAddress.currentAddress + "\r\n";
                result += "zxport=" + zxAddress.port + "\r\n";
                result += "commzxport=" + zxAddress.portText + "\r\n";
            }
            Logger.log("AddressConfig", "========SaveAddressConfig()\r\n" + result);
            target.write(result.getBytes());
            target.close();
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
    }

    /**
     * Saves the recent list to file 24; the old file is kept when the list has no codes.
     */
    public void reloadFavorites() {
        uploadStockList(favoriteStocks, 24, false);
    }
    public int pageIndex2;

    public String macAddress;
    public String phoneVersion;
    public String phoneModel;
    public String imsi;
    public String imei;
    public String localIp;
    public String lastCode;
    public boolean connected;
    public String accountNo;

    public void loadFavorites() {
        favoriteStocks = loadStocks(24);
    }

    /**
     * An empty list with includeEmpty set empties file 24.
     */
    public void resetFavorites() {
        favoriteStocks = new Vector<StockInfo>();
        uploadStockList(favoriteStocks, 24, true);
    }

    /**
     * Reorders infoItems to match the defaultselfstock setting when the setting lists as many
     * stocks and each of its codes is already in the list. For example, a list holding 000001 and
     * 600000, with a setting that lists 600000 first, is rebuilt in the setting's order with the
     * setting's names and types. The list is then saved to file 25.
     */
    public void loadSelfSelectStocks() {
        if (infoItems != null) {
            String value = getSystemSettings().getValue("defaultselfstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                int columns = TztRequest.countChar(value, 124);
                // "name,code,type|..." becomes one row per stock with "|" between columns; the row
                // count is the number of "|" counted before the replacement.
                value = value.replace("|", "|\r\n").replace(",", "|");
                String[][] rows = TztRequest.parseLines(value, columns);
                // Take the configured order only when it holds exactly the codes already in the list
                if (rows.length == infoItems.size()) {
                    int count = 0;
                    for (int i = 0; i < rows.length; i++) {
                        for (int j = 0; j < infoItems.size(); j++) {
                            if (rows[i][1].equals(infoItems.elementAt(j).code)) {
                                count++;
                                break;
                            }
                        }
                    }
                    if (rows.length == count) {
                        infoItems = new Vector<StockInfo>();
                        for (int i = 0; i < rows.length; i++) {
                            infoItems.add(new StockInfo(rows[i][0], rows[i][1], rows[i][2]));
                        }
                    }
                }
            }
        }
        uploadStockList(infoItems, 25, false);
    }

    public void loadSelfSelectDefault() {
        infoItems = loadStocks(25);
    }

    /**
     * Filled only while empty, from defaulthushenstock rows of the form "name,code,type". Rows
     * with fewer than three columns are skipped, and for clients 1600 and 1602 each stock is also
     * given attachTo with the list.
     */
    public void loadHushenStocks() {
        if (AppUtils.isEmptyList(hushenStocks)) {
            hushenStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulthushenstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                value = AppUtils.normalize(value).replace(",", "|");
                String[][] rows = TztRequest.parseLines(value, TztRequest.countChar(value, 13));
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i] != null && rows[i].length >= 3) {
                        StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                        if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                            stock.attachTo(hushenStocks);
                        }
                        hushenStocks.add(stock);
                    }
                }
            }
        }
    }

    /**
     * Works like loadHushenStocks but reads the defaulusstock key.
     */
    public void loadUsStocks() {
        if (AppUtils.isEmptyList(usStocks)) {
            usStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulusstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                value = AppUtils.normalize(value).replace(",", "|");
                String[][] rows = TztRequest.parseLines(value, TztRequest.countChar(value, 13));
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i] != null && rows[i].length >= 3) {
                        StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                        if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                            stock.attachTo(usStocks);
                        }
                        usStocks.add(stock);
                    }
                }
            }
        }
    }

    /**
     * Works like loadHushenStocks but reads the defaulganggustock key.
     */
    public void loadHkStocks() {
        if (AppUtils.isEmptyList(hkStocks)) {
            hkStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulganggustock", 0);
            if (AppUtils.isEmptyText(value)) return;
            value = AppUtils.normalize(value).replace(",", "|");
            String[][] rows = TztRequest.parseLines(value, TztRequest.countChar(value, 13));
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] != null && rows[i].length >= 3) {
                    StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                    if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                        stock.attachTo(hkStocks);
                    }
                    hkStocks.add(stock);
                }
            }
        }
    }

    /**
     * Writes an empty file 25, so the next loadStocks(25) refills the list from the built-in
     * defaults.
     */
    public void resetSelfSelectStocks() {
        infoItems = new Vector<StockInfo>();
        uploadStockList(infoItems, 25, true);
    }

    /**
     * Prepends cache file 14 to the in-memory log and writes the whole text back. The buffer is
     * cleared only when the write succeeds.
     */
    public void flushLog() {
        String cached = readLog();
        Logger.buffer = cached + Logger.buffer;
        try {
            CacheFile target = new CacheFile(14, true);
            target.write(Logger.buffer.getBytes());
            target.close();
            Logger.buffer = "";
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
    }

    public String readLog() {
        try {
            CacheFile source = new CacheFile(14, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                return new String(data);
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        return "";
    }

    public void clearLog() {
        CacheFile.clear();
        Logger.buffer = "";
    }

    /**
     * Reads cache file 37, which saveLatest writes; returns null when it is empty or unreadable.
     */
    public String readDeviceInfoFile() {
        try {
            CacheFile source = new CacheFile(37, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                return new String(data);
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        return null;
    }

    /**
     * A stored record is returned only if it has more than 32 characters. A shorter non-empty
     * record is overwritten with "". In every case that does not return early, the result comes
     * from readDefaultHqMenu.
     */
    public String loadDeviceKey() {
        String record = "";
        try {
            // Slot 11 is the one saveRecord writes.
            CacheFile source = new CacheFile(11, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                record = new String(data);
                if (record != null && record.length() > 32) {
                    return record;
                }
                saveRecord("");
                record = "";
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        if (AppUtils.isEmptyText(record)) {
            record = readDefaultHqMenu();
        }
        return record;
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Returns "imei=<id>#3imsi=<id>#3", with "" for unknown values. Values that are found are also
     * kept in the imei and imsi fields.
     */
    public String getImeiImsi() {
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) activity.getSystemService("phone");
        } catch (Exception ignored) {
        }
        if (telephonyManager != null) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception ignored) {
            }
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
        }
        return "imei=" + (imei == null ? "" : imei) + "#3" + "imsi=" + (imsi == null ? "" : imsi) + "#3";
    }

    /**
     * Refreshes the device fields only when telephony is available, guarding each read, then lists
     * them as "key:value," pairs. Clients 1500–1502 get "IP=" followed by the raw address and MAC
     * instead of "IP:".
     */
    public String getDeviceInfoSummary() {
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) activity.getSystemService("phone");
        } catch (Exception ignored) {
        }
        if (telephonyManager != null) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception ignored) {
            }
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
            try {
                phoneModel = Build.MODEL;
            } catch (Exception ignored) {
            }
            try {
                phoneVersion = Build.VERSION.RELEASE;
            } catch (Exception ignored) {
            }
            try {
                localIp = getLocalIpAddress();
            } catch (Exception ignored) {
            }
            try {
                macAddress = getWifiMacAddress();
            } catch (Exception ignored) {
            }
        }
        String info = "";
        info += "mobilekind:android,";
        info += "imei:" + (imei == null ? "" : imei) + ",";
        info += "imsi:" + (imsi == null ? "" : imsi) + ",";
        info += "phonekind:" + (phoneModel == null ? "" : phoneModel) + ",";
        info += "phoneve:" + (phoneVersion == null ? "" : phoneVersion) + ",";
        info += "ipadd:" + (localIp == null ? "" : localIp) + ",";
        info += "phonemac:" + (macAddress == null ? "" : macAddress) + ",";
        info += "connectiontype:" + connectionType + ",";
        if (clientConfig.clientType != 1500 && clientConfig.clientType != 1501 && clientConfig.clientType != 1502) {
            info += "IP:" + accountKey + ",";
        } else {
            info += "IP=" + accountKey + ",";
            info += "" + localIp + ",";
            info += "" + macAddress;
        }
        return info;
    }

    /**
     * Returns the first non-loopback address of any interface, IPv4 or IPv6, or null when there is
     * none.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIp = netI.getInetAddresses();
                for (Enumeration<InetAddress> it = enumIp; it.hasMoreElements(); ) {
                    InetAddress inetAddress = it.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.log("WifiPreference IpAddress", ex.toString() + "");
        }
        return null;
    }

    /**
     * Returns null when the Wi-Fi info cannot be read.
     */
    public String getWifiMacAddress() {
        String mac = null;
        try {
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception ignored) {
        }
        return mac;
    }

	public int deviceKeyLength;
	public boolean waitingReply;
	/**
	 * resetSession sets this back to 0.
	 */
	public int sequence;

	
	public boolean lineMode;

	/**
	 * Unlike getIniValue, the key may match anywhere, not only at a line start; for example, key
	 * "a" in "xa=1\r\na=2" gives "1". The value runs to the next \r\n or to the end, and no match
	 * gives "".
	 */
	public String getFieldValue(String content, String key) {
		int start = content.indexOf(key + "=");
		if (start >= 0) {
			int end = content.indexOf("\r\n", start);
			return (end >= 0) ? content.substring(start + key.length() + 1,
					end) : content.substring(start + key.length() + 1);
		}
		return "";
	}

	/* 解析 WTAccount 数据 */
	public synchronized DataCache loadAccount(TztRequest tzt, int digits) {
		// Decodes the "WTAccount" answer. It is a list of '|'-separated fields: the first is
		// skipped, then comes the stock name, then Base64 blocks of fixed-width numbers read with
		// bcdToInt. The first block starts with the market byte and a 6-character code. Index and
		// notice types use a 32-slot array and other types a 47-slot one. Any error returns what
		// has been filled so far.
		setCurrentAccount(FormBase.currentStockCode);
		DataCache cache = new DataCache();
		cache.setStockCode(FormBase.currentStockCode);
		try {
			byte[] data = tzt.responseData.getData("WTAccount");
			int offset = 0, pos, marker, end;
			int storageLen;
			byte[] storage = null;
			long[] answerPrices = null;
			if (data != null && data.length >= 0) {
				offset = 0;
				pos = TztRequest.indexOfPipe(data, offset) + 1;
				marker = TztRequest.indexOfPipe(data, pos);
				String stockName = new String(data, pos, marker - pos)
						.replace("\u3000", "");
				cache.setStockName(stockName);
				Logger.log(
						"m_pStockData",
						new StringBuilder("Action=").append(tzt.action)
								.append(";m_pStockData=")
								.append(cache.getStockName()).toString());
				offset = marker + 1;
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				offset = end + 1;
				byte market = storage[0];
				// A non-positive digits argument is replaced by the market byte.
				if (digits <= 0) {
					digits = market;
				}
				String stockAscii = tzt
						.readAscii(storage, 1, 6, false);
				cache.setStockCode(stockAscii);
				// When the code matches the cached currentAccount, that object is reused and
				// updated instead of the new one.
				if (currentAccount != null
						&& !AppUtils.isEmpty(stockAscii)
						&& stockAscii.equals(currentAccount.getStockCode())) {
					cache = currentAccount;
					currentAccount.setStockName(stockName);
					currentAccount.setStockCode(stockAscii);
				}
				pos = 7;
				cache.setStockType(FormBase.currentStockType);
				long[] aryStockInfo = null;
				byte stockTypeIndex = 0;
				String timeStampSec = "";
				if (isIndexCode(FormBase.currentStockType) || isNoticeCode(FormBase.currentStockType)) {
					aryStockInfo = new long[32];
					for (int j = 0; j < 6; j++) {
						aryStockInfo[j] = tzt.bcdToInt(storage,
								pos, 4);
						pos += 4;
					}
					aryStockInfo[6] = tzt.decodeFloat(
							storage, pos) * 10;
					pos += 4;
					aryStockInfo[7] = tzt.bcdToInt(storage,
							pos, 2);
					pos += 2;
					aryStockInfo[8] = tzt.bcdToInt(storage,
							pos, 2);
					pos += 2;
					pos += 2;
					aryStockInfo[9] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[10] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					pos += 16;
					int totalCount = tzt.bcdToInt(storage, pos, 2);
					pos += 2;
					pos += 56;
					stockTypeIndex = storage[pos];
					pos += 1;
					timeStampSec = tzt.bcdTime(storage, pos);
					pos += 2;
					// Buy/sell ratio in units of 0.01%; for example, 300 and 100 give 200 * 10000
					// / 400 = 5000. Skipped when both are 0.
					if (aryStockInfo[9] + aryStockInfo[10] != 0) {
						aryStockInfo[13] = (aryStockInfo[9] - aryStockInfo[10])
								* 1000 * 10
								/ (aryStockInfo[9] + aryStockInfo[10]);
					}
					// Slot 15 is the flat count: the total minus the rise count (slot 7) and the
					// fall count (slot 8).
					aryStockInfo[14] = aryStockInfo[9] - aryStockInfo[10];
					aryStockInfo[15] = totalCount - aryStockInfo[7] - aryStockInfo[8];
					aryStockInfo[29] = aryStockInfo[4] - aryStockInfo[0];
					// The change times 10000 divided by the previous close, set only when the open
					// and the close are non-zero. For example, close 1000 and price 1050 give 500.
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[30] = (aryStockInfo[4] - aryStockInfo[0])
								* 1000 * 10 / aryStockInfo[0];
					}
					pos += 16;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					// These replace the values just computed in slots 29 and 30.
					aryStockInfo[29] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[30] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[31] = tzt.bcdToInt(
							storage, 8, 4);
					cache.setChangeRateText(AppUtils.formatNumber(
							tzt.bcdToInt(storage, 12, 4), 2, 2));
					end = TztRequest.indexOfPipe(data, offset);
					cache.setBlockName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					cache.setIndustryName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length > 0) {
					}
					end = TztRequest.indexOfPipe(data, offset);
					cache.setRelatedCode(tzt.readAscii(data, offset,
							end - offset, false));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length >= 8) {
						aryStockInfo[13] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[14] = tzt.bcdToInt(
								storage, 4, 4);
					}
				} else {
					// Reads 27 four-byte values; slot 6 uses decodeFloat and slot 5 is read as
					// unsigned.
					aryStockInfo = new long[47];
					for (int j = 0; j < 27; j++) {
						if (j == 6) {
							aryStockInfo[j] = tzt.decodeFloat(
									storage, pos);
						} else if (j == 5) {
							aryStockInfo[j] = tzt.unsignedInt(tzt
									.bcdToInt(storage, pos, 4));
						} else {
							aryStockInfo[j] = tzt.bcdToInt(
									storage, pos, 4);
						}
						pos += 4;
					}
					pos += 4;
					aryStockInfo[27] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					stockTypeIndex = storage[pos];
					pos += 1;
					timeStampSec = tzt.bcdTime(storage, pos);
					pos += 2;
					aryStockInfo[34] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[35] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[36] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					if (aryStockInfo[5] != 0) {
						aryStockInfo[28] = aryStockInfo[6] * 100
								/ aryStockInfo[5] * 10;
					}
					if (aryStockInfo[4] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[29] = aryStockInfo[4] - aryStockInfo[0];
					} else {
						aryStockInfo[29] = 0;
					}
					// The change rate is rounded half up on its last digit: (price - close) *
					// 100000 / close, then divided by 10. For example, close 3000 and price 3002
					// give 66, which rounds to 7.
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						String sZf = String.valueOf((aryStockInfo[4] - aryStockInfo[0])
								* 1000 * 100 / aryStockInfo[0]);
						long zf = AppUtils.toInt(sZf);
						int iLost = (int) (zf % 10);
						zf /= 10;
						if (iLost >= 5) {
							zf += 1;
						}
						aryStockInfo[30] = zf;
					}
					// Sums of five buy volumes and five sell volumes. The ratio is in 0.01% units,
					// and the sum is divided by 100 first when the gap exceeds 10,000; for
					// example, 30000 against 10000 gives 20000 * 100 / 400 = 5000.
					long wtbTemp = aryStockInfo[8] + aryStockInfo[10]
							+ aryStockInfo[12] + aryStockInfo[20]
							+ aryStockInfo[22];
					long wtsTemp = aryStockInfo[14] + aryStockInfo[16]
							+ aryStockInfo[18] + aryStockInfo[24]
							+ aryStockInfo[26];
					if (wtbTemp + wtsTemp != 0) {
						if (Math.abs(wtbTemp - wtsTemp) > 10000) {
							aryStockInfo[31] = (wtbTemp - wtsTemp)
									* 100
									/ ((wtbTemp + wtsTemp) / 100);
						} else {
							aryStockInfo[31] = (wtbTemp - wtsTemp)
									* 1000 * 10
									/ (wtbTemp + wtsTemp);
						}
					}
					aryStockInfo[32] = wtbTemp - wtsTemp;
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[33] = (aryStockInfo[2] - aryStockInfo[3])
								* 1000 * 10 / aryStockInfo[0];
					}
					// Slot 28 is read again here, replacing the value computed above, and the next
					// block also sets slots 29, 30 and 33 again.
					aryStockInfo[28] = tzt.bcdToInt(
							storage, pos, 4);
					pos += 4;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					aryStockInfo[29] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[30] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[33] = tzt.bcdToInt(
							storage, 8, 4);
					aryStockInfo[37] = tzt.bcdToInt(
							storage, 12, 4);
					end = TztRequest.indexOfPipe(data, offset);
					cache.setBlockName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					cache.setIndustryName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length >= 4) {
						aryStockInfo[38] = tzt.bcdToInt(
								storage, 0, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					aryStockInfo[39] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[40] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[41] = tzt.bcdToInt(
							storage, 8, 4);
					aryStockInfo[42] = tzt.bcdToInt(
							storage, 12, 4);
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length > 0) {
						aryStockInfo[43] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[44] = tzt.bcdToInt(
								storage, 4, 4);
						aryStockInfo[45] = tzt.bcdToInt(
								storage, 8, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					cache.setRelatedCode(tzt.readAscii(data, offset,
							end - offset, false));
					offset = end + 1; // past its bar: the turnover rate and amount follow
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length >= 8) {
						aryStockInfo[31] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[32] = tzt.bcdToInt(
								storage, 4, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					// Slot 46 is set only by a block of exactly 4 bytes; resolveSortType reads it
					// as the unit flag.
					if (storage != null && storage.length == 4) {
						aryStockInfo[46] = tzt.bcdToInt(
								storage, 0, 4);
					}
				}
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				// mid becomes the decimal type passed to fillStockView. It stays -1 unless the
				// block is 20 bytes, and resolveSortType replaces any negative value.
				int mid = -1;
				if (storage != null && storage.length == 20) {
					mid = tzt.bcdToInt(storage, 0, 4);
				}
				offset = end + 1;
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				// data now holds the decoded block; the NAV fields are set only when it is 20
				// bytes long.
				data = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				offset = end + 1;
				if(data != null && data.length == 20){
					cache.setNavText(AppUtils.formatNumber(
							tzt.bcdToInt(data, 0, 4), 4,
							stockTypeIndex));
					cache.setNavRateText(AppUtils.formatNumber(
							tzt.bcdToInt(data, 4, 4), 3,
							stockTypeIndex));
					cache.setNavCountText(tzt.bcdToInt(data, 8, 4) + "");
					cache.setHighLimitText(AppUtils.formatPrice(
							tzt.bcdToInt(data, 12, 4), false,
							true, stockTypeIndex, market));
					cache.setLowLimitText(AppUtils.formatPrice(
							tzt.bcdToInt(data, 16, 4), false,
							true, stockTypeIndex, market));
				}
				cache.setTimeText(timeStampSec);
				// The optional "AnswerNo" field holds 27 more values; fillStockView uses the first
				// 20 as depth levels 6 to 10.
				data = tzt.responseData.getData("AnswerNo");
				if ((data == null ? -1 : data.length) > 0) {
					offset = 0;
					answerPrices = new long[27];
					cache.setHasAnswer(true);
					storage = Base64.decode(data, offset,
							data.length, Base64.DEFAULT);
					for (int i = 0; i < 27; i++) {
						answerPrices[i] = tzt.bcdToInt(
								storage, offset, 4);
						offset += 4;
					}
				}
				try {
					// The arguments map stockTypeIndex to price_model, mid to decimalType, market
					// to recordID and digits to nullv.
					cache = fillStockView(cache, aryStockInfo,
							answerPrices, stockTypeIndex, mid, market, digits);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return cache;
	}

	/**
	 * A null currentAccount is left as it is. It is replaced only when it already has a code that differs
	 * from accNo; an empty code keeps the object.
	 */
	public void setCurrentAccount(String accNo) {
		if (currentAccount != null && !AppUtils.isEmpty(currentAccount.getStockCode()) && !currentAccount.getStockCode().equals(accNo)) {
			currentAccount = new DataCache();
			currentAccount.setStockCode(accNo);
		}
	}

	/* 刷新颜色设置 */
	public void refreshColors() {
		// Flag 0 swaps the rise and fall colours every time this runs (the default colour follows
		// the new rise colour), so two calls cancel each other out. Skin 0 gets the dark
		// backgrounds.
		boolean swap = clientConfig.isFlagSet(0);
		if (swap) {
			int tmp = AppUtils.riseColor;
			AppUtils.riseColor = AppUtils.fallColor;
			AppUtils.fallColor = tmp;
			AppUtils.defaultColor = AppUtils.riseColor;
		}
		AppUtils.backgroundColor = (SkinType.instance.getSkinType() == 0) ? 0xff303030
				: 0xffffffff;
		
		AppUtils.panelColor = (SkinType.instance.getSkinType() == 0) ? 0xff383938
				: 0xfff9f9f9;
	}

	/**
	 * The listed pages clear the tab index, set pendingSymbols to null and clear the account text.
	 */
	public void resetForPage(int page) {
		switch (page) {
		case 1012:
		case 1013:
		case 1021:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1150:
		case 1154:
		case 1155:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1218:
		case 1511:
		case 1528:
		case 1529:
		case 1530:
		case 1537:
		case 1542:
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
		case 1944:
			currentTabIndex = -1;
			pendingSymbols = null;
			currentAccountText = "";
			break;
		default:
			break;
		}
	}

	/**
	 * Saves the settings (file 8), the self-select list (file 25), the recent list (file 24), the
	 * log (file 14) and the unique id (file 45). When a page is given, it then ends the app
	 * through exitPage.
	 */
	public void closePage(ViewGroupBase page) {

		getInstance().saveConfig();
		getInstance().loadSelfSelectStocks();
		getInstance().reloadFavorites();
		getInstance().flushLog();
		
		if (!AppUtils.isEmpty(pendingMessage)) {
			saveUniqueId(pendingMessage);
		}
		
		if (page != null) {
			exitPage(page);
		}
	}

	/* 交易委托地址加载 */
	public void applyTradeHost(AddressConfig caddressinfo) {

		// Follows the same steps as loadHostConfig, using tztJyHost and tztJyPort.
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztJyHost", 0);

		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.currentAddress = caddressinfo.hostAddress;
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztJyPort", 0));
		// portText records the configured port even when forcePort restores the previous port.
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.forcePort) {
			caddressinfo.port = iNewPort;
		}

		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
	}

	/* 将数据添加到最近浏览 */
	public void addMessage(StockInfo stock) {
		// Moves the stock to the front of the recent list, dropping the oldest entry once there
		// are more than 50; a stock with no code is only removed. A null list is replaced by the
		// stored one before inserting.
		if (favoriteStocks != null) {
			stock.removeFrom(favoriteStocks);
		} else {
			favoriteStocks = new Vector<StockInfo>();
			loadFavorites();
		}
		if (!AppUtils.isEmpty(stock.code)) {
			favoriteStocks.insertElementAt(stock, 0);
			if (favoriteStocks.size() > 50) {
				favoriteStocks
						.removeElementAt(favoriteStocks.size() - 1);
			}
		}
	}

	public void handlePageChange(TztRequest tztSvrRequest) {

		// Clears the login state for the service type. Unless the action is 223, it then moves the
		// request's page: in dual-screen mode to the home page and then to the chosen login page,
		// otherwise back to its own page type.
		int page = 2050;

		if (clientConfig.serviceType == 2700
				|| clientConfig.serviceType == 2702
				|| clientConfig.serviceType == 1600
				|| clientConfig.serviceType == 1602
				|| clientConfig.serviceType == 1601) {
			accountLoggedIn = false;
			isBusy = false;
			loginPage = null;
			tradePage = null;

		} else if (clientConfig.serviceType == 2800) {
			String sAccounet = "";
			// For service 2800, tokenMode 1 ends the credit login, 2 changes nothing and any other
			// value ends the trade login. The first pending request with the same account is
			// removed. accountInfo or altAccount must be set for the modes that read them.
			switch (tztSvrRequest.tokenMode) {
			default:

				accountLoggedIn = false;
				sAccounet = accountInfo.account;
				accountInfo = null;
				break;
			case 2:

				sAccounet = "";
				break;
			case 1:
				isBusy = false;
				sAccounet = altAccount.account;
				altAccount = null;
				break;
			}
			if (pendingRequests == null || pendingRequests.size() <= 0) {
			} else {
				for (int i = 0; i < pendingRequests.size(); i++) {

					if (sAccounet.equals(pendingRequests.get(i)
							.account)) {
						pendingRequests.remove(i);
						break;
					}
				}
			}
		}

		if (tztSvrRequest.action == 223) {
			return;
		}
		// From a credit page the session is reset and the target becomes credit login 4020, or
		// 2050 with login type "1" for services 1500–1599. Page 4026 with trade mode 0 also ends
		// the credit state and saves 4026 for resolveStatus.
		if (isSpecialFuturesCode(tztSvrRequest.page.getPageType())) {
			getInstance().resetSession();
			page = 4020;
			if (clientConfig.serviceType >= 1500
					&& clientConfig.serviceType < 1600) {
				page = 2050;
				AppUtils.setParam(
						"PARAM_TRADE_LOGINTYPE", "1");
			}

			if (tztSvrRequest.page.getPageType() == 4026
					&& clientConfig.tradeMode == 0) {
				getInstance().resetTradeState();
				setSavedStatus(4026);

			}

		} else {
			accountLoggedIn = false;
			pendingTag = ""; // its key not checked on a return to the app
			LocalWebServer.reloginDue = false; // the login offered here, not again by a local page

			if (clientConfig.serviceType >= 1500
					&& clientConfig.serviceType < 1600) {
				AppUtils.setParam(
						"PARAM_TRADE_LOGINTYPE", "0");
			}
		}

		// The chosen login page is used only in this dual-screen branch; the other branch reopens
		// the page's own type.
		if (clientConfig.dualScreen) {
		
			if ((clientConfig.serviceType == 1600 || clientConfig.serviceType == 1602)
					&& tztSvrRequest.page != null) {

				if (tztSvrRequest.page instanceof PageLayout) {
					PageLayout tempPage = (PageLayout) tztSvrRequest.page;
					page = tempPage.pageState.pageType;
				} else if (tztSvrRequest.page instanceof PagedTableView) {
					PagedTableView tablePage = (PagedTableView) tztSvrRequest.page;
					page = tablePage.pageState.pageType;
				}

			}
			if (tztSvrRequest.page != null) {
				int oldPage;
				if (PageNavigator.getDefaultPageType() == 1287)
					oldPage = 1287;
				else
					oldPage = clientConfig.homePage;

				tztSvrRequest.page.ChangePage(oldPage, false);
				tztSvrRequest.page.ChangePage(page, false);
			}

		} else {
			if (tztSvrRequest.page instanceof PageView) {
				if (tztSvrRequest.page instanceof PageLayout) // its refresh would reopen it again and again
					((PageLayout) tztSvrRequest.page).stopRefreshTask();
				tztSvrRequest.page.ChangePage(tztSvrRequest.page.getPageType(),
						false);
			}

		}

	}

	/** 显示临时提示 */
	public void showToast(String value) {
		// Shows only when value is non-empty, dismissing is true and footerShown is false. One
		// Toast is reused, each time with a new bold white view sized by cursorX, for the short
		// duration (0).
		if (AppUtils.isEmpty(value)) {

			return;
		}
		if (!dismissing) {

			return;
		}
		if (footerShown) {

			return;
		}

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);

		TextView textView = new TextView(activity);
		textView.setTextSize(cursorX);
		textView.setText(value);
		textView.setTextColor(0xffffffff);
		textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(AppUtils.getDrawableId(activity,
				"tzt_textviewcyclebg"));
		textView.setPadding(5, 5, 5, 5);

		layout.addView(textView);

		if (toast == null) {
			toast = new Toast(activity);
		}

		toast.setView(layout);
		toast.setDuration(0);
		toast.show();
	}

	/**
	 * HK and US markets use "k" and "m" with integer division; for example, 25,000,000 gives
	 * "25m", 15,000 gives "15k" and 5,000 gives "5000". Other markets are divided by 100, so 12345
	 * gives "123".
	 */
	public String formatVolume(int value, int labelId) {
		if (isHkStock(labelId) || isUsStock(labelId)) {
			int divisor = 1;
			String unit = "";
			if (value > 10000 * 1000) {
				divisor = 1000000;
				unit = "m";
			} else if (value > 1000 * 10) {
				divisor = 1000;
				unit = "k";
			}
			return (value / divisor) + unit;
		} else {
			return (value / 100) + "";
		}
	}

	/** 关闭窗口页面 */
	public void exitPage(ViewGroupBase page) {
		// Stops the page timer and hides the keyboard first. In derivative mode or simpleMode only
		// the activity is finished; otherwise event 1123 goes to the handler and the process is
		// killed.
		try {
			page.releaseTimer();
			// 关闭键盘
			InputMethodManager manager = (InputMethodManager) MainApplication
					.getIns().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (activity != null) {
				if (activity.getCurrentFocus() != null)
					manager.hideSoftInputFromWindow(
							activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

			}

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
		if (isDerivativeMode() || getInstance().simpleMode) {
			page.refreshTimer = new Timer();
			page.refreshTimer.cancel();
			activity.finish();
		} else {
			if(clientConfig.getHandler() != null){
				clientConfig.getHandler().onEvent(null, 1123, null);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/* 行情地址加载 */
	public void applyQuoteHost(AddressConfig caddressinfo) {
		// Follows the same steps as loadHostConfig, using tztHqHost and tztHqPort.
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztHqHost", 0);
		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.currentAddress = caddressinfo.hostAddress;
		System.out.println("add.m_sHoleAddress==" + caddressinfo.hostAddress);
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztHqPort", 0));
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.forcePort) {
			caddressinfo.port = iNewPort;
		}
		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
	}

	public void saveData(String filename, String data) {
		try {
			CacheFile cacheFile = new CacheFile(filename, true);
			cacheFile.write(data.getBytes());
			cacheFile.close();
		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Inflates the layout resource with that name, without a parent.
	 */
	public View findViewByName(String Name) {
		return inflateView(AppUtils.getLayoutId(activity,
				Name));
	}

	public View inflateView(int layoutID) {
		LayoutInflater inflater = activity.getLayoutInflater();
		return inflater.inflate(layoutID, null);
	}

	/**
	 * Ends the credit login state and drops the secondary trade pages; ready goes back to true and
	 * sequence to 0.
	 */
	public void resetSession() {
		isBusy = false;
		loginInfo = null;
		waitingReply = false;
		tradePage = null;
		altAccount = null;
		TztRequest.tokenType1 = "";
		ready = true;
		sequence = 0;
	}

	public void registerPage(ViewGroupBase page) {
		tztMsgService.attach(page);
		if (!PageTracker.isDisabled()){
			PageTracker.getInstance().track(page);
		}
	}

	/* 交易行情地址加载 */
	public void applyAltHost(AddressConfig caddressinfo) {

		// Follows the same steps as loadHostConfig, using tztJhHost and tztJhPort.
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztJhHost", 0);

		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.currentAddress = caddressinfo.hostAddress;
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztJhPort", 0));
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.forcePort) {
			caddressinfo.port = iNewPort;
		}

		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
		if (AppUtils.isEmpty(caddressinfo.hostAddress)) {
			caddressinfo.hostAddress = "quote.server.example";
		}
	}

	/**
	 * loadNotice sets noticeRequired from cache file 34, and reset2 clears noticeFlag.
	 */
	public boolean noticeRequired;

	public boolean noticeFlag;

	/**
	 * reset2 sets both tokens to "0".
	 */
	public String tokenSelf;

	public String tokenOther;

	public AccountStore secondaryStore;

	public boolean active = false;

	public boolean pending = false;

	public boolean restarting = false;

	public static int requestCount = 0;

	public static int screenMode = 0;

	public static boolean suspended = false;

	public static boolean secondaryLoggedIn = false;

	/**
	 * Any view that is neither a MyScrollView nor a ViewGroupBase makes the cast throw; null stays
	 * null.
	 */
	public ViewGroupBase asViewGroup(View view) {
		if (view instanceof MyScrollView) {
			return ((MyScrollView) view).parentGroup;
		}
		return (ViewGroupBase) view;
	}
	
	/**
	 * Forgets the trade login together with its tokens and rights; ready goes back to true.
	 */
	public void reset2() {
		loginPage = null;
		accountInfo = null;
		tertiaryPage = null;
		accountLoggedIn = false;
		ready = true;
		TztRequest.tokenDefault = "";
		tokenOther = "0";
		tokenSelf = "0";
		noticeFlag = false;
		rightsCode = "";
		rightsEndDate = "";
	}

	/**
	 * Returns -1 when there is no view, no group or no current form.
	 */
	public int getPageTypeOf(View view) {
		return view == null || asViewGroup(view) == null
				|| asViewGroup(view).getCurrentFormBase(null) == null ? -1
				: asViewGroup(view).getCurrentFormBase(null).getPageType();
	}

	/**
	 * Reads the block that saveBlock wrote for index. Returns "" when the file, either marker, or
	 * the text itself is missing, or on error.
	 */
	public String readSection(int index) {
		try {
			CacheFile cacheFile = new CacheFile(30, false);
			byte[] bytes = cacheFile.read();
			cacheFile.close();
			if (bytes != null && bytes.length > 0) {
				String content = new String(bytes);
				String startTag = "start=[" + index + "]\r\n";
				String endTag = "end=[" + index + "]";
				int startPos = content.indexOf(startTag);
				if (startPos < 0) {
					return "";
				}
				int endPos = content.indexOf(endTag);
				if (endPos < 0) {
					return "";
				}
				return content.substring(startPos + startTag.length(), endPos);
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	public void clearSecondary() {
		secondaryLoggedIn = false;
		hkEnabled = false; // the futures pages ask for their login (4691) again
		secondaryStore = null;
		secondaryPage = null;
		TztRequest.tokenType2 = "";
	}

	/**
	 * Writes cache file 28, which loadBlockText reads.
	 */
	public void saveText(String text) {

		try {
			CacheFile cacheFile = new CacheFile(28, false);
			try {
				cacheFile = new CacheFile(28, true);
			} catch (Exception e) {
			}

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	// -1 closes every link in turn; any other type closes only its own link
	public void closeLinks(int type) {
		// Case 0 and any other unlisted value use default, which closes only the quote link. Cases
		// 2 and 1 close the quote link instead when their own link is absent.
		switch (type) {
		default:
			if (AppUtils.hqConnection != null) {
				AppUtils.hqConnection.close(MainApplication.getIns());
				AppUtils.hqConnection = null;
			}
			if (type != -1) {
				break;
			}
		case 3:
			try {
				// netInitPending is set before the close and nothing here clears it, so only the
				// first call reaches jhConnection.close(); later calls just drop the reference.
				if (AppUtils.jhConnection != null && !netInitPending) {
					netInitPending = true;
					AppUtils.jhConnection.close(MainApplication.getIns());
					AppUtils.jhConnection = null;
					Logger.log("linkjh", "CloseLinkThread()");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block leaves jhConnection null whether the close ran, was skipped or
				// threw.
				AppUtils.jhConnection = null;
			}
			if (type != -1) {
				break;
			}
		case 2:
			if (AppUtils.zxConnection != null) {
				AppUtils.zxConnection.close(MainApplication.getIns());
				AppUtils.zxConnection = null;
			} else if (AppUtils.hqConnection != null) {
				AppUtils.hqConnection.close(MainApplication.getIns());
				AppUtils.hqConnection = null;
			}
			if (type != -1) {
				break;
			}
		case 1:
			if (AppUtils.jyConnection != null) {
				AppUtils.jyConnection.close(MainApplication.getIns());
				AppUtils.jyConnection = null;
			} else if (AppUtils.hqConnection != null) {
				AppUtils.hqConnection.close(MainApplication.getIns());
				AppUtils.hqConnection = null;
			}
			break;
		}
	}

	/**
	 * Adds "code|millis|" as the first line of cache file 29, unless a line already starts with
	 * that code. Errors are logged.
	 */
	public void addStockRecord(String stock) {

		try {
			String content = loadStringData();
			String lines[][] = TztRequest.parseLines(content, TztRequest.countChar(content, 13));
			if (lines != null) {
				for (int i = 0; i < lines.length; i++) {
					String[] s = lines[i];
					if (s[0].equals(stock)) {
						return;
					}
				}
			}

			StringBuilder sb = new StringBuilder();
			sb.append(stock);
			sb.append("|");
			sb.append(System.currentTimeMillis());
			sb.append("|");
			sb.append("\r\n");
			sb.append(content);
			content = sb.toString();

			CacheFile cacheFile = new CacheFile(29, false);
			try {
				cacheFile = new CacheFile(29, true);
			} catch (Exception e) {
			}

			cacheFile.write(content.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	/**
	 * True when markets are not hidden and the group has a visible child with code 999.
	 */
	public boolean isMarketVisible(View view) {
		boolean visible = false;
		if (!clientConfig.marketHidden) {
			ViewGroupBase group = asViewGroup(view);
			if (group != null) {
				View market = group.findChildByCode(999);
				if (market != null && market.getVisibility() == View.VISIBLE) {
					visible = true;
				}
			}
		}
		return visible;
	}

	public String getSessionText() {
		return sessionText;
	}

	public boolean isPortrait() {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public boolean isLandscape() {
		return activity.getResources().getConfiguration().orientation == 2;
	}

	public Vector<StockInfo> loadStocks(int fileIndex) {
		// A missing file gives an empty list, and errors are ignored.
		Vector<StockInfo> list = new Vector<StockInfo>();

		try {
			CacheFile file = new CacheFile(fileIndex, false);
			byte[] d = file.read();
			file.close();
			if (d != null && d.length > 0) {
				String content = new String(d);
				Logger.log("stockList", content + "====ReadStock()");
				if (AppUtils.isEmpty(content)) {
					return list;
				}

				// A "|" anywhere marks the format uploadStockList writes ("a,1,x|b,2,y|", a row a
				// stock), read as loadSelfSelectStocks reads it. Without one, the content is read as
				// plain comma-separated codes.
				boolean oldFormat = false;
				if (content.indexOf("|") >= 0) {
					oldFormat = true;
				}
				if (oldFormat) {
					String text = AppUtils.normalize(content.replace("|", "|\r\n")).replace(",", "|");
					String[][] result = TztRequest.parseLines(text, TztRequest.countChar(text, 13));
					for (int i = 0; i < result.length; i++) {
						if (result[i] == null || !AppUtils.isValidCode(result[i][1]))
							continue;
						list.add(new StockInfo(result[i][0], result[i][1], result[i][2]));
					}
				} else {
					// Each code must be followed by a comma, since text after the last comma is
					// not read. Every code gets type 0.
					int pos = content.indexOf(",", 0);
					int startIndex = 0;
					while (pos >= 0) {
						String s = content.substring(startIndex, pos);
						s = s.trim();
						list.addElement(new StockInfo("", s, 0));
						startIndex = pos + 1;
						pos = content.indexOf(",", startIndex);
					}
				}
			}
		} catch (Exception ex) {
		}

		// an empty file 25 falls back to the built-in default stocks
		if (fileIndex == 25 && list.size() == 0) {
			StockDefaults.load();
			for (StockEntry entry : StockDefaults.items) {
				list.addElement(new StockInfo(entry.title, entry.stock.code.trim(), entry.stock.getMarketType()));
			}
			if (list.size() > 0) {
				// serializeItems also drops "--" codes from the list before it is saved with
				// includeEmpty.
				serializeItems(list);
				uploadStockList(list, 25, true);
			}
		}

		return list;
	}

	public void saveContent(String text) {
		try {
			CacheFile cacheFile = new CacheFile(32, false);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public void refreshOptionsMenu() {
		activity.openOptionsMenu();
		if (optionsMenu != null) {
			activity.onCreateOptionsMenu(optionsMenu);
		}
	}

	/**
	 * Empty text is not written, so file 37 keeps its old value.
	 */
	public void saveLatest(String text) {
		try {
			if (!AppUtils.isEmpty(text)) {
				CacheFile cacheFile = new CacheFile(37, true);
				cacheFile.write(text.getBytes());
				cacheFile.close();
			}
		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	/**
	 * True only for client 2100 with dialog 4053 when PARAM_INFOSTRING1 is non-empty.
	 */
	public boolean isSpecialParam(int dialogCode) {
		return clientConfig.clientType == 2100 && dialogCode == 4053
				&& !AppUtils.readParam("PARAM_INFOSTRING1", false).equals("");
	}

	public void saveRecord(String ent) {
		try {
			CacheFile cacheFile = new CacheFile(11, true);

			cacheFile.write(ent.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isCode4084(int code) {
		switch (code) {
		case 4084:
			return true;
		}
		return false;
	}

	/**
	 * Maps a dialog code to {mkind, marginGuide, todayWt}. For example, 4005 gives {"-1",
	 * "tztrzrqmaiquanhuanquan", "tztrzrqtodayweituo"}, and any unlisted code gives three empty
	 * strings.
	 */
	public static String[] getTradeParams(int dialogCode) {

		String mkind = "";
		String marginGuide = "";
		String todayWt = "";
		if (dialogCode == 2103 || dialogCode == 2151) {
			mkind = "0";
			marginGuide = "tztjymychicang";
			todayWt = "tzttodayweituo";
		} else if (dialogCode == 2104 || dialogCode == 2152) {
			mkind = "1";
			marginGuide = "tztjymychicang";
			todayWt = "tzttodayweituo";
		} else if (dialogCode == 4001) {
			mkind = "0";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4002) {
			mkind = "1";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4005) {
			mkind = "-1";
			marginGuide = "tztrzrqmaiquanhuanquan";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4006) {
			mkind = "2";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4003) {
			mkind = "3";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4004) {
			mkind = "4";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4022) {
			mkind = "0";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4023) {
			mkind = "1";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		}
		return new String[] { mkind, marginGuide, todayWt };
	}

	/**
	 * Reads "flag,text,date" from cache file 34. A flag of 1 shows the notice. Otherwise the
	 * notice is shown, and the file is rewritten with today's date, when the saved date differs
	 * from today. Any error, such as a line with too few fields, rewrites the file.
	 */
	public void loadNotice() {
		try {

			CacheFile cacheFile = new CacheFile(34, false);
			byte[] b = cacheFile.read();
			cacheFile.close();
			if (b != null && b.length > 0) {
				String text = new String(b);

				if (AppUtils.isEmpty(text)) {
					return;
				}

				Logger.debug("getGongGao", text);
				String[] gg = text.split(",");
				noticeRequired = gg[0].equals("1");
				noticeText = gg[1];
				if (noticeRequired) {
					noticeShown = true;
				} else {
					Calendar cal = Calendar.getInstance();
					// Calendar fields 1, 2 and 5 are YEAR, MONTH (counted from 0) and
					// DAY_OF_MONTH, joined without padding. For example, month index 0 and day 15
					// give the year digits followed by "015".
					int y = cal.get(1);
					int m = cal.get(2);
					int d = cal.get(5);
					String c = "" + y + m + d;
					if (!c.equals(gg[2])) {
						noticeRequired = true;
						noticeShown = true;
						saveNotice();
					}
				}
			}
		} catch (Exception ex) {
			saveNotice();
		}
	}

	/**
	 * Checks characters 3 and 4 (0-based) for the digit 1; codes shorter than 5 give false, and
	 * "12310" gives true.
	 */
	public boolean hasMarketPrefix(String code) {
		if (AppUtils.isEmpty(code) || code.length() < 5) {
			return false;
		}
		int m = AppUtils.toInt(code.substring(3, 4));
		int k = AppUtils.toInt(code.substring(4, 5));
		return m == 1 || k == 1;
	}

	public boolean noticeShown;

	public String noticeText;

	/**
	 * Writes "flag,text,date" with today's date, in the form loadNotice reads. If the file cannot
	 * be opened, the write fails and the error is logged.
	 */
	public void saveNotice() {

		CacheFile cacheFile = null;
		try {
			cacheFile = new CacheFile(34, true);
		} catch (Exception e) {
		}

		try {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(1);
			int month = cal.get(2);
			int day = cal.get(5);
			String c = "" + year + month + day;
			String text = "" + (noticeRequired ? "1" : "0") + "," + (noticeText) + "," + c;

			Logger.debug("saveGongGao", text);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception e) {
			Logger.log("error", Logger.getStackTrace(e));
		}
	}

	public boolean wideMode;

	/**
	 * Writes every flag as "i,0" or "i,1" joined by "|"; for example, [true, false] gives
	 * "0,1|1,0". loadFeatureTips reads this back.
	 */
	public void saveFeatures() {

		CacheFile cacheFile = null;
		try {
			cacheFile = new CacheFile(31, true);
		} catch (Exception e) {
		}

		try {
			String text = "";
			for (int i = 0; i < featureFlags.length; i++) {
				text = text + i + "," + (featureFlags[i] ? "1" : "0") + (i < featureFlags.length - 1 ? "|" : "");
			}

			Logger.debug("saveFeaturesTips", text);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isDefaultStock() {
		return containsStock(new StockInfo(FormBase.currentStockName, FormBase.currentStockCode));
	}

	public boolean isSpecialCode(int code) {
		switch (code) {
		case 1001:
		case 1005:
		case 1008:
		case 1009:
		case 1012:
		case 1027:
		case 1028:
		case 1029:
		case 1177:
		case 1179:
		case 1206:
		case 1208:
		case 1505:
		case 1516:
			return true;
		}
		return false;
	}

	/**
	 * Reads file 25 first. loadStocks already falls back to the built-in defaults, so the
	 * defaultselfstock setting is used only when both give nothing.
	 */
	public void loadSelfStocks() {

		loadSelfSelectDefault();
		if (AppUtils.isEmptyList(infoItems)) {
			infoItems = new Vector<StockInfo>();
			String list = getSystemSettings().getValue("defaultselfstock", 0);
			if (!AppUtils.isEmpty(list)) {
				String stocks = AppUtils.normalize(list).replace(",", "|");
				String[][] array = TztRequest.parseLines(stocks, TztRequest.countChar(stocks, 13));
				for (int i = 0; i < array.length; i++) {
					if (array[i] == null || array[i].length < 3)
						continue;
					StockInfo stockInfo = new StockInfo(array[i][0], array[i][1], array[i][2]);
					if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
						stockInfo.attachTo(infoItems);
					}
					infoItems.add(stockInfo);
				}
			}
		}
	}

	public boolean isKnownCode(int code) {
		switch (code) {
		case 145:
		case 1063:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1071:
		case 2100:
		case 2105:
		case 2106:
		case 2107:
		case 2108:
		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2139:
		case 2141:
		case 2142:
		case 2146:
		case 2153:
		case 2154:
		case 2155:
		case 2515:
		case 2519:
		case 2520:
		case 2521:
		case 2522:
		case 2523:
		case 2524:
		case 2525:
		case 2526:
		case 2528:
		case 2529:
		case 2530:
		case 2533:
		case 2534:
		case 2535:
		case 2602:
		case 2603:
		case 2607:
		case 2612:
		case 2613:
		case 2614:
		case 2616:
		case 2617:
		case 2622:
		case 2623:
		case 2624:
		case 2625:
		case 2626:
		case 2654:
		case 2655:
		case 2656:
		case 2670:
		case 3001:
		case 3002:
		case 3004:
		case 3013:
		case 3502:
		case 3503:
		case 3504:
		case 3505:
		case 3507:
		case 3508:
		case 3509:
		case 3510:
		case 3511:
		case 3512:
		case 3516:
		case 3517:
		case 3518:
		case 3519:
		case 3520:
		case 3521:
		case 3522:
		case 3523:
		case 3524:
		case 4007:
		case 4008:
		case 4009:
		case 4010:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4028:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4036:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4050:
		case 4051:
		case 4052:
		case 4053:
		case 4054:
		case 4055:
		case 4056:
		case 4057:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4070:
		case 4071:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4084:
		case 4085:
		case 4087:
		case 4088:
		case 4090:
		case 4092:
		case 4093:
		case 4094:
		case 4095:
		case 4096:
		case 4102:
		case 4106:
		case 4113:
		case 4117:
		case 4124:
		case 4125:
		case 4126:
		case 4127:
		case 4131:
		case 4132:
		case 4155:
		case 4156:
		case 4157:
		case 4158:
		case 4159:
		case 4162:
		case 4254:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4267:
		case 4268:
		case 4269:
		case 4270:
		case 4351:
		case 4352:
		case 4353:
		case 4358:
		case 4361:
		case 4362:
		case 4363:
		case 4375:
		case 4383:
		case 4384:
		case 4616:
		case 4617:
		case 4618:
		case 4619:
		case 4620:
		case 4621:
		case 4622:
		case 4623:
		case 4624:
		case 4625:
		case 4638:
		case 4654:
		case 4655:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4694:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12335:
		case 12336:
		case 12365:
		case 12366:
		case 12367:
		case 12384:
		case 12385:
		case 13450:
		case 13451:
		case 13452:
		case 13665:
		case 20013:
		case 20050:
		case 20051:
		case 20052:
		case 20053:
		case 58000:
		case 58006:
		case 58008:
		case 58012:
		case 58015:
		case 58016:
			return true;
		}
		return false;
	}

	public void reloadHushenStocks() {
		loadHushenStocks();
	}

	public void reloadUsStocks() {
		loadUsStocks();
	}

	public void reloadHkStocks() {
		loadHkStocks();
	}

	public String getTypeFlag() {
		return wideMode ? "2" : "0";
	}

	/**
	 * The saved font sizes and line height, converted to pixels.
	 */
	public int getScaledCursorX() {
		return scaleToWidth(cursorX);
	}

	public int getScaledRetryCount() {
		return scaleToWidth(retryCount2);
	}

	public int getScaledLineCount() {
		return scaleToWidth(lineCount);
	}

	/**
	 * At least 1 pixel, even at low density.
	 */
	public int getMinOne() {
		return Math.max(1, scaleToWidth(1));
	}

	// ---- login and account state ----

	/** stock and credit accounts chosen at the trade login */
	public static AccountInfo stockAccount;
	public static AccountInfo creditAccount;
	/** news-side login (cleared by page 58009) */
	public static String loginAccount = "";
	public static String loginToken = "";
	public static String loginState = "1";
	public static String loginType = "1";
	/** the user of the news side, from UserPrefs and the login answers */
	public static String userId = "";
	public static String imagePath = "";
	public static String openId = "";
	public static String otherLoginType = "";
	public static String registType = "";
	public static String avatarType = "";
	public static Vector<StockInfo> stockInfos = new Vector<StockInfo>();
	/** key the news service gives a token for */
	public static String clientKey = "";
	public static String deviceId = "";
	public static long lastLoginTime = 0L;
	/** 0 until the bank account is opened (58008 then opens the web page instead): the agreement flag of 32040 */
	public static int bankOpenState = 0;
	public static int sdkOpen = 0;
	public static String voucherNumber = "";
	public static String openAccountUrl = "";
	public static String pendingUrl = "";
	public static String localPagePath = "";
	public static String urlSuffix = "";
	public static String selfStockConfig = "";
	public static int n_CurrentTradeType = 0;
	/** column of an account line holding extra info, -1 none */
	public static int extraFieldIndex = -1;
	/** last touch position of a web view, for the soft-keyboard offset */
	public static int dx = 0;
	public static int dy = 0;
	public static boolean backAfterPopup = false;
	public static boolean homeCreated = false;
	public static boolean needRefresh = false;
	public static boolean separateParams = false;
	public static boolean startupReady = false;
	public static boolean welcomeRequested = false;

	/** 1 when the account may trade on credit */
	public int creditPermission = 0;
	/** the credit login came through the stock login (page 4058) */
	public boolean creditViaStockLogin = false;
	public boolean skipLoginCheck = false;
	public int launchCount = 0;
	public boolean showStartupPage = false;
	/** 0 menu home page (StartMenuPage), 1 list home page */
	public int homeStyle = 0;
	/** column of an account line holding the active flag, -1 none */
	public int activeFlagIndex = -1;
	public int defaultActiveFlag = 1;
	public boolean loginValid = true;
	public boolean needRelogin = false;
	public boolean orientationLocked = false;
	public int resumeCount = 0;
	public int visibleTop = 0;
	public int touchCount = 0;
	public StockInfo currentStock;
	/** the stocks the session knows, searched by code or name */
	public StockIndex localStockIndex = new StockIndex();
	public boolean accountChanged = false;
	public boolean autoBestSite = false;
	public boolean autoSpeedTest = false;
	public boolean configReady = false;
	public String customText = "";
	public String customText4020 = "";
	public boolean customTextFlag = false;
	public boolean customTextFlag4020 = false;
	public int hotCount = 0;
	public int iconType = 0;
	public int loadMarketInfo = 0;
	public boolean remarkEnabled = true;
	public boolean silentMode = false;
	public String updateAddress = "";
	public String webUrl = "";
	public boolean webUrlChanged = false;
	/** takes the keys of a web dialog when the main menu panel is open */
	public MenuPanelKeyListener onMainMenuPanelKeyListener = null;

	// ---- page ranges and login gates (PageNavigator.createPage) ----

	/** login pages, and the client's own pages (isSpecialFunction: 我's 个人资料, 关于, 退出, ...), need no trade login */
	public static boolean isLoginExempt(int pageType) {
		switch (pageType) {
		case 2050:
		case 4020:
		case 4058:
		case 4691:
		case 10090:
			return true;
		default:
			return isSpecialFunction(pageType);
		}
	}

	/** stock trade pages (kind 0), or any trade page (other kinds) */
	public static boolean isTradePage(int pageType, int kind) {
		// For example, 2120 is a trade page for every kind, 4050 only for kinds other than 0
		// (through isCreditPage), and 4700 for kinds other than 0 through isExtraTradePage. Exempt
		// pages never count.
		if (isLoginExempt(pageType)) {
			return false;
		}
		boolean stockTrade = pageType >= 2100 && pageType < 4000 || pageType >= 4100 && pageType < 4690
				|| isExtendedCode(pageType);
		return kind == 0 ? stockTrade : stockTrade || isCreditPage(pageType) || isExtraTradePage(pageType);
	}

	/** credit (margin) trade pages */
	public static boolean isCreditPage(int pageType) {
		return pageType >= 4000 && pageType < 4100 && !isLoginExempt(pageType);
	}

	/** futures/other trade pages, with their own login 4691 */
	public static boolean isExtraTradePage(int pageType) {
		return isOtherFuturesCode(pageType) && !isLoginExempt(pageType);
	}

	/** pages that need no trade login */
	public static boolean isPublicPage(int pageType) {
		return !isTradePage(pageType, 1);
	}

	/** trade query pages that ask for a date range first (2116) */
	public static boolean needsDateRange(int pageType) {
		switch (pageType) {
		case 2121:
		case 2124:
		case 2131:
		case 2133:
		case 4017:
		case 4021:
		case 4702:
		case 4703:
			return true;
		default:
			return false;
		}
	}

	/** a credit login needs the stock login first, unless credit logs in by itself (mode 1) */
	public static boolean needTradeLoginBeforeCredit() {
		return clientConfig.creditLoginMode == 0;
	}

	/** the date range is taken in the quote menu page instead of 2116 */
	public static boolean useHqMenuForDate() {
		return clientConfig.padMode;
	}

	public static int getHqMenuPageType() {
		return 2116;
	}

	/** menu pages of this build shown as packaged pages */
	public static boolean isPackagedPage(int pageType) {
		return clientConfig.padMode && isTradePage(pageType, 0) && !needsDateRange(pageType);
	}

	public static boolean isPackagedQueryPage(int pageType) {
		return clientConfig.padMode && needsDateRange(pageType);
	}

	/**
	 * False when the client has no page config.
	 */
	public boolean isQuoteListPage(int pageType) {
		PageConfigProvider pageConfig = clientConfig.getPageConfig();
		return pageConfig != null && pageConfig.isQuotePage(pageType) && !isQuoteDetailPage(pageType);
	}

	/** the stock detail pages */
	public boolean isQuoteDetailPage(int pageType) {
		switch (pageType) {
		case 1003:
		case 1004:
		case 1587:
		case 1600:
		case 1601:
		case 1602:
			return true;
		default:
			return false;
		}
	}

	/** the paid function groups (isFreeFunction) */
	public static boolean isTradeFunction(int functionId) {
		return isTradePage(functionId, 1);
	}

	/**
	 * Every number from 1000 to 1999 counts, so isFreeFunction treats all of them as paid.
	 */
	public static boolean isQuoteFunction(int functionId) {
		return functionId >= 1000 && functionId < 2000;
	}

	/** group 0: the level-2 quotes (coml2) */
	public static boolean isFunctionInGroup(int functionId, int group) {
		// Only group 0 has members, 1033 and 1258; any other group gives false.
		return group == 0 && (functionId == 1033 || functionId == 1258);
	}

	public static boolean isFundFunction(int functionId) {
		return functionId >= 58007 && functionId <= 58016 || functionId >= 190012 && functionId <= 190015;
	}

	public static boolean isNewsFunction(int functionId) {
		return functionId >= 1150 && functionId <= 1155 || functionId == 1508 || functionId == 1132;
	}

	/** nothing to close before a page change but the popup page */
	public void beforeChangePage() {
		closePopup();
		hideKeyboard();
	}

	/** a view that does not sit in a page group */
	public boolean isRootView(View view) {
		return !(view instanceof MyScrollView) && !(view instanceof ViewGroupBase);
	}

	public ViewGroupBase getPageGroup(View view) {
		return asViewGroup(view);
	}

	public ViewGroupBase getViewGroup(View view) {
		return asViewGroup(view);
	}

	public ViewGroupBase getHost(View view) {
		return asViewGroup(view);
	}

	public static SystemSettings getConfig() {
		return getSystemSettings();
	}

	// ---- sizes ----

	public static int getTitleBarHeight() {
		return getInstance().titleBarHeight;
	}

	public int dip(int value) {
		return scaleToWidth(value);
	}

	public int dp(int value) {
		return scaleToWidth(value);
	}

	public int toPixels(int value) {
		return scaleToWidth(value);
	}

	public int scale(int value) {
		return scaleToWidth(value);
	}

	/**
	 * Returns 0 when the system has no navigation_bar_height dimension.
	 */
	public int getNavigationBarHeight() {
		int id = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
	}

	/** without a tool bar the bottom bar is hidden */
	public static boolean isBottomHidden() {
		return !clientConfig.hasToolbar;
	}

	/** exit asks for confirmation (dialog 939) */
	public static boolean isSilentExit() {
		return false;
	}

	public boolean isDarkTheme() {
		return colorScheme != 0;
	}

	/** the news-side user is not logged in */
	public boolean isLoggedOut() {
		return AppUtils.isEmpty(accountKey);
	}

	/** the pad shell gives pages a larger layout */
	public static boolean isLargeLayout() {
		return !clientConfig.isPhone;
	}

	/** a page flag other than 0 is set */
	public boolean isPageFlagSet(int flag) {
		return flag != 0;
	}

	/** counts a use of an action page, as a custom statistics event */
	public static void recordAction(int action) {
		if (activity != null) {
			com.tencent.stat.StatService.trackCustomEvent(activity, "action", String.valueOf(action));
		}
	}

	/** url with the stock code oldCode replaced by newCode */
	public static String swapStockCode(String url, String oldCode, String newCode) {
		// Replaces every occurrence of oldCode, not just the first. An empty url or oldCode, or a
		// null newCode, returns url unchanged.
		if (AppUtils.isEmpty(url) || AppUtils.isEmpty(oldCode) || newCode == null) {
			return url;
		}
		return url.replace(oldCode, newCode);
	}

	// ---- stocks and markets ----

	public void setCurrentStock(StockInfo stock) {
		currentStock = stock;
	}

	public boolean isHkStock(int marketType) {
		return isPushCode(marketType) || isCodeA(marketType);
	}

	/** HK Stock Connect */
	public boolean isHkConnect(int marketType) {
		return isCodeA(marketType);
	}

	public boolean isUsStock(int marketType) {
		return isQuoteCode(marketType);
	}

	public boolean isUsIndex(int marketType) {
		return isMarketCode(marketType);
	}

	public boolean isIndex(int marketType) {
		return isIndexCode(marketType);
	}

	/** Shanghai/Shenzhen B shares */
	public boolean isBShare(int marketType) {
		return marketType == 0x1102 || marketType == 0x1202 || marketType == 0x12 || marketType == 0x22;
	}

	public boolean isFund(int marketType) {
		return marketType == 0x1105 || marketType == 0x1205 || marketType == 0x15 || marketType == 0x25;
	}

	public boolean isBond(int marketType) {
		return marketType == 0x1106 || marketType == 0x1206 || marketType == 0x16 || marketType == 0x26;
	}

	public boolean isFutures(int marketType) {
		return isMarketCode2(marketType) && marketType >= 0x1000;
	}

	public boolean isForex(int marketType) {
		// True for any type whose top hex digit is 8.
		return (marketType & 0xF000) == 0x8000;
	}

	/** foreign markets other than the US */
	public boolean isForeignMarket(int marketType) {
		// True for top hex digit 5, except the 0x5F40–0x5F4F codes and the 0x51xx codes.
		return (marketType & 0xF000) == 0x5000 && !isUsStock(marketType) && !isUsIndex(marketType);
	}

	/** character 3 of the trade flags (0 based, after can-buy 1 and can-sell 2): 1 = margin trading allowed */
	public boolean isMarginStock(String tradeFlags) {
		return tradeFlags != null && tradeFlags.length() > 3 && tradeFlags.charAt(3) == '1';
	}

	public boolean isNotifyCode(int code) {
		return isNoticeCode(code);
	}

	/** quote codes of the other list (isQuoteCode2) */
	public boolean isCodeQ(int code) {
		return isQuoteCode2(code);
	}

	// ---- start-up steps of the constructor ----

	/** the application's name, shown as the title of the framework's own dialogs */
	private void initUmengConfig() {
		// appName stays null when the application context is not available.
		Context context = MainApplication.getIns();
		if (context != null) {
			appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		}
	}

	/** captions of the bottom menu, from the "tztfootmenu" setting ("caption|caption|...") */
	private void setFootMenuName() {
		// An absent or empty setting gives no captions. This runs before loadSystemSettings in the
		// constructor, so getSystemSettings loads the ini here.
		String names = getSystemSettings() == null ? "" : getSystemSettings().getValue("tztfootmenu", 0);
		footerItems = AppUtils.isEmpty(names) ? new String[0] : Pub.split(names, "|");
	}

	/** larger type on high-resolution builds */
	private void adjustFontSize() {
		if (isHighResolution) {
			largeFontSize = 22;
			middleFontSize = 20;
			smallFontSize = 18;
		}
	}

	/** the request parameters that name this client (TFrom) */
	private void initProtocol() {
		// Only a non-empty tFrom replaces the three client identifiers.
		if (!AppUtils.isEmpty(tFrom)) {
			clientConfig.tfrom = tFrom;
			clientConfig.defaultTFrom = tFrom;
			clientConfig.tradeFrom = tFrom;
		}
		Logger.log("initProtocol", "protocol2013=" + protocol2013 + " tfrom=" + clientConfig.tfrom);
	}

	/** search keeps the history of the keywords typed */
	private void initSearchService() {
		historyKeywords.clear();
	}

	private void initPushService() {
		autoPushMsg = clientConfig.pushEnabled;
	}

	private void initTradeQueryService() {
		pageSize = 20;
	}

	/** brokers 1200-1299 start with no third-party login type */
	private void initWeChatLogin() {
		otherLoginType = "";
	}

	/** the port of the local web server */
	public int getServerFlag() {
		return LocalWebServer.PORT;
	}

	// ---- settings and trade state ----

	/** settings kept in cache files */
	public AppSession getConfigStore() {
		// Returns this session; the constructor and saveConfig read getValue and getStoredValue
		// through it.
		return this;
	}

	/** value of key in cache file fileIndex, or defaultValue */
	public String getValue(String key, String defaultValue, int fileIndex) {
		// Reads cache file fileIndex and looks the key up with getConfigString. A missing file or
		// key, or any error, gives defaultValue.
		try {
			CacheFile file = new CacheFile(fileIndex, false);
			byte[] data = file.read();
			file.close();
			if (data != null && data.length > 0) {
				return getConfigString(new String(data), key, defaultValue);
			}
		} catch (Exception e) {
			Logger.log("error", Logger.describe(e));
		}
		return defaultValue;
	}

	/** the default of key that the asset ini holds in its section (8: sys_trendortech) */
	public String getStoredValue(String key, int section) {
		return getSystemSettings().getValue(key, section);
	}

	/** pages the build hides */
	public boolean isBlockedPage(int pageType) {
		return clientConfig.isBlocked(pageType);
	}

	/** opens a page of the navigation bar in the pad shell */
	public void navigate(PadViewGroup group, int action, String param, boolean fromMenu) {
		group.onViewAction(null, group, action, param, fromMenu, true);
	}

	/** the saved settings (cache file 8) */
	public void initConfig() {
		loadConfig();
	}

	/** the trade logout (the logout dialogs, a changed trade password): the login, its account and its key are forgotten */
	public void clearTradeAccount() {
		accountLoggedIn = false;
		accountInfo = null;
		stockAccount = null;
		pendingTag = ""; // not checked on a return to the app
	}

	/** ends the credit login and forgets that the stock login was made for it (the stock login stays) */
	public void resetTradeState() {
		isBusy = false;
		creditViaStockLogin = false;
		creditAccount = null;
	}

	/** the index grid shared by HeadPage and IndexBar */
	public IndexGridCache gridCache = new IndexGridCache();
	/** value of the LogVolume parameter IndexBar sends with action 20401 */
	public String logVolume = "";
	/** the start-up page (HeadPage) has finished and handed over to the next page */
	public boolean headPageDone;
	/** remembers the version whose introduction pages were seen (presaveversion) */
	public static void saveVersion(String version) {
		// Saves presaveversion to file 8 through saveConfig.
		getInstance().presaveVersion = version;
		getInstance().saveConfig();
		// the splash (TimeoutPage) reads the same tag from slot 42
		saveCachedValue(version);
	}

	/** true while the saved version is not the running one's tag, so the introduction pages show */
	public static boolean isVersionOutdated(String savedVersion) {
		// Compares the saved version with versionText; a null savedVersion counts as outdated.
		return !getInstance().versionText.equals(savedVersion);
	}
	/** 1 slows the start-up page's fade (RefreshLoop waits 180 ms a step instead of 60) */
	public int refreshMode = 0;
	/** the parameter the current page was opened with (the finance-product pages check codes while it is set) */
	public String pageParam = "";
	/** the HsString of each item in the info list last shown; NewsDetailPage steps through it */
	public Vector<String> infoList;
	/** title of the disclaimer page (1018) for clients 2200 and 2201 */
	public String dutyTitle = "免责声明";

	/** times this run the splash (TimeoutPage) found the cached key (slot 42) wrong and went to page 1010; it checks only while 0 */
	public int keyFailCount = 0;
	/** first value (column 2) of the first two techsetindicate rows, set by the K-line settings */
	public int param1Value;
	public int param2Value;
	/** pages shown in a web view by WebPageLayout and its sub pages (1965 is the native request view) */
	public static boolean isWebPage(int pageType) {
		// Every positive page type except 1965 counts.
		return pageType > 0 && pageType != 1965;
	}
	/** how often the disclaimer (tzt_duty.html) was shown by the toolbar in this run */
	public int dutyShownCount;
}
