/*
 * A PageLayout that shows a row of tab buttons built from a parsed menu, with one child page below
 * it chosen by the selected tab. The constructor parses the menu string; onLayoutReady then clears
 * the views, builds the button row and opens the tab stored in the static selectedTab. selectTab
 * restyles the buttons, hides the soft keyboard and calls isExemptPage with the page id found from
 * the tab's menu entry. isExemptPage swaps the child in, creating or reusing it and asking it for
 * data. createReq and createBackReq pass requests on to the current child when it is a
 * BaseHqPanel, or a WebPageLayout for createBackReq.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.ListState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.layout.WebPageLayout;

import java.util.Vector;

public class TabbedPage extends PageLayout {
    /** The page's state under the names this page reads. */
    public ListState pageInfo = pageState;

    /**
     * Each tab button's id is its index in menuItems, set in isSpecialPlatform, so getId here is
     * the tab index that selectTab expects.
     */
    public class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            selectTab(id);
        }
    }

    /**
     * A Scroller whose scrolls all last the duration field, whatever duration a caller passes to
     * either startScroll; it is built with a null context.
     */
    public class ScrollerWithFixedDuration extends Scroller {
        private int duration; /* the duration to use */

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration__) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        protected ScrollerWithFixedDuration() {
            super(null);
        }
    }

    ScrollerWithFixedDuration scroller = null;
    /**
     * Set by computeTabWidth to half of one equal share of the page width.
     */
    protected int tabWidth;
    protected boolean enabled = true;
    private String[][] menuItems;
    /**
     * Index of the shown tab in menuItems and tabButtons2; isExemptPage reads it to choose which
     * cached child page to use.
     */
    protected int selectedTabIndex = 0;
    /**
     * True until the first createReq completes.
     */
    boolean firstCreate = true;
    protected int leftList = AppUtils.defaultValue;
    protected int normalColor = AppUtils.defaultValue;
    protected int highlightColor = AppUtils.defaultValue;
    protected int lastHighlight = highlightColor;

    /**
     * The tab index that onLayoutReady opens. Being static, it is shared by every TabbedPage, and
     * selectTab does not change it.
     */
    public static int selectedTab = 0;
    public static boolean tabChanged = false;
    /**
     * The child page view shown below the tab row; createReq, createBackReq and
     * ViewRefreshRunnable act on it.
     */
    public View currentView;
    /**
     * Page id of currentView; isExemptPage does nothing when asked for this id again.
     */
    public int currentPageId;
    /**
     * Cached children: pageOne for tab index 1, pageTwo for tab index 2, and defaultPage for any
     * other tab.
     */
    public PageView defaultPage, pageOne, pageTwo;
    public PageRect pageBounds2;
    /**
     * Tab buttons in menu order, so element i is the button with id i.
     */
    public Vector<Button> tabButtons2;
    /**
     * Page id that defaultPage was created for; a different id makes isExemptPage build a new
     * defaultPage.
     */
    private int defaultPageId;

    /**
     * Integer division in two steps: width 720 with 4 menu items gives 720 / 4 / 2 = 90. With no
     * menu, the old value stays.
     */
    private void computeTabWidth() {
        if (menuItems != null) {
            tabWidth = pageBounds.getWidth() / menuItems.length / 2;
        }
    }

    /**
     * menuItems is parsed from the menu string after the superclass is built; setTitle runs next,
     * and then onLayoutReady builds the tab row and opens a tab.
     */
    public TabbedPage(Activity hostAppView, View parentView, int pageId, PageRect pageBounds2, String currentTabMenu) {
        super(hostAppView, parentView, pageBounds2, pageId, false);
        menuItems = AppUtils.parseMenu(currentTabMenu);
        setTitle();
        onLayoutReady();
    }

    /**
     * Page type 1000 becomes a back-key release handled by onKeyUp; every other type uses the
     * superclass back handling.
     */
    @Override
    public void BackPage() {
        switch (pageInfo.pageType) {
            case 1000:
                onKeyUp(KeyEvent.KEYCODE_BACK);
                break;
            default:
                super.BackPage();
                break;
        }
    }

    /**
     * Builds the tab row from menuItems and adds it to this layout. More than four items wrap the
     * row in a HorizontalScrollView. More than five give each button its own content width;
     * otherwise the buttons share the width by weight 1. So five items scroll but still split the
     * width evenly, while six items scroll with content-sized buttons.
     */
    protected void isSpecialPlatform() {
        tabButtons2 = new Vector<Button>();
        HorizontalScrollView view1 = null;
        if (menuItems.length > 4) {
            view1 = new HorizontalScrollView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getPageWidth(),
                    AppSession.getItemHeight());
            view1.setLayoutParams(layoutParams);
        }
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getPageWidth(),
                AppSession.getItemHeight());
        layout.setBackgroundColor(-1);
        layout.setLayoutParams(linearLayoutParams);
        layout.setMinimumWidth(getPageWidth());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < menuItems.length; i++) {
            Button button = new Button(getContext());
            LinearLayout.LayoutParams layoutParams;
            if (menuItems.length > 5) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.weight = 1;
            }
            button.setTextColor(Color.BLACK);
            layout.setPadding(spacing, 0, spacing, 0);
            button.setBackgroundColor(-1);
            button.setLayoutParams(layoutParams);
            button.setFocusable(true);
            button.setOnClickListener(new TabClickListener());
            // The id is the tab index that TabClickListener passes on; column 1 becomes the tag
            // and column 0 the button text.
            button.setId(i);
            button.setTag(menuItems[i][1]);
            button.setText(menuItems[i][0]);
            layout.addView(button);
            tabButtons2.addElement(button);
        }
        if (menuItems.length > 4 && view1 != null) {
            view1.setHorizontalScrollBarEnabled(false);
            view1.addView(layout);
            addView(view1);
        } else {
            addView(layout);
        }
    }

    @Override
    public void showTitledDialog(String title, String message, String errorNo, int button) {
        super.showTitledDialog(title, message, errorNo, button);
    }

    /**
     * Shows a titled dialog with a fixed title, passing pageInfo.pageType as the button argument;
     * setTitle and createBackReq both reach it.
     */
    public void openBankTransfer() {
        showTitledDialog("银证转账", "", "", pageInfo.pageType);
    }

    /**
     * Starts with removeAllViews, so a second call rebuilds the tab row instead of adding another
     * one. When the constructor left no menu, the menu comes from the "tzthqviewpagemenu" system
     * setting.
     */
    @Override
    public void onLayoutReady() {
        this.removeAllViews();
        this.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), getPageHeight()));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        if (menuItems == null) {
            menuItems = AppUtils.parseMenu(AppSession.getSystemSettings().getValue("tzthqviewpagemenu",
                    8));
        }
        // Child pages are sized from pageBounds2, which here takes the page's own bounds.
        pageBounds2 = pageBounds;
        computeTabWidth();
        isSpecialPlatform();
        selectTab(selectedTab);
    }

    /**
     * The refresh argument is not passed on; a BaseHqPanel child is always asked with true. A poll
     * timer at appState.refreshInterval starts only when none is running and the page type counts
     * as a free function.
     */
    @Override
    public void createBackReq(boolean refresh) {
        if (currentView instanceof BaseHqPanel) {
            ((BaseHqPanel) currentView).createBackReq(true);
        } else if (currentView instanceof WebPageLayout) {
            ((WebPageLayout) currentView).onRestore(); // a web tab loads again, as a web page shown again does
        }
        openBankTransfer();
        if (pollTask == null && AppSession.isFreeFunction(pageInfo.pageType)) {
            startPollTimer(this, this.appState.refreshInterval);
        }
    }

    /**
     * A BaseHqPanel child whose skipReq is set is skipped unless this is a page transition. With
     * skipReq true and pageTransition false it is skipped; with pageTransition true it is asked
     * anyway.
     */
    @Override
    public void createReq(boolean pageTransition) {
        super.createReq(pageTransition);
        if (currentView instanceof BaseHqPanel && (!((BaseHqPanel) currentView).skipReq || pageTransition)) {
            ((BaseHqPanel) currentView).createReq(pageTransition);
        }
        firstCreate = false;
    }

    /**
     * Shows the child page for the given page id; does nothing if that id is already shown. Tabs 1
     * and 2 and all other tabs each cache one page, created on first use and reused after that.
     * Every tab other than 1 and 2 shares defaultPage, which is created again whenever the page
     * id differs from the one it was created for.
     */
    public void isExemptPage(int index) {
        int len = 0;
        if (currentPageId != index) {
            // The old view is removed before currentView is replaced, so only one child sits under
            // the tab row.
            removeView(currentView);
            currentPageId = index;
            // The cache slot is chosen by the tab index, not by the id: tabs 1 and 2 keep their
            // first page whatever id later maps to them, and only the default slot compares ids.
            switch (selectedTabIndex) {
                case 1:
                    if (pageOne == null) {
                        currentView = appState.asViewGroup(hostView).pageFactory.createPage(AppSession.activity, hostView,
                                currentPageId, pageBounds2, false, false);
                        pageOne = (PageView) currentView;
                        // New children are toPixels(45) shorter than pageBounds2.
                        currentView.setLayoutParams(new LinearLayout.LayoutParams(pageBounds2.getWidth(),
                                pageBounds2.getHeight() - appState.toPixels(45)));
                        pageOne.createReq(false);
                        // len marks that a page was just created; reused pages only get createReq.
                        len = 1;
                    } else {
                        currentView = (View) pageOne;
                        pageOne.createReq(false);
                    }
                    break;
                case 2:
                    if (pageTwo == null) {
                        currentView = appState.asViewGroup(hostView).pageFactory.createPage(AppSession.activity, hostView,
                                currentPageId, pageBounds2, false, false);
                        pageTwo = (PageView) currentView;
                        currentView.setLayoutParams(new LinearLayout.LayoutParams(pageBounds2.getWidth(),
                                pageBounds2.getHeight() - appState.toPixels(45)));
                        pageTwo.createReq(false);
                        len = 1;
                    } else {
                        currentView = (View) pageTwo;
                        pageTwo.createReq(false);
                    }
                    break;
                default:
                    if (defaultPage == null || defaultPageId != currentPageId) {
                        currentView = appState.asViewGroup(hostView).pageFactory.createPage(AppSession.activity, hostView,
                                currentPageId, pageBounds2, false, false);
                        defaultPage = (PageView) currentView;
                        defaultPageId = currentPageId;
                        currentView.setLayoutParams(new LinearLayout.LayoutParams(pageBounds2.getWidth(),
                                pageBounds2.getHeight() - appState.toPixels(45)));
                        defaultPage.createReq(false);
                        len = 1;
                    } else {
                        currentView = (View) defaultPage;
                        defaultPage.createReq(false);
                    }
                    break;
            }
            addView(currentView);
            // A newly created Refreshable child, other than a TradeOrderView, gets one refresh
            // 1000 ms after it is added.
            if (len != 0 && currentView instanceof Refreshable) {
                if (!(currentView instanceof TradeOrderView)) {
                    currentView.postDelayed(new ViewRefreshRunnable(this), 1000);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void selectTab(int tabId) {
        selectedTabIndex = tabId;
        for (int i = 0; i < tabButtons2.size(); i++) {
            // The selected button gets focus, the selected colour and the selected background; the
            // others get black text, no touch focus and the default background.
            if (selectedTabIndex == i) {
                tabButtons2.elementAt(i).setFocusableInTouchMode(true);
                tabButtons2.elementAt(i).requestFocus();
                tabButtons2.elementAt(i).setTextColor(AppUtils.selectedColor);
                tabButtons2.elementAt(i).setBackground(
                        getResources().getDrawable(
                                AppUtils.getDrawableId(getContext(), "hq_qihuo_selected")));

            } else {
                tabButtons2.elementAt(i).setTextColor(Color.BLACK);
                tabButtons2.elementAt(i).setFocusableInTouchMode(false);
                tabButtons2.elementAt(i).setBackground(
                        getResources().getDrawable(
                                AppUtils.getDrawableId(getContext(), "hq_qihuo_default")));
            }
        }
        // Hides the soft keyboard on every tab change, from the focused view as AppSession does (after a trade
        // login nothing has focus).
        InputMethodManager imm = (InputMethodManager) AppSession.activity
                .getSystemService(AppSession.activity.INPUT_METHOD_SERVICE);
        if (imm != null && AppSession.activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(AppSession.activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // findMenuIndex turns the tab's column-1 value into the page id that isExemptPage shows.
        isExemptPage(AppUtils.findMenuIndex(menuItems[selectedTabIndex][1]));
        setTitle();
    }

    /**
     * Here setTitle only shows the titled dialog of openBankTransfer, so the constructor, every
     * tab change and every onLayoutReady reach it.
     */
    @Override
    public void setTitle() {
        openBankTransfer();
    }

}
