/*
 * Hosts the tab bar and content area of a stock detail page. rebuildLayout computes the title and
 * content rectangles, builds the tab bar from a market-specific settings table and shows the
 * current tab. showTab then swaps currentView to the panel for a page type, while onNotify and
 * setCode switch tabs or stocks later. currentView, pageType, stockCode and market are shared
 * state read by every tab switch, and setCode and ensureView are synchronized against each other.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape.TrendConfig;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * Stock detail tabs. Each page type creates its web view or list panel once and reuses it, and a
 * reused web view is loaded again with the newly built URL.
 */
public class QuoteDetailView extends HqBaseView
{
  public TztWebView f10WebView;
  /**
   * Set from the first tab row's second column when showTab meets an unhandled type. The
   * constructor also reads it.
   */
  private int defaultTab;
  public TztWebView gtjayWebView;
  public TztWebView homeWebView;
  public TztWebView infoWebView;
  public StockReqPanel listView;
  /**
   * Market code that detailPanel's market checks use to choose Hong Kong, US or default settings
   * keys.
   */
  int market;
  public TztWebView rechargeWebView;
  /**
   * Uppercased by setCode. While it is empty, setCode shows no tab.
   */
  String stockCode = "";

  public QuoteDetailView(Activity paramActivity, View paramView, StockDetailPage paramStockDetailPage, int paramInt, PageRect paramPageRect, StockInfo paramStockInfo)
  {
    super(paramActivity, paramView, paramInt, paramPageRect);
    this.pageHandler = paramStockDetailPage;
    this.stockCode = paramStockInfo.code;
    this.market = paramStockInfo.market;
    // Only these four types are kept. Any other type, including 1021 and 1980 which showTab also
    // handles, is replaced by defaultTab's current value.
    switch (this.pageType)
    {
    case 1011:
    case 1017:
    case 1258:
    case 1621:
      break;
    default:
      this.pageType = this.defaultTab;
      break;
    }
  }

  /**
   * Places slideView under the selected tab. The start and end offsets are equal, so it jumps with
   * no visible motion, and setFillAfter keeps it there. Example: a title width of 600,
   * selectedIndex 2 and four labels give 600*2/4 = 300 pixels. The argument is not read.
   */
  public void animateSlide(boolean paramBoolean)
  {
    if (this.slideView != null)
    {
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(this.titleRect.width() * this.selectedIndex / this.buttonLabels.length, this.titleRect.width() * this.selectedIndex / this.buttonLabels.length, 0.0F, 0.0F);
      localTranslateAnimation.setFillAfter(true);
      localTranslateAnimation.setDuration(100L);
      this.slideView.startAnimation(localTranslateAnimation);
    }
  }

  public void buildLayout(int paramInt)
  {
    // -1 is opaque white as an ARGB int.
    setBackgroundColor(-1);
    // The same background item is inflated twice: one copy goes above the tab bar and one above
    // the content.
    LinearLayout localLinearLayout1 = (LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "hq_detail_bg_item"), null);
    LinearLayout localLinearLayout2 = (LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "hq_detail_bg_item"), null);
    initInfoBar(paramInt);
    addView(localLinearLayout1);
    addView(this.infoLayout);
    // showTab must run before the next lines, which size and add currentView.
    showTab(paramInt);
    // Full content width; -2 is WRAP_CONTENT for the height.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.contentRect.width(), -2);
    this.currentView.setLayoutParams(localLayoutParams);
    addView(localLinearLayout2);
    addView(this.currentView);
  }

  public void computeSizes()
  {
    int i = AppSession.getItemHeight();
    // The title spans the trend area's left to right, minus twice the padding, and is one item
    // height tall below TrendConfig.top.
    this.titleRect = new PageRect(TrendConfig.left, TrendConfig.top, TrendConfig.right - this.padding * 2, i + TrendConfig.top);
    // Content gets the rest of the trend area's height. For example, a bottom of 1200 and a title
    // bottom of 100 leave 1100.
    this.contentRect = new PageRect(0, 0, TrendConfig.width(), TrendConfig.bottom - this.titleRect.bottom);
  }

  public synchronized void ensureView(boolean paramBoolean)
  {
    // The layout is built only on first use, once: the detail page's poll timer (RefreshTask) may ask on its thread
    // while the page is still being made. The argument is not read.
    if (this.currentView == null)
      rebuildLayout();
  }

  public void initInfoBar(int paramInt)
  {
    // The bar is created once and reused across rebuilds; orientation 1 is vertical.
    if (this.infoLayout == null)
    {
      this.infoLayout = new LinearLayout(getContext());
      this.infoLayout.setOrientation(1);
    }
    // One dip shorter than the title area.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.titleRect.width(), this.titleRect.height() - this.detailPanel.dip2px(1));
    this.infoLayout.setLayoutParams(localLayoutParams);
    if ((this.infoLayout.getHeight() == 0) && (this.titleRect.height() > 0))
      this.infoLayout.setLayoutParams(localLayoutParams);
    String str;
    // Hong Kong markets read a different settings key for the tab table.
    if (this.detailPanel.isHkMarket(this.market))
      str = "tztgjscstyle_hkstock2_infobtn";
    else
      str = "tztgjscstyle_hsstock2_infobtn";
    // Each parsed row is one tab. showTab's fallback reads the second column of the first row as a
    // page type.
    this.buttonLabels = AppUtils.parseTable(AppSession.getSystemSettings().getString(str, 8));
    addTabButtons(this.buttonLabels, this.infoLayout, paramInt);
  }

  @Override
  public void onNotify(TztRequest paramTztRequest)
  {
    // The request action must equal the tag of a tab button in the info bar. Otherwise
    // findViewWithTag returns null and reading its tag throws. The tag read back is the same
    // number, so the tab shown is the action's page type.
    removeView(this.currentView);
    this.pageType = paramTztRequest.action;
    showTab(AppUtils.toInt(((TextView)this.infoLayout.findViewWithTag(Integer.valueOf(this.pageType))).getTag().toString()));
    addView(this.currentView);
  }

  public void rebuildLayout()
  {
    removeAllViews();
    // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL.
    setGravity(49);
    setOrientation(1);
    // Sizes come first because initInfoBar and the content layout params read titleRect and
    // contentRect.
    computeSizes();
    buildLayout(this.pageType);
  }

  public synchronized void setCode(String paramString, int paramInt)
  {
    // An empty code keeps the current stock and market and just shows the current tab again.
    if (!AppUtils.isEmpty(paramString))
    {
      paramString = paramString.toUpperCase();
      // A matching code returns before anything is shown, even if paramInt names a different
      // market. For example, "ab1" matches a current "AB1".
      if (paramString.equals(this.stockCode))
        return;
      this.stockCode = paramString.toUpperCase();
      this.market = paramInt;
    }
    if (!AppUtils.isEmpty(this.stockCode))
    {
      // The first call builds the whole layout, which already shows the tab. showTab then runs
      // once more and loads the page again.
      if (this.infoLayout == null)
        rebuildLayout();
      showTab(this.pageType);
    }
  }

  @Override
  public void showTab(int paramInt)
  {
    // Each web tab joins a settings prefix with the stock code. The view is created only on the
    // first visit and loaded on every visit.
    this.pageType = paramInt;
    switch (this.pageType)
    {
    case 1011:
    {
      String str1 = this.stockCode;
      String str2;
      if (this.detailPanel.isHkMarket(this.market))
      {
        // Hong Kong codes drop one leading H of either case, so "H123" becomes "123".
        if (str1.toUpperCase().startsWith("H"))
          str1 = str1.substring(1, str1.length());
        str2 = "tzthkrighturl";
      }
      else
      {
        str2 = "tzthomepage";
      }
      // The settings value is a URL prefix. The code is appended to it and the result is passed
      // through buildUrl.
      String str3 = buildUrl(AppSession.getSystemSettings().getString(str2, 1) + str1);
      if (this.homeWebView == null)
      {
        // On the first visit, the new view is set up with initWebViewClient and
        // initWebViewProgress before its first load.
        this.currentView = new TztWebView(getContext());
        this.homeWebView = ((TztWebView)this.currentView);
        initWebViewClient(this.homeWebView);
        initWebViewProgress(this.homeWebView);
        ((TztWebView)this.currentView).loadUrl(str3);
      }
      else
      {
        this.currentView = this.homeWebView;
        this.homeWebView.loadUrl(str3);
      }
      break;
    }
    case 1017:
    {
      String str1 = this.stockCode;
      String str2;
      if (this.detailPanel.isHkMarket(this.market))
      {
        str2 = "rechargehkway";
        if (str1.toUpperCase().startsWith("H"))
          str1 = str1.substring(1, str1.length());
      }
      else if (this.detailPanel.isUsMarket(this.market))
      {
        // US codes are used as given; only the Hong Kong branch strips the H.
        str2 = "rechargeusway";
      }
      else
      {
        str2 = "rechargeway";
      }
      String str3 = buildUrl(AppSession.getSystemSettings().getString(str2, 1) + str1);
      if (this.rechargeWebView == null)
      {
        this.currentView = new TztWebView(getContext());
        this.rechargeWebView = ((TztWebView)this.currentView);
        initWebViewClient(this.rechargeWebView);
        initWebViewProgress(this.rechargeWebView);
        ((TztWebView)this.currentView).loadUrl(str3);
      }
      else
      {
        this.currentView = this.rechargeWebView;
        this.rechargeWebView.loadUrl(str3);
      }
      break;
    }
    case 1021:
    {
      // Uses the stored code unchanged for every market.
      String str1 = buildUrl(AppSession.getSystemSettings().getString("F10Url", 1) + this.stockCode);
      if (this.f10WebView == null)
      {
        this.currentView = new TztWebView(getContext());
        this.f10WebView = ((TztWebView)this.currentView);
        initWebViewClient(this.f10WebView);
        initWebViewProgress(this.f10WebView);
        ((TztWebView)this.currentView).loadUrl(str1);
      }
      else
      {
        this.currentView = this.f10WebView;
        this.f10WebView.loadUrl(str1);
      }
      break;
    }
    case 1258:
      // The list panel sends its own request when created. On later visits it is resized and given
      // the current code instead of being rebuilt.
      if (this.listView == null)
      {
        this.currentView = new StockReqPanel(AppSession.activity, this.index, this.pageType, this.contentRect, new StockInfo(this.stockCode, this.market));
        this.listView = ((StockReqPanel)this.currentView);
        this.listView.createReq(true);
      }
      else
      {
        this.currentView = this.listView;
        this.listView.ResizePage(this.contentRect, this.stockCode);
      }
      break;
    case 1621:
    {
      String str1 = this.stockCode;
      String str2;
      if (this.detailPanel.isHkMarket(this.market))
      {
        str2 = "tztxinxidileihkurl";
        if (str1.toUpperCase().startsWith("H"))
          str1 = str1.substring(1, str1.length());
      }
      else if (this.detailPanel.isUsMarket(this.market))
      {
        str2 = "tztxinxidileiusurl";
      }
      else
      {
        str2 = "tztxinxidileiurl";
      }
      String str3 = buildUrl(AppSession.getSystemSettings().getString(str2, 1) + str1);
      if (this.infoWebView == null)
      {
        this.currentView = new TztWebView(getContext());
        this.infoWebView = ((TztWebView)this.currentView);
        initWebViewClient(this.infoWebView);
        initWebViewProgress(this.infoWebView);
        ((TztWebView)this.currentView).loadUrl(str3);
      }
      else
      {
        this.currentView = this.infoWebView;
        this.infoWebView.loadUrl(str3);
      }
      break;
    }
    case 1980:
    {
      String str1 = buildUrl(AppSession.getSystemSettings().getString("gtjayiyangzhijieshaousurl", 1) + this.stockCode);
      if (this.gtjayWebView == null)
      {
        this.currentView = new TztWebView(getContext());
        this.gtjayWebView = ((TztWebView)this.currentView);
        initWebViewClient(this.gtjayWebView);
        initWebViewProgress(this.gtjayWebView);
        ((TztWebView)this.currentView).loadUrl(str1);
      }
      else
      {
        this.currentView = this.gtjayWebView;
        this.gtjayWebView.loadUrl(str1);
      }
      break;
    }
    default:
      // unknown page type: fall back to the first configured tab
      this.defaultTab = AppUtils.toInt(this.buttonLabels[0][1]);
      showTab(this.defaultTab);
      break;
    }
  }
}
