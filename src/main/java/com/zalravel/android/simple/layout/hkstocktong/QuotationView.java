/*
 * Hosts the quote hub: a row of tabs built from a parsed menu table, and below it one content
 * panel per page id, each created on first use and then cached. Selecting a tab recolors the tab
 * row and hands the tab's page id to switchView, which swaps the shown panel and asks it for data.
 * On layout the view also sends a silent version check, and its reply updates server addresses,
 * marks the app ready and may raise an update dialog. A poll timer is kept running for
 * free-function pages. The last constructed instance sits in a static field, so static callers
 * such as showTab can reach it.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.SkinType;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.layout.WebPageLayout;

public class QuotationView extends PageLayout {
    /**
     * Static copy of selectedTab, so other code can read the open tab without holding a reference
     * to the view.
     */
    public static int currentTab = 0;
    /**
     * Set to the most recently constructed QuotationView. showTab and isExemptPage act through it,
     * so a newer instance replaces the older one for them.
     */
    public static PageView instance;
    /**
     * 1 for the automatic check run on layout and 0 for a manual check. handleServerReply reads it
     * to decide whether to show the already-latest notice.
     */
    private static int versionMode = 1;
    /**
     * Client version sent as the Version parameter. onLayoutReady copies it from appState.fromVer
     * before the first check.
     */
    public static String version = "";
    /**
     * Cached panels, one per page id family. switchView creates each on first use and reuses it
     * afterwards, so a panel's state survives tab switches. defaultPage serves every id that has
     * no case of its own.
     */
    public BaseHqPanel defaultPage;
    public BaseHqPanel page1173;
    public BaseHqPanel page1175;
    public BaseHqPanel page1191;
    public BaseHqPanel page1196;
    public PageLayout page1514;
    public BaseHqPanel page1958;
    /**
     * The panel now attached below the tab row. switchView replaces it, and createReq,
     * createBackReq and onResume forward to it.
     */
    public View currentView;
    /**
     * Page id of currentView. switchView does nothing when asked for this same id.
     */
    public int currentPageId;
    /**
     * Bounds handed to each created panel. It is set from pageBounds in onLayoutReady, before the
     * first tab is selected.
     */
    public PageRect viewSize;
    protected LinearLayout tabBar;
    protected LinearLayout menuContainer;
    protected int itemHeight;
    FixedDurationScroller scroller= null;
    protected boolean firstLoad= true;
    protected int selectedTab= 0;
    boolean needsReload= true;
    protected int defaultColor;
    protected int defaultBgColor;
    protected int titleColor;
    protected int lastTitleColor;
    /**
     * Parsed menu table. Row i is tab i: column 0 holds its title, and column 1 holds the text
     * that AppUtils.parseIndex turns into the tab's page id.
     */
    protected String[][] menuItems;

    /**
     * Order matters here. menuItems must be parsed before onLayoutReady, which builds the tab row
     * from it and selects tab 0. instance must also be set first, since the version check sent
     * there passes instance as the request's owner.
     */
    public QuotationView(Activity activity, View hostView, int id, PageRect bounds, String items) {
        super(activity, hostView, bounds, id, false);
        this.defaultColor = AppUtils.DEFAULT_COLOR;
        this.defaultBgColor = AppUtils.DEFAULT_COLOR;
        this.titleColor = AppUtils.DEFAULT_COLOR;
        this.lastTitleColor = this.titleColor;


        this.menuItems = AppUtils.parseMenu(items);
        instance = this;

        initColors();
        setTitle();
        onLayoutReady();

    }

    /**
     * Sets itemHeight to half of one tab's share of the page width. For example, a 1080-pixel page
     * with 4 menu items gives 1080 / 4 / 2 = 135. With no menu the previous value stays.
     */
    private void updateItemHeight() {
        if (this.menuItems != null) {
            this.itemHeight = (pageBounds.getWidth() / this.menuItems.length / 2);
        }
    }


    /** Opens the tab of the shown quote hub (PageNavigator 580201: tab 0). */
    public static void showTab(int index) {
        // The static instance may be another PageView type or null. The instanceof check is false
        // for both, so the call is then ignored.
        if (instance instanceof QuotationView) {
            ((QuotationView) instance).selectTab(index);
        }
    }

    /** The web page asked for a version check (mode 0: manual, with the "latest" notice). */
    public static void closeLinks(int mode) {
        isExemptPage(mode);
    }

    /**
     * Stores the mode for handleServerReply, builds an action-2 request owned by the current
     * instance with the client version as a parameter, and sends it silently. getData routes
     * action-2 replies to handleServerReply.
     */
    public static void isExemptPage(int mode) {
        versionMode = mode;
        TztRequest req = new TztRequest(2, 1, instance);
        req.sendWithDefaultCode();
        req.addParam("Version", version);
        if (req != null) {
            req.silent = true;
            req.sendRequest();
        }
    }

    @Override
    public void BackPage() {
        // On page 1000 back is treated as leaving, through onKeyUp's exit confirmation. Every
        // other page id goes back through the base class.
        switch (pageState.pageId) {
            case 1000:
                onKeyUp(KeyEvent.KEYCODE_BACK);
                break;
            default:
                super.BackPage();
                break;
        }
    }

    /**
     * Picks the title color from skin and platform. Skin 0 uses the default color; otherwise
     * platform codes 3300 and 3600 each get their own color and every other code gets a fixed one.
     * lastTitleColor is synced afterwards, so both start equal.
     */
    public void initColors() {
        if (SkinType.instance.getSkinType() == 0)
            this.titleColor = AppUtils.DEFAULT_COLOR;
        else {
            if (AppSession.clientConfig.platformCode == 3300)
                this.titleColor = Color.argb(255, 208, 0, 0);
            else if (AppSession.clientConfig.platformCode == 3600)
                this.titleColor = AppUtils.DEFAULT_COLOR;
            else
                this.titleColor = -13749180;
        }
        this.lastTitleColor = this.titleColor;
    }

    /**
     * Styles one tab with centered text (gravity 17 is Gravity.CENTER) in white (-1) at the given
     * size. buildMenu shares one params object among all tabs, so weight 1.0 is set on it each
     * time and every tab gets an equal share of the bar's spare width.
     */
    protected void styleMenuItem(TextView item, String title, int fontSize, LinearLayout.LayoutParams params) {
        item.setText(title);
        item.setGravity(17);
        item.setTextSize(fontSize);
        params.weight = 1.0F;
        item.setTextColor(-1);

        item.setLayoutParams(params);
    }

    @Override
    public void showTitledDialog(String title, String content, String defaultButton, int dialogId) {
        super.showTitledDialog(title, content, defaultButton, dialogId);
    }

    /**
     * Points each configured server kind (jy, hq, zx) at the new address. For every kind present
     * it records the address with isChoose, saves the address config, then pushes its refreshed
     * address list to that kind's live connection. Kinds the client config lacks are left
     * unchanged.
     */
    public void changeAddress2(String newAddress, boolean isChoose) {
        if (AppSession.clientConfig.hasJyServer()) {
            appState.defaultRequest.setAddress(newAddress, isChoose);
            appState.saveAddressConfig();
            AppUtils.jyConnection.updateAddress(appState.defaultRequest.getAddressList("changeAddress()"));
        }
        if (AppSession.clientConfig.hasHqServer()) {
            appState.hqAddress.setAddress(newAddress, isChoose);
            appState.saveAddressConfig();

            AppUtils.hqConnection.updateAddress(appState.hqAddress.getAddressList("changeAddress()"));
        }

        if (AppSession.clientConfig.hasZxServer()) {
            appState.zxAddress.setAddress(newAddress, isChoose);

            appState.saveAddressConfig();

            AppUtils.zxConnection.updateAddress(appState.zxAddress.getAddressList("changeAddress()"));
        }
    }

    /**
     * Builds the tab row: a vertical container one item height tall, holding a full-size, white,
     * centered bar with one TextView per menu row. Each tab's id is its row index, which
     * TabClickListener and selectTab rely on to map clicks and to highlight the choice.
     */
    protected void buildMenu() {
        LinearLayout.LayoutParams topnarMenuParams = new LinearLayout.LayoutParams(-1, 1);

        getResources().getDrawable
                (AppUtils.getResourceId(getContext(),
                        "tzt_gjsc_more_future")).getIntrinsicHeight();


        this.menuContainer = new LinearLayout(getContext());

        LinearLayout.LayoutParams topMenuParams = new LinearLayout.LayoutParams(-1,
                AppSession.getItemHeight());
        this.menuContainer.setLayoutParams(topMenuParams);
        this.menuContainer.setOrientation(1);


        this.tabBar = new LinearLayout(getContext());
        this.tabBar.setPadding(0, 0, 0, 0);
        this.tabBar.setBackgroundColor(-1);

        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                -1, -1);
        this.tabBar.setGravity(17);
        barParams.gravity = 17;
        barParams.setMargins(0, 0, 0, 0);
        this.tabBar.setLayoutParams(barParams);
        // Returns before the container is added to the page, so tabBar stays empty and selectTab's
        // loop recolors nothing.
        if ((this.menuItems == null) || (this.menuItems.length <= 0)) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                this.menuItems.length, -1);

        params.gravity = 17;
        for (int i = 0; i < this.menuItems.length; i++) {
            TextView tab = new TextView(getContext());

            styleMenuItem(tab, this.menuItems[i][0], appState.middleFontSize, params);

            tab.setOnClickListener(new TabClickListener());
            // The id is the row index. TabClickListener passes it straight to selectTab, and
            // selectTab compares it with selectedTab.
            tab.setId(i);

            // The tag keeps the raw column-1 text of the menu row.
            tab.setTag(this.menuItems[i][1]);
            this.tabBar.addView(tab);
        }
        this.menuContainer.addView(this.tabBar);
        addView(this.menuContainer);
    }

    /**
     * Rebuilds the whole page. It clears the children, sizes itself to the page and builds the tab
     * row, then reselects selectedTab, which attaches that tab's panel. Finally it stores the
     * client version and sends the automatic (mode 1) version check.
     */
    @Override
    public void onLayoutReady() {
        removeAllViews();
        setLayoutParams(new LinearLayout.LayoutParams(
                getPageWidth(), getPageHeight()));

        setOrientation(1);

        setBackgroundColor(-1);
        // Only when the constructor's parse left menuItems null, the menu is read from the system
        // settings instead.
        if (this.menuItems == null) {
            this.menuItems = AppUtils.parseMenu(AppSession.getSystemSettings().getString("tzthqviewpagemenu", 8));
        }
        // viewSize must be set before selectTab below, because switchView creates panels with
        // these bounds.
        this.viewSize = this.pageBounds;
        updateItemHeight();
        buildMenu();
        selectTab(this.selectedTab);
        version = appState.fromVer;
        isExemptPage(1);
        if (this.pollTask == null && AppSession.isFreeFunction(this.pageState.pageId))
            startPollTimer(this, this.appState.refreshInterval); // its boards refreshed from the start, not only after a return
    }

    /**
     * Applies a version-check reply in order. A returned Server address goes through the validity
     * check, a ServerMr address is stored for jhAddress, then the address config is reloaded and
     * the app is marked ready before the update flags are read. Returns false only when an update
     * dialog (sign 1 or 2) was started; getData ignores the result.
     */
    public boolean handleServerReply(TztRequest request) {
        boolean useNano = true;
        String newAddress = request.responseData.getValue("Server");
        boolean isCurrentAddress = false;
        if ((request.errorNo >= 0) && (newAddress != null) && (newAddress.length() > 0)) {
            if (AppUtils.isValidServer(newAddress))
                isCurrentAddress = true;
            if (!isCurrentAddress) {
                useNano = false;

                changeAddress2(newAddress, useNano);
            }

            Log.e("RefreshAddress", "GetBalanced:Server=" + newAddress);
        }
        // A non-empty ServerMr becomes both the current and the host address of jhAddress and is
        // saved at once, whatever happened in the Server branch above.
        String newMrAddress = request.responseData.getValue("ServerMr");
        if ((request.errorNo >= 0) && (newMrAddress != null) && (newMrAddress.length() > 0)) {
            appState.jhAddress.currentAddress = newMrAddress;
            appState.jhAddress.hostAddress = newMrAddress;
            appState.saveAddressConfig();
        }

        // Runs after any saves above and whatever errorNo says, so ready and configReady are set
        // on every reply.
        appState.loadAddressConfig();
        appState.ready = true;
        appState.configReady = true;
        String sign = request.responseData.getValue("UpdateSign");
        // Update handling needs a non-empty UpdateSign and skipUpdate off. Sign 1 starts dialog
        // 935 and sign 2 starts dialog 934, both with the reply's error message as detail; any
        // other sign falls through to return true. With no sign, or with skipUpdate on, only a
        // manual check (versionMode 0) shows the already-latest notice.
        if ((sign != null) && (sign.length() > 0) && (!AppSession.clientConfig.skipUpdate)) {
            String detail = request.errorMessage;
            String updAddress = request.responseData.getValue("UpdateAddr");
            // UpdateAddr, when present, replaces appState.updateAddress before any dialog is
            // shown.
            if ((updAddress != null) && (updAddress.length() > 0))
                appState.updateAddress = updAddress;
            if (sign.equals("1")) {
                startDialog(935, getPromptText(), detail, 0);
                return false;
            }
            if (sign.equals("2")) {
                startDialog(934, getPromptText(), detail, 0);
                return false;
            }
        } else if (versionMode == 0) {
            startDialog(934, "", "已经是最新版本", 1);
        }
        return true;
    }

    /**
     * Runs on return to this page. The current panel refreshes with createBackReq(true) whatever
     * isFormBack says, and the title is shown again. For free-function pages, the poll timer is
     * restarted when it is missing or when the refresh interval no longer equals pollSeconds.
     */
    @Override
    public void createBackReq(boolean isFormBack) {
        if ((this.currentView instanceof BaseHqPanel)) {
            ((BaseHqPanel) this.currentView).createBackReq(true);
        }
        reloadCurrentPage();
        if ((this.pollTask == null || this.pollSeconds != this.appState.refreshInterval) && (AppSession.isFreeFunction(this.pageState.pageId))) {
            startPollTimer(this, this.appState.refreshInterval); // again at an interval 行情设置 changed meanwhile
        }
    }

    /**
     * Asks the current panel for data in two cases: it has not loaded yet, or the call comes from
     * a back navigation and the panel has no poll timer of its own. For example, isFormBack false
     * with a loaded panel sends nothing, and isFormBack true with the panel's pollTask set also
     * sends nothing. needsReload is cleared either way.
     */
    @Override
    public void createReq(boolean isFormBack) {
        super.createReq(isFormBack);

        if (((this.currentView instanceof BaseHqPanel)) && ((!((BaseHqPanel) this.currentView).loaded) || (isFormBack))
                && !(isFormBack && ((BaseHqPanel) this.currentView).pollTask != null)) { // a tick: one its own timer asks (自选) not asked twice
            ((BaseHqPanel) this.currentView).createReq(isFormBack);
        }
        this.needsReload = false;
    }

    /**
     * Shows the page title again through showTitledDialog, with empty content and button text,
     * keyed by the page id. setTitle and createBackReq both go through here.
     */
    public void reloadCurrentPage() {
        showTitledDialog(this.pageState.title, "", "", this.pageState.pageId);
    }

    /**
     * Handles only action 2, the version-check reply, and follows it with appState.closeLinks(3).
     * Other actions are ignored.
     */
    @Override
    public synchronized void getData(TztRequest request) {
        switch (request.action) {
            case 2:
                handleServerReply(request);
                appState.closeLinks(3);
                break;
        }
    }

    /**
     * Swaps the panel below the tab row for the one belonging to newPageId. Each known id family
     * keeps one cached panel. The first visit creates it through the page group's action handler
     * with viewSize; later visits reuse it and call createReq(false), which loads it only if it
     * has not loaded yet. Asking for the current id does nothing, not even a refresh.
     */
    public void switchView(int newPageId) {
        boolean isTransparent = false;
        if (this.currentPageId != newPageId) {
            // The old panel is only detached. Its cached field keeps it for the next visit.
            removeView(this.currentView);

            this.currentPageId = newPageId;
            switch (this.currentPageId) {
                // 1173 and 1207 share page1173, so whichever id is opened first decides the panel
                // both then show. 1175 and 1208 share page1175 in the same way.
                case 1173:
                case 1207:
                    // Every specific case hides the search icon and sets the title to 行情 (quotes).
                    // Only the default case shows the icon.
                    if (MainTabPage.searchIcon != null) {

                        MainTabPage.searchIcon.setVisibility(View.INVISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    // A panel created in the specific cases gets no createReq from this method;
                    // only a later reuse triggers one.
                    if (this.page1173 == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.page1173 = ((BaseHqPanel) this.currentView);
                        this.page1173.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));
                    } else {
                        this.currentView = this.page1173;
                        createReq(false);
                    }
                    break;
                case 1175:
                case 1208:
                    if (MainTabPage.searchIcon != null) {

                        MainTabPage.searchIcon.setVisibility(View.INVISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.page1175 == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.page1175 = ((BaseHqPanel) this.currentView);
                        this.page1175.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));
                    } else {
                        this.currentView = this.page1175;
                        createReq(false);
                    }
                    break;
                case 1191:
                    if (MainTabPage.searchIcon != null) {
                        MainTabPage.searchIcon.setVisibility(View.INVISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.page1191 == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.page1191 = ((BaseHqPanel) this.currentView);
                        this.page1191.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));
                    } else {
                        this.currentView = this.page1191;
                        createReq(false);
                    }
                    break;
                case 1196:
                    if (MainTabPage.searchIcon != null) {
                        MainTabPage.searchIcon.setVisibility(View.INVISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.page1196 == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.page1196 = ((BaseHqPanel) this.currentView);
                        this.page1196.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));
                    } else {
                        this.currentView = this.page1196;
                        createReq(false);
                    }
                    break;
                case 1514:
                    if (MainTabPage.searchIcon != null) {

                        MainTabPage.searchIcon.setVisibility(View.INVISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.page1514 == null) {
                        // A first page is created only to learn whether the title bar height must be subtracted
                        View pageView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);

                        // The real panel takes the full screen width. When the first page was a
                        // WebPageLayout, its height is one item height shorter; for example,
                        // viewSize height 1600 and item height 120 give 1480.
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, new PageRect(this.viewSize.x, this.viewSize.y, this.pageBounds.screenWidth, this.viewSize.getHeight() - ((pageView instanceof WebPageLayout) ? AppSession.getItemHeight() : 0)), false, false);

                        this.page1514 = ((PageLayout) this.currentView);
                        // The layout height is cut by the same item height, this time checked on
                        // the real panel rather than the first one.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight() - ((this.page1514 instanceof WebPageLayout) ? AppSession.getItemHeight() : 0));
                        this.page1514.setLayoutParams(params);
                        // Set only when 1514 is first created, so only that attach schedules the
                        // delayed refresh below.
                        isTransparent = true;
                    } else {
                        this.currentView = this.page1514;
                        createReq(false);
                    }
                    break;
                case 1958:
                    if (MainTabPage.searchIcon != null) {
                        // 4 is View.INVISIBLE, as in the other cases.
                        MainTabPage.searchIcon.setVisibility(4);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.page1958 == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.page1958 = ((BaseHqPanel) this.currentView);
                        this.page1958.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));
                    } else {
                        this.currentView = this.page1958;
                        createReq(false);
                    }
                    break;
                // Every id without its own case shares defaultPage. For example, after a first
                // visit to some id 1500, any later unlisted id shows the same panel that was
                // created for 1500.
                default:
                    if (MainTabPage.searchIcon != null) {

                        MainTabPage.searchIcon.setVisibility(View.VISIBLE);
                        MainTabPage.titleView3.setText("行情");
                    }
                    if (this.defaultPage == null) {
                        this.currentView = appState.getPageGroup(this.hostView).actionHandler.createPage(AppSession.activity, this.hostView, this.currentPageId, this.viewSize, false, false);
                        this.defaultPage = ((BaseHqPanel) this.currentView);
                        this.defaultPage.setLayoutParams(new LinearLayout.LayoutParams(this.viewSize.getWidth(), this.viewSize.getHeight()));

                        // Unlike the cases above, a newly created default panel is asked for data
                        // at once.
                        createReq(false);
                    } else {
                        this.currentView = this.defaultPage;
                        // A default panel that has already loaded refreshes through
                        // createBackReq(true) instead of a first request.
                        if (!this.defaultPage.loaded)
                            createReq(false);
                        else
                            this.defaultPage.createBackReq(true); // its list, or 暂无股票, as the self-stocks are now
                    }
                    break;
            }
            // Added after the tab row that buildMenu placed first, so the panel sits below it.
            addView(this.currentView);
            // PageRefreshRunnable reads currentView when it runs, one second later, so it
            // refreshes whichever panel is current at that time.
            if ((isTransparent) && ((this.currentView instanceof Refreshable)))
                this.currentView.postDelayed(new PageRefreshRunnable(this), 1000L);
        }
    }

    /**
     * Selects tab index. It logs a statistics event for indices 0 to 3 and stores the index in
     * both currentTab and selectedTab. It then highlights the tab whose id matches, resets the
     * others, shows the tab's page through switchView and shows the title again. index must be a
     * valid row of menuItems, because column 1 of that row gives the page id.
     */
    @SuppressLint({"NewApi"})
    public void selectTab(int index) {
        switch (index) {
            case 0:
                StatService.trackCustomEvent(getContext(), "quotation_optionalstock", "quotation_hs");
                break;
            case 1:
                StatService.trackCustomEvent(getContext(), "quotation_hs", "quotation_hs");
                break;
            case 2:
                StatService.trackCustomEvent(getContext(), "quotation_hk", "button_click");
                break;
            case 3:
                StatService.trackCustomEvent(getContext(), "quotation_more", "button_click");
        }

        currentTab = index;
        this.selectedTab = index;
        // Matches tabs by id, which buildMenu set to the row index, not by child position.
        for (int i = 0; i < this.tabBar.getChildCount(); i++) {
            TextView view = (TextView) this.tabBar.getChildAt(i);
            if (view.getId() == this.selectedTab) {
                view.setTextColor(AppUtils.selectedTabColor);
                view.setBackground(getResources().getDrawable(AppUtils.getResourceId(getContext(), "hq_bg_selected")));
            } else {

                view.setTextColor(AppUtils.unselectedTabColor);
                view.setBackground(getResources().getDrawable(AppUtils.getResourceId(getContext(), "hq_bg_default")));
            }
        }
        // parseIndex turns the row's column-1 text into the page id that switchView uses to pick
        // the cached panel.
        switchView(AppUtils.parseIndex(this.menuItems[this.selectedTab][1]));
        setTitle();
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK and asks the page group to confirm exit. Every key,
     * handled or not, is reported as consumed by returning true.
     */
    @Override
    public boolean onKeyUp(int keyCode) {
        switch (keyCode) {
            case 4:
                ViewGroupBase group = appState.getPageGroup(this.hostView);
                if (group != null) {
                    group.confirmExit();
                }
                break;
        }
        return true;
    }

    /**
     * Forwards resume only to the attached panel. Cached panels that are not on screen are not
     * resumed.
     */
    @Override
    public void onResume() {
        if (this.currentView != null)
            ((PageView) this.currentView).onResume();
    }

    @Override
    public byte[] setData(TztRequest request) {
        if (request.action == 56) {
        }

        return super.setData(request);
    }

    /**
     * Only shows the title again, through reloadCurrentPage. The constructor and every selectTab
     * call run it.
     */
    @Override
    public void setTitle() {
        reloadCurrentPage();
    }

    // Scroller that always uses its own duration, ignoring the requested one
    public class FixedDurationScroller extends Scroller {
        private int duration;

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        protected FixedDurationScroller() {
            super(null);
        }
    }

    /**
     * Click handler shared by every tab. The clicked view's id is its menu row index, so it
     * selects that tab directly.
     */
    public class TabClickListener implements View.OnClickListener {
        public TabClickListener() {
        }

        @Override
        public void onClick(View view) {
            int index = view.getId();

            QuotationView.this.selectTab(index);
        }
    }
}
