/*
 * Shows the detail tab area for one stock: two copies of hq_detail_bg_item, a tab bar built from a
 * settings grid, and one content view swapped by tab id. The constructor or setStockCode fixes the
 * code, market and marketType. buildLayout then sizes the rects, builds the tab buttons and shows
 * the grid's default tab, and onTabChanged swaps content later through selectTab. marketType picks
 * the settings grid for the buttons and the list parameters selectTab publishes through
 * AppUtils.setParam. Each tab's view is created once and kept in a field, so returning to a tab
 * reuses it and requests or loads again.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.util.List;

public class HqDetailView extends HqBaseView {
    /**
     * Stays empty until a code arrives; setStockCode stores it uppercased and returns early when
     * the same code comes again.
     */
    String currentCode = "";
    int currentMarket;
    /**
     * setStockCode sets 1 for stock, fund and bond types and 0 for types none of its checks
     * accept; resolveMarketType gives 2 to 4 for HSI, HSCEI and HSCCI. selectTab and
     * buildIndexButtons branch on it.
     */
    int marketType = 0;
    /**
     * Tab id from column 1 of the settings grid's first row; it starts at 0 and keeps its last
     * value when the grid is empty.
     */
    private int defaultTabId;
    /**
     * Each of these fields caches one tab's content view, created the first time selectTab meets
     * that tab and reused after; contentView points at the one showing.
     */
    public StockReqPanel reqPanel;
    public PageLayout infoPanel;
    public UserStockListPage listPanelB;
    public TztWebView f10WebView;
    public TztWebView rechargeWebView;
    public UserStockListPage sortedListPanel;
    public TztWebView newsWebView;
    public TztWebView ratingWebView;
    public TztWebView liquidityWebView;
    public TztWebView riskWebView;
    public UserStockListPage menuListPanel;

    /**
     * With stockInfo, i2 is only the fallback handed to resolveMarketType, which overrides it on
     * markets isHkIndex accepts. Without stockInfo, the code stays empty, the market stays 0 and
     * marketType is i2 as given. Nothing here builds the layout.
     */
    public HqDetailView(Activity activity, View view, StockDetailPage stockDetailPage, int i, PageRect rect, StockInfo stockInfo, int i2) {
        super(activity, view, i, rect);
        this.detailPage = stockDetailPage;
        if (stockInfo != null) {
            this.currentCode = stockInfo.code;
            this.currentMarket = stockInfo.market;
            this.marketType = resolveMarketType(stockInfo.code, stockInfo.market, i2);
            return;
        }
        this.marketType = i2;
    }

    /**
     * On markets isHkIndex rejects, defaultType comes back unchanged. On markets it accepts, HSI
     * gives 2, HSCEI 3, HSCCI 4 and any other code 0, whatever the default. Matching is
     * case-sensitive, and code must be non-null there.
     */
    public int resolveMarketType(String code, int market, int defaultType) {
        if (HqDetailView.isHkIndex(market)) {
            if (code.equals("HSI")) {
                defaultType = 2;
            } else if (code.equals("HSCEI")) {
                defaultType = 3;
            } else if (code.equals("HSCCI")) {
                defaultType = 4;
            } else {
                defaultType = 0;
            }
        }
        return defaultType;
    }

    @Override
    public void selectTab(int tabId) {
        int flag = 0;
        this.currentTab = tabId;
        String sn = "";
        int menuAction;
        // flag, sn and menuAction are read only by list tabs 1953, 1954 and 1956. E.g. marketType
        // 1 with a market isSzIndex accepts and code 399006 gives sn "120B", menuAction 20191 and
        // flag 0. marketType 3 gives flag 1, sn "国企股" and menuAction 20192. marketType 1 on a
        // market neither index check accepts keeps sn empty yet uses 20191. A marketType of 0,
        // below 0 or above 4 gives an empty sn and 0.
        if (this.marketType > 0) {
            if (this.marketType == 1) {
                if (HqDetailView.isShIndex(this.currentMarket)) {
                    sn = "1101";
                } else if (HqDetailView.isSzIndex(this.currentMarket)) {
                    sn = this.currentCode.equals("399006") ? "120B" : "1201,1206,120C";
                }
                menuAction = 20191;
            } else if (this.marketType == 2) {
                flag = 1;
                sn = "2104";
                menuAction = 20191;
            } else if (this.marketType == 3) {
                flag = 1;
                sn = "国企股";
                menuAction = 20192;
            } else if (this.marketType == 4) {
                flag = 1;
                sn = "红筹股";
                menuAction = 20192;
            } else {
                sn = "";
                menuAction = 0;
            }
        } else {
            sn = "";
            menuAction = 0;
        }
        // Each case only sets contentView; attaching it is left to showTab or onTabChanged. A tab
        // id matching no case leaves contentView as it was.
        switch (this.currentTab) {
            case 1017:
                // Web tabs build their URL from a settings value plus the code. A reused view
                // loads the URL again, so it shows the current code's page.
                String js1 = this.buildUrl(AppSession.getSystemSettings().getValue("rechargeusway", 1) + this.currentCode);
                if (this.rechargeWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    rechargeWebView = (TztWebView) this.contentView;
                    attachWebView(rechargeWebView);
                    ((TztWebView) this.contentView).loadUrl(js1);
                    break;
                } else {
                    this.contentView = this.rechargeWebView;
                    this.restoreWebView(rechargeWebView);
                    this.rechargeWebView.loadUrl(js1);
                    break;
                }
            case 1021:// F10
                String js2 = this.buildUrl(AppSession.getSystemSettings().getValue("F10Url", 1) + this.currentCode);
                if (this.f10WebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.f10WebView = (TztWebView) this.contentView;
                    attachWebView(this.f10WebView);
                    ((TztWebView) this.contentView).loadUrl(js2);
                    break;
                } else {
                    this.contentView = this.f10WebView;
                    this.f10WebView.loadUrl(js2);
                }
                break;
            case 1258:

                // Both branches call createReq(true), so every visit to this tab requests again.
                if (this.reqPanel == null) {
                    this.contentView = new StockReqPanel(AppSession.activity, this.parentView, this.currentTab, this.contentRect, new StockInfo(this.currentCode, this.currentMarket));
                    this.reqPanel = (StockReqPanel) this.contentView;
                    this.reqPanel.createReq(true);
                    break;
                } else {
                    this.contentView = this.reqPanel;
                    this.reqPanel.createReq(true);
                }

                break;
            case 1541:
                if (this.infoPanel == null) {
                    // The info panel also gets this view as its owner and is cached as a
                    // PageLayout.
                    this.contentView = new PankouView(AppSession.activity, this.parentView, this, this.currentTab, this.contentRect);
                    this.infoPanel = (PageLayout) this.contentView;
                    this.infoPanel.createReq(true);
                    break;
                } else {
                    this.contentView = this.infoPanel;
                    this.infoPanel.createReq(true);
                }
                break;
            case 1621:
                String js3 = this.buildUrl(AppSession.getSystemSettings().getValue("tztxinxidileiusurl", 1) + this.currentCode);
                if (this.liquidityWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.liquidityWebView = (TztWebView) this.contentView;
                    attachWebView(this.liquidityWebView);
                    ((TztWebView) this.contentView).loadUrl(js3);
                    break;
                } else {
                    this.contentView = this.liquidityWebView;
                    this.restoreWebView(liquidityWebView);
                    this.liquidityWebView.loadUrl(js3);
                    break;
                }
            case 1953:
                // The three params are set on every visit, before the panel is built or reused and
                // before createReq, so they carry this call's menuAction and sn. The count is
                // always "10".
                AppUtils.setParam("PARAM_HQMENUACTION", String.valueOf(menuAction));
                AppUtils.setParam("PARAM_LISTACCOUTN", "10");
                AppUtils.setParam("PARAM_INFOSTRING", sn);
                if (this.menuListPanel == null) {
                    this.contentView = new HqMenuListPanel(this, AppSession.activity, this.parentView, this.currentTab, this.contentRect);
                    this.menuListPanel = (UserStockListPage) this.contentView;
                } else {
                    this.contentView = this.menuListPanel;
                }
                this.menuListPanel.createReq(true);
                break;
            case 1954:
                AppUtils.setParam("PARAM_HQMENUACTION", String.valueOf(menuAction));
                AppUtils.setParam("PARAM_LISTACCOUTN", "10");
                AppUtils.setParam("PARAM_INFOSTRING", sn);
                if (this.sortedListPanel == null) {
                    // Only this list panel gets flag: 1 for marketType 2 to 4, else 0.
                    this.contentView = new HqSortedListPanel(this, AppSession.activity, this.parentView, this.currentTab, this.contentRect, flag);
                    this.sortedListPanel = (UserStockListPage) this.contentView;
                } else {
                    this.contentView = this.sortedListPanel;
                }
                this.sortedListPanel.createReq(true);
                break;
            case 1956:
                AppUtils.setParam("PARAM_HQMENUACTION", String.valueOf(menuAction));
                AppUtils.setParam("PARAM_LISTACCOUTN", "10");
                AppUtils.setParam("PARAM_INFOSTRING", sn);
                if (this.listPanelB == null) {
                    this.contentView = new HqListPanel(this, AppSession.activity, this.parentView, this.currentTab, this.contentRect);
                    this.listPanelB = (UserStockListPage) this.contentView;
                } else {
                    this.contentView = this.listPanelB;
                }
                this.listPanelB.createReq(true);
                break;
            case 1979:
                String js4 = this.buildUrl(AppSession.getSystemSettings().getValue("gtjajinpinzhixunurl", 1) + this.currentCode);
                if (this.newsWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.newsWebView = (TztWebView) this.contentView;
                    attachWebView(this.newsWebView);
                    ((TztWebView) this.contentView).loadUrl(js4);
                    break;
                } else {
                    this.contentView = this.newsWebView;
                    this.newsWebView.loadUrl(js4);
                    break;
                }
            case 1980:
                String code = this.currentCode;
                String js5;
                // On markets isHkStock accepts, one leading H in either case is dropped before the
                // code joins the URL, e.g. "H00005" becomes "00005". Other markets use the us key
                // when isUsStock accepts them and the plain key otherwise.
                if (HqDetailView.isHkStock(this.currentMarket)) {
                    js5 = "gtjayiyangzhijieshaohkurl";
                    if (code.toUpperCase().startsWith("H")) {
                        code = code.substring(1, code.length());
                    }
                } else {
                    js5 = HqDetailView.isUsStock(this.currentMarket) ? "gtjayiyangzhijieshaousurl" : "gtjayiyangzhijieshaourl";
                }
                js5 = this.buildUrl(AppSession.getSystemSettings().getValue(js5, 1) + code);
                if (this.ratingWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.ratingWebView = (TztWebView) this.contentView;
                    attachWebView(this.ratingWebView);
                    ((TztWebView) this.contentView).loadUrl(js5);
                    break;
                } else {
                    this.contentView = this.ratingWebView;
                    this.ratingWebView.loadUrl(js5);
                    break;
                }
            case 1981:
                String riskCode = this.currentCode;
                String js6;
                // This is the same H stripping as tab 1980, but every market isHkStock rejects
                // shares one key.
                if (HqDetailView.isHkStock(this.currentMarket)) {
                    js6 = "gtjafengxiantishihkurl";
                    if (riskCode.toUpperCase().startsWith("H")) {
                        riskCode = riskCode.substring(1, riskCode.length());
                    }
                } else {
                    js6 = "gtjafengxiantishiurl";
                }
                js6 = this.buildUrl(AppSession.getSystemSettings().getValue(js6, 1) + riskCode);
                if (this.riskWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.riskWebView = (TztWebView) this.contentView;
                    attachWebView(this.riskWebView);
                    ((TztWebView) this.contentView).loadUrl(js6);
                    break;
                } else {
                    this.contentView = this.riskWebView;
                    this.riskWebView.loadUrl(js6);
                    break;
                }
        }
    }

    @Override
    public void onTabChanged(TztRequest request) {
        // The old content is detached before selectTab replaces contentView, and the new one is
        // attached after. In the reverse order, removeView would target the new view and leave the
        // old one in the layout.
        this.removeView(this.contentView);
        int action = request.action;
        this.currentTab = action;
        // tabBar must hold a view whose tag equals the boxed action, or findViewWithTag returns
        // null. The tag is read back and parsed, giving the same id.
        this.selectTab(AppUtils.parseIntSafe(((TextView) this.tabBar.findViewWithTag(currentTab)).getTag().toString()));
        this.addView(this.contentView);
        // Only tabs 1258 and 1980 report the frame height to detailPage.
        if ((1258 == action) || (1980 == action)) {
            this.detailPage.onSelectionChanged(this.frameRect.height());
        }
    }

    // 设置股票代码, 会根据股票类别显示相应的 tab 页
    public void setStockCode(String stockCode, int stockType) {

        // 如果不能为 null 不能为 ""
        if (!AppUtils.isBlank(stockCode)) {
            // Uppercasing first makes the repeat check case-insensitive. A repeated code returns
            // here, before any rebuild, even when stockType differs.
            stockCode = stockCode.toUpperCase();
            if (stockCode.equals(this.currentCode)) {
                return;
            }
            // A market change with content already shown clears all children and re-adds the tab
            // bar, with rebuilt buttons, and the current content.
            if (this.currentMarket != stockType && this.contentView != null) {
                removeAllViews();
                this.buildIndexButtons(currentTab);
                addView(tabBar);
                addView(contentView);
            }
            this.currentCode = stockCode;
            this.currentMarket = stockType;
        }

        // 根据 stockCode 跟 stockType 确定当前要求的 tab 页面
        if (!AppUtils.isBlank(stockCode)) {
            // marketType is set before any buildLayout because buildIndexButtons chooses the
            // settings grid from it. The 2 passed here is replaced: HSI, HSCEI and HSCCI give 2 to
            // 4, other codes 0. A rebuild runs only when the content kind doesn't match: the first
            // two branches expect a list panel, the last a WebView.
            if (HqDetailView.isHkIndex(stockType)) {
                this.marketType = this.resolveMarketType(stockCode, stockType, 2);
                if (!(this.contentView instanceof UserStockListPage)) {
                    this.tabBar = null;
                    this.buildLayout();
                }
            } else if (HqDetailView.isStockType(stockType) || HqDetailView.isFundType(stockType) || HqDetailView.isBondType(stockType)) {
                this.marketType = 1;
                if (!(this.contentView instanceof UserStockListPage)) {
                    this.tabBar = null;
                    this.buildLayout();
                }
            } else {
                this.marketType = 0;
                if (!(this.contentView instanceof WebView)) {
                    this.tabBar = null;
                    this.buildLayout();
                }
            }
            // This builds the layout when no rebuild ran above but no tab bar exists yet.
            if (this.tabBar == null) {
                this.buildLayout();
            }
            // buildLayout resets currentTab to the grid default, so after a rebuild this reloads
            // that tab. Otherwise it reloads the tab already shown, now with the new code.
            this.selectTab(this.currentTab);
        }
    }

    /**
     * Without content, it builds the whole layout. A list panel requests only while its stockList
     * is null or empty, and other PageView content always requests, with b passed on. Anything
     * else is left alone. The list check comes first, so it wins for list panels.
     */
    public void refreshData(boolean b) {
        if (this.contentView == null) {
            this.buildLayout();
        } else if (this.contentView instanceof UserStockListPage) {
            List<?> lis = ((UserStockListPage) this.contentView).stockList;
            if (lis == null || lis.size() <= 0) {
                ((UserStockListPage) this.contentView).createReq(b);
            }
        } else if (this.contentView instanceof PageView) {
            ((PageView) this.contentView).createReq(b);
        }
    }

    // build 布局
    public void buildLayout() {
        removeAllViews();
        setGravity(0x31);
        setOrientation(LinearLayout.VERTICAL);
        // computeSizes must come first: buildIndexButtons sizes the tab bar from tabRect, and
        // showTab sizes the content from contentRect.
        computeSizes();
        LinearLayout topLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtils.getResId(getContext(), "hq_detail_bg_item"), null);
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtils.getResId(getContext(), "hq_detail_bg_item"), null);
        // This passes 0 to buildTabButtons and resets currentTab to the grid default, which
        // showTab then selects. The children end up as background, tab bar, background, content.
        this.buildIndexButtons(0);
        this.addView(topLayout);
        this.addView(tabBar);
        this.addView(bottomLayout);
        this.showTab(this.currentTab);
    }

    public void buildIndexButtons(int v) {
        // The tab bar is created once and reused; setStockCode nulls it to force a fresh one.
        if (this.tabBar == null) {
            this.tabBar = new LinearLayout(getContext());
            this.tabBar.setOrientation(LinearLayout.VERTICAL);
        }
        LayoutParams lp = new LayoutParams(this.tabRect.width(), this.tabRect.height() - HqDetailView.dpToPx(1));
        lp.topMargin = padding;
        tabBar.setLayoutParams(lp);
        if ((tabBar.getHeight() == 0) && (this.tabRect.height() > 0)) {
            tabBar.setLayoutParams(lp);
        }

        // For the grid key, marketType 1 keeps the hsindex key and 2 and above use the hkindex
        // key. At 0 or below, the market picks the hkstock, usstock or hsstock key.
        String style1 = "tztgjscstyle_hsindex_infobtn";
        if (this.marketType > 0) {
            if (this.marketType != 1) {
                style1 = "tztgjscstyle_hkindex_infobtn";
            }
        } else if (HqDetailView.isHkStock(this.currentMarket)) {
            style1 = "tztgjscstyle_hkstock_infobtn";
        } else if (HqDetailView.isUsStock(this.currentMarket)) {
            style1 = "tztgjscstyle_usstock_infobtn";
        } else {
            style1 = "tztgjscstyle_hsstock_infobtn";
        }
        // currentTab is reset to the first row's tab on every call, so any rebuild lands there
        // regardless of the tab shown before.
        this.infoButtons = AppUtils.parseGrid(AppSession.getSystemSettings().getValue(style1, 8));
        if (this.infoButtons.length > 0) {
            this.defaultTabId = AppUtils.parseIntSafe(this.infoButtons[0][1]);
        }
        this.currentTab = this.defaultTabId;
        this.buildTabButtons(this.infoButtons, this.tabBar, v);
    }

    public void animateIndicator(boolean b) {
        if (this.indicatorView != null) {
            // The from and to x are equal, so the indicator jumps to slot indicatorIndex, and
            // fillAfter keeps it there. The math is integer, e.g. width 720, 4 buttons and index 2
            // give 360. infoButtons must be non-empty, or the division throws.
            Animation ani = new TranslateAnimation(this.tabRect.width() * this.indicatorIndex / this.infoButtons.length, this.tabRect.width() * this.indicatorIndex / this.infoButtons.length, 0.0F, 0.0F);
            ani.setFillAfter(true);
            ani.setDuration(100);
            this.indicatorView.startAnimation(ani);
        }
    }

    public void computeSizes() {
        int topbar = AppSession.getItemHeight();
        // The tab rect spans the frame width less padding on both sides; its last argument is
        // frameRect.y plus the item height.
        this.tabRect = new PageRect(this.frameRect.x, this.frameRect.y, this.frameRect.width - this.padding * 2, this.frameRect.y + topbar);
        // Content height is (rowCount + 10) × 10 dp, e.g. rowCount 5 gives 150dp in pixels; its y
        // is 0.
        int contentHeight = HqDetailView.dpToPx((HqDetailView.rowCount + 10) * 10);
        this.contentRect = new PageRect(this.frameRect.x, 0, this.frameRect.width - this.padding * 2, contentHeight);
    }

    // 显示 Tab 页
    public void showTab(int tabId) {
        this.selectTab(tabId);
        // Content is sized to the content rect's height plus 90dp and added after the existing
        // children, e.g. a 300px rect gets 300px plus dpToPx(90).
        LayoutParams lp = new LayoutParams(this.contentRect.width(), this.contentRect.height() + HqDetailView.dpToPx(90));
        this.contentView.setLayoutParams(lp);
        this.addView(this.contentView);
    }
}
