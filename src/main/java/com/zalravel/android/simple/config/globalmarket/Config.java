/*
 * Supplies the app's page configuration: colours, sizes and flags set in the constructor, lookup
 * tables that classify page ids as quote or trade pages, and createPage, the factory that turns a
 * page id into a view. createPage first checks a session-driven report-detail case, then a
 * special-code case for page 1012 that stores menu parameters and returns a tab page, and
 * otherwise switches on the id alone. Some answers read shared state at call time, such as the
 * skin type, the current stock held by FormBase and the channels held by ChannelManager. So two
 * calls with the same id can give different results.
 */
package com.zalravel.android.simple.config.globalmarket;

import com.zalravel.android.simple.layout.ScreenBounds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.stat.StatService;
import com.elnoza.channel.ChannelItem;
import com.elnoza.channel.ChannelManager;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainApplication;
import com.zalravel.android.simple.app.PageConfigProvider;
import com.zalravel.android.simple.app.PhoneViewGroup;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.StyleConfig;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageStyle;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.ActionLauncher;
import com.zalravel.android.simple.layout.BaseForm;
import com.zalravel.android.simple.layout.ToolbarView2;
import com.zalravel.android.simple.layout.BasePage;
import com.zalravel.android.simple.layout.Page2501View;
import com.zalravel.android.simple.layout.TitleLayout;
import com.zalravel.android.simple.layout.VersionInfoPage;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape.PageHost;
import com.zalravel.android.simple.layout.GjscStyleHq.QuoteStockSearchPage;
import com.zalravel.android.simple.layout.GjscStyleHq.SyncStockPage;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListView;
import com.zalravel.android.simple.layout.hkstocktong.HsStockListView;
import com.zalravel.android.simple.layout.hkstocktong.InformationLayout;
import com.zalravel.android.simple.layout.hkstocktong.MarketOverviewPage;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;
import com.zalravel.android.simple.layout.hkstocktong.TabbedPage;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;
import com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout;
import com.zalravel.android.simple.layout.reportdetail.ReportDetailTradeLayout;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.settings.SettingsProvider;
import com.zalravel.android.simple.tool.dialog.ShareRemarkDialog;
import com.weldevel.view.ProductListView;

import com.zalravel.android.simple.app.SkinType;

import java.util.ArrayList;

public class Config implements PageConfigProvider, StyleConfig, SettingsProvider {

    public final boolean isVisible = true;
    /**
     * tabHeight and itemHeight are not final and are read on each call to getTabHeight and
     * getRowHeight. A later assignment changes what those methods report.
     */
    public int tabHeight;
    public int itemHeight;
    public int defaultPageId;
    public final String appId;
    public final int dividerColor;
    public int backgroundColor;
    public int normalTextColor;
    /**
     * getTitleTextColor overwrites this on every call, so the constructor's -1 holds only until
     * the first such call.
     */
    public int selectedTextColor;
    public int mutedColor;
    public int borderColor;
    public int highlightColor;
    public int accentColor;
    public final int pageOffset;
    public final int textColorLight;
    public final int lineColor;
    public final boolean showIndex;
    public final boolean showDivider;
    public final int timeout;
    public final boolean useCache;
    public final int startIndex;
    public final int columnCount;
    public final int style;
    public final int paddingBottom;
    public final boolean titleVisible;
    public final boolean refreshable;
    public final boolean scrollable;

    	
    /**
     * The non-final fields (the two heights, defaultPageId and seven colours) can be reassigned
     * later. Each final field gets its only value here.
     */
    public Config() {
    	this.tabHeight = 45;
    	this.itemHeight = 50;

        // getDefaultPageId returns this. Page 1012 is also the id createPage builds as a BaseForm
        // when the earlier branches don't take it.
        this.defaultPageId = 1012;
        this.appId = "sample.android";
        this.dividerColor = 0xd9d9d9;
        this.backgroundColor = 0xffffff;
        this.normalTextColor = -10066848;
        this.selectedTextColor = -1;
        this.mutedColor = -9211540;
        this.borderColor = -12303293;
        this.highlightColor = -61696;
        this.accentColor = -16730821;
        this.pageOffset = 0;
        this.textColorLight = 0xffffff;
        this.lineColor = 3692947;
        this.showIndex = false;
        this.showDivider = true;
        this.timeout = 2500;
        this.useCache = false;
        this.startIndex = 0;
        this.columnCount = 2;
        this.style = 1;
        this.paddingBottom = 0;
        this.titleVisible = true;
        this.refreshable = true;
        this.scrollable = false;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public int toIntValue(int unused, long value) {
        return (int)value;
    }

    @Override
    public Intent handleCommand(final PageView pageView, final int command, final Object param) {
        // Only command 10073 has an effect: it builds an ActionLauncher from param on the session
        // activity and launches it. Every command, handled or not, yields a null Intent.
        switch (command) {
            case 10073: {
                ActionLauncher launcher = new ActionLauncher(AppSession.activity, param);
                launcher.launch();
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void decorateLayout(LinearLayout linearLayout, int screen) {
    }

    @Override
    public boolean isQuotePage(int pageId) {
        // Java matches case labels wherever default stands, so putting default first does not
        // shadow the ids below. Any id not listed, negatives included, gets false. The set
        // overlaps isTradePage on 1627, 100300, 100400 and 123600 to 124200.
        switch (pageId) {
            default:
                return false;
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1007:
            case 1008:
            case 1009:
            case 1012:
            case 1020:
            case 1021:
            case 1024:
            case 1025:
            case 1029:
            case 1031:
            case 1032:
            case 1033:
            case 1132:
            case 1172:
            case 1173:
            case 1174:
            case 1176:
            case 1177:
            case 1178:
            case 1179:
            case 1188:
            case 1189:
            case 1190:
            case 1191:
            case 1192:
            case 1193:
            case 1194:
            case 1195:
            case 1196:
            case 1197:
            case 1198:
            case 1199:
            case 1200:
            case 1202:
            case 1205:
            case 1206:
            case 1207:
            case 1208:
            case 1209:
            case 1236:
            case 1237:
            case 1238:
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 1251:
            case 1505:
            case 1514:
            case 1516:
            case 1518:
            case 1600:
            case 1601:
            case 1602:
            case 1608:
            case 1609:
            case 1627:
            case 1946:
            case 1953:
            case 1956:
            case 1957:
            case 1958:
            case 1959:
            case 1979:
            case 1980:
            case 1981:
            case 2533:
            case 4000:
            case 4380:
            case 50523:
            case 100300:
            case 100400:
            case 123600:
            case 123700:
            case 123800:
            case 123900:
            case 124000:
            case 124100:
            case 124200:
            case 190016:
            case 190017:
            case 190018:
            case 190019:
            case 190020:
            case 190021:
            case 190022:
            case 190023:
            case 190024:
            case 190025:
            case 190026:
            case 190027:
            case 190028:
            case 190029:
            case 190030:
            case 190031:
            case 190032:
            case 190033:
            case 190034:
            case 190035:
                return true;
        }
    }

    @Override
    public boolean showMessage(Context context, View view, int templateType, String title, String content, int pageId) {
        ShareRemarkDialog dialog;
        // Builds and shows a ShareRemarkDialog with the arguments as given and reports true, so
        // callers always see the message as handled.
        dialog = new ShareRemarkDialog(context, view, templateType, title, content, pageId);
        dialog.show();
        return true;
    }

    @Override
    public boolean showMessageWithExtra(Context context, View view, int templateType, String title, String content, int pageId, String extraData) {
        ShareRemarkDialog dialog;
        // Same as showMessage, with extraData passed as the dialog's last argument.
        dialog = new ShareRemarkDialog(context, view, templateType, title, content, pageId, extraData);
        dialog.show();
        return true;
    }

    @Override
    public boolean handlePacket(LocalWebServer server, byte[] buffer, String type, String header, String url) {
        return false;
    }

    @Override
    public boolean isTradePage(int pageId) {
        // True for 13 ids: the 11 that createPage builds as a PageHost, plus 1627, which
        // createPage builds as a ListPage, and 1599, which has no case in createPage.
        switch (pageId) {
            default:
                return false;
            case 1587:
            case 1588:
            case 100300:
            case 123600:
            case 1599:
            case 1627:
            case 123700:
            case 123900:
            case 124000:
            case 100400:
            case 124200:
            case 124100:
            case 123800:
                return true;
        }
    }

    @Override
    public PageStyle createStyle() {
        // A new PageStyle is made on each call, so a caller can change the one it gets without
        // touching others. Margins and spacing are zero and border and background are off.
        PageStyle pageStyle = new PageStyle();
        pageStyle.marginLeft = 0;
        pageStyle.marginTop = 0;
        pageStyle.marginRight = 0;
        pageStyle.marginBottom = 0;
        pageStyle.spacing = 0;
        pageStyle.showBorder = false;
        pageStyle.showBackground = false;
        return pageStyle;
    }

    @Override
    public int getTitleTextColor(int pageId) {
        // Updates the selectedTextColor field as a side effect. With skin type 0 every page
        // gets -1. Otherwise only page 1600 gets -10066848.
        if (SkinType.instance.getSkinType() == 0) {
            selectedTextColor = -1;
        } else {
            switch (pageId) {
                case 1600:
                    selectedTextColor = -10066848;
                    break;
                default:
                    selectedTextColor = -1;
                    break;
            }
        }
        return selectedTextColor;
    }

    @Override
    public View createFooter(View view) {
        return null;
    }

    @Override
    public View createTopBar(View view) {
        return null;
    }

    @Override
    public int getTabHeight() {
        return tabHeight;
    }

    @Override
    public int getRowHeight() {
        return itemHeight;
    }

    @Override
    public boolean canShowMenu(final PhoneViewGroup viewGroup) {
        return false;
    }

    @Override
     public boolean isAllowed(final int pageId) {
        // Only allowed with skin type 1, and page 1511 is refused even then.
        return SkinType.instance.getSkinType() == 1 && pageId != 1511;
    }

    @Override
    public int getDefaultPageId() {
        return defaultPageId;
    }

    @Override
    public boolean isSwipeEnabled(int pageId) {
        return false;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    public int getPageOffset(int pageId) {
        return pageOffset;
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public int getNormalTextColor() {
        return textColorLight;
    }

    @Override
    public int getSelectedTextColor() {
        return lineColor;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public boolean isTitleVisible() {
        return titleVisible;
    }

    @Override
    public boolean isRefreshable() {
        return refreshable;
    }

    @Override
    public boolean isBottomBarVisible() {
        return false;
    }

    @Override
    public boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    /**
     * Tries three mutually exclusive branches in order, so an id that passes the first branch's
     * session test never reaches the id switch. A null result means no page for that id and flag
     * combination.
     */
    @Override
    public View createPage(Activity activity, View view, int pageId, final PageRect pageRect, boolean reuse, boolean active) {
        // Logs every request at error level before any branch is chosen.
        Log.e("CJYM", "创建页面的ID==" + pageId);
        // First branch: an active request that the session allows while the client config is
        // enabled. Any id qualifies, not only the report ids.
        if (active && AppSession.canShowPage(pageId) && AppSession.clientConfig.enabled) {
            if (!reuse) {
                // For example, a request while FormBase's current stock type counts as a stock
                // code returns a ReportDetailTradeLayout with id 1601 whatever pageId was.
                // Otherwise a ReportDetailLayout keeps the requested id.
                if (AppSession.getInstance().isStockCode(FormBase.currentStockType))
                    return new ReportDetailTradeLayout(activity, view, 1601, pageRect);
                return new ReportDetailLayout(activity, view, pageId, pageRect);
            }
        } else if (AppSession.getInstance().isSpecialCode(pageId) && active && !reuse
                && pageId == 1012) {
            // Second branch: reached only for pageId 1012 when it is a special code, active and
            // not reused. It stores two page-type parameters before building the tab page.
            String menuPageType = "";
            switch (pageId) {
                case 1189:
                    menuPageType = "13";
                    break;
                case 1191:
                    menuPageType = "3";
                    break;
                case 1194:
                    menuPageType = "12";
                    break;
                case 1205:
                    menuPageType = "4";
                    break;
                default:
                    break;
            }
            Log.e("CJYM", "创建导航栏==" + pageId);
            AppUtils.putParam("PARAM_MENU_PAGETYPE", menuPageType);
            // The requesting id is stored as text, for example "1012".
            AppUtils.putParam("PARAM_ACTIONPAGETYPE_PARAM", String.valueOf(pageId));
            // When the group's content view is a ToolbarView2, its selected index is passed to
            // setItem together with "1131" and false. This matches the page id built on the next
            // line.
            ViewGroupBase group = AppSession.getInstance().asViewGroup(view);
            // The bottom bar (the group's contentView) exists only once a 1502 toolbar has been made for the group.
            if (group.contentView instanceof ToolbarView2)
                ((ToolbarView2) group.contentView).setItem(((ToolbarView2) group.contentView).getSelectedIndex(), "1131", false);
            // Built with 1131, not the requested 1012.
            return new MainTabPage(activity, view, 1131, pageRect);
        }
        else {
                // Third branch: the id alone decides, and ids with no case return null.
                switch (pageId) {
                    case 1011:
                    case 1616:
                    case 1621:
                    case 2101:
                    case 2105:
                    case 2108:
                    case 2121:
                    case 2124:
                    case 3004:
                       // HqTitlePage is also built for 1609, 1636, 4380 and 10021 below, and after
                       // the switch for every case that breaks.
                       return new HqTitlePage(activity, view, pageId, pageRect);
                    // Reached for 1012 only when the special-code branch did not apply, for
                    // example a reused or non-special request that the first branch also turned
                    // down.
                    case 1012:
                        return new BaseForm(activity, view, pageId, pageRect);
                    case 1017:
                        // Built with 1019 rather than 1017.
                        return new VersionInfoPage(activity, view, 1019, pageRect);
                    case 1035:
                    case 1209:
                        return new MainTabPage(activity, view, pageId, pageRect);
                    case 1107:
                        // Records a search button click with StatService before the search page is
                        // built.
                        StatService.trackCustomEvent(activity, "quotation_search", "button_click");
                        return new QuoteStockSearchPage(activity, view, pageId, pageRect);
                   case 1132: {
                       // Serialises the selected channels as name,id pairs, each ended by '|'. For
                       // example, channels A/190016 and B/190017 give "A,190016|B,190017|". With
                       // no selected channel, a fixed list of ten channels with ids 190016 to
                       // 190025, in the same format, is used instead.
                       ArrayList<ChannelItem> userChannelList = new ArrayList<>();
                       ArrayList<ChannelItem> otherChannelList = (ArrayList) ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).getSelectedItems();
                       String str = "";
                       for (int i = 0; i < otherChannelList.size(); i++)
                           str += otherChannelList.get(i).getName() + "," + otherChannelList.get(i).getChannelId() + '|';
                       if (str.equals(""))
                           str = "推荐,190016|股票,190017|新三本票,190018|科技,190019|创投,190020|银行,190021|地产,190022|黄金,190023|管理,190024|营销,190025|";
                       return new InformationLayout(activity, view, pageId, pageRect, str);
                   }
                    case 1191:
                        return new HsStockListView(activity, view, pageId, pageRect);
                    case 1196:
                        return  new HkStockListView(activity, view, pageId, pageRect);
                    case 1206:
                        // The tabs string uses the same name,id| format and names pages 1516,
                        // 1191, 1196 and 1514, each of which this switch builds.
                        return new QuotationView(activity, view, pageId, pageRect,"自选,1516|沪深,1191|港股,1196|更多,1514|");
                    case 1501:
                        return new TitleLayout(activity, view, pageId, pageRect);
                    case 1514:
                        return new GlobalMarketPanel(activity, view, pageId, pageRect);
                    case 1516:
                    case 1953:
                    case 1954:
                    case 1956:
                        return new UserStockListPage(activity, view, pageId, pageRect);
                    case 1518:
                    case 2118:
                        return new SyncStockPage(activity, view, pageId, pageRect);
                    case 1587:
                    case 1588:
                    case 100300:
                    case 100400:
                    case 123600:
                    case 123700:
                    case 123800:
                    case 123900:
                    case 124000:
                    case 124100:
                    case 124200:
                        // The stock passed in is a new StockInfo made from the name, code and type
                        // FormBase holds as current at build time. Case 1627 below does the same.
                        return new PageHost(activity, view, null, pageId, pageRect, new StockInfo(FormBase.currentStockName, FormBase.currentStockCode, FormBase.currentStockType));
                    case 1600:
                        // A static flag, so it is seen by every TztViewPager, not just the page
                        // built here.
                        TztViewPager.pageSelected = true;
                        return new StockHqPage(activity, view, pageId, pageRect);
                    case 1609:
                        return new HqTitlePage(activity, view, pageId, pageRect);
                    case 1627:
                        return new ListPage(activity, view, pageId, pageRect, null,
                                null, new StockInfo(FormBase.currentStockName, FormBase.currentStockCode, FormBase.currentStockType));
                    case 1636:
                        return new HqTitlePage(activity, view, pageId, pageRect);
                    case 1958:
                        return new MarketOverviewPage(activity, view, pageId, pageRect);
                    case 1979:
                    case 1980:
                    case 1981:
                        // These ids break instead of returning, so they reach the HqTitlePage
                        // returned after the switch.
                        break;
                    case 2004:
                        return new TimeoutPage(activity, view, pageId, pageRect);
                    case 2050:
                    case 4020:
                    case 10090:
                        // Three ids share the trade login page, each passing its own id.
                        return new TradeLoginPage(activity, view, pageId, pageRect);
                    case 2103:
                    case 2104:
                    case 2151:
                    case 2152:
                        return new TradeOrderView(activity, view, pageId, pageRect);
                    case 2106:
                    case 2109:
                    case 2123:
                        return new WebPageLayout(activity, view, pageId, pageRect);
                    case 2129:
                        // The selected tab resets to 0 unless tabChanged was set. tabChanged is
                        // cleared on every build, so it preserves the tab for one build only.
                        if (!TabbedPage.tabChanged)
                            TabbedPage.selectedTab = 0;
                        TabbedPage.tabChanged = false;
                        // The tabs name pages 190015, 190012 and 190013, which this switch builds
                        // as WebPageLayouts sized from the screen.
                        return new TabbedPage(activity, view, pageId, pageRect, "资金转入,190015|资金转出,190012|转账流水,190013|");
                    case 2517:
                        return new Page2501View(activity, view, pageId, pageRect);
                    case 4380:
                    case 10021:
                        return new HqTitlePage(activity, view, pageId, pageRect);
                    case 12345:
                        AppUtils.putParam("PARAM_STOCKCODE","799999");
                        AppUtils.putParam("PARAM_STOCKCOUNT","1");
                        AppUtils.putParam("PARAM_STOCKPRICE", "1");
                        // The BasePage built here is not returned. After break the method returns
                        // an HqTitlePage, which is what the caller receives.
                        new BasePage(activity, view, pageId, pageRect);
                        break;
                    case 190012:
                    case 190013:
                    case 190014:
                    case 190015: {
                        // Size comes from the screen rather than pageRect. The last argument is
                        // its height minus two item heights, e.g. 800 - 2 * 50 = 700.
                        PageRect pageRect1 = new PageRect(0, 0,
                                ScreenBounds.getWidth(),
                                ScreenBounds.getHeight()- (2* AppSession.getItemHeight()));
                        return new WebPageLayout(activity, view, pageId, pageRect1);
                    }
                    case 190016:
                    case 190017:
                    case 190018:
                    case 190019:
                    case 190020:
                    case 190021:
                    case 190022:
                    case 190023:
                    case 190024:
                    case 190025:
                    case 190026:
                    case 190027:
                    case 190028:
                    case 190029:
                    case 190030:
                    case 190031:
                    case 190032:
                    case 190033:
                    case 190034:
                    case 190035:
                    case 190036: {
                        // Every id from 190016 to 190036 maps to a ProductListView, covering the
                        // channel ids that case 1132 produces.
                        return new ProductListView(activity, view, pageId, pageRect);
                    }
                    default:
                        return null;
                }
            return new HqTitlePage(activity, view, pageId, pageRect);
        }
    // Reached only from the first branch when reuse is true, since the other two branches always
    // return.
    return null;
    }
}
