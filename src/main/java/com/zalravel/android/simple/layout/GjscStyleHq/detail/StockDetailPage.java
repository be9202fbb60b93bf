/*
 * Builds and runs a scrolling stock detail screen: a name/status header, a quote area
 * (topQuoteView), a row of trend tabs with a sliding highlight bar, one subpage shown in
 * pageContainer, optional info panels, and a bottom trade toolbar. createReq builds the views
 * lazily (onLayoutReady, then layoutBounds, then initViews) whenever scrollView is null, then asks
 * the quote view, the current subpage and the panels for data. A tab click queues a request whose
 * action is a page type; onRequestDone then swaps the subpage through isExemptPage, which keeps
 * one cached view per page type. needsReload tears everything down so resetStock can rebuild for
 * another stock.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.GjscStyleHq.ToolbarView;
import com.zalravel.android.simple.layout.TabBarView;
import com.zalravel.android.simple.tool.Logger;

import java.text.SimpleDateFormat;

public class StockDetailPage extends TabBarView {
    /**
     * Static, so every new instance overwrites it with its own bounds.
     */
    private static PageRect sharedBounds;
    /**
     * An inflated "hq_detail_bg_item" row that initViews places directly above the quote view.
     */
    private View headerView;
    /**
     * Header views built by createHeaderView; needsReload sets them to null, so they exist only
     * between initViews and the next teardown.
     */
    public TextView nameText;
    public TextView pctText;
    public TextView statusText;
    public TextView changeText;
    public TextView priceText;
    public TextView volumeText;
    public TextView changeRateText;
    /**
     * updateToolbarVisibility shows exactly one of these two toolbars when both exist: this one
     * when AppGlobals.trendToolbarMode is 0, the other one for any other mode.
     */
    public ToolbarView trendToolbar;
    public ToolbarView secondTrendToolbar;
    /**
     * Buttons found by resource name in the inflated "transactiontoolbar" layout inside initViews.
     */
    private LinearLayout buyButton;
    private LinearLayout sellButton;
    private LinearLayout depthButton;
    private LinearLayout shareButton;
    private LinearLayout watchButton;
    /**
     * The outer scroller built in initViews. refreshQuoteHeader compares its scroll offset with
     * the quote view's height to choose the title text.
     */
    ScrollView scrollContainerView;
    /**
     * A null value here means the layout is not built: createReq rebuilds, updateBounds falls back
     * to the superclass, and needsReload sets it back to null.
     */
    public ScrollView scrollView;
    /**
     * Quote header view. Many methods read topQuoteView.stock without a null check, so they may
     * only run after initViews has created it.
     */
    public Layout topQuoteView;
    /**
     * Which of the three panels exist depends on the stock type in selectedTab, as chosen by
     * addContentPanels; unused ones stay null.
     */
    public HqDetailView chartPanelA;
    public HqDetailView chartPanelB;
    public MoreMenuPopup chartPanelC;
    public LinearLayout topLayout;
    /**
     * Holds exactly one child, the current subpage (separatorView); onRequestDone empties it and
     * adds the new subpage.
     */
    public LinearLayout pageContainer;
    public LinearLayout priceRow;
    public LinearLayout titleLayout;
    /**
     * 40dp; used as the tip row height by updateTipBounds when the tip manager has a tip for the
     * current code.
     */
    public int toolbarHeight;
    public StockInfo stockInfo = null;
    /**
     * Both fields are reset to 0 by needsReload; getPageMode returns pageMode as it stands.
     */
    public int lastState = 0;
    public int pageMode = 0;
    /**
     * Filled in by layoutBounds and set to null by needsReload, so they are only valid after
     * onLayoutReady.
     */
    public PageRect scrollBounds;
    public PageRect tipBounds;
    public PageRect marketBarBounds;
    public PageRect infoBounds;
    public PageRect bottomBounds;
    /**
     * For plain types, and for toolbar types that are not market-bar types, this holds one item
     * height plus one button height; it is added to the subpage height and to the measured total.
     */
    public int extraOffsetA = 0;
    public int extraOffsetB = 0;
    /**
     * One fifth of an item height; used as the popup menu's top and bottom margin, and subtracted
     * twice in layoutBounds.
     */
    public int marginSize = AppSession.getItemHeight() / 5;
    /**
     * Cached subpages, one per page type, created on first use by isExemptPage and reused on later
     * switches until needsReload clears them.
     */
    public View defaultPage;
    public View listPage;
    public View timeSharePage;
    public View fiveDayPage;
    public View dayKPage;
    public View weekKPage;
    public View monthKPage;
    public View quarterPage;
    public View yearPage;
    public View minutePage;
    public PopupWindow popupMenu;
    boolean firstLoad = true;
    public StockHqPage pageHost;
    /**
     * Rows parsed from the "techcycle" setting by buildPopupMenu; cell 0 is the button text and
     * cell 1 goes into the button's tag as an int.
     */
    public String[][] toolbarItems;
    /**
     * Receives empty message 0 from createReq, createBackReq and from setData for action 55.
     */
    Handler uiHandler3 = new ZixuanHandler(this);
    private TextView watchText;
    ImageView watchIcon;
    /**
     * 1 when requestRefresh was forced, otherwise 0; setData passes it to fillSyncRequest for
     * action 55.
     */
    public int refreshFlag;

    /**
     * new_code must not be null, because its code and type are copied into tabCode and
     * selectedTab, which the rest of the class uses as the current stock key.
     */
    public StockDetailPage(Activity activity, View parent, StockHqPage host, int pageType, PageRect bounds, StockInfo new_code) {
        super(activity, parent, pageType, bounds);
        this.toolbarHeight = AppSession.getInstance().dp(40);
        this.pageHost = host;
        sharedBounds = bounds;
        this.hostView = parent;
        this.stockInfo = new_code;
        this.tabCode = new_code.code;
        this.selectedTab = new_code.type;
        // itemWidth becomes firstRect's height in layoutBounds: seven times a normal-font pixel
        // size plus two spacings; with a 16px font and spacing 4 that gives 7 × (16 + 8) = 168.
        this.itemWidth = 7 * (AppGlobals.dipToPx(AppGlobals.normalFontSize) + this.spacing * 2);
        // Static and shared by all instances; refreshQuoteHeader returns early while it is 1603.
        ClientState.currentPageType = pageType;
    }

    /**
     * Fills container with two rows: one of equal-share tab buttons, then a thin row holding
     * arrowImage as the highlight bar. The button at index this.offset is drawn highlighted and 2
     * units larger; the rest use normalColor.
     */
    private void buildTabButtons(String[][] tabs, LinearLayout container, int selectedIndex) {
        // With no tabs or no container, the container keeps whatever it held.
        if (tabs != null && tabs.length > 0 && container != null) {
            container.setOrientation(1);
            container.setBackgroundColor(16777215);
            container.removeAllViews();
            int v_space = AppGlobals.dipToPx(1);
            LinearLayout row = new LinearLayout(this.getContext());
            android.widget.LinearLayout.LayoutParams rowfl = new android.widget.LinearLayout.LayoutParams(this.secondRect.width() - v_space * 2, this.secondRect.height() - v_space * 3);
            rowfl.setMargins(v_space, v_space, v_space, 0);
            row.setLayoutParams(rowfl);
            row.setOrientation(0);
            row.setBackgroundColor(16777215);

            for (int b = 0; b < tabs.length; ++b) {
                String[] btn = tabs[b];
                // Rows with fewer than two cells get no button, but the ids of later buttons still
                // use the row index b, so ids can skip values.
                if (btn != null && btn.length >= 2) {
                    int btnWidth = AppUtils.toInt(btn[1]);
                    // Each tab gets the row width divided by the tab count; tabs 1 and 2 lose
                    // v_space and a last tab at any other index gains it. Example: width 720, 4
                    // tabs, v_space 2 gives 180, 178, 178, 182.
                    int actualWidth = this.secondRect.width() / tabs.length;
                    if (b != 1 && b != 2) {
                        if (tabs.length - 1 == b) {
                            actualWidth += v_space;
                        }
                    } else {
                        actualWidth -= v_space;
                    }

                    android.widget.LinearLayout.LayoutParams btfl = new android.widget.LinearLayout.LayoutParams(actualWidth, -1);
                    btfl.setMargins(0, 0, 0, 0);
                    // With weight 1 the LinearLayout shares leftover width among the buttons, so
                    // the computed widths act as base sizes.
                    btfl.weight = 1.0F;
                    btfl.gravity = 17;
                    Button b_tab = this.createButton(btn[0], actualWidth, 0);
                    b_tab.setLayoutParams(btfl);
                    b_tab.setTextSize((float) AppGlobals.normalFontSize);
                    // onTabClick reads this tag back as the page type to switch to.
                    b_tab.setTag(btnWidth);
                    // onTabClick uses the id as the tab position for the highlight bar's slide.
                    b_tab.setId(b);
                    b_tab.setEllipsize(null);
                    b_tab.setSingleLine();
                    b_tab.setOnClickListener(this.clickListener);
                    b_tab.setBackgroundColor(-1);
                    if (b == this.offset) {
                        b_tab.setTextColor(AppUtils.highlightColor);
                        b_tab.setTextSize((float) (AppGlobals.normalFontSize + 2));
                    } else {
                        b_tab.setTextColor(this.normalColor);
                        b_tab.setTextSize((float) AppGlobals.normalFontSize);
                    }

                    row.addView(b_tab);
                }
            }

            container.addView(row);
            LinearLayout row02 = new LinearLayout(this.getContext());
            android.widget.LinearLayout.LayoutParams fl01 = new android.widget.LinearLayout.LayoutParams(this.secondRect.width() - v_space * 2, v_space * 2);
            fl01.setMargins(v_space, 0, v_space, 0);
            row02.setLayoutParams(fl01);
            row02.setBackgroundColor(-1);
            this.arrowImage = new ImageView(this.getContext());
            // The bar is width/visibility plus 18dp wide and centred under one tab by equal
            // margins. Example: width 720, 4 tabs, visibility 5: the bar is 144 + 18dp, each
            // margin is (180 − 144)/2 − 9dp, and bar plus margins adds up to exactly 180.
            android.widget.LinearLayout.LayoutParams ivfl = new android.widget.LinearLayout.LayoutParams(this.secondRect.width() / this.visibility + AppGlobals.dipToPx(18), -1);
            int the_margin = (this.secondRect.width() / tabs.length - this.secondRect.width() / this.visibility) / 2;
            ivfl.setMargins(the_margin - AppGlobals.dipToPx(9), 0, the_margin - AppGlobals.dipToPx(9), 0);
            this.arrowImage.setLayoutParams(ivfl);
            this.arrowImage.setBackgroundColor(AppUtils.highlightColor);
            row02.addView(this.arrowImage);
            container.addView(row02);
        }
    }

    /**
     * Stops the current subpage's timer before the page's own timer.
     */
    @Override
    public void CancelRefreshTimer() {
        if (this.separatorView != null) {
            ((PageView) this.separatorView).CancelRefreshTimer();
        }

        super.CancelRefreshTimer();
    }

    /**
     * The subpage now in pageContainer; isExemptPage replaces it.
     */
    public View getCurrentView() {
        return this.separatorView;
    }

    /**
     * Derives every area rectangle from screenRect. Only firstRect carries a real top; the others
     * are used for their width and height alone. It must run before initViews, which sizes views
     * from these rectangles.
     */
    public void layoutBounds() {
        this.firstRect = new PageRect(this.screenRect.left, this.screenRect.top, this.screenRect.right, this.screenRect.top + this.itemWidth);
        this.updateTipBounds();
        int nList = AppSession.getItemHeight();
        this.secondRect = new PageRect(this.screenRect.left, 0, this.screenRect.right - this.spacing * 2, nList);
        // && binds tighter than ||, so this reads: plain type, or (toolbar type and not market-bar
        // type).
        if (AppGlobals.isPlainType(this.selectedTab) || AppGlobals.isToolbarType(this.selectedTab) && !AppGlobals.isMarketBarType(this.selectedTab)) {
            this.extraOffsetA = AppSession.getItemHeight() + AppSession.getButtonHeight();
        } else {
            this.extraOffsetA = 0;
        }

        // Vertical base of the content below the quote: the quote base height plus half of what
        // remains of firstRect.
        int nYBase = Layout.baseHeight + (this.firstRect.height() - Layout.baseHeight) / 2;
        // Example: screen height 1200, nYBase 120, tab row 60, margin 12, spacing 4, item 60 plus
        // button 80, extraOffsetA 0: 1200 − 120 − 120 − 24 − 4 − 140 = 792.
        nList = this.screenRect.height() - nYBase - this.secondRect.height() * 2 - this.marginSize * 2 - this.spacing - (AppSession.getItemHeight() + AppSession.getButtonHeight()) + this.extraOffsetA;
        // The subpage height never drops below half the page width; with width 720, a result of
        // 300 becomes 360.
        this.thirdRect = new PageRect(this.screenRect.left, 0, this.screenRect.right - this.spacing * 2, nList < this.getPageWidth() / 2 ? this.getPageWidth() / 2 : nList);
        nList = this.screenRect.height();
        this.scrollBounds = new PageRect(this.screenRect.left, 0, this.screenRect.right - this.spacing * 2, nList - AppSession.getItemHeight() - AppSession.getButtonHeight() + 0 + this.spacing);
        this.infoBounds = new PageRect(this.screenRect.left, 0, this.screenRect.right, AppSession.getItemHeight() + AppGlobals.dipToPx(AppGlobals.infoFontSize * 6));
        nList = AppGlobals.dipToPx(10 * (AppGlobals.infoFontSize + 10));
        this.marketBarBounds = new PageRect(this.screenRect.left, 0, this.screenRect.right, nList + AppSession.getItemHeight() * 3 / 4 + AppGlobals.dipToPx(90));
        // The height adds screenRect.right, which equals the width when the screen starts at 0, to
        // three item heights.
        this.bottomBounds = new PageRect(0, 0, this.screenRect.width(), this.screenRect.right + AppSession.getItemHeight() * 3);
    }

    /**
     * The tip row is toolbarHeight tall when the tip manager has a tip for tabCode; when there is
     * no tip, or no manager, the height is 0.
     */
    public void updateTipBounds() {
        boolean tip = AppGlobals.tipManager != null ? AppGlobals.tipManager.hasTip(this.tabCode) : false;
        this.tipBounds = new PageRect(0, 0, this.screenRect.right, tip ? this.toolbarHeight : 0);
    }

    /**
     * Sizes the quote view by its layout mode. Example: firstRect 168 and baseHeight 88 give
     * quoteHeight 20 and a row of 108; mode 11 gives 128, modes 12 and 13 give 148, and any other
     * mode keeps 168.
     */
    @SuppressLint({"NewApi"})
    public void layoutTopQuote() {
        int quoteHeight = (this.firstRect.height() - Layout.baseHeight) / 4;
        int nRowHeight = Layout.baseHeight + quoteHeight;
        int nHeight = this.firstRect.height();
        if (this.topQuoteView.getLayoutMode(this.topQuoteView.stock.getStockType()) == 11) {
            nHeight = quoteHeight + nRowHeight;
        } else if (this.topQuoteView.getLayoutMode(this.topQuoteView.stock.getStockType()) == 12) {
            nHeight = quoteHeight * 2 + nRowHeight;
        } else if (this.topQuoteView.getLayoutMode(this.topQuoteView.stock.getStockType()) == 13) {
            nHeight = quoteHeight * 2 + nRowHeight;
        }

        LayoutParams rowfl = new LayoutParams(this.firstRect.width(), nHeight);
        this.topQuoteView.setLayoutParams(rowfl);
    }

    /**
     * Returns a vertical header one item tall: a centred name line above a row holding the percent
     * label, the change-rate badge and the status text.
     */
    public View createHeaderView() {
        LinearLayout pLayout = new LinearLayout(this.getContext());
        android.widget.LinearLayout.LayoutParams fl = new android.widget.LinearLayout.LayoutParams(-1, AppSession.getItemHeight());
        pLayout.setLayoutParams(fl);
        pLayout.setOrientation(1);
        pLayout.setBackgroundResource(AppUtils.getDrawableId(this.getContext(), "tzt_padquerylist_xk"));
        pLayout.setGravity(17);
        this.nameText = this.createCellView("", -1, -1, -1, 3);
        this.nameText.setPadding(0, 0, 0, 0);
        this.nameText.setTextColor(-1);
        this.nameText.setSingleLine();
        this.nameText.setTextSize((float) AppGlobals.normalFontSize);
        this.nameText.setGravity(81);
        this.nameText.setEllipsize(TextUtils.TruncateAt.END);
        this.priceRow = new LinearLayout(this.nameText.getContext());
        android.widget.LinearLayout.LayoutParams row_fl = new android.widget.LinearLayout.LayoutParams(-1, -2);
        this.priceRow.setLayoutParams(row_fl);
        this.priceRow.setOrientation(0);
        this.priceRow.setGravity(17);
        // The same params object is given to both pctText and changeRateText, so changing it
        // changes both.
        android.widget.LinearLayout.LayoutParams fl02 = new android.widget.LinearLayout.LayoutParams(AppGlobals.dipToPx(15), AppGlobals.dipToPx(11));
        fl02.setMargins(0, 0, this.spacing, 0);
        this.pctText = this.createCellView("", -1, -1, -2, 3);
        this.pctText.setPadding(0, this.spacing, 0, 0);
        this.pctText.setLayoutParams(fl02);
        this.pctText.setGravity(49);
        this.pctText.setSingleLine();
        this.pctText.setTextColor(AppUtils.tipTextColor);
        this.pctText.setTextSize((float) (AppGlobals.smallFontSize - 2));
        this.pctText.getPaint().setFakeBoldText(true);
        // Hidden with GONE at first, as changeRateText is too; nothing in this method shows them.
        this.pctText.setVisibility(8);
        this.changeRateText = this.createCellView("", -1, -1, -1, 3);
        this.changeRateText.setPadding(this.spacing, 0, this.spacing, 0);
        this.changeRateText.setLayoutParams(fl02);
        this.changeRateText.setGravity(49);
        this.changeRateText.setSingleLine();
        this.changeRateText.setTextColor(-10066330);
        this.changeRateText.setTextSize((float) (AppGlobals.smallFontSize - 2));
        this.changeRateText.getPaint().setFakeBoldText(true);
        this.changeRateText.setBackgroundResource(AppUtils.getDrawableId(this.getContext(), "tzt_hkstock_kemaimai_titlebg"));
        this.changeRateText.setVisibility(8);
        this.statusText = this.createCellView("", -1, -1, -2, 3);
        this.statusText.setPadding(0, 0, 0, 0);
        this.statusText.setGravity(49);
        this.statusText.setSingleLine();
        this.statusText.setTextColor(-1);
        this.priceRow.addView(this.pctText);
        this.priceRow.addView(this.changeRateText);
        this.priceRow.addView(this.statusText);
        pLayout.addView(this.nameText);
        pLayout.addView(this.priceRow);
        return pLayout;
    }

    /**
     * Does nothing unless both toolbars exist.
     */
    public void updateToolbarVisibility() {
        if (this.secondTrendToolbar != null && this.trendToolbar != null) {
            if (AppGlobals.trendToolbarMode == 0) {
                this.secondTrendToolbar.setVisibility(8);
                this.trendToolbar.setVisibility(0);
            } else {
                this.trendToolbar.setVisibility(8);
                this.secondTrendToolbar.setVisibility(0);
            }
        }
    }

    /**
     * Reads cache file 48 as text and parses it as an int, raising negatives to 0. When the read
     * returns null, new String(bytes) throws and the empty catch leaves the result at 0; any parse
     * failure also gives 0.
     */
    public int readConfigInt() {
        int method = 0;

        try {
            CacheFile cache = new CacheFile(48, false);
            byte[] bytes = cache.read();
            if (bytes != null) {
                int length = bytes.length;
            }

            String uri = new String(bytes);
            if (uri != null) {
                uri.length();
            }

            method = AppUtils.toInt(uri);
            if (method < 0) {
                method = 0;
            }
        } catch (Exception e) {
        }

        return method;
    }

    /**
     * Returns the popup rectangle in the page's right quarter, shifted up by the inner scroller's
     * offset. Example: width 720 with 1dp = 2px gives left 540 and right 716, so it is 176 wide.
     * onTabClick uses only its width and height. scrollView must not be null.
     */
    public PageRect computeBubbleBounds() {
        int btnWidth = this.getPageWidth() * 3 / 4;
        int nYBase = Layout.baseHeight + (this.firstRect.height() - Layout.baseHeight) / 2;
        // Top edge: below the quote base, the tip row and two tab rows, plus the global top
        // offset, minus half the quote base height.
        int nY1 = nYBase + this.tipBounds.height() + this.secondRect.height() * 2 + AppGlobals.topOffset - Layout.baseHeight / 2;
        int nHeight = this.secondRect.height() * 3 + this.spacing * 2;
        int bubbleLeft = this.getPageWidth() - Math.max(1, AppGlobals.dipToPx(1)) * 2;
        return new PageRect(btnWidth, nY1 - this.scrollView.getScrollY(), bubbleLeft, nY1 + nHeight - this.scrollView.getScrollY());
    }

    /**
     * Builds a vertical list of full-width buttons from the "techcycle" setting and returns null
     * when it yields no rows. Each button's id is its row index, its tag is cell 1 as an int, and
     * its clicks go to MenuItemClickListener.
     */
    public LinearLayout buildPopupMenu() {
        LinearLayout targetLayout = new LinearLayout(this.getContext());
        android.widget.LinearLayout.LayoutParams row_fl = new android.widget.LinearLayout.LayoutParams(this.secondRect.width(), this.secondRect.height());
        row_fl.topMargin = this.marginSize;
        row_fl.bottomMargin = this.marginSize;
        targetLayout.setLayoutParams(row_fl);
        targetLayout.setOrientation(1);
        this.toolbarItems = AppUtils.parseTable(AppSession.getSystemSettings().getValue("techcycle", 8));
        if (this.toolbarItems != null && this.toolbarItems.length > 0 && targetLayout != null) {
            targetLayout.setBackgroundColor(-1);
            targetLayout.removeAllViews();

            for (int b = 0; b < this.toolbarItems.length; ++b) {
                String[] item = this.toolbarItems[b];
                if (item != null && item.length >= 2) {
                    int btnWidth = AppUtils.toInt(item[1]);
                    android.widget.LinearLayout.LayoutParams btnfl = new android.widget.LinearLayout.LayoutParams(-1, this.secondRect.height() - 1);
                    btnfl.weight = 1.0F;
                    // At least 1px, so the gaps stay visible on low-density screens where 1dp
                    // rounds to 0.
                    int v_space = Math.max(1, AppGlobals.dipToPx(1));
                    btnfl.topMargin = v_space;
                    if (b == 0) {
                        btnfl.topMargin = v_space;
                    } else if (b == this.toolbarItems.length - 1) {
                        btnfl.bottomMargin = v_space;
                    } else {
                        btnfl.topMargin = v_space;
                    }

                    btnfl.leftMargin = v_space;
                    btnfl.rightMargin = v_space;
                    btnfl.gravity = 17;
                    Button b_tab = this.createButton(item[0], -1, 0);
                    b_tab.setLayoutParams(btnfl);
                    b_tab.setBackgroundDrawable(null);
                    b_tab.setBackgroundColor(-1);
                    b_tab.setTextSize((float) AppGlobals.normalFontSize);
                    b_tab.setTag(btnWidth);
                    b_tab.setId(b);
                    b_tab.setOnClickListener(new MenuItemClickListener(this, b_tab));
                    b_tab.setTextColor(AppUtils.highlightColor);
                    targetLayout.addView(b_tab);
                }
            }

            return targetLayout;
        } else {
            return null;
        }
    }

    /**
     * Sets the title to "name(code)" followed by either the trade date and time or the live price
     * and change, depending on how far the outer scroller has moved. Posted with
     * SetTitleTextRunnable because the scroll listener and request callbacks can run this.
     */
    public void refreshQuoteHeader() {
        if (this.topQuoteView == null || this.stockInfo == null || ClientState.currentPageType == 1603) {
            return;
        }

        String sTimeInfo = "";
        String sTitle;
        String sName;
        // The quote's own name and code win; stockInfo is the fallback when they are empty.
        if (this.topQuoteView.stock != null && !AppUtils.isEmpty(this.topQuoteView.stock.getStockName())) {
            sTitle = this.topQuoteView.stock.getStockName();
        } else {
            sTitle = this.stockInfo.name;
        }

        if (this.topQuoteView.stock != null && !AppUtils.isEmpty(this.topQuoteView.stock.getStockCode())) {
            sName = this.topQuoteView.stock.getStockCode();
        } else {
            sName = this.stockInfo.code;
        }

        // Nothing is posted when both name and code are empty.
        if (!AppUtils.isEmpty(sTitle) || !AppUtils.isEmpty(sName)) {
            if (AppUtils.isEmpty(sTitle)) {
                sTitle = "";
            }

            // When the name is empty, sName stays the bare code, with no parentheses or line
            // break.
            if (!AppUtils.isEmpty(sTitle)) {
                if (!AppUtils.isEmpty(sName)) {
                    sName = sTitle + "(" + sName + ")\r\n";
                } else {
                    sName = sTitle;
                }
            }

            // Without an outer scroller this takes the date branch.
            if (this.scrollContainerView != null && this.scrollContainerView.getScrollY() > this.topQuoteView.getHeight()) {
                if (this.topQuoteView.stock != null) {
                    // Scrolled past the quote: show price, change and change rate instead of the date
                    String inName = "" + this.topQuoteView.stock.getPrice() + " ";
                    // Any value not starting with "-" gets a "+", so zero shows as "+0". Example:
                    // price 10.5, change "0.3", rate "2.94%" gives "10.5 +0.3 +2.94%".
                    String inCode = this.topQuoteView.stock.getChange();
                    if (!inCode.startsWith("-")) {
                        inName = inName + "+" + inCode + " ";
                    } else {
                        inName = inName + inCode + " ";
                    }

                    inCode = this.topQuoteView.stock.getChangeRate();
                    if (!inCode.startsWith("-")) {
                        sTimeInfo = inName + "+" + inCode;
                    } else {
                        sTimeInfo = inName + inCode;
                    }

                    if (this.topQuoteView.stock.getChangeRate().startsWith("-")) {
                    }
                } else {
                    sTimeInfo = "";
                }
            } else {
                // An eight-digit yyyyMMdd trade date becomes MM-dd followed by the quote time. If
                // parsing or getTime throws, sTimeInfo keeps what it held at that moment.
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat outFormat = new SimpleDateFormat("MM-dd");

                try {
                    sTimeInfo = outFormat.format(inFormat.parse(ListPage.tradeDate));
                    sTimeInfo = sTimeInfo + " " + this.topQuoteView.stock.getTime();
                } catch (Exception e) {
                }
            }

            AppSession.activity.runOnUiThread(new SetTitleTextRunnable(this, sName, sTimeInfo));
        }
    }

    @Override
    public void SetReqErrorMsg(String msg, int code, TztRequest req) {
        super.SetReqErrorMsg(msg, code, req);
    }

    /**
     * The argument is not read; this returns the stored pageMode.
     */
    public int getPageMode(boolean update) {
        return this.pageMode;
    }

    /**
     * Maps pageType to its cached subpage. Types with no case, including 1003, 1605 and 1627, get
     * defaultPage. The result is null if that page has not been created yet.
     */
    @Override
    public PageView isSpecialPlatform() {
        PageView view;
        switch (this.pageType) {
            case 1004:
                view = (PageView) this.timeSharePage;
                break;
            case 1023:
                view = (PageView) this.listPage;
                break;
            case 1236:
                view = (PageView) this.fiveDayPage;
                break;
            case 1237:
                view = (PageView) this.dayKPage;
                break;
            case 1238:
                view = (PageView) this.weekKPage;
                break;
            case 1239:
                view = (PageView) this.monthKPage;
                break;
            case 1240:
                view = (PageView) this.quarterPage;
                break;
            case 1241:
                view = (PageView) this.yearPage;
                break;
            case 1242:
                view = (PageView) this.minutePage;
                break;
            default:
                view = (PageView) this.defaultPage;
        }

        return view;
    }

    /**
     * The clicked button's tag gives the target page type and its id gives its position. The
     * buttons are restyled, the bar slides, and then either the popup opens (1538) or a request
     * for the new type is queued.
     */
    @Override
    public void onTabClick(View v) {
        try {
            int pageType = AppUtils.toInt(v.getTag().toString());
            if (this.menuLayout != null) {
                // ex is the tab whose configured type equals the current pageType, defaulting to
                // the last tab; the bar slides from there.
                int ex = this.trendTabs.length - 1;
                int index = v.getId();

                for (int i = 0; i < this.trendTabs.length; ++i) {
                    if (AppUtils.toInt(this.trendTabs[i][1]) == this.pageType) {
                        ex = i;
                        break;
                    }
                }

                // Child i is matched to trendTabs row i, so the buttons must line up one-to-one
                // with the parsed rows.
                LinearLayout row = (LinearLayout) this.menuLayout.getChildAt(0);

                for (int i = 0; i < row.getChildCount(); ++i) {
                    View btn = row.getChildAt(i);
                    if (btn != null && btn != null) {
                        // A button is highlighted when its tag equals the clicked type, or when
                        // the clicked id is negative and it is the last button.
                        if (AppUtils.toInt(btn.getTag().toString()) != pageType && (index >= 0 || i != row.getChildCount() - 1)) {
                            btn.setBackgroundColor(-1);
                            ((Button) btn).setTextColor(this.normalColor);
                            ((Button) btn).setTextSize((float) AppGlobals.normalFontSize);
                            ((Button) btn).setText(this.trendTabs[i][0]);
                        } else {
                            btn.setBackgroundColor(-1);
                            ((Button) btn).setTextColor(AppUtils.highlightColor);
                            ((Button) btn).setTextSize((float) (AppGlobals.normalFontSize + 2));
                            ((Button) btn).setText(this.trendTabs[i][0]);
                            // Stores the highlighted position; buildTabButtons and createBackReq
                            // place the bar from this offset.
                            this.offset = i;
                        }
                    }
                }

                if (this.arrowImage != null && index >= 0) {
                    // Slides the bar by whole tab widths. Example: width 720, 4 tabs, from ex 0 to
                    // index 2 moves it from 0 to 360 px.
                    Animation animation = new TranslateAnimation(this.secondRect.width() * ex / this.trendTabs.length, this.secondRect.width() * index / this.trendTabs.length, 0.0F, 0.0F);
                    animation.setFillAfter(true);
                    animation.setDuration(100L);
                    this.arrowImage.startAnimation(animation);
                }
            } else if (this.pageType == pageType) {
                // Without a tab row, a click on the page already shown does nothing.
                return;
            }

            if (pageType == 1538) {
                PageRect bounds = this.computeBubbleBounds();
                LinearLayout menu = this.buildPopupMenu();
                // The third argument makes the popup focusable, so key and touch events go to it
                // while it is open.
                this.popupMenu = new PopupWindow(menu, bounds.width(), bounds.height(), true);
                // A PopupWindow needs a background drawable before outside touches can dismiss it.
                this.popupMenu.setBackgroundDrawable(new BitmapDrawable());
                // The x offset lines the popup's right edge up with the tab row's right edge.
                this.popupMenu.showAsDropDown(this.menuLayout, this.menuLayout.getWidth() - bounds.width(), 0);
                this.popupMenu.setOutsideTouchable(true);
                this.popupMenu.setOnDismissListener(new PopupDismissListener(this));
            } else {
                // The page type goes in as the request action; onRequestDone treats any action
                // other than 117 as the page type to show.
                this.setPendingRequest(new TztRequest(pageType, 0, null));
            }
        } catch (Exception e) {
            // Any failure, such as a null tag or a non-button child, is printed and the click is
            // dropped.
            e.printStackTrace();
        }

    }

    public void addContentPanels(LinearLayout container) {
        // Market-panel and market-bar types get only panel A in mode 1. Other types get panel B
        // unless they are menu-only, and panel C unless they are one of the three info types.
        // updateBounds adds the same heights, so keep the two in step.
        if (!AppGlobals.isMarketPanelType(this.selectedTab) && !AppGlobals.isMarketBarType(this.selectedTab)) {
            if (!AppGlobals.isMenuOnlyType(this.selectedTab)) {
                this.chartPanelB = new HqDetailView(AppSession.activity, this.hostView, this, 1511, this.infoBounds, this.stockInfo, 0);
                // Panel B is 20dp taller than infoBounds.
                LayoutParams infoParams = new LayoutParams(this.infoBounds.width(), this.infoBounds.height() + AppGlobals.dipToPx(20));
                this.chartPanelB.setLayoutParams(infoParams);
                container.addView(this.chartPanelB);
            }

            if (!AppGlobals.isInfoOnlyType(this.selectedTab) && !AppGlobals.isBriefInfoType(this.selectedTab) && !AppGlobals.isSimpleInfoType(this.selectedTab)) {
                this.chartPanelC = new MoreMenuPopup(AppSession.activity, this.hostView, this, 1511, this.bottomBounds, this.stockInfo);
                // Panel C's height wraps its content; setContentHeight can later give it a fixed
                // height.
                LayoutParams bottomParams = new LayoutParams(this.bottomBounds.width(), -2);
                this.chartPanelC.setLayoutParams(bottomParams);
                container.addView(this.chartPanelC);
            }
        } else {
            this.chartPanelA = new HqDetailView(AppSession.activity, this.hostView, this, 1511, this.marketBarBounds, this.stockInfo, 1);
            LayoutParams marketParams = new LayoutParams(this.marketBarBounds.width(), this.marketBarBounds.height());
            this.chartPanelA.setLayoutParams(marketParams);
            container.addView(this.chartPanelA);
        }

    }

    /** A web tab of the info panel grew: the page's content is laid out for height. */
    public void setContentHeight(int height) {
        // Without panel C only the relayout request happens.
        if (this.chartPanelC != null) {
            this.chartPanelC.setLayoutParams(new android.widget.LinearLayout.LayoutParams(getPageWidth(), height));
        }
        requestLayout();
    }

    /**
     * Clears the whole page, installs the new stock and rebuilds it: needsReload sets scrollView
     * to null, so createReq runs onLayoutReady again. The order matters, because needsReload also
     * sets stockInfo to null.
     */
    public void resetStock(StockInfo newStock, int exchange) {
        this.firstLoad = false;
        this.needsReload(0, 0, 0);
        this.stockInfo = newStock;
        this.tabCode = newStock.code;
        this.selectedTab = newStock.type;
        this.createReq(true);
    }

    /**
     * Recomputes the tip row height, resizes titleLayout to match, then posts the text update for
     * data to the UI thread.
     */
    public void showTrendInfo(String[] data) {
        this.updateTipBounds();
        if (this.titleLayout != null) {
            this.titleLayout.setLayoutParams(new LayoutParams(this.tipBounds.width(), this.tipBounds.height()));
        }
        AppSession.activity.runOnUiThread(new StockTextUpdater(this, data));
    }

    /**
     * For the chart types the subpage is cast to TabPage; every other type, including 1003 and
     * 1023, is cast to ListPage. separatorView must hold a page of the matching class.
     */
    public StockInfo getCurrentStockInfo() {
        StockInfo stock;
        switch (this.pageType) {
            case 1004:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1236:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1237:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1238:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1239:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1240:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1241:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            case 1242:
                stock = ((TabPage) this.separatorView).getStockInfo();
                break;
            default:
                stock = ((ListPage) this.separatorView).getStockInfo();
        }

        return stock;
    }

    /**
     * Action 117 shows the tips for the current price. Any other action is a page type: the new
     * subpage is shown unless the current one is still busy sending.
     */
    @Override
    public void onRequestDone(TztRequest req) {
        int id = req.action;
        if (id == 117) {
            this.showTrendInfo(AppGlobals.tipManager.getTipInfo(this.tabCode, this.topQuoteView.stock.getPrice()));
        } else {
            this.setBackgroundColor(-1);
            PageView pv = this.isSpecialPlatform();
            if (pv != null) {
                boolean isSending;
                if (pv instanceof FormBase) {
                    isSending = ((FormBase) pv).busy;
                } else if (pv instanceof PageLayout) {
                    // PageLayout.sending is static, so a send from any PageLayout holds back the
                    // switch.
                    isSending = PageLayout.sending;
                } else {
                    isSending = false;
                }

                // While busy, the page only asks for a redraw and the switch is dropped.
                if (isSending) {
                    this.requestRedraw();
                    return;
                }
            }

            // An INVISIBLE subpage is made VISIBLE again before it is swapped out.
            if (this.separatorView != null && this.separatorView.getVisibility() == 4) {
                this.separatorView.setVisibility(0);
            }

            this.pageContainer.removeAllViews();
            // isExemptPage sets pageType again and puts the cached or new subpage into
            // separatorView, which the next lines size to thirdRect and add.
            this.pageType = id;
            this.isExemptPage(id);
            LayoutParams params = new LayoutParams(this.thirdRect.width(), this.thirdRect.height());
            this.separatorView.setLayoutParams(params);
            this.pageContainer.addView(this.separatorView);
        }
    }

    /**
     * Changes the shown stock in place. It writes into the existing stockInfo object, refreshes
     * tips, and gives the new code to whichever panels exist for the new type, then scrolls back
     * to the top. A tip manager requires topQuoteView to exist.
     */
    public void changeStock(String newCode, int exchange) {
        this.stockInfo.code = newCode;
        this.stockInfo.type = exchange;
        this.tabCode = newCode;
        this.selectedTab = exchange;
        if (AppGlobals.tipManager != null) {
            this.showTrendInfo(AppGlobals.tipManager.getTipInfo(this.tabCode, this.topQuoteView.stock.getPrice()));
        }

        // Plain types forward nothing. Market types go to A, menu-only types to C, the three info
        // types to B, and all others to both B and C.
        if (!AppGlobals.isPlainType(exchange)) {
            if (!AppGlobals.isMarketPanelType(exchange) && !AppGlobals.isMarketBarType(exchange)) {
                if (AppGlobals.isMenuOnlyType(exchange)) {
                    if (this.chartPanelC != null) {
                        this.chartPanelC.setStockCode(newCode, exchange);
                    }
                } else if (!AppGlobals.isInfoOnlyType(this.selectedTab) && !AppGlobals.isBriefInfoType(this.selectedTab) && !AppGlobals.isSimpleInfoType(this.selectedTab)) {
                    if (this.chartPanelB != null) {
                        this.chartPanelB.setStockCode(newCode, exchange);
                    }

                    if (this.chartPanelC != null) {
                        this.chartPanelC.setStockCode(newCode, exchange);
                    }
                } else if (this.chartPanelB != null) {
                    this.chartPanelB.setStockCode(newCode, exchange);
                }
            } else if (this.chartPanelA != null) {
                this.chartPanelA.setStockCode(newCode, exchange);
            }
        }

        // Panels lose focus so they cannot pull the scroll position away from the top.
        if (this.chartPanelB != null) {
            this.chartPanelB.setFocusable(false);
        }

        if (this.chartPanelC != null) {
            this.chartPanelC.setFocusable(false);
        }

        this.scrollContainerView.post(new ScrollToTopRunnable2(this));
    }

    /**
     * Clears every child view, cached subpage, bounds rectangle and the stock, and resets pageType
     * to 1003; it always returns false. separatorView still points at the old subpage until
     * isExemptPage replaces it.
     */
    @Override
    public boolean needsReload(int cx, int cy, int type) {
        this.removeAllViews();
        this.scrollView = null;
        this.trendToolbar = null;
        this.secondTrendToolbar = null;
        this.priceRow = null;
        this.nameText = null;
        this.statusText = null;
        this.pctText = null;
        this.changeRateText = null;
        this.topQuoteView = null;
        this.chartPanelA = null;
        this.chartPanelB = null;
        this.chartPanelC = null;
        this.defaultPage = null;
        this.listPage = null;
        this.timeSharePage = null;
        this.fiveDayPage = null;
        this.dayKPage = null;
        this.weekKPage = null;
        this.quarterPage = null;
        this.yearPage = null;
        this.minutePage = null;
        this.monthKPage = null;
        this.scrollBounds = null;
        this.marketBarBounds = null;
        this.infoBounds = null;
        this.bottomBounds = null;
        // With stockInfo null, refreshQuoteHeader returns early, so callers such as resetStock
        // must set a new stock before rebuilding.
        this.stockInfo = null;
        this.topLayout = null;
        this.pageContainer = null;
        this.lastState = 0;
        this.pageMode = 0;
        this.toolbarItems = null;
        this.extraOffsetA = 0;
        this.extraOffsetB = 0;
        this.marginSize = AppSession.getItemHeight() / 5;
        this.firstLoad = true;
        this.offset = 0;
        this.arrowImage = null;
        this.pageType = 1003;
        return false;
    }

    /**
     * Only the listed types survive; any other type starts at 1003. Example: 1238 and 1023 both
     * become 1003, while 123800 is kept. layoutBounds must run before initViews, which sizes its
     * views from those rectangles.
     */
    @Override
    public void onLayoutReady() {
        this.removeAllViews();
        switch (this.pageType) {
            case 1003:
            case 1004:
            case 1236:
            case 1237:
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 123800:
                break;
            default:
                this.pageType = 1003;
        }

        this.pageMode = this.getPageMode(false);
        this.setOrientation(1);
        this.layoutBounds();
        this.initViews(this.pageType);
    }

    /**
     * Does nothing when sync is off; otherwise sends a silent action 55 with this page as the
     * receiver, and setData fills in the code.
     */
    public void requestRefresh(boolean force) {
        if (AppGlobals.syncEnabled) {
            this.refreshFlag = force ? 1 : 0;
            TztRequest req = new TztRequest(55, 0, this);
            if (req != null) {
                req.silent = true;
                req.sendRequest();
            }
        }

    }

    /**
     * Runs when the page becomes current again. It re-sends message 0 and pins the bar at offset
     * with a zero-length slide, for example 360 to 360 for offset 2 of 4 tabs at width 720. It
     * replays only visible panels' indicators and renews tips if needed.
     */
    @Override
    public void createBackReq(boolean update) {
        super.createBackReq(update);
        this.uiHandler3.sendEmptyMessage(0); // its 自选 icon, as the page left for may have changed the list
        // trendTabs must be non-empty whenever arrowImage exists, since the bar position divides
        // by its length.
        if (this.arrowImage != null) {
            Animation animation = new TranslateAnimation((float) (this.secondRect.width() * this.offset / this.trendTabs.length), (float) (this.secondRect.width() * this.offset / this.trendTabs.length), 0.0F, 0.0F);
            animation.setFillAfter(true);
            animation.setDuration(100L);
            this.arrowImage.startAnimation(animation);
        }

        if (this.chartPanelB != null && this.chartPanelB.getVisibility() == 0) {
            this.chartPanelB.animateIndicator(update);
        }

        if (this.chartPanelC != null && this.chartPanelC.getVisibility() == 0) {
            this.chartPanelC.animateIndicator(update);
        }

        if (this.chartPanelA != null && this.chartPanelA.getVisibility() == 0) {
            this.chartPanelA.animateIndicator(update);
        }

        if (AppGlobals.tipManager != null && AppGlobals.tipManager.needsRequest()) {
            AppGlobals.tipManager.sendRequest(this, true);
        }

    }

    /**
     * Builds the layout on first use, then requests in this order: tips, title, message 0, the
     * quote, the current subpage, then the panels.
     */
    @Override
    public void createReq(boolean update) {
        // On first build, isExemptPage calls createReq again for most types; scrollView is
        // assigned in initViews before that point, so the nested call does not rebuild.
        if (this.scrollView == null) {
            this.onLayoutReady();
        }

        if (AppGlobals.tipManager != null) {
            if (AppGlobals.tipManager.needsRequest()) {
                AppGlobals.tipManager.sendRequest(this, true);
            } else {
                // Tips already loaded are shown at once for the current price.
                this.showTrendInfo(AppGlobals.tipManager.getTipInfo(this.tabCode, this.topQuoteView.stock.getPrice()));
            }
        }

        this.refreshQuoteHeader();
        this.uiHandler3.sendEmptyMessage(0); // its 自选 icon too, on a page the pager shows again
        // The quote header asks its stock's quote (action 55); the 盘口 panel shows the header's copy.
        this.topQuoteView.sendRequest(false);
        // Types with no case here, such as 1605, 1627 and 123800, send no subpage request.
        switch (this.pageType) {
            case 1003:
                ((PageView) this.defaultPage).createReq(update);
                break;
            case 1004:
                ((PageView) this.timeSharePage).createReq(update);
                break;
            case 1023:
                ((PageView) this.listPage).createReq(update);
                break;
            case 1236:
                ((PageView) this.fiveDayPage).createReq(update);
                break;
            case 1237:
                ((PageView) this.dayKPage).createReq(update);
                break;
            case 1238:
                ((PageView) this.weekKPage).createReq(update);
                break;
            case 1239:
                ((PageView) this.monthKPage).createReq(update);
                break;
            case 1240:
                ((PageView) this.quarterPage).createReq(update);
                break;
            case 1241:
                ((PageView) this.yearPage).createReq(update);
                break;
            case 1242:
                ((PageView) this.minutePage).createReq(update);
        }

        if (this.chartPanelB != null) {
            this.chartPanelB.refreshData(update);
        }

        // Panel C refreshes only while VISIBLE; A and B refresh whenever they exist.
        if (this.chartPanelC != null && this.chartPanelC.getVisibility() == 0) {
            this.chartPanelC.refreshData(update);
        }

        if (this.chartPanelA != null) {
            this.chartPanelA.refreshData(update);
        }

    }

    /**
     * Needs topQuoteView; only panel A is refreshed with it.
     */
    public void repaintChart() {
        this.topQuoteView.repaint();
        if (this.chartPanelA != null) {
            this.chartPanelA.refreshData(true);
        }

    }

    /**
     * Sets pageType and points separatorView at the cached subpage for it, creating one sized to
     * thirdRect on first use. Types 1003, 1605 and 1627 share defaultPage, 1023 has its own
     * ListPage, and chart types get TabPages. Unknown types leave separatorView unchanged. It
     * always returns 0.
     */
    public int isExemptPage(int type) {
        this.pageType = type;
        PageRect pagerect = this.thirdRect;
        switch (this.pageType) {
            case 1003:
            case 1605:
            case 1627:
                // A new default page gets no createReq here; only a reused one does, after its
                // bounds are recomputed.
                if (this.defaultPage == null) {
                    this.separatorView = new ListPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.defaultPage = (ListPage) this.separatorView;
                } else {
                    this.layoutBounds();
                    this.separatorView = this.defaultPage;
                    this.createReq(true);
                }
                break;
            case 1004:
                if (this.timeSharePage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.timeSharePage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.timeSharePage;
                }

                // Chart and list types request data on both creation and reuse.
                this.createReq(true);
                break;
            case 1023:
                if (this.listPage == null) {
                    this.separatorView = new ListPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.listPage = (ListPage) this.separatorView;
                } else {
                    this.separatorView = this.listPage;
                }

                this.createReq(true);
                break;
            case 1236:
                if (this.fiveDayPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.fiveDayPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.fiveDayPage;
                }

                this.createReq(true);
                break;
            case 1237:
                if (this.dayKPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.dayKPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.dayKPage;
                }

                this.createReq(true);
                break;
            case 1238:
                if (this.weekKPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.weekKPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.weekKPage;
                }

                this.createReq(true);
                break;
            case 1239:
                if (this.monthKPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.monthKPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.monthKPage;
                }

                this.createReq(true);
                break;
            case 1240:
                if (this.quarterPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.quarterPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.quarterPage;
                }

                this.createReq(true);
                break;
            case 1241:
                if (this.yearPage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.yearPage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.yearPage;
                }

                this.createReq(true);
                break;
            case 1242:
                if (this.minutePage == null) {
                    this.separatorView = new TabPage(AppSession.activity, this.hostView, this.pageType, pagerect, this, this.topQuoteView, this.stockInfo);
                    this.minutePage = (TabPage) this.separatorView;
                } else {
                    this.separatorView = this.minutePage;
                }

                this.createReq(true);
        }

        // initViews adds this 0 to the subpage height, so the container height equals thirdRect's
        // height.
        return 0;
    }

    /**
     * Clears the sending flag, parses a 117 tip answer and queues it, then runs initData. initData
     * errors are logged and not rethrown.
     */
    @Override
    public synchronized void getData(TztRequest req) {
        this.sending = false;
        switch (req.action) {
            case 117:
                if (AppGlobals.tipManager != null) {
                    AppGlobals.tipManager.parseResponse(req);
                }
                // Only the tip's answer goes on to onRequestDone, which takes any other action for a tab to show
                // (a 自选 answer, 55, would replace the shown chart's type).
                this.setPendingRequest(req);
                break;
            default:
                break;
        }

        try {
            this.initData();
        } catch (Exception e) {
            Logger.logError("", "initData Error");
            Logger.log("error", Logger.getStackTrace(e));
        }

    }

    @Override
    public int getPageType() {
        // -1 when no subpage exists for the current type.
        PageView spage = this.isSpecialPlatform();
        return spage == null ? -1 : spage.getPageType();
    }

    public void onSelectionChanged(int row) {
    }

    /**
     * Returns a white vertical group wrapping a new menuLayout, which is sized one tab row less
     * 1dp and filled from the "tzthqtopbarbtn_trend_index" setting. onTabClick and createBackReq
     * read the parsed rows in trendTabs.
     */
    public View createTrendBar(int selectedIndex) {
        Object group = null;
        this.getPageMode(true);
        byte nType = 0;
        if (this.menuLayout == null || nType == 0) {
            group = new LinearLayout(this.getContext());
            ((LinearLayout) group).setOrientation(1);
            ((LinearLayout) group).setBackgroundColor(-1);
            this.menuLayout = new LinearLayout(this.getContext());
            this.menuLayout.setOrientation(1);
            ((LinearLayout) group).addView(this.menuLayout);
        }

        LayoutParams menufl = new LayoutParams(-1, this.secondRect.height() - AppGlobals.dipToPx(1));
        menufl.leftMargin = this.spacing;
        this.menuLayout.setLayoutParams(menufl);
        this.menuLayout.setBackgroundColor(-1);
        this.trendTabs = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tzthqtopbarbtn_trend_index", 8));
        this.buildTabButtons(this.trendTabs, this.menuLayout, selectedIndex);
        return (View) group;
    }

    public void initViews(int initPageType) {
        // Builds the page top to bottom: the header first, then the scroller's content, then the
        // trade toolbar. Rectangles from layoutBounds must already exist.
        this.addView(this.createHeaderView());
        this.headerView = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(AppUtils.getLayoutId(this.getContext(), "hq_detail_bg_item"), null);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(AppUtils.getLayoutId(this.getContext(), "hq_detail_bg_item"), null);
        LinearLayout view_last = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(AppUtils.getLayoutId(this.getContext(), "hq_detail_bg_item"), null);
        // Assigned before isExemptPage below, so the nested createReq sees a built page and does
        // not recurse into onLayoutReady.
        this.scrollView = new ContentScrollView(this, this.getContext());
        this.scrollContainerView = new ScrollView(this.getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                refreshQuoteHeader(); // as ContentScrollView does: the title follows the scroll
            }
        };
        // Height comes from scrollBounds: the screen less one item and one button height.
        this.scrollContainerView.setLayoutParams(new LayoutParams(-1, this.scrollBounds.height()));
        this.scrollContainerView.setVerticalFadingEdgeEnabled(false);
        this.scrollContainerView.setVerticalScrollBarEnabled(false);
        this.scrollContainerView.setHorizontalScrollBarEnabled(false);
        this.scrollContainerView.setBackgroundColor(-1);
        LinearLayout contentLayout = new LinearLayout(this.getContext());
        contentLayout.setOrientation(1);
        contentLayout.setGravity(49);
        contentLayout.setBackgroundColor(-1);
        // Created before layoutTopQuote, which reads its stock type.
        this.topQuoteView = new Layout(AppSession.activity, this.hostView, this, 1257, this.firstRect, this.stockInfo);
        this.topQuoteView.setBackgroundResource(AppUtils.getDrawableId(this.getContext(), "tzt_topquotebg"));
        contentLayout.addView(this.headerView);
        contentLayout.addView(this.topQuoteView);
        this.layoutTopQuote();
        contentLayout.addView(view);
        contentLayout.addView(this.createTrendBar(initPageType));
        contentLayout.addView(view_last);
        this.pageContainer = new LinearLayout(this.getContext());
        int nCurYOffset = this.isExemptPage(initPageType);
        LayoutParams tabfl = new LayoutParams(this.thirdRect.width(), nCurYOffset + this.thirdRect.height());
        // The subpage and its container share one params object.
        this.separatorView.setLayoutParams(tabfl);
        this.pageContainer.setLayoutParams(tabfl);
        this.separatorView.setBackgroundColor(-1);
        this.pageContainer.addView(this.separatorView);
        this.pageContainer.setBackgroundColor(-1);
        contentLayout.setLayoutParams(new LayoutParams(this.thirdRect.width(), -2));
        contentLayout.addView(this.pageContainer);
        // Plain and info-only types put the content straight on the page without scrolling; all
        // others get the panels and the outer scroller.
        if (!AppGlobals.isPlainType(this.selectedTab) && !AppGlobals.isInfoOnlyType(this.selectedTab)) {
            this.addContentPanels(contentLayout);
            this.scrollContainerView.addView(contentLayout);
            this.addView(this.scrollContainerView);
        } else {
            this.addView(contentLayout);
        }

        View toolbar = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(AppUtils.getLayoutId(this.getContext(), "transactiontoolbar"), null);
        this.buyButton = (LinearLayout) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "mairu_btn"));
        this.sellButton = (LinearLayout) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "maichu_btn"));
        this.depthButton = (LinearLayout) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "shendu_btn"));
        this.shareButton = (LinearLayout) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "share_btn"));
        this.watchButton = (LinearLayout) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "zixuan_btn"));
        this.watchIcon = (ImageView) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "zixuan_img"));
        this.watchText = (TextView) toolbar.findViewById(AppUtils.getViewId(this.getContext(), "zixuan_text"));
        // Chooses the icon from a fresh StockInfo built from tabCode and selectedTab, not from the
        // stockInfo object.
        StockInfo curStock = new StockInfo(this.tabCode, this.selectedTab);
        if (AppGlobals.isFavorite(curStock)) {
            this.watchIcon.setBackgroundResource(AppUtils.getDrawableId(this.getContext(), "detail_zixuan"));
        } else {
            this.watchIcon.setBackgroundResource(AppUtils.getDrawableId(this.getContext(), "zixuan"));
        }

        this.buyButton.setOnClickListener(new OpenPage2103Listener(this));
        this.sellButton.setOnClickListener(new OpenPage2104Listener(this));
        this.depthButton.setOnClickListener(new OpenPage1003Listener(this));
        if (AppGlobals.isSimpleInfoType(this.selectedTab)) { // an HK share: its depth (PageNavigator 1003)
            this.depthButton.setVisibility(0);
        }
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.watchButton.setOnClickListener(new FavoriteToggleListener(this));
        this.addView(toolbar);
        // The trend toolbar and the buy and sell buttons appear only for tradable types or when
        // trading is enabled globally.
        if (AppGlobals.isTradableType(this.selectedTab) || StockHqPage.tradeEnabled) {
            // -1 marks the mode as not yet loaded, so the cache file is read only once for the
            // whole process.
            if (AppGlobals.trendToolbarMode == -1) {
                AppGlobals.trendToolbarMode = this.readConfigInt();
            }

            // Index of the first toolbar item with page id 1027 or 1028, only looked up for favorite stocks
            int toolbarIndex = -1;
            if (this.stockInfo != null && AppGlobals.isFavorite(this.stockInfo)) {
                String[][] items = AppUtils.parseTable(AppSession.getSystemSettings().getValue("trendlayouttoolbar", 3));

                // The first matching row wins; -1 means none was found.
                for (int i = 0; i < items.length; ++i) {
                    if (AppUtils.toInt(items[i][1]) == 1027 || AppUtils.toInt(items[i][1]) == 1028) {
                        toolbarIndex = i;
                        break;
                    }
                }
            }

            this.trendToolbar = new ToolbarView(AppSession.activity, AppGlobals.resolveParent(this.hostView), this, 1502, new PageRect(0, 0, this.screenRect.right, AppSession.getButtonHeight()), "trendlayouttoolbar", -1, toolbarIndex);
            this.trendToolbar.createReq(true);
            this.trendToolbar.setLayoutParams(new LayoutParams(this.screenRect.width(), AppSession.getButtonHeight()));
            this.buyButton.setVisibility(0);
            this.sellButton.setVisibility(0);
        }

        // Posting waits until after layout, when scrolling to the top can take effect.
        this.scrollContainerView.post(new ScrollToTopRunnable(this));
    }

    /**
     * Before the first build the superclass decides. Afterwards the height is the sum of the quote
     * rows, the tab row, the subpage and 10dp, plus type-dependent panel heights and offsets.
     * Example: firstRect 168 and base 88 give 216 for the quote part; with a tab row of 60, a
     * subpage of 792 and 10dp at 2px per dp, the total is 1088 before panels.
     */
    @Override
    public void updateBounds() {
        int nHeight;
        if (this.scrollView == null) {
            super.updateBounds();
        } else {
            nHeight = 0;
            int rect = (this.firstRect.height() - Layout.baseHeight) / 4;
            // rect + (rect + base) is 20 + 108 = 128 in the example; adding base gives 216.
            int row2 = rect + (rect + Layout.baseHeight);
            nHeight += row2 + Layout.baseHeight;
            nHeight += this.secondRect.height();
            nHeight += this.thirdRect.height();
            nHeight += AppGlobals.dipToPx(10);
            // Plain types add only two spacings and skip both extra offsets.
            if (AppGlobals.isPlainType(this.selectedTab)) {
                nHeight += this.spacing * 2;
            } else {
                // This branch must match addContentPanels, so that the measured height covers the
                // panels it actually adds.
                if (!AppGlobals.isMarketPanelType(this.selectedTab) && !AppGlobals.isMarketBarType(this.selectedTab)) {
                    if (AppGlobals.isMenuOnlyType(this.selectedTab)) {
                        nHeight += this.bottomBounds.height();
                    } else if (!AppGlobals.isInfoOnlyType(this.selectedTab) && !AppGlobals.isBriefInfoType(this.selectedTab) && !AppGlobals.isSimpleInfoType(this.selectedTab)) {
                        nHeight += this.infoBounds.height() + this.bottomBounds.height();
                    } else {
                        nHeight += this.infoBounds.height();
                    }
                } else {
                    nHeight += this.marketBarBounds.height();
                }

                nHeight += this.extraOffsetA;
                nHeight += this.extraOffsetB;
            }

            // measuredBounds runs from the screen's top down by the total; layoutBounds is the
            // screen itself.
            this.measuredBounds = new PageRect(this.screenRect.left, this.screenRect.top, this.screenRect.right, nHeight + this.screenRect.top);
            this.layoutBounds = this.screenRect;
        }
    }

    /**
     * Key code 4 is Android's back key and calls BackPage; the case falls through, so every key
     * reports handled.
     */
    @Override
    public boolean onKeyUp(int keyCode) {
        switch (keyCode) {
            case 4:
                this.BackPage();
            default:
                return true;
        }
    }

    /**
     * Fills outgoing requests and always returns null. For action 55 the body is the trimmed code
     * and the type joined by "|", so code " ABC " with type 3 becomes "ABC|3".
     */
    @Override
    public byte[] setData(TztRequest req) {
        switch (req.action) {
            case 55:
                String code = this.tabCode.trim() + "|" + this.selectedTab;
                AppGlobals.fillSyncRequest(req, code, this.refreshFlag, 0);
                // Also sent on each quote request, so the handler runs each time action 55 is
                // filled.
                this.uiHandler3.sendEmptyMessage(0);
                break;
            case 117:
                if (AppGlobals.tipManager != null) {
                    AppGlobals.tipManager.fillRequest(req);
                }
                break;
            default:
                break;
        }

        return null;
    }
}
