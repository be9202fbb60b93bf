/*
 * Hosts a quote screen for one or several stocks. onLayoutReady turns the current stock code and
 * appState.tableRows into the static stocks list, then builds a TztViewPager when there is more
 * than one entry, or an HqPageSwitcher for exactly one, inside container under a title bar.
 * createReq calls onLayoutReady once, while container is still null; after that it only issues
 * requests, and only while pageState3 is 0. PageChangeListener writes pageState3 and lastPageIndex
 * from the pager's scroll events. Back, repaint, back-request and timer calls are passed on to
 * whichever of viewPager and stockView exists.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.config.globalmarket.HqPageSwitcher;
import com.zalravel.android.simple.layout.TitleLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.PageChangeCallback;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.tool.Logger;

import java.lang.reflect.Array;
import java.util.LinkedList;

/**
 * viewPager, stockView and container stay null until onLayoutReady runs; the forwarding methods
 * test these fields for null before use, except case 1119 of onbtnClicked, which catches any
 * exception instead.
 */
public class StockHqPage extends PageLayout {
    /** Shows the trade toolbar for every stock type, not only tradable shares. */
    public static boolean tradeEnabled = false;
    /** The menu action the detail pages are opened with. */
    public PageParams pageParams = new PageParams();

    /**
     * Holds the menu action; the constructor sets 1599, which is stored under PARAM_HQMENUACTION
     * and handed to HqPageSwitcher.
     */
    public static class PageParams {
        public int menuAction;
    }

    /**
     * Built by onLayoutReady with one StockInfo per table row, or a single entry holding only the
     * code; static, so it is shared across instances.
     */
    public static StockInfo[] stocks;
    /**
     * True when onLayoutReady used the single-entry list; false when the stock code was found
     * among the table rows.
     */
    public static boolean singleStock;

    static {
        StockHqPage.stocks = null;
        StockHqPage.singleStock = false;
    }

    /**
     * Set only when stocks has more than one entry; stockView is set instead when it has exactly
     * one, so at most one of them is non-null after onLayoutReady.
     */
    protected TztViewPager viewPager;
    protected RelativeLayout container;
    HqPageSwitcher stockView;
    /**
     * Holds up to three copies of 1600 from addDefaultRefreshIds; the list is given to the pager
     * and matched against button codes in onbtnClicked.
     */
    protected LinkedList<Integer> refreshIds;
    /**
     * Market number, taken from a positive FormBase.currentMarketNo or from the store lookup in
     * createReq; once it is positive, that lookup no longer runs.
     */
    private int savedIndex;
    /**
     * Pager item that was last refreshed; on idle, PageChangeListener refreshes only when the
     * current item differs from it.
     */
    int lastPageIndex;
    int pageState3;
    /**
     * Index in stocks of the opened stock, handed to the pager as its start item; stays 0 in
     * single-stock mode.
     */
    protected int selectedIndex;
    /**
     * Poll mode for startPollTimer: appState.sortMode, or 3 when configType is 1300 or 1202.
     */
    int defaultType;
    protected PageChangeCallback pageListener;
    /**
     * The host's parentGroup when the host is a MyScrollView, otherwise the host itself; passed on
     * to the pager.
     */
    protected ViewGroupBase contentView;

    /**
     * Resets state, fixes the bounds, records the menu action and starts the poll timer only if
     * none exists; building the layout waits for createReq.
     */
    public StockHqPage(final Activity context, final View hostView,
                       final int requestCode, final PageRect bounds) {
        super(context, hostView, bounds, requestCode, false);
        this.refreshIds = new LinkedList<Integer>();
        this.savedIndex = 0;
        this.lastPageIndex = 0;
        this.pageState3 = 0;
        this.selectedIndex = 0;
        this.defaultType = this.appState.sortMode;
        this.pageListener = new PageChangeListener(this);
        this.refreshIds.clear();
        pageParams.menuAction = 1599;
        // The result of adjustBounds replaces pageBounds before extendBounds runs, so every later
        // size uses the adjusted rectangle.
        this.pageBounds = this.adjustBounds(true, this.pageBounds);
        this.extendBounds(this.pageBounds);
        // A positive FormBase.currentMarketNo is kept, which makes createReq skip its stock-store
        // lookup.
        if (FormBase.currentMarketNo > 0) {
            this.savedIndex = FormBase.currentMarketNo;
        }
        // Saved as the string "1599" under PARAM_HQMENUACTION.
        AppUtils
                .setParam("PARAM_HQMENUACTION", new StringBuilder(String.valueOf(pageParams.menuAction)).toString());
        this.contentView = (ViewGroupBase) ((hostView instanceof MyScrollView) ? ((MyScrollView) hostView).parentGroup : hostView);
        // createBackReq makes the same check, so a null pollTask is started again when back
        // requests are rebuilt.
        if (this.pollTask == null) {
            // Only config types 1300 and 1202 change the mode, to 3; any other type keeps
            // appState.sortMode as set above.
            this.defaultType = ((AppSession.clientConfig.configType != 1300 && AppSession.clientConfig.configType != 1202) ? this.appState.sortMode
                    : 3);
            this.startPollTimer(this, this.defaultType);
        }
        // A new, empty DataCache replaces appState.currentAccount every time this page is
        // constructed.
        this.appState.currentAccount = new DataCache();
    }

    /**
     * Forwards back to the pager's page for index -1 and to the switcher; the superclass BackPage
     * is not called.
     */
    @Override
    public void BackPage() {
        if (this.viewPager != null) {
            ((PageView) this.viewPager.getPageView(-1)).BackPage();
        }
        if (this.stockView != null) {
            this.stockView.BackPage();
        }
    }

    /**
     * Goes through cancelChildRefreshTimers so that this page's timer and all child timers stop
     * together.
     */
    @Override
    public void CancelRefreshTimer() {
        this.cancelChildRefreshTimers();
    }

    public void cancelChildRefreshTimers() {
        // Calls super directly, because calling this.CancelRefreshTimer here would loop back into
        // this method.
        super.CancelRefreshTimer();
        if (this.viewPager != null) {
            if (this.viewPager instanceof TztViewPager) {
                // Visits every page index from 0 to getPageCount() - 1, not just one page; a
                // MyScrollView page is unwrapped to its content, which the cast then requires to
                // be a PageView.
                for (int len = this.viewPager.getPageCount(), i = 0; i < len; ++i) {
                    View child = this.viewPager.getPageView(i);
                    if (child != null) {
                        if (child instanceof MyScrollView) {
                            child = ((MyScrollView) child).content;
                        }
                        ((PageView) child).CancelRefreshTimer();
                    }
                }
            } else if (this.viewPager instanceof PageView) {
                ((PageView) this.viewPager).CancelRefreshTimer();
            }
        }
        if (this.stockView != null) {
            this.stockView.CancelRefreshTimer();
        }
    }

    /**
     * Builds a full-width bar one item high, with the back image aligned to the parent's left edge
     * and the search image to its right edge; its top margin equals the page height.
     */
    public RelativeLayout createTitleBar() {
        final RelativeLayout header = new RelativeLayout(this.getContext());
        header.setGravity(56);
        final LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                -1, AppSession.getItemHeight());
        headerParams.setMargins(0, this.pageBounds.getHeight(), 0, 0);
        header.setLayoutParams(headerParams);
        final ImageView btnLeft = new ImageView(this.getContext());
        btnLeft.setImageResource(AppUtils.getDrawableId(this.getContext(),
                "tzt_navbarbackbg"));
        final RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                TitleLayout.leftWidth, AppSession.getItemHeight());
        leftParams.alignWithParent = true;
        // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT; rule 11 below is ALIGN_PARENT_RIGHT.
        leftParams.addRule(9);
        btnLeft.setLayoutParams(leftParams);
        // A tap calls this page's BackPage, which passes it on to the children.
        btnLeft.setOnClickListener(new BackClickListener(
                this));
        final ImageView btnRight = new ImageView(this.getContext());
        btnRight.setImageResource(AppUtils.getDrawableId(this.getContext(),
                "tzt_titlesearch"));
        final RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                TitleLayout.searchWidth, AppSession.getItemHeight());
        rightParams.alignWithParent = true;
        rightParams.addRule(11);
        btnRight.setLayoutParams(rightParams);
        // A tap opens page 1107 through ChangePage.
        btnRight.setOnClickListener(new SearchClickListener(
                this));
        header.addView(btnLeft);
        header.addView(btnRight);
        return header;
    }

    /**
     * Runs once, from createReq while container is null: resolves the stock code, fills stocks and
     * selectedIndex, adds the refresh ids, then builds the content view and the title bar.
     */
    @Override
    public void onLayoutReady() {
        String stockCode = null;
        this.selectedIndex = 0;
        // A non-empty PARAM_STOCKCODE takes precedence; otherwise FormBase.currentStockCode is
        // used.
        stockCode = AppUtils.getParam("PARAM_STOCKCODE",
                false);
        if (AppUtils.isEmpty(stockCode)) {
            stockCode = FormBase.currentStockCode;
        }
        // exists ends false only if some row's first column equals stockCode; with null or empty
        // tableRows it stays true, which selects the single-stock branch.
        boolean exists = true;
        if (this.appState.tableRows != null && this.appState.tableRows.length > 0) {
            exists = true;
            for (int i = 0; i < this.appState.tableRows.length; ++i) {
                if (this.appState.tableRows[i][0].equals(stockCode)) {
                    exists = false;
                }
            }
        }
        if (!exists && this.appState.tableRows != null && this.appState.tableRows.length > 0) {
            StockHqPage.singleStock = false;
            // Two rows are repeated so the pager has four pages
            if (this.appState.tableRows.length == 2) {
                final String[][] sms = (String[][]) this.appState.tableRows.clone();
                final AppSession appState = this.appState;
                int[] datas = {4, this.appState.tableRows[0].length};
                // Array.newInstance builds a four-row array sized to row 0; its rows are then
                // replaced by references to the cloned rows, so rows [A, B] become [A, B, A, B].
                appState.tableRows = (String[][]) Array.newInstance(String.class, datas);
                this.appState.tableRows[0] = sms[0];
                this.appState.tableRows[1] = sms[1];
                this.appState.tableRows[2] = sms[0];
                this.appState.tableRows[3] = sms[1];
            }
            // Each StockInfo takes columns 1, 0 and 2 of its row, in that order.
            StockHqPage.stocks = new StockInfo[this.appState.tableRows.length];
            Logger.log("stoktye", "=========================");
            // The last matching row wins, of the tapped stock's market where two markets share the code. After
            // duplication, a code in row 0 gives selectedIndex 2.
            int tapped = -1;
            for (int i = 0; i < this.appState.tableRows.length; ++i) {
                if (this.appState.tableRows[i][0].equals(stockCode)) {
                    this.selectedIndex = i;
                    // Example: rows X(type 1), Y, X(type 2), Y, with stockType 1 and code X. At i
                    // = 0, selectedIndex becomes 0 and tapped becomes 0; at i = 2, selectedIndex
                    // becomes 2 but tapped stays 0, so the result is 0.
                    tapped = AppUtils.toInt(this.appState.tableRows[i][2]) == FormBase.stockType ? i : tapped;
                }
                StockHqPage.stocks[i] = new StockInfo(this.appState.tableRows[i][1], this.appState.tableRows[i][0], this.appState.tableRows[i][2]);
                Logger.log("stoktye", this.appState.tableRows[i][2]);
            }
            // When no row matches the type, selectedIndex keeps the last row that matched the
            // code.
            this.selectedIndex = tapped < 0 ? this.selectedIndex : tapped;
        } else {
            StockHqPage.singleStock = true;
            // Only the code is known here; the name and type are empty strings.
            StockHqPage.stocks = new StockInfo[]{new StockInfo("", stockCode, "")};
        }
        // Must come after stocks is assigned, because the number of ids depends on its length.
        this.addDefaultRefreshIds();
        // The indicator height is the page index plus one, raised to at least
        // scaleToWidth(retryCount2); page index 2 with a scaled value of 10 gives 10.
        int yPointHeight = FormBase.getPageIndex() + 1;
        if (yPointHeight < this.appState.scaleToWidth(this.appState.retryCount2)) {
            yPointHeight = this.appState.scaleToWidth(this.appState.retryCount2);
        }
        this.container = new RelativeLayout(this.getContext());
        this.container
                .setLayoutParams(new LinearLayout.LayoutParams(this.pageBounds.getWidth(), this.pageBounds.getHeight()));
        final RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                this.pageBounds.getWidth(), this.pageBounds.getHeight());
        contentParams.alignWithParent = true;
        // Rule 10 is RelativeLayout.ALIGN_PARENT_TOP.
        contentParams.addRule(10);
        // stocks always has at least one entry here, so this picks the pager for two or more
        // entries and the switcher for exactly one.
        if (StockHqPage.stocks.length > 1) {
            (this.viewPager = new TztViewPager(this.container.getContext(),
                    this, StockHqPage.stocks, 0, this.selectedIndex))
                    .setBackgroundColor(AppUtils.pageBackground);
            this.viewPager.setLayoutParams(contentParams);
            this.viewPager.setActivity(AppSession.activity);
            this.viewPager.setViewGroupBase(this.contentView);
            this.viewPager.setBodyRect(this.pageBounds);
            this.viewPager.setPageList(this.refreshIds);
            this.viewPager.setCurrentPage(0);
            this.viewPager.setPointHeight(yPointHeight);
            this.viewPager.setPageChangeListener(this.pageListener);
            // Called after every setter above, once stocks, bounds, ids and the listener are all
            // set.
            this.viewPager.loadAdapter();
            this.lastPageIndex = this.viewPager.getCurrentItem(); // its start item, the stock opened
            this.container.addView(this.viewPager);
        } else {
            this.stockView = new HqPageSwitcher(AppSession.activity, this.hostView,
                    this, pageParams.menuAction, this.pageBounds,
                    StockHqPage.stocks[0]);
            this.stockView.setLayoutParams(new LinearLayout.LayoutParams(
                    this.pageBounds.getWidth(), this.pageBounds.getHeight()));
            this.container.addView(this.stockView);
        }
        // Added after the content, so within the RelativeLayout the bar is drawn above it.
        this.container.addView(this.createTitleBar());
        this.addView(this.container);
    }

    /**
     * Re-creates the poll task if it is null, then rebuilds back requests in the superclass, the
     * pager's page for -1 and the switcher, in that order.
     */
    @Override
    public void createBackReq(final boolean closingPage) {
        if (this.pollTask == null) {
            this.startPollTimer(this, this.defaultType);
        }
        super.createBackReq(closingPage);
        if (this.viewPager != null) {
            final PageView page = (PageView) this.viewPager.getPageView(-1);
            if (page != null) {
                page.createBackReq(closingPage);
            }
        }
        if (this.stockView != null) {
            this.stockView.createBackReq(closingPage);
        }
    }

    /** A row of the landscape side list was tapped: the detail is asked again. */
    public void onListItemClick() {
        createReq(false);
    }

    /**
     * The first call builds the layout, sets the title, records the current stock with addMessage
     * and repaints; every call then issues requests if the pager is idle.
     */
    @Override
    public void createReq(final boolean closingPage) {
        boolean firstEnter = false;
        if (this.container == null) {
            this.onLayoutReady();
            this.setTitle();
            this.appState.addMessage(new StockInfo(FormBase.currentStockName,
                    FormBase.currentStockCode, FormBase.currentMarketNo));
            this.repaint();
            firstEnter = true;
        }
        // pageState3 holds the pager's scroll state from PageChangeListener. Requests are issued
        // only while it is 0 (idle).
        if (this.pageState3 == 0) {
            // The store search runs only while savedIndex is not positive; its first hit replaces
            // the code, name and market, and a positive market then blocks later searches.
            if (this.savedIndex <= 0 && this.appState.localStockIndex != null) {
                final LinkedList<StockItem> tmpStock = this.appState.localStockIndex
                        .search(FormBase.currentStockCode, 1);
                if (tmpStock != null && tmpStock.size() > 0) {
                    FormBase.currentStockCode = tmpStock.get(0).code;
                    FormBase.currentStockName = tmpStock.get(0).name;
                    FormBase.currentMarketNo = AppUtils.toInt(tmpStock.get(0).type);
                    FormBase.currentMarketNo = (this.savedIndex = FormBase.currentMarketNo);
                    this.setTitle();
                }
            }
            // On first entry with several stocks, refreshPages(false, true, true) is deferred 200
            // ms through DelayedRefreshThread; every other call refreshes at once with (true,
            // false, true) or asks the switcher to send its request.
            if (firstEnter && StockHqPage.stocks != null && StockHqPage.stocks.length > 1) {
                final DelayedRefreshThread rt = new DelayedRefreshThread(this);
                rt.start();
            } else {
                if (this.viewPager != null) {
                    this.viewPager.refreshPages(true, false, true);
                }
                if (this.stockView != null) {
                    this.stockView.createReq(closingPage);
                }
            }
        }
    }

    /**
     * Appends min(3, stocks.length) copies of 1600 without clearing the list first: four stocks
     * give three ids, and one stock gives one.
     */
    protected void addDefaultRefreshIds() {
        for (int n = Math.min(3, StockHqPage.stocks.length), i = n; i > 0; --i) {
            this.refreshIds.add(1600);
        }
    }

    /**
     * Returns the switcher's type in single-stock mode and the pager page's type otherwise, or -1
     * when neither the view nor the page exists.
     */
    @Override
    public int getPageType() {
        int pageType = -1;
        if (this.viewPager == null) {
            if (this.stockView != null) {
                pageType = this.stockView.getPageType();
            }
            return pageType;
        }
        final PageView view = (PageView) this.viewPager.getPageView(-1);
        if (view == null) {
            return -1;
        }
        pageType = view.getPageType();
        return pageType;
    }

    /**
     * Code 4 triggers BackPage; every code, matched or not, returns true.
     */
    @Override
    public boolean onKeyUp(final int keyCode) {
        switch (keyCode) {
            case 4: {
                this.BackPage();
                break;
            }
        }
        return true;
    }

    /**
     * Locks portrait through AppSession, then rebuilds requests with closingPage true.
     */
    @Override
    public void onResume() {
        AppSession.lockPortrait(this.hostView);
        this.createBackReq(true);
    }

    @Override
    public void onbtnClicked(final ButtonEvent be) {
        // Code 1000 goes to the superclass and 1108 sends a new request; 1119 reaches the pager's
        // page only for page types 1004, 1604 and 1601; all other codes go through refreshIds.
        switch (be.code) {
            case 1000: {
                super.onbtnClicked(be);
                break;
            }
            case 1108: {
                this.createReq(false);
                break;
            }
            case 1119: {
                // Any exception in this block, including one from a null viewPager when stockView
                // is in use, ends the case with no action.
                try {
                    final PageView pageTemp = (PageView) this.viewPager.getPageView(-1);
                    if (pageTemp != null && (pageTemp.getPageType() == 1004 || pageTemp
                            .getPageType() == 1604 || pageTemp.getPageType() == 1601)) {
                        pageTemp.onbtnClicked(be);
                    }
                    break;
                } catch (Exception e) {
                    break;
                }
            }
            default: {
                // Every code except 1514 stops this page's own timer; super is used, so child
                // timers keep running.
                if (be.code != 1514) {
                    super.CancelRefreshTimer();
                }
                final LinkedList<Integer> idList = this.refreshIds;
                // A code found in refreshIds goes only to the pager's page, unwrapped from
                // MyScrollView, and returns before the superclass sees it; with a null viewPager
                // nothing receives it.
                for (int i = 0; i < idList.size(); ++i) {
                    if (be.code == idList.get(i)) {
                        View contentPage = this.viewPager;
                        if (this.viewPager instanceof TztViewPager) {
                            contentPage = this.viewPager.getPageView(-1);
                        }
                        if (contentPage != null
                                && contentPage instanceof MyScrollView) {
                            contentPage = ((MyScrollView) contentPage).content;
                        }
                        if (contentPage != null
                                && contentPage instanceof PageView) {
                            ((PageView) contentPage).onbtnClicked(be);
                        }
                        return;
                    }
                }
                super.onbtnClicked(be);
                break;
            }
        }
    }

    /**
     * Left empty, so this page loads no button configs.
     */
    @Override
    public void loadButtonConfigs() {}

    /**
     * Repaints the superclass first, then the pager's page and the switcher.
     */
    @Override
    public void repaint() {
        super.repaint();
        if (this.viewPager != null) {
            final PageView page = (PageView) this.viewPager.getPageView(-1);
            if (page != null) {
                page.repaint();
            }
        }
        if (this.stockView != null) {
            this.stockView.repaint();
        }
    }

    /**
     * The sending flag reaches only the pager's page, as a FormBase or a PageLayout; stockView is
     * not told.
     */
    @Override
    public void setM_bHaveSending(final boolean flag) {
        super.setM_bHaveSending(flag);
        if (this.viewPager != null) {
            final int count = -1;
            View page = this.viewPager.getPageView(count);
            if (page != null) {
                if (page instanceof FormBase) {
                    ((FormBase) page).setM_bHaveSending(flag);
                } else if (page instanceof PageLayout) {
                    ((PageLayout) page).setM_bHaveSending(flag);
                }
            }
        }
    }

    /**
     * Left empty, so the setTitle calls in createReq have no effect here.
     */
    @Override
    public void setTitle() {
    }
}
