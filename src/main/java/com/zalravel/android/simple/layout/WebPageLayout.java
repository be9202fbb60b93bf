/*
 * Shows one page of the app as an embedded TztWebView, choosing its address from the page type and
 * keeping the title, header, toolbar and back handling around it in step. The constructor records
 * the page type in clientState, calls startLocalServer when there is no connection yet, and sets
 * bounds, title and toolbar keys; the web view itself is built by the first createReq through
 * createWebView, and later createReq calls with keepPage false resolve and load the address again.
 * Addresses go from resolveUrlForType into loadUrlByKey, which caches the chosen address in
 * clientState.serverUrl and moves loopback or relative addresses onto LocalWebServer, and then
 * into loadUrl, which lets the view group claim the address before the web view loads it. A back
 * press steps through web history before it leaves the page or asks to exit. Requests 2 and 41047
 * are filled by setData and answered by getData, and dialog results arrive through
 * DealDialogAction.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tztEncrypt;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.ui.StockBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Most per-page state lives in the inherited clientState (pageType, serverUrl, title, tabItems,
 * beginDate, endDate), which every method here reads, so changing pageType changes which address,
 * title and toolbar the next call picks.
 */
public class WebPageLayout extends Refreshable {
    private static boolean firstShow = true;
    /**
     * Static, so shared by every instance; loadUrlByKey appends it as is to the configured address
     * of page type 58007.
     */
    public static String sExtraParams = "";
    /**
     * The address the page loads next; loadUrlByKey, resolveUrlForType and setCurrentUrl write it,
     * and clearUrl empties it together with clientState.serverUrl.
     */
    public String webUrl;
    /**
     * Null until createWebView runs, so reload, ResizePage and createBackReq must only run after
     * the first createReq has built it.
     */
    public TztWebView webView;
    /**
     * Non-null while a Page1965View has replaced the web view (showLoadingView); switchPage and
     * onbtnClicked put the web view back and set this to null again.
     */
    public View requestView;
    public PageView hostView;
    /**
     * Width of one tab, capped at 127: a page 480 wide with three tabs gives 160, so 127 is used;
     * 300 wide gives 100.
     */
    private int columnWidth;
    /**
     * The stock code currently substituted into the tab addresses; applyStockCode swaps it out of
     * each address for the new one, so it must match what those addresses hold.
     */
    private String currentCode;
    private CheckBox noRemindCheck;
    /**
     * Title inside the bar built by addQueryBar; null when no such bar exists, which
     * updateTitleFromWeb checks before writing the web page's title into it.
     */
    TextView titleText;
    /**
     * Index of the tab whose address applyStockCode loads again.
     */
    int currentIndex = 0;
    /**
     * Starts true and is set false by the first loadUrl call; createReq uses it on page type 1621
     * to skip the first request when PARAM_HTTPServer is empty.
     */
    public boolean loadPending = true;
    /**
     * When true, BackPage on the home page of client types 2700, 2701, 2302 or 2102 asks the view
     * group to confirm exit instead of leaving the page.
     */
    public boolean backToHome = false;
    /**
     * Read by onKeyUp: when false, the back key asks to confirm exit instead of going back.
     */
    public boolean allowBack = true;
    /**
     * Taken off the web view height in createWebView; no method here changes it from 0.
     */
    private int bottomPadding = 0;
    /**
     * Only set by the five-argument constructor, which also gives it the page type as its view id.
     */
    public PageLayout pageView;
    /** The page's state under the names this page reads: the session, its bounds, its host. */
    public AppSession appGlobals = appState;
    /**
     * Field initializers run right after the superclass constructor, so this starts as the same
     * object as pageBounds; ResizePage and the 10090 branch of the constructor later point
     * screenRect elsewhere without touching pageBounds.
     */
    public PageRect screenRect = pageBounds;
    /**
     * The cast makes this read the hostView field declared in PageLayout, not the PageView field
     * of the same name declared here, because Java resolves field access by static type; the value
     * is the key passed to appGlobals.getViewGroup throughout.
     */
    public View pageId = ((PageLayout) this).hostView;
    public int padding = spacing;
    /**
     * Header label made in createWebView for page types 1152, 10021 and 1961 when there is no
     * title bar; setTitle and onbtnClicked write the title into it when it exists.
     */
    public TextView titleLabel;
    /**
     * The line under the header of 1152 and 10021 pages; buildExtraView returns null without a
     * begin date, and then nothing is added.
     */
    public View extraView;
    /** The page's bottom bar entries (setting of the page's bar key). */
    public String[] barConfig;
    /** The list panel shown inside the page (status filter of 2604-2606), when there is one. */
    public View popupView;
    /** The view the page was opened from as a popup (10021). */
    public View sourceView;

    /**
     * Settings are applied in a fixed order: page type first, because every later step switches on
     * it; then bounds, background and back behaviour; then dates, title and toolbar keys, so
     * setTitle sees the final page type and client type.
     */
    public WebPageLayout(Activity activity, View parentView, int pageType, PageRect pageRect) {
        super(activity, parentView, pageType, pageRect);
        clientState.pageType = pageType;
        if (AppSession.isWebPage(clientState.pageType)) {
            // Only web page types need the local server; initDataCenter starts it once, when
            // appGlobals.connection is still null.
            initDataCenter();
            if (AppSession.clientConfig.clientType == 2700) {
                clientState.fullScreen = false;
                // The page height becomes the y of the view group's bottom rectangle, so a page
                // starting at the top ends where that area begins; getViewGroup must return
                // non-null for this page here.
                this.screenRect.height = appGlobals.getViewGroup(this.pageId).bottomRect.y;
            }
        }
        if (clientState.pageType == 58007)
            applyBounds(this.screenRect);
        if (appGlobals.isDarkTheme())
            setBackgroundColor(AppUtils.backgroundColor);
        if (clientState.pageType == 10090)
            this.screenRect = adjustBounds(true, this.screenRect);
        // backToHome is set per page type only for matching client types, e.g. page 1630 on client
        // 2102; loadUrlByKey also sets it for page 1609 whenever it reads the configured address.
        switch (clientState.pageType) {
            case 1609:
                if ((AppSession.clientConfig.clientType == 2700) || (AppSession.clientConfig.clientType == 2701))
                    this.backToHome = true;
                break;
            case 1630:
                if (AppSession.clientConfig.clientType == 2102)
                    this.backToHome = true;
                break;
            case 10600:
                if (AppSession.clientConfig.clientType == 2302)
                    this.backToHome = true;
                break;
            default:
                break;
        }
        // The date range is read before any address is built, because resolveUrlForType formats
        // the dated pages' addresses with clientState.beginDate and endDate.
        loadDateRange();
        setTitle();
        loadBarConfig();
    }

    /**
     * pageLayout must be non-null, since its id is set at once to the page type.
     */
    public WebPageLayout(Activity activity, View parentView, int pageType, PageRect pageRect, PageLayout pageLayout) {
        this(activity, parentView, pageType, pageRect);
        this.pageView = pageLayout;
        this.pageView.setId(pageType);
    }

    /**
     * Calls the base page's BackPage directly, skipping this class's override and its step back
     * through web history.
     */
    final void goBackSuper() {
        super.BackPage();
    }

    private void addTabBar() {
        // Entries come from the "tztsdyj" setting; createTabLayout fills clientState.tabItems,
        // which resolveUrlForType reads right after for page type 1544.
        LinearLayout tabLayout = createTabLayout("tztsdyj", "tzt_webview_sdyj_bg", "tzt_webview_sdyj_btn_com", "tzt_webview_sdyj_btn_on");
        int count = tabLayout.getChildCount();
        // Same cap as in createTabLayout, now from the number of tab views actually added; 4 tabs
        // on a width of 720 give 180, so 127 is kept.
        if (getPageWidth() / count > 127)
            this.columnWidth = 127;
        else
            this.columnWidth = (getPageWidth() / count);
        setSelectedTab(0);
        addView(tabLayout);
    }

    /**
     * Each '|'-separated entry of the setting becomes one tab, split on ',' where field 1 is the
     * label and field 2 the address; an entry with fewer than three fields cannot be used, and at
     * least one entry is needed, since the width is divided by the count.
     */
    private LinearLayout createTabLayout(String configKey, String backgroundName, String normalName, String selectedName) {
        LinearLayout tabLayout = new LinearLayout(getContext());
        // Gravity 17 centres the tabs; the -1 and -2 below are match_parent width and wrap_content
        // height.
        tabLayout.setGravity(17);
        tabLayout.setBackgroundDrawable(new BitmapDrawable(new BitmapHolder(getContext(), backgroundName).bitmap));
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        String config = AppSession.getConfig().getValue(configKey, 1);
        // entries are separated by '|'
        String[] entries = TztRequest.splitFields(config, TztRequest.countChar(config, 124));
        int count = entries.length;
        // Only one trailing empty entry is dropped: "a,A,u1|b,B,u2|" gives two tabs, not three.
        if ((entries[(count - 1)] == null) || (entries[(count - 1)].trim().length() == 0))
            count--;
        BitmapDrawable selectedDrawable = new BitmapDrawable(new BitmapHolder(getContext(), selectedName).bitmap);
        BitmapDrawable normalDrawable = new BitmapDrawable(new BitmapHolder(getContext(), normalName).bitmap);
        clientState.tabItems = new String[count][];
        if (getPageWidth() / count > 127)
            this.columnWidth = 127;
        else
            this.columnWidth = (getPageWidth() / count);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.columnWidth, -2);
        params.weight = 1.0F;
        // With no current stock code, "600600" is what the stock code placeholder in each tab
        // address is replaced with.
        if ((FormBase.stockCode == null) || (FormBase.stockCode.trim().equals("")))
            this.currentCode = "600600";
        else
            this.currentCode = FormBase.stockCode;
        for (int k = 0; k < count; k++) {
            // Splitting "x,Tab A,u" gives label "Tab A" and address u, after the stock code
            // replacement below.
            clientState.tabItems[k] = entries[k].split(",");
            clientState.tabItems[k][2] = AppSession.replaceStockCodePlaceholder(clientState.tabItems[k][2], this.currentCode);
            TextView tabView = new TextView(tabLayout.getContext());
            tabView.setLayoutParams(params);
            tabView.setText(clientState.tabItems[k][1]);
            tabView.setGravity(17);
            // Only the first tab starts selected, with its own text colour and the selected
            // background; the others get -1 (white) and the normal background.
            tabView.setTextColor(k == 0 ? -16764565 : -1);
            // The tab's index travels in its tag so the shared listener type can tell which tab
            // was clicked.
            tabView.setTag(Integer.valueOf(k));
            tabView.setTextSize(appGlobals.middleFontSize);
            tabView.setPadding(0, appGlobals.middleFontSize / 2, 0, 0);
            tabView.setBackgroundDrawable(k == 0 ? selectedDrawable : normalDrawable);
            // Each tab gets its own listener, but all of them share the two drawables so the
            // selected and normal looks can be swapped between tabs.
            tabView.setOnClickListener(new TabClickListener(this, normalDrawable, selectedDrawable));
            tabLayout.addView(tabView);
        }
        return tabLayout;
    }

    /**
     * Static, so it needs AppSession.activity to be set; it asks for confirmation and passes url
     * to DialogOkListener, while the cancel button gets a listener with no url.
     */
    public static void showBrowserDialog(String url) {
        new AlertDialog.Builder(AppSession.activity).setTitle(AppSession.getInstance().currentTitle).setMessage("该功能将调用系统浏览器，示例通程序将最少化，是否要继续 ？").setPositiveButton("确定", new DialogOkListener(url)).setNegativeButton("取消", new DialogCancelListener()).show();
    }

    @Override
    public void BackPage() {
        // Web history comes first: while the web view can go back, the page stays and only its
        // title is refreshed from the web page.
        if (canGoBackInWeb()) {
            this.webView.goBack();
            updateTitleFromWeb();
        } else if (AppSession.clientConfig.hasTitleBar) {
            // On client types 2700, 2701, 2302 and 2102, when the page type equals the home page
            // type and backToHome is set, the view group asks to confirm exit; every other case
            // leaves the page through the base BackPage.
            if (((AppSession.clientConfig.clientType != 2700) && (AppSession.clientConfig.clientType != 2701) && (AppSession.clientConfig.clientType != 2302) && (AppSession.clientConfig.clientType != 2102)) ||
                    (clientState.pageType != AppUtils.homePageType) ||
                    (!this.backToHome)) {
                super.BackPage();
            } else {
                ViewGroupBase viewGroup = appGlobals.getViewGroup(this.pageId);
                if (viewGroup != null)
                    viewGroup.confirmExit();
            }
            // Only reached when there is a title bar; without one and without web history, a back
            // press does nothing here.
            AppUtils.setParam("PARAM_AJAXGOBACKONLOAD_PARAM", this.webView.getGoBackOnLoadMethod());
        }
    }

    @Override
    public void DealDialogAction(int dialogId, int action, String url) {
        // Only actions 4 and 23 do anything; each acts only for the dialog ids listed under it.
        switch (action) {
            case 4:
                if ((dialogId == 2128) || (dialogId == 4043) || (dialogId == 945)) {
                    // Dialogs 2128, 4043 and 945 log the trade account out the same way under both
                    // actions; action 4 then moves to page 2050.
                    appGlobals.clearTradeAccount();
                    appGlobals.ready = true;
                    appGlobals.saveConfig();
                    ChangePage(2050, false);
                }
                break;
            case 23:
                if ((dialogId == 934) || (dialogId == 935)) {
                    // An empty update address falls back to the "tztupdateurl" setting before it
                    // is opened for dialogs 934 and 935.
                    if (AppUtils.isEmpty(appGlobals.updateAddress))
                        appGlobals.updateAddress = AppSession.getConfig().getValue("tztupdateurl", 1);
                    appGlobals.openUrl(AppSession.activity, appGlobals.updateAddress, true, appGlobals.getViewGroup(this.pageId));
                } else if ((dialogId == 2128) || (dialogId == 4043) || (dialogId == 945)) {
                    appGlobals.clearTradeAccount();
                    appGlobals.ready = true;
                    appGlobals.saveConfig();
                    // Dialog 941 confirming the logout is only shown when no address came with the
                    // action.
                    if (AppUtils.isEmpty(url))
                        startDialog(941, "", "账号已经成功退出!", 1);
                    // Trade pages go to the home page type; any other page reloads the web view
                    // that getCurWebView returns.
                    if (AppSession.isTradePage(clientState.pageType, 1))
                        ChangePage(AppUtils.homePageType, true);
                    else
                        this.webView.getCurWebView().reload();
                    // Independently of the branch above, the web view then loads the given
                    // address, or reloads when none was given.
                    if (this.webView != null) {
                        if (!AppUtils.isEmpty(url))
                            this.webView.loadUrl(url);
                        else
                            this.webView.reload();
                    }
                } else if (dialogId == 1631) {
                    try {
                        // Needs appGlobals.connection to be set, since the file lives in its root
                        // directory.
                        File file = new File(appGlobals.connection.getRootDir(), "InfoCenterMyNews.file");
                        OutputStream stream = new FileOutputStream(file);
                        String str = "";
                        // new FileOutputStream truncates the file, which then holds only what
                        // tztEncrypt.c returns for an empty byte array; any exception shows the
                        // failure dialog instead, and reload runs in both cases.
                        stream.write(tztEncrypt.c(str.getBytes()));
                        stream.close();
                        startDialog(941, "", "清空收藏夹成功", 3);
                    } catch (Exception e) {
                        startDialog(941, "", "清空收藏夹失败", 3);
                    }
                    reload();
                } else if (dialogId == 1632) {
                    // Request 41047 is filled by setData through buildOpTypeRequest, and its
                    // answer goes through getData to showErrorDialog.
                    TztRequest request = new TztRequest(41047, 2, this);
                    if (request != null) {
                        request.silent = true;
                        request.send();
                    }
                } else if (dialogId == 3413) {
                    // Dialog 3413 leaves the page without stepping back through web history, while
                    // 10002 and 1105 go through BackPage, which steps back through it first.
                    super.BackPage();
                } else if ((dialogId == 10002) || (dialogId == 1105)) {
                    BackPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A dialog with the page title is shown when the title is empty, when the client has a title
     * bar, or on page type 1511; the third argument is "设置" only on page type 1962.
     */
    public void showDefaultPage() {
        if ((AppUtils.isEmpty(clientState.title)) ||
                (AppSession.clientConfig.hasTitleBar) ||
                (clientState.pageType == 1511)) {
            String str = "";
            if (clientState.pageType == 1962)
                str = "设置";
            showTitledDialog(clientState.title, "", str, clientState.pageType);
        }
    }

    /**
     * Starts the local server only once: while appGlobals.connection is set nothing happens.
     */
    public void initDataCenter() {
        if (appGlobals.connection == null) {
            appGlobals.startLocalServer();
        }
    }

    public void loadDateRange() {
        // These fill the two %s placeholders of the dated pages' addresses in resolveUrlForType,
        // begin first.
        clientState.beginDate = AppUtils.getParam("PARAM_DATE_BEGIN", false);
        clientState.endDate = AppUtils.getParam("PARAM_DATE_END", false);
    }

    public void resolveLocalUrl() {
        if ((this.webUrl != null) && (this.webUrl.startsWith("http://127.0.0.1:8888"))) {
            this.webUrl = (LocalWebServer.getAddress() + this.webUrl.substring("http://127.0.0.1:8888".length(), this.webUrl.length()));
            // serverUrl is cut by the same prefix length, so it must start with the same loopback
            // prefix, as it does when loadUrlByKey has just copied webUrl into it.
            clientState.serverUrl = (LocalWebServer.getAddress() + clientState.serverUrl.substring("http://127.0.0.1:8888".length(), clientState.serverUrl.length()));
        } else if ((this.webUrl != null) && (!this.webUrl.startsWith("http://")) && (!this.webUrl.startsWith("file://"))) {
            // A relative address gets a leading slash first: "page/x.htm" becomes "/page/x.htm"
            // and then the server address plus that path.
            if (!this.webUrl.startsWith("/"))
                this.webUrl = ("/" + this.webUrl);
            this.webUrl = (LocalWebServer.getAddress() + this.webUrl);
        }
    }

    public String resolveUrlForType() {
        // Most cases rely on loadUrlByKey setting webUrl itself; the value returned is the
        // resulting webUrl, and any type without a case goes through loadUrlByKey with an empty
        // key, which keeps the current webUrl when the lookup is empty.
        switch (clientState.pageType) {
            case 1011:
                loadUrlByKey("tzthomepage");
                break;
            case 1012:
                loadUrlByKey("tzthomepage");
                break;
            case 1013:
                loadUrlByKey("rechargeway");
                break;
            case 1017:
                loadUrlByKey("tztaboutsoftwareurl");
                break;
            case 1021:
                loadUrlByKey("F10info");
                break;
            case 1030:
                loadUrlByKey("tztservercenterurl");
                break;
            case 1037:
                this.webUrl = loadUrlByKey("tzthtschomepagecenterurl");
                break;
            case 1061:
                loadUrlByKey("tztdgzqcftrooturl");
                break;
            case 1071:
                loadUrlByKey("tztdgzqcftccinfourl");
                break;
            case 1074:
                loadUrlByKey("");
                break;
            case 1152:
                // Page type 1152 takes its address straight from PARAM_INFOSTRING, without
                // loadUrlByKey's caching or rewrite; loadUrl still rewrites it when loaded.
                this.webUrl = AppUtils.getParam("PARAM_INFOSTRING", true);
                break;
            case 1287:
                loadUrlByKey("tzttradegridurl");
                break;
            case 1510:
                // The key depends on the stock type: funds and Hong Kong stocks have their own
                // settings, everything else uses "F9info".
                if (appGlobals.isFund(FormBase.stockType))
                    loadUrlByKey("FundF9info");
                else if (appGlobals.isHkStock(FormBase.stockType))
                    loadUrlByKey("HKF9info");
                else
                    loadUrlByKey("F9info");
                break;
            case 1514:
                loadUrlByKey("tztgjschqmoreurl");
                break;
            case 1524:
                loadUrlByKey("tzthelpurl");
                break;
            case 1527:
                loadUrlByKey("tztyujingurl");
                break;
            case 1533:
                loadUrlByKey("tztkefuqaurl");
                break;
            case 1534:
                loadUrlByKey("tztkefuonlineurl");
                break;
            case 1535:
                loadUrlByKey("tztkefumyurl");
                break;
            case 1536:
                loadUrlByKey("tztkefurexianurl");
                break;
            case 1543:
                this.webUrl = "file:///android_asset/tzt_testpage.html";
                break;
            case 1544:
                // Page type 1544 builds its tab bar here and loads the first tab's address;
                // serverUrl is left as it was.
                addTabBar();
                this.webUrl = clientState.tabItems[0][2];
                break;
            case 1549:
                loadUrlByKey("tztkefuphoneurl");
                break;
            case 1564:
            case 1565:
            case 1566:
                // The key carries the page type, e.g. 1565 looks up "tzteightnewsurl1565".
                loadUrlByKey("tzteightnewsurl" + Integer.toString(clientState.pageType));
                break;
            case 1567:
                loadUrlByKey("tzteightgridwebviewurl");
                break;
            case 1608:
                loadUrlByKey("tztindexurl");
                break;
            case 1609:
                loadUrlByKey("tztindexurl");
                break;
            case 1610:
                loadUrlByKey("tzticonmenuurl");
                break;
            case 1612:
                loadUrlByKey("tztinfocenterurl");
                break;
            case 1614:
                loadUrlByKey("tztserviceurl");
                break;
            case 1615:
                loadUrlByKey("tztproducturl");
                break;
            case 1616:
                loadUrlByKey("tztuserurl");
                break;
            case 1617:
                loadUrlByKey("tztmessageindexurl");
                break;
            case 1618:
                loadUrlByKey("tztimindexurl");
                break;
            case 1619:
                loadUrlByKey("tztpkurl");
                break;
            case 1620:
                loadUrlByKey("tztregisterurl");
                break;
            case 1621:
                loadUrlByKey("tztxinxidileiurl");
                break;
            case 1623:
                loadUrlByKey("tzteducationurl");
                break;
            case 1624:
                loadUrlByKey("tztmonijiaoyiurl");
                break;
            case 1630:
                loadUrlByKey("tzttouzikuaidiurl");
                break;
            case 1631:
                loadUrlByKey("tzttouzikuaidishoucangjiaurl");
                break;
            case 1632:
                loadUrlByKey("tzttouzikuaidishoujianxiangurl");
                break;
            case 1634:
                loadUrlByKey("tzttouzikuaidicontenturl");
                break;
            case 1635:
                loadUrlByKey("tzttouzikuaidiurlpushurl");
                break;
            case 1636:
                loadUrlByKey("tzttouzikuaiditextpushurl");
                break;
            case 1901:
                // Read straight from the setting, so neither PARAM_HTTPServer nor the cached
                // serverUrl can override these two addresses.
                this.webUrl = AppSession.getConfig().getValue("zyscwodekongjian", 1);
                break;
            case 1902:
                this.webUrl = AppSession.getConfig().getValue("zyscyuyuekaihu", 1);
                break;
            case 1903:
                loadUrlByKey("zysczhongyuangonggaourl");
                break;
            case 1904:
                loadUrlByKey("zyscyingyiebuxingxiurl");
                break;
            case 1908:
                loadUrlByKey("zyscjinpinzhixuurl");
                break;
            case 1909:
                loadUrlByKey("zysctouzhijiaoyuurl");
                break;
            case 1910:
                loadUrlByKey("zysczhuanxiankefuurl");
                break;
            case 1911:
                loadUrlByKey("zysczhaixiantiwunurl");
                break;
            case 1912:
                loadUrlByKey("zysczhaixianliuyanurl");
                break;
            case 1913:
                loadUrlByKey("zysckehujinlishengfenxinxiurl");
                break;
            case 1914:
                loadUrlByKey("zysckehujinlizhaixiantiwunurl");
                break;
            case 1915:
                loadUrlByKey("zysckehujinlizhaixianliuyanurl");
                break;
            case 1943:
                loadUrlByKey("tztchaijinzhongxinurl");
                break;
            case 1945:
                loadUrlByKey("tztzhifufangshiurl");
                break;
            case 1947:
                loadUrlByKey("tztfzhuceurl");
                break;
            case 1950:
                loadUrlByKey("tztfwtkurl");
                break;
            case 1951:
                loadUrlByKey("tztyywdurl");
                break;
            case 1960:
                loadUrlByKey("tzttzzbhurl");
                break;
            case 1961:
                // The notice text held by appGlobals is used as the address of page type 1961.
                this.webUrl = appGlobals.noticeText;
                break;
            case 1962:
                loadUrlByKey("tztchaogen");
                break;
            case 1963:
                loadUrlByKey("tztchaogensetting");
                break;
            case 1964:
                loadUrlByKey("tztchaogengoto");
                break;
            case 1969:
                loadUrlByKey("tztchangepasswordurl");
                break;
            case 1970:
                loadUrlByKey("tzthuangjinurl");
                break;
            case 1971:
                loadUrlByKey("tztfutrueurl");
                break;
            case 1979:
                loadUrlByKey("gtjajinpinzhixunurl");
                break;
            case 1980:
                loadUrlByKey("gtjayiyangzhijieshaourl");
                break;
            case 1981:
                loadUrlByKey("gtjafengxiantishiurl");
                break;
            case 2061:
                loadUrlByKey("tzttraderesetcommpwdurl");
                break;
            case 2101:
                loadUrlByKey("tzttradegridurl");
                break;
            case 2102:
                loadUrlByKey("tztjyquerymore");
                break;
            case 2105:
                loadUrlByKey("tztjychedanurl");
                break;
            case 2106:
                loadUrlByKey("chaxunzijin");
                break;
            case 2108:
                loadUrlByKey("tzttodayweituo");
                break;
            case 2109:
                loadUrlByKey("dangrichengjiao");
                break;
            case 2121:
                loadUrlByKey("tzthistorytrade");
                // The address must hold two %s placeholders, filled with the begin and end dates
                // in that order: "…?b=%s&e=%s" with dates b and e gives "…?b=b&e=e"; a null date
                // is written as "null".
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 2123:
                loadUrlByKey("zijinliushui");
                break;
            case 2124:
                loadUrlByKey("tztjiaogedantrade");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 2129:
                loadUrlByKey("tzttradestockyzzzgridurl");
                break;
            case 2132:
                loadUrlByKey("tztbanksctransferurl");
                break;
            case 2149:
                loadUrlByKey("tzttsxyqsurl");
                break;
            case 2150:
                loadUrlByKey("tztfxpcurl");
                break;
            case 2162:
                // The action is recorded before the address is looked up.
                AppSession.recordAction(2162);
                loadUrlByKey("tztxiaoedai");
                break;
            case 2500:
                loadUrlByKey("fundgrid");
                break;
            case 2533:
                loadUrlByKey("tztjymystockcode");
                break;
            case 2671:
                loadUrlByKey("tztdingtoushuominurl");
                break;
            case 3004:
                loadUrlByKey("tztjymychicang");
                break;
            case 4000:
                loadUrlByKey("tztrzrqtradegridurl");
                break;
            case 4013:
                loadUrlByKey("tztrzrqrongziheyue");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 4014:
                loadUrlByKey("tztrzrqrongquanheyue");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 4019:
                loadUrlByKey("tzttraderzrqyzzzgridurl");
                break;
            case 4029:
                loadUrlByKey("tztrzrqhistorytrade");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 4031:
                loadUrlByKey("tztrzrqzijinliushui");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 4037:
                loadUrlByKey("tztrzrqrongquanbiaodi");
                break;
            case 4039:
                loadUrlByKey("tztrzrqjiaogedan");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 4119:
                loadUrlByKey("tzttradexjlcopenxjlc");
                break;
            case 4380:
                loadUrlByKey("tztfundfxcpurl");
                break;
            case 4381:
                loadUrlByKey("tztfundfxjssurl");
                break;
            case 4382:
                loadUrlByKey("tztfunddzhtqianshuurl");
                // Also replaces the shared FormBase.stockCode with the fund code parameter, which
                // other pages read; the address is only formatted when that code is non-empty.
                FormBase.stockCode = AppUtils.getParam("PARAM_JIJIN_CHAXUNDAIMA", false);
                if (!AppUtils.isEmpty(FormBase.stockCode))
                    this.webUrl = String.format(this.webUrl, new Object[]{FormBase.stockCode});
                break;
            case 4501:
                loadUrlByKey("tztfunddsdezzcyqianyueurl");
                // Unlike 4382, page types 4501 and 12847 format with the parameter but leave
                // FormBase.stockCode alone.
                if (!AppUtils.isEmpty(AppUtils.getParam("PARAM_JIJIN_CHAXUNDAIMA", false)))
                    this.webUrl = String.format(this.webUrl, new Object[]{AppUtils.getParam("PARAM_JIJIN_CHAXUNDAIMA", false)});
                break;
            case 4611:
                loadUrlByKey("tzttradedkrygridurl");
                break;
            case 4614:
                loadUrlByKey("tzttradefunddkrygridurl");
                break;
            case 4626:
                loadUrlByKey("tzttradefunddkryfxtsurl");
                break;
            case 4639:
                loadUrlByKey("tzttradepermissionurl");
                break;
            case 10021:
                this.webUrl = loadUrlByKey("tztfunddtsignfileurl");
                break;
            case 10090:
                loadUrlByKey("tzttradeloginurl");
                break;
            case 10600:
                loadUrlByKey("tztcommajaxindexurl");
                break;
            case 10601:
                loadUrlByKey("tztcommajaxmoneyurl");
                break;
            case 10602:
                loadUrlByKey("tztcommajaxpayurl");
                break;
            case 10603:
                loadUrlByKey("tztcommajaxtradeurl");
                break;
            case 10604:
                loadUrlByKey("tztcommajaxserviceurl");
                break;
            case 12333:
            case 15031:
                loadUrlByKey("daifaxingguurl");
                break;
            case 12334:
            case 15032:
                loadUrlByKey("yifaxingguur");
                break;
            case 12385:
                loadUrlByKey("tzthistoryweituo");
                this.webUrl = String.format(this.webUrl, new Object[]{clientState.beginDate, clientState.endDate});
                break;
            case 12396:
                loadUrlByKey("tradetuishizhenliurl");
                break;
            case 12847:
                loadUrlByKey("tztfundxieyiqianshuurl");
                if (!AppUtils.isEmpty(AppUtils.getParam("PARAM_JIJIN_CHAXUNDAIMA", false)))
                    this.webUrl = String.format(this.webUrl, new Object[]{AppUtils.getParam("PARAM_JIJIN_CHAXUNDAIMA", false)});
                break;
            case 20013:
                loadUrlByKey("otcdianzhihetongurl");
                break;
            case 50501:
                this.webUrl = loadUrlByKey("tzthtscshangchengurl");
                break;
            case 50521:
                this.webUrl = loadUrlByKey("tzthtscyingyetingurl");
                break;
            case 58000:
                loadUrlByKey("");
                break;
            case 58006:
                loadUrlByKey("tztgpjyurl");
                break;
            case 58007:
                loadUrlByKey("zhixinlicaiurl");
                break;
            case 58008:
                loadUrlByKey("weibankTO");
                break;
            case 58012:
                loadUrlByKey("newshengou");
                break;
            case 58020:
                loadUrlByKey("settingurl");
                break;
            case 190011:
                loadUrlByKey("weibankresult");
                break;
            case 190012:
                loadUrlByKey("moneyout");
                break;
            case 190013:
                loadUrlByKey("daybook");
                break;
            case 190014:
                loadUrlByKey("bankbalance");
                break;
            case 190015:
                loadUrlByKey("moneyinto");
                break;
            case 580220:
                loadUrlByKey("kaihuad");
                break;
            default:
                loadUrlByKey("");
                break;
        }
        return this.webUrl;
    }

    public void clearUrl() {
        // Both must be emptied for the next loadUrlByKey to read its setting again; with serverUrl
        // set, loadUrlByKey reuses it and ignores the key.
        clientState.serverUrl = "";
        this.webUrl = "";
    }

    /** The address of setting key (the view group's name for loadUrlByKey). */
    public String getConfigUrl(String key) {
        return loadUrlByKey(key);
    }

    /** Forgets the loaded address before another is loaded (the view group's name for clearUrl). */
    public void prepareLoad() {
        clearUrl();
    }

    /** The page takes r as its bounds (58007 fills the whole frame). */
    public void applyBounds(PageRect r) {
        this.pageBounds = new PageRect(r);
        // screenRect and pageBounds become one object again after this.
        this.screenRect = this.pageBounds;
    }

    /** 1965: the loading view gives way to the web page, or the web page to the loading view. */
    public void switchPage() {
        if (this.requestView != null) {
            // The loading view is dropped together with every other child, and the web view is put
            // back with the title colour reset and tab 0 selected.
            removeAllViews();
            this.requestView = null;
            addView(this.webView);
            applyTabStyle(AppUtils.textColor, 0);
        } else {
            // With no loading view shown, this shows one (which only happens when there is no
            // title bar).
            showLoadingView();
        }
    }

    /** The page is shown again: its web page is loaded again. */
    public void onRestore() {
        reload();
    }

    public void setSourceView(View view) {
        this.sourceView = view;
    }

    /** Tab k of the page's tab bar is the shown one. */
    public void setSelectedTab(int k) {
        this.currentIndex = k;
    }

    /** The title label takes color; index is the tab whose style is applied. */
    public void applyTabStyle(int color, int index) {
        if (this.titleLabel != null) {
            this.titleLabel.setTextColor(color);
        }
        setSelectedTab(index);
    }

    /** The line under the title of a notice page: the page's date range when it has one. */
    public View buildExtraView() {
        if (AppUtils.isEmpty(clientState.beginDate)) {
            // Without a begin date there is no extra line, and createWebView then adds nothing
            // under the title.
            return null;
        }
        return createSimpleText(clientState.beginDate + " - " + clientState.endDate);
    }

    /** Coming back to the page: the dates of a dated page are read again. */
    public void prepareBack(boolean isBack) {
        if (isBack) {
            // Only a return to the page reads the dates again; createBackReq may have emptied the
            // date parameters just before.
            loadDateRange();
        }
    }

    public void setCurrentUrl(String url) {
        // A null address is ignored, so webUrl keeps its last value; createBackReq passes the URL
        // the inner web view currently shows, so later loads start from where the user navigated.
        if (url != null) {
            this.webUrl = url;
        }
    }

    public boolean canGoBackInWeb() {
        // False before createWebView has run, so BackPage then leaves the page at once.
        return (this.webView != null) && (this.webView.canGoBack());
    }

    public void showLoadingView() {
        // Only clients without a title bar get the loading view; it replaces every child view.
        if (!AppSession.clientConfig.hasTitleBar) {
            removeAllViews();
            // Its height leaves room for the button bar and two paddings: a screen 800 high with
            // buttons 60 high and padding 5 gives 800 − 60 − 10 = 730.
            this.requestView = new Page1965View(AppSession.activity, this.pageId, 1965, new PageRect(this.screenRect.x, this.screenRect.y, this.screenRect.width, this.screenRect.height - AppSession.getButtonHeight() - this.padding * 2));
            this.requestView.setBackgroundColor(AppUtils.backgroundColor);
            ((Page1965View) this.requestView).createReq(false);
            addView(this.requestView);
            applyTabStyle(AppUtils.textColor, 0);
        }
    }

    /**
     * Needs clientState.tabItems, which only the tab bar of page type 1544 fills; an empty stock
     * code falls back to "600600".
     */
    public void applyStockCode() {
        String str;
        if ((FormBase.stockCode != null) && (!FormBase.stockCode.trim().equals("")))
            str = FormBase.stockCode;
        else
            str = "600600";
        for (int i = 0; i < clientState.tabItems.length; i++)
            clientState.tabItems[i][2] = AppSession.swapStockCode(clientState.tabItems[i][2], this.currentCode, str);
        this.currentCode = str;
        loadUrl(clientState.tabItems[this.currentIndex][2]);
    }

    public boolean updateTitleFromWeb() {
        boolean bool = true;
        int i = 1;
        // For page types 1543, 1621 and 1564 to 1567 the web page's title is never taken over.
        if ((clientState.pageType == 1543) || (clientState.pageType == 1621) || (clientState.pageType == 1566) || (clientState.pageType == 1565) || (clientState.pageType == 1564) || (clientState.pageType == 1567))
            i = 0;
        if ((this.webView != null) &&
                (AppSession.isWebPage(clientState.pageType)) && (i != 0)) {
            // An empty web title leaves clientState.title as it was but is still written into
            // titleText.
            String str = this.webView.getTitle();
            if (!AppUtils.isEmpty(str))
                clientState.title = str;
            if (this.titleText != null)
                this.titleText.setText(str);
        }
        if (!AppUtils.isEmpty(clientState.title))
            showDefaultPage();
        // Returns true only for the six page types listed above, false for every other type;
        // createBackReq calls the base createBackReq only when this is false.
        return i != 0 ? false : bool;
    }

    public String getBaseUrl() {
        String str1 = clientState.serverUrl;
        if (!AppUtils.isEmpty(clientState.serverUrl)) {
            int i = clientState.serverUrl.indexOf("?");
            if (i >= 0) {
                str1 = clientState.serverUrl.substring(0, i);
                // On client 2700, a base equal to the "tztindexurl" setting yields an empty
                // string; this check only runs when the address had a query part.
                if ((AppSession.clientConfig.clientType == 2700) && (str1.equals(AppSession.getConfig().getValue("tztindexurl", 1))))
                    str1 = "";
            }
        }
        return str1;
    }

    public boolean isNormalPage() {
        // True for web pages of clients without a title bar; setTitle then writes the title into
        // titleLabel instead of showing the title dialog.
        return !AppSession.clientConfig.hasTitleBar && AppSession.isWebPage(clientState.pageType);
    }

    public void addQueryBar() {
        // createWebView only builds this bar on client 1602 for page types 50501, 1287, 50521 and
        // 4614, and it is hidden except on 4614.
        final LinearLayout bar = new LinearLayout(getContext());
        // Orientation 0 is horizontal; the bar is as tall as the view group's top rectangle, which
        // must exist for this page.
        bar.setOrientation(0);
        bar.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), appGlobals.getViewGroup(this.pageId).topRect.getHeight()));
        bar.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_padquerylist_xk"));
        bar.setGravity(19);
        final LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(FontSize.backButtonWidth, -2);
        // The left margin is the back area width minus the button width, so the back button sits
        // at the right edge of its area.
        backParams.setMargins(FontSize.backButtonAreaWidth - FontSize.backButtonWidth, appGlobals.dip(2), 0, appGlobals.dip(2));
        backParams.gravity = 17;
        ImageView backView = new ImageView(getContext());
        backView.setLayoutParams(backParams);
        backView.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_navbarbackbg"));
        backView.setOnClickListener(new NavBackListener(this));
        final Button rightButton = new Button(getContext());
        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.gravity = 17;
        // Page types 50501 and 1287 show an icon, 4614 shows "功能", and every other type shows
        // "在线客服"; all share HelpClickListener.
        if (clientState.pageType == 50501) {
            rightButton.setText("");
            rightButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzttitlewebquerystock"));
        } else if (clientState.pageType == 1287) {
            rightButton.setText("");
            rightButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzttitlewebquerystock"));
        } else if (clientState.pageType == 4614) {
            buttonParams.setMargins(appGlobals.dip(8), 0, appGlobals.dip(8), 0);
            rightButton.setText("功能");
            rightButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_titlerightbtnbg"));
        } else {
            buttonParams.setMargins(appGlobals.dip(8), appGlobals.dip(8), appGlobals.dip(8), appGlobals.dip(8));
            rightButton.setText("在线客服");
            rightButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_titlerightbtnbg"));
        }
        rightButton.setLayoutParams(buttonParams);
        rightButton.setTextColor(AppUtils.textColor);
        rightButton.setTextSize(appGlobals.middleFontSize);
        rightButton.setOnClickListener(new HelpClickListener(this));
        // Three back areas and dip(-2) are taken from the page width: with width 480, area 60 and
        // dip(-2) = -3, the title is 480 − 120 + 3 − 60 = 303 wide.
        final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(getPageWidth() - FontSize.backButtonAreaWidth * 2 - appGlobals.dip(-2) - FontSize.backButtonAreaWidth, -1);
        titleParams.gravity = 17;
        this.titleText = new TextView(getContext());
        this.titleText.setLayoutParams(titleParams);
        this.titleText.setGravity(17);
        this.titleText.setTextColor(AppUtils.textColor);
        this.titleText.setTextSize(appGlobals.largeFontSize);
        this.titleText.setText("");
        this.titleText.getPaint();
        this.titleText.setSingleLine();
        bar.addView(backView);
        bar.addView(this.titleText);
        bar.addView(rightButton);
        // The bar is still added when hidden, so titleText exists for updateTitleFromWeb on all
        // four page types.
        if (clientState.pageType != 4614)
            bar.setVisibility(View.GONE);
        addView(bar);
    }

    @Override
    public void ResizePage(PageRect pageRect, String url) {
        // Only a height change resizes the web view, by the same difference: a web view 600 high,
        // a page 700 high and a new rect 650 high give 550.
        if (pageRect.getHeight() != getPageHeight()) {
            this.webView.setLayoutParams(new LinearLayout.LayoutParams(this.webView.getWidth(), this.webView.getHeight() + (pageRect.getHeight() - getPageHeight())));
            this.screenRect = pageRect;
        }
        // The address goes to the web view directly, so loadUrl's view-group check and
        // local-address rewrite are not applied here.
        if (!AppUtils.isEmpty(url))
            this.webView.loadUrl(url);
    }

    @Override
    public void SetReqErrorMsg(String message, int code, TztRequest request) {
        // The request is kept as pending after the base handling; any exception from that is
        // swallowed.
        super.SetReqErrorMsg(message, code, request);
        try {
            setPendingRequest(request);
        } catch (Exception e) {
        }
    }

    @Override
    public TztWebView getWebView() {
        return this.webView;
    }

    public void setHostView(View view) {
        // view must be a PageView, or the cast throws ClassCastException.
        this.hostView = ((PageView) view);
    }

    @Override
    public void reload() {
        // Needs the web view to exist; it is built by the first createReq.
        this.webView.reload();
    }

    @Override
    public void onRequestDone(TztRequest request) {
        // Web pages mark the session for refresh before the page is refreshed with keepPage true,
        // which keeps the loaded address.
        if (AppSession.isWebPage(clientState.pageType))
            AppSession.needRefresh = true;
        createReq(true);
    }

    @Override
    public void createWebView() {
        removeAllViews();
        // Removing every child first lets the header, web view and footer be rebuilt in order on
        // each call.
        if ((AppSession.clientConfig.clientType == 1602) &&
                ((clientState.pageType == 50501) || (clientState.pageType == 1287) || (clientState.pageType == 50521) || (clientState.pageType == 4614)))
            addQueryBar();
        this.webView = new TztWebView(this, getContext());
        // Page type 2533 publishes its web view through the static PageNavigator.webView, so it
        // stays reachable from other code.
        if (clientState.pageType == 2533)
            PageNavigator.webView = this.webView;
        this.webView.setWebServer(appGlobals.connection);
        // The address is resolved only after the web view exists; for page type 1544 this also
        // adds the tab bar, so it sits above the web view.
        resolveUrlForType();
        int j;
        // j is the height reserved above and around the web view for the header; it stays 0 for
        // types without one.
        switch (clientState.pageType) {
            case 1152:
            case 10021:
                if (!AppSession.clientConfig.hasTitleBar) {
                    String caption = "";
                    switch (clientState.pageType) {
                        case 1152:
                            caption = "资讯正文";
                            break;
                        case 10021:
                            caption = "定投协议";
                            break;
                        default:
                            break;
                    }
                    this.titleLabel = createTitleView(caption);
                    addView(this.titleLabel);
                    this.extraView = buildExtraView();
                    if (this.extraView != null)
                        addView(this.extraView);
                    // Three times the dip-converted middle font size is kept for the title and the
                    // date line: if dip gives 24, that is 72.
                    j = appGlobals.dip(appGlobals.middleFontSize) * 3;
                    break;
                }
                // with a title bar these pages need no header
            default:
                j = 0;
                break;
            case 1961: {
                int headerHeight;
                if (!AppSession.clientConfig.hasTitleBar) {
                    // Gravity 1 centres the notice page's children horizontally.
                    setGravity(1);
                    this.titleLabel = createTitleView("公告");
                    addView(this.titleLabel);
                    headerHeight = appGlobals.dip(appGlobals.middleFontSize) * 3 + 0;
                } else {
                    headerHeight = 0;
                }
                // Reserves room for the checkbox too: 3 × dip(font) plus the header, e.g. 72 + 72
                // = 144 without a title bar and 72 with one.
                appGlobals.noticeShown = false;
                j = appGlobals.dip(appGlobals.middleFontSize) * 3 + headerHeight;
                this.noRemindCheck = new CheckBox(getContext());
                // The checkbox shows the inverse of noticeRequired.
                this.noRemindCheck.setChecked(!appGlobals.noticeRequired);
                this.noRemindCheck.setText("当日不再显示此公告信息");
                this.noRemindCheck.setOnCheckedChangeListener(new NoRemindListener(this));
                break;
            }
        }
        int i;
        // i is the toolbar height for the listed page types: 0 on clients 1600 and 1602, otherwise
        // the button height when barConfig has entries; loadBarConfig keeps the previous barConfig
        // when no key applies.
        switch (clientState.pageType) {
            case 1527:
            case 1533:
            case 1534:
            case 1535:
            case 1536:
            case 1624:
            case 1630:
            case 1631:
            case 1632:
            case 1636:
            case 1962:
            case 4381:
            case 4382:
            case 4501:
            case 12847:
                if (AppSession.clientConfig.clientType != 1600) {
                    if (AppSession.clientConfig.clientType == 1602) {
                        i = 0;
                        break;
                    }
                    // Orientation 1 is vertical, so the web view and the toolbar stack.
                    setOrientation(1);
                    loadBarConfig();
                    if ((this.barConfig != null) && (this.barConfig.length > 0)) {
                        i = AppSession.getButtonHeight();
                        break;
                    }
                }
                // no toolbar shown
            default:
                i = 0;
                break;
        }
        int k;
        if (!AppSession.clientConfig.hasTitleBar) {
            // Padding on all four sides costs twice the padding in width, so k = 2 × padding is
            // taken off the web view's width.
            if ((clientState.pageType == 1152) || (clientState.pageType == 1961) || (clientState.pageType == 1074) || (clientState.pageType == 1071) || (clientState.pageType == 10021)) {
                setPadding(this.padding, this.padding, this.padding, this.padding);
                k = this.padding * 2;
            } else {
                k = 0;
            }
        } else if (clientState.pageType == 1610) {
            setPadding(this.padding, this.padding, this.padding, this.padding);
            k = this.padding * 2;
            this.webView.setBackgroundColor(-12895429);
        } else if (clientState.pageType == 1979) {
            // Page type 1979 reuses i to leave room for the stock bar added at the end.
            i = AppSession.getButtonHeight();
            k = 0;
        } else {
            k = 0;
        }
        // Width 480, height 800, k 10, i 60, j 72 and bottomPadding 0 give a web view 470 × 668.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth() - k, getPageHeight() - i - j - this.bottomPadding));

        // The minimum height leaves out j, so it can exceed the height set above.
        this.webView.setMinimumHeight(getPageHeight() - i);
        this.webView.setTztWebViewClientUrlDealListener(new UrlDealListener(this));
        this.webView.setTztWebViewProgressListener(new ProgressListener(this));
        this.webView.setTztWebViewAudioListener(new AudioListener(this));

        // loadUrl returns early on an empty address, and the view group may take the address
        // instead of the web view.
        loadUrl(this.webUrl);
        addView(this.webView);
        switch (clientState.pageType) {
            case 1527:
            case 1533:
            case 1534:
            case 1535:
            case 1536:
            case 1624:
            case 1630:
            case 1631:
            case 1632:
            case 1636:
            case 1962:
            case 4381:
            case 4382:
            case 4501:
            case 12847:
                // Only client types 1000 to 1005 get the title colour reset and tab 0 selected
                // here.
                if ((AppSession.clientConfig.clientType != 1600) && (AppSession.clientConfig.clientType != 1602) &&
                        (AppSession.clientConfig.clientType >= 1000) && (AppSession.clientConfig.clientType <= 1005))
                    applyTabStyle(AppUtils.textColor, 0);
                break;
            case 1961:
                addView(this.noRemindCheck);
                break;
            case 1979: {
                // The stock bar spans the screen width at button height; its stocks come from
                // section 3 of the "olduserstockbar" setting.
                PageRect barRect = new PageRect(this.screenRect.x, 0, this.screenRect.width, AppSession.getButtonHeight());
                View stockBar = new StockBar(AppSession.activity, this.pageId, clientState.pageType, barRect);
                ((StockBar) stockBar).setStocks(AppUtils.splitToArray(AppSession.getConfig().getValue("olduserstockbar", 3)));
                stockBar.setLayoutParams(new LinearLayout.LayoutParams(barRect.getWidth(), barRect.getHeight()));
                addView(stockBar);
                break;
            }
            default:
                break;
        }
    }

    public byte[] buildVersionRequest(TztRequest request) {
        // Returns null on every path; what the request sends comes from the calls made on it, and
        // a failure is only logged.
        try {
            request.sendWithDefaultCode();
            request.addParam("Version", appGlobals.fromVer);
        } catch (Exception e) {
            Logger.log("error", Logger.getStackTrace(e));
        }
        return null;
    }

    @Override
    public void createBackReq(boolean isBack) {
        // The date parameters are emptied before prepareBack, so a return to the page reads the
        // dates after they were cleared.
        if (AppSession.needsDateRange(clientState.pageType)) {
            AppUtils.setParam("PARAM_DATE_BEGIN", "");
            AppUtils.setParam("PARAM_DATE_END", "");
        }
        prepareBack(isBack);
        // The local server's connection is handed this web view each time a web page is returned
        // to.
        if ((AppSession.isWebPage(clientState.pageType)) && (appGlobals.connection != null))
            appGlobals.connection.setWebView(this.webView);
        // The base createBackReq runs for every page type except the six for which
        // updateTitleFromWeb returns true.
        if (!updateTitleFromWeb())
            super.createBackReq(isBack);
        // Needs the web view to exist; the current inner page's URL becomes webUrl when there is
        // one.
        if (this.webView.getCurWebView() != null)
            setCurrentUrl(this.webView.getCurWebView().getUrl());
    }

    @Override
    public void createReq(boolean keepPage) {
        if (AppSession.isWebPage(clientState.pageType)) {
            // The first request on page type 1621 with no PARAM_HTTPServer only clears loadPending
            // and builds nothing; the next call proceeds normally.
            if ((clientState.pageType == 1621) && (this.loadPending) && (AppUtils.isEmpty(AppUtils.getParam("PARAM_HTTPServer", false)))) {
                this.loadPending = false;
                return;
            }
            // The first call builds the web view and loads its address; later calls with keepPage
            // false resolve and load the address again, and keepPage true only reloads data.
            if (this.webView == null)
                createWebView();
            else if (!keepPage) {
                System.out.println("当前!NULL==" + this.webUrl);
                resolveUrlForType();
                loadUrl(this.webUrl);
            }
            reloadData();
        } else {
            // Apart from the 1621 skip, non-web pages take the same steps.
            if (this.webView == null)
                createWebView();
            else if (!keepPage) {
                resolveUrlForType();
                System.out.println("当前222==" + this.webUrl);
                loadUrl(this.webUrl);
            }
            reloadData();
        }
    }

    public byte[] buildOpTypeRequest(TztRequest request) {
        // Sends op_type "1" and id "!" for request 41047; returns null on every path and only logs
        // a failure.
        try {
            request.sendWithDefaultCode();
            request.addParam("op_type", "1");
            request.addParam("id", "!");
        } catch (Exception e) {
            Logger.log("error", Logger.getStackTrace(e));
        }
        return null;
    }

    public boolean showErrorDialog(TztRequest request) {
        // Dialog 937 carries the request's error message and the web page reloads after it; the
        // result is always true.
        startDialog(937, "", request.errorMessage, 3);
        reload();
        return true;
    }

    @Override
    public void loadUrl(String url) {
        // Cleared even when nothing is loaded, so createReq's 1621 skip only applies before the
        // first call.
        this.loadPending = false;
        if ((this.webView == null) || (AppUtils.isEmpty(url)))
            return;
        if (appGlobals.getViewGroup(this.pageId) != null) {
            System.out.println("WebLayout ActionPageTypeByUrl==1");
            // When the view group handles the address itself, the web view does not load it.
            if (appGlobals.getViewGroup(this.pageId).handleAction(this, -1, url)) {
                return;
            }
        }
        if ((url != null) && (url.startsWith("http://127.0.0.1:8888")))
            url = LocalWebServer.getAddress() + url.substring("http://127.0.0.1:8888".length(), url.length());
        else if ((url != null) && (!url.startsWith("http://")) && (!url.startsWith("https://")) &&
                (!url.startsWith("file://")) && (!url.startsWith("javascript:"))) {
            if (!url.startsWith("/"))
                url = "/" + url;
            url = LocalWebServer.getAddress() + url;
        }
        this.webView.loadUrl(url);
    }

    public boolean handleUpdateResult(TztRequest request) {
        String updateSign = request.responseData.getValue("UpdateSign");
        // A non-empty UpdateSign counts only when updates are not disabled; a new UpdateAddr
        // replaces the stored update address used by dialogs 934 and 935.
        if ((updateSign != null) && (updateSign.length() > 0) && (!AppSession.clientConfig.updateDisabled)) {
            String message = request.errorMessage;
            String updateAddr = request.responseData.getValue("UpdateAddr");
            if ((updateAddr != null) && (updateAddr.length() > 0))
                appGlobals.updateAddress = updateAddr;
            // Sign "1" opens dialog 935 and sign "2" dialog 934, each returning false; any other
            // sign, such as "3", falls through to the up-to-date message.
            if (updateSign.equals("1")) {
                startDialog(935, getPromptText(), message, 0);
                return false;
            }
            if (updateSign.equals("2")) {
                startDialog(934, getPromptText(), message, 0);
                return false;
            }
        }
        // Reached with no sign, with updates disabled or with an unknown sign; returns true, a
        // value getData does not use.
        startDialog(934, "", "当前已经是最新版本!", 3);
        return true;
    }

    @Override
    public synchronized void getData(TztRequest request) {
        // Synchronized, and only requests 2 and 41047 are answered; both results come from the
        // requests that setData filled.
        switch (request.action) {
            case 2:
                handleUpdateResult(request);
                break;
            case 41047:
                showErrorDialog(request);
                break;
            default:
                break;
        }
    }

    public String loadUrlByKey(String key) {
        String str = AppUtils.getParam("PARAM_HTTPServer", true);
        // A non-empty PARAM_HTTPServer replaces the cached serverUrl; otherwise the cache stays.
        clientState.serverUrl = AppUtils.isEmpty(str) ? clientState.serverUrl : str;
        // Only an empty cache reads the setting for key; once serverUrl is set, later calls reuse
        // it whatever the key, until clearUrl empties it.
        if (AppUtils.isEmpty(clientState.serverUrl)) {
            String configUrl = AppSession.getConfig().getValue(key, 1);
            // An empty setting keeps the previous webUrl rather than clearing it.
            this.webUrl = (AppUtils.isEmpty(configUrl) ? this.webUrl : configUrl);
            switch (clientState.pageType) {
                case 1021:
                    boolean bool = appGlobals.isIndex(FormBase.stockType);
                    // Indexes use the fixed code "1A0001" instead of the current
                    // stock code. The config URL needs a %s placeholder for this.
                    this.webUrl = String.format(this.webUrl, new Object[]{bool ? "1A0001" : FormBase.stockCode});
                    break;
                case 1287:
                    // Page types 1287, 2533 and 190012 append AppSession.urlSuffix unchanged.
                    this.webUrl += AppSession.urlSuffix;
                    break;
                case 1527:
                    if (!AppUtils.isEmpty(FormBase.stockCode))
                        this.webUrl += (this.webUrl.indexOf("?") >= 0 ? "&" : "?") + "StockCode=" + FormBase.stockCode;
                    break;
                case 1609:
                    this.backToHome = true;
                    break;
                case 1964:
                    this.webUrl += AppUtils.getParam("PARAM_HTTPServer", true);
                    break;
                case 2533:
                    this.webUrl += AppSession.urlSuffix;
                    break;
                case 58000:
                    // The local page path gets the loopback prefix, which resolveLocalUrl below
                    // turns into the local server's address.
                    this.webUrl = ("http://127.0.0.1:8888" + AppSession.localPagePath);
                    break;
                case 58007:
                    this.webUrl += sExtraParams;
                    break;
                case 190012:
                    this.webUrl += AppSession.urlSuffix;
                    break;
                default:
                    break;
            }
            // The per-type changes are cached too, so a later call returns this same address.
            clientState.serverUrl = this.webUrl;
        } else {
            this.webUrl = clientState.serverUrl;
        }
        // Runs on both paths, so a cached loopback or relative address is moved onto the local
        // server as well.
        resolveLocalUrl();
        System.out.println("WebLayout调用的m_WebUrl==" + this.webUrl);
        return this.webUrl;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        // Key code 4 is the back key; every key returns true, so none reaches other handlers.
        switch (keyCode) {
            case 4:
                // On the home page type the back key always asks to confirm exit, whatever
                // allowBack holds.
                if (clientState.pageType == AppUtils.homePageType) {
                    ViewGroupBase viewGroup = appGlobals.getViewGroup(this.pageId);
                    if (viewGroup != null)
                        viewGroup.confirmExit();
                } else if (this.allowBack) {
                    BackPage();
                } else {
                    ViewGroupBase viewGroup2 = appGlobals.getViewGroup(this.pageId);
                    if (viewGroup2 != null)
                        viewGroup2.confirmExit();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Only prints; nothing is reloaded on resume.
        System.out.println("新的一次调用");
    }

    @Override
    public void onbtnClicked(ButtonEvent event) {
        boolean bool = false;
        // A loading view is dismissed before any action is handled, and bool records that it was.
        if (this.requestView != null) {
            removeAllViews();
            this.requestView = null;
            addView(this.webView);
            applyTabStyle(AppUtils.textColor, 0);
            bool = true;
        }
        switch (event.actionId) {
            case 1000:
                ChangePage(event.actionId, false);
                break;
            case 1105:
                if (AppSession.clientConfig.hasTitleBar) {
                    super.BackPage();
                    break;
                }
                // Without a title bar, the press that dismissed the loading view does not also go
                // back.
                if (!bool)
                    BackPage();
                break;
            case 4381:
                // Only page type 4501 reacts to 4381, and it returns without passing the event on.
                if (clientState.pageType == 4501)
                    ChangePage(4503, true);
                return;
            default:
                // Clients with a title bar pass every other action to the base handler.
                if (!AppSession.clientConfig.hasTitleBar) {
                    // The cache is emptied so loadUrlByKey reads the key for the new action
                    // instead of reusing the current address.
                    clearUrl();
                    switch (event.actionId) {
                        case 1012:
                            loadUrlByKey("tzthomepage");
                            break;
                        case 1140:
                            // 1140 opens another page through the view group and keeps this one as
                            // it is apart from the cleared address.
                            appGlobals.navigate((PadViewGroup) appGlobals.getViewGroup(this.pageId), event.actionId, "快递设置", true);
                            return;
                        case 1527:
                            loadUrlByKey("tztyujingurl");
                            break;
                        case 1533:
                            loadUrlByKey("tztkefuqaurl");
                            break;
                        case 1534:
                            loadUrlByKey("tztkefuonlineurl");
                            break;
                        case 1535:
                            loadUrlByKey("tztkefumyurl");
                            break;
                        case 1536:
                            loadUrlByKey("tztkefurexianurl");
                            break;
                        case 1609:
                            loadUrlByKey("tztindexurl");
                            break;
                        case 1624:
                            loadUrlByKey("tztmonijiaoyiurl");
                            break;
                        case 1630:
                            loadUrlByKey("tzttouzikuaidiurl");
                            break;
                        case 1631:
                            loadUrlByKey("tzttouzikuaidishoucangjiaurl");
                            break;
                        case 1632:
                            loadUrlByKey("tzttouzikuaidishoujianxiangurl");
                            break;
                        case 1962:
                            loadUrlByKey("tztchaogen");
                            break;
                        case 1963:
                            loadUrlByKey("tztchaogensetting");
                            break;
                        case 1969:
                            this.webUrl = AppSession.getConfig().getValue("tztchangepasswordurl", 1);
                            break;
                        case 2101:
                            // Action 2101 uses "tztjyhomeurl", not the "tzttradegridurl" key that
                            // resolveUrlForType uses for the same type.
                            loadUrlByKey("tztjyhomeurl");
                            break;
                        case 2105:
                            loadUrlByKey("tztjychedanurl");
                            break;
                        case 2106:
                            loadUrlByKey("chaxunzijin");
                            break;
                        case 2108:
                            loadUrlByKey("tzttodayweituo");
                            break;
                        case 2109:
                            loadUrlByKey("dangrichengjiao");
                            break;
                        case 2121:
                            loadUrlByKey("tzthistorytrade");
                            break;
                        case 2123:
                            loadUrlByKey("zijinliushui");
                            break;
                        case 2533:
                            loadUrlByKey("tztjymystockcode");
                            break;
                        case 3004:
                            loadUrlByKey("tztjymychicang");
                            break;
                        case 4380:
                            loadUrlByKey("tztfundfxcpurl");
                            break;
                        default:
                            // Any other action stops here with webUrl and serverUrl already empty.
                            return;
                    }
                    // The page type changes only after the address was built, so loadUrlByKey's
                    // per-type steps used the old type: action 1527 from page 1533 gets no
                    // StockCode.
                    clientState.pageType = event.actionId;
                    clientState.title = "";
                    // The title is emptied first, because setTitle only fills an empty title.
                    setTitle();
                    initDataCenter();
                    if (!AppSession.clientConfig.hasTitleBar)
                        loadUrl(this.webUrl);
                    if (this.titleLabel != null) {
                        setTitle();
                        this.titleLabel.setText(clientState.title);
                    }
                    requestRedraw();
                    break;
                }
                super.onbtnClicked(event);
                break;
        }
    }

    @Override
    public void loadBarConfig() {
        // The key picks a toolbar setting per page type: 1533 to 1536 only on clients 1000 to
        // 1003, and 4381, 4382, 4501 and 12847 on any client but 1600 and 1602.
        String str = "";
        switch (clientState.pageType) {
            case 1527:
                str = "yujingajaxbar";
                break;
            case 1533:
            case 1534:
            case 1535:
            case 1536:
                if ((AppSession.clientConfig.clientType >= 1000) && (AppSession.clientConfig.clientType <= 1003))
                    str = "kefuonlinebar";
                break;
            case 1624:
                str = "monichaoguajaxbar";
                break;
            case 1630:
            case 1631:
            case 1632:
            case 1636:
                str = "touzhikuaidiajaxbar";
                break;
            case 1962:
                str = "chaogenajaxbar";
                break;
            case 4381:
            case 4382:
            case 4501:
            case 12847:
                if ((AppSession.clientConfig.clientType != 1600) && (AppSession.clientConfig.clientType != 1602))
                    str = "fundfxjss";
                break;
            default:
                break;
        }
        // With no key, barConfig keeps its previous value instead of being emptied.
        if (str.length() > 0) {
            this.barConfig = AppUtils.splitToArray(AppSession.getConfig().getValue(str, 9));
        }
    }

    @Override
    public byte[] setData(TztRequest request) {
        byte[] data;
        // Both builders return null, so this returns null for every action.
        switch (request.action) {
            case 2:
                data = buildVersionRequest(request);
                break;
            case 41047:
                data = buildOpTypeRequest(request);
                break;
            default:
                data = null;
                break;
        }
        return data;
    }

    @Override
    public void setTitle() {
        // An existing title is never replaced; only an empty one is filled.
        if ((clientState.title == null) || (clientState.title.equals(""))) {
            // With start page 1609 every page type is titled with the app name.
            if (AppSession.clientConfig.startPage == 1609) {
                clientState.title = appGlobals.appName;
            } else {
                switch (clientState.pageType) {
                    case 1011:
                        clientState.title = "互动社区";
                        break;
                    case 1013:
                        clientState.title = "软件充值";
                        break;
                    case 1017:
                        if (AppUtils.isEmpty(clientState.title))
                            clientState.title = "版本信息";
                        break;
                    case 1030:
                        if ((AppSession.clientConfig.clientType != 1600) && (AppSession.clientConfig.clientType != 1602)) {
                            clientState.title = "服务中心";
                            break;
                        }
                        clientState.title = "系统设置";
                        break;
                    case 1524:
                        clientState.title = "激活帮助";
                        break;
                    case 1527:
                        if ((AppSession.clientConfig.clientType != 1300) && (AppSession.clientConfig.clientType != 1202)) {
                            clientState.title = "预警设置";
                            break;
                        }
                        clientState.title = "";
                        break;
                    case 1533:
                        clientState.title = "常见问题";
                        break;
                    case 1534:
                        clientState.title = "全部提问";
                        break;
                    case 1535:
                        clientState.title = "我的提问";
                        break;
                    case 1536:
                        clientState.title = "客服热线";
                        break;
                    case 1549:
                        clientState.title = "客服电话";
                        break;
                    case 1609:
                        clientState.title = "";
                        break;
                    case 1610:
                        // Page type 1610, and 1960 or 1961 without a title bar, return early and
                        // skip the label update and title dialog below.
                        return;
                    case 1623:
                        clientState.title = "投资者教育";
                        break;
                    case 1624:
                        if (AppUtils.isEmpty(clientState.title))
                            clientState.title = "模拟交易";
                        break;
                    case 1630:
                        clientState.title = "投资快递";
                        break;
                    case 1631:
                        clientState.title = "收藏夹";
                        break;
                    case 1632:
                        clientState.title = "收件箱";
                        break;
                    case 1636:
                        clientState.title = "推送消息";
                        break;
                    case 1901:
                        clientState.title = "我的空间";
                        break;
                    case 1902:
                        clientState.title = "预约开户";
                        break;
                    case 1903:
                        clientState.title = "示例公告";
                        break;
                    case 1904:
                        clientState.title = "营业部信息";
                        break;
                    case 1908:
                        clientState.title = "精品资讯";
                        break;
                    case 1909:
                        clientState.title = "投资教育";
                        break;
                    case 1910:
                        clientState.title = "专线客服";
                        break;
                    case 1911:
                        clientState.title = "在线提问";
                        break;
                    case 1912:
                        clientState.title = "在线留言";
                        break;
                    case 1913:
                        clientState.title = "客户经理";
                        break;
                    case 1914:
                        clientState.title = "在线提问";
                        break;
                    case 1915:
                        clientState.title = "在线留言";
                        break;
                    case 1943:
                        clientState.title = "财经中心";
                        break;
                    case 1946:
                        // Needs the view group for this page to exist.
                        clientState.title = appGlobals.getViewGroup(this.pageId).buildTradeStatus(1);
                        break;
                    case 1950:
                        clientState.title = "服务条款";
                        break;
                    case 1951:
                        clientState.title = "营业网点";
                        break;
                    case 1960:
                        if (AppSession.clientConfig.hasTitleBar) {
                            clientState.title = "投保服务";
                            break;
                        }
                        return;
                    case 1961:
                        if (AppSession.clientConfig.hasTitleBar) {
                            clientState.title = "公告";
                            break;
                        }
                        return;
                    case 1962:
                        clientState.title = "我的炒跟";
                        break;
                    case 1963:
                        clientState.title = "炒跟设置";
                        break;
                    case 1969:
                        clientState.title = "修改密码";
                        break;
                    case 1970:
                        clientState.title = "黄金资讯";
                        break;
                    case 1971:
                        clientState.title = "期货资讯";
                        break;
                    case 1979:
                        clientState.title = "精品资讯";
                        break;
                    case 1980:
                        clientState.title = "示例通介绍";
                        break;
                    case 1981:
                        clientState.title = "风险提示";
                        break;
                    case 2129:
                        clientState.title = "银证转账";
                        break;
                    case 2162:
                        clientState.title = "小额贷";
                        break;
                    case 2671:
                        clientState.title = "基金定投业务说明";
                        break;
                    case 4019:
                        clientState.title = "银证转账";
                        break;
                    case 4381:
                        // Other clients leave the title empty for 4381 and 4382.
                        if ((AppSession.clientConfig.clientType != 1600) && (AppSession.clientConfig.clientType != 1602))
                            break;
                        clientState.title = "风险测评";
                        break;
                    case 4382:
                        if ((AppSession.clientConfig.clientType != 1600) && (AppSession.clientConfig.clientType != 1602))
                            break;
                        clientState.title = "电子合同";
                        break;
                    case 4639:
                        clientState.title = "权限设置";
                        break;
                    case 10021:
                        // Without a title bar, page type 10021 keeps an empty title, since
                        // createWebView shows its own caption.
                        if (!AppSession.clientConfig.hasTitleBar)
                            clientState.title = "";
                        break;
                    case 10061:
                        clientState.title = "详细";
                        break;
                    case 12333:
                    case 15031:
                        clientState.title = "待发新股";
                        break;
                    case 12334:
                    case 15032:
                        clientState.title = "已发新股";
                        break;
                    case 12396:
                        clientState.title = "退市整理";
                        break;
                    case 12847:
                        clientState.title = "协议签署";
                        break;
                    case 20013:
                        clientState.title = "OTC电子合同";
                        break;
                    case 50501:
                        clientState.title = "商城首页";
                        break;
                    case 50521:
                        clientState.title = "掌上营业厅";
                        break;
                    case 580220:
                        clientState.title = "证券开户";
                        break;
                    default:
                        if (AppSession.clientConfig.clientType == 2700) {
                            if (AppUtils.isEmpty(clientState.title))
                                clientState.title = "示例理财";
                            break;
                        }
                        // Other types on clients other than 2700 take PARAM_TITLE when the title
                        // is still empty.
                        if (AppUtils.isEmpty(clientState.title))
                            clientState.title = AppUtils.getParam("PARAM_TITLE", true);
                        break;
                }
            }
        }

        // Pages of clients without a title bar show the title in titleLabel when it exists; every
        // other page goes to showDefaultPage.
        if (isNormalPage()) {
            if (this.titleLabel != null)
                this.titleLabel.setText(clientState.title);
        } else {
            AppUtils.getParam("PARAM_TITLE", true);
            showDefaultPage();
        }
    }
}
