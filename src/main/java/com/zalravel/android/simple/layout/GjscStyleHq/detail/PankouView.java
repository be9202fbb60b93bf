/*
 * Shows the quote summary panel for one security. The first layout pass inflates one panel
 * resource, reveals only the section for the cached security type (stock, index or Hong Kong
 * stock) and binds that section's text fields. createReq builds that layout if needed, takes the
 * parent detail page's quote data as the cache and queues a fresh request. onRequestDone then
 * copies the cache's values into whichever fields were bound. The type is read from the cache at
 * both steps, so the section shown and the fields filled match only while that type is unchanged.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.DataCache;

public class PankouView extends PageLayout
{
  /**
   * Each field is bound only for the section chosen in onLayoutReady, and the fields of the other
   * sections stay null. That is why every write in onRequestDone checks for null first.
   */
  TextView askVolumeText;
  TextView bidVolumeText;
  /**
   * Quote data being displayed. It is either the parent's top quote stock, or, when none was
   * available at layout time, a placeholder that holds only a security type.
   */
  DataCache cache;
  TextView currentVolumeText;
  TextView diffText;
  TextView dynamicPeText;
  TextView downCountText;
  TextView epsLabelText;
  TextView epsText;
  TextView flatCountText;
  TextView floatMarketCapText;
  TextView floatSharesText;
  TextView innerVolumeText;
  TextView limitDownText;
  TextView limitUpText;
  TextView netAssetText;
  TextView openText;
  TextView outerVolumeText;
  /**
   * Inflated once. Null means the layout pass has not run, which both createReq and onRequestDone
   * check.
   */
  LinearLayout panelLayout;
  /**
   * Null when built with the four-argument constructor.
   */
  HqDetailView parent;
  TextView pbText;
  TextView prevCloseText;
  TextView ratioText;
  TextView staticPeText;
  TextView totalMarketCapText;
  TextView totalSharesText;
  TextView totalVolumeText;
  TextView turnoverRateText;
  TextView turnoverText;
  TextView upCountText;
  TextView volumeRatioText;
  TextView volumeText;

  public PankouView(Context paramContext, View paramView, int paramInt, PageRect paramPageRect)
  {
    super(paramContext, paramView, paramPageRect, paramInt, true);
  }

  public PankouView(Context paramContext, View paramView, HqDetailView paramHqDetailView, int paramInt, PageRect paramPageRect)
  {
    this(paramContext, paramView, paramInt, paramPageRect);
    // Without a parent and quote data, onLayoutReady takes the current stock's type.
    this.parent = paramHqDetailView;
  }

  @Override
  public void createReq(boolean paramBoolean)
  {
    // Layout comes first because it may create a placeholder cache, whose type picks the visible
    // section, before the parent's quote data replaces it below.
    if (this.panelLayout == null)
      onLayoutReady();
    try
    {
      // Each link is checked because the detail page or its top quote view may not exist yet. In
      // that case the cache keeps what it had, possibly the placeholder from onLayoutReady.
      if ((this.parent != null) && (this.parent.detailPage != null && this.parent.detailPage.topQuoteView != null))
        this.cache = this.parent.detailPage.topQuoteView.stock;
      // A new request is handed to the base class as pending on every call. The panel's text is
      // written later, in onRequestDone.
      TztRequest localTztRequest = new TztRequest();
      setPendingRequest(localTztRequest);
    }
    catch (Exception localException)
    {
      // Exceptions are only printed, so a failure before this point leaves the previous cache and
      // pending request in place.
      localException.printStackTrace();
    }
  }

  @Override
  public void onLayoutReady()
  {
    // Views are removed on every call, but the panel is inflated and added back only while
    // panelLayout is null.
    removeAllViews();
    if (this.panelLayout == null)
    {
      this.panelLayout = ((LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_gjsc_quote5pankou"), null));
      // The panel is sized to the full width and height reported by Screen.
      this.panelLayout.setLayoutParams(new LinearLayout.LayoutParams(Screen.width(), Screen.height()));
      // A placeholder cache is made only when createReq has not yet supplied quote data. It
      // carries just a type, taken from the parent's current market or from FormBase.stockType.
      if (this.cache == null)
      {
        this.cache = new DataCache();
        this.cache.setStockType(this.parent != null ? this.parent.currentMarket : FormBase.stockType);
      }
      // Types are checked in the order stock, index, Hong Kong. A type matching none of them makes
      // no section visible here and binds no field, so onRequestDone later writes nothing.
      if (AppGlobals.isStock(this.cache.getStockType()))
      {
        // 0 is View.VISIBLE, and only this section is revealed.
        this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankoulayout_quote5")).setVisibility(0);
        this.openText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_todayopenjia")));
        this.prevCloseText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_yestodayprice")));
        this.limitUpText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_zhangtingjia")));
        this.turnoverText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_chengjiaoe")));
        this.limitDownText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_dietingjia")));
        this.outerVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_waipan")));
        this.dynamicPeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_dongtaishiyinglv")));
        this.innerVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_neipan")));
        this.staticPeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_jingtaishiyinglv")));
        this.volumeRatioText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_liangbi")));
        this.netAssetText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_jingzhiben")));
        // Label for the earnings figure. onRequestDone rewrites its text to include the report
        // period.
        this.epsLabelText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_shouyilable")));
        this.epsText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_shouyivalue")));
        this.pbText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_shijinglv")));
        this.totalSharesText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_zongguben")));
        this.floatSharesText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_liutongguben")));
        this.totalMarketCapText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_zongshizhi")));
        this.floatMarketCapText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_liutongshizhi")));
      }
      else if (AppGlobals.isIndex(this.cache.getStockType()))
      {
        this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankoulayout_index")).setVisibility(0);
        this.volumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_chengjiaoliang")));
        // This is the same field the stock and Hong Kong sections use for the previous close,
        // bound here to the index layout's own view; volumeRatioText is shared the same way.
        this.prevCloseText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_dapanzuoshoujia")));
        this.bidVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_weimaibuy")));
        this.askVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_weimaisell")));
        this.volumeRatioText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_dapanliangbi")));
        this.turnoverRateText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_huanshoulv")));
        this.upCountText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_shangzhagnjiashu")));
        this.downCountText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_xiadiejiashu")));
        this.flatCountText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_pingpanjiashu")));
      }
      else if (AppGlobals.isHkStock(this.cache.getStockType()))
      {
        this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankoulayout_hk")).setVisibility(0);
        this.openText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_hkJinKaiPrice")));
        this.prevCloseText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_hkzuoshoujia")));
        this.currentVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_xianliang")));
        this.totalVolumeText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_zongliang")));
        this.volumeRatioText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_hkliangbi")));
        this.diffText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_weicha")));
        this.ratioText = ((TextView)this.panelLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_pankouvalue_weibi")));
      }
      // Added only once, right after inflation.
      addView(this.panelLayout);
    }
  }

  @Override
  public void onRequestDone(TztRequest paramTztRequest)
  {
    // Does nothing until both the layout and a cache exist. The type is read from the cache again,
    // so if it differs from the one the layout was built for, most fields in the new branch are
    // null and are skipped.
    if ((this.cache != null) && (this.panelLayout != null))
    {
      if (AppGlobals.isStock(this.cache.getStockType()))
      {
        if (this.openText != null)
          this.openText.setText(this.cache.getOpenPrice());
        if (this.prevCloseText != null)
          this.prevCloseText.setText(this.cache.getPrevClose());
        if (this.limitUpText != null)
          this.limitUpText.setText(this.cache.getLimitUp());
        if (this.turnoverText != null)
          this.turnoverText.setText(this.cache.getTurnover());
        if (this.limitDownText != null)
          this.limitDownText.setText(this.cache.getLimitDown());
        if (this.outerVolumeText != null)
          this.outerVolumeText.setText(this.cache.getOuterVolume());
        if (this.dynamicPeText != null)
          this.dynamicPeText.setText(this.cache.getDynamicPe());
        if (this.innerVolumeText != null)
          this.innerVolumeText.setText(this.cache.getInnerVolume());
        if (this.staticPeText != null)
          this.staticPeText.setText(this.cache.getStaticPe());
        if (this.volumeRatioText != null)
          this.volumeRatioText.setText(this.cache.getVolumeRatio());
        if (this.netAssetText != null)
          this.netAssetText.setText(this.cache.getNetAsset());
        // report period in months mapped to the quarter numeral
        int i = AppUtils.toInt(this.cache.getReportPeriod());
        // Any period other than 3, 6, 9 or 12 leaves the numeral empty. For example, a period of 6
        // selects the second numeral, and a period of 5 gives a label with nothing between the
        // parentheses.
        String str = "";
        if (i == 3)
          str = "一";
        else if (i == 6)
          str = "二";
        else if (i == 9)
          str = "三";
        else if (i == 12)
          str = "四";
        // The label is rebuilt on every response, so it follows the period in the latest cache.
        if (this.epsLabelText != null)
          this.epsLabelText.setText("收益(" + str + "):");
        if (this.epsText != null)
          this.epsText.setText(this.cache.getEps());
        if (this.pbText != null)
          this.pbText.setText(this.cache.getPb());
        if (this.totalSharesText != null)
          this.totalSharesText.setText(this.cache.getTotalShares());
        if (this.floatSharesText != null)
          this.floatSharesText.setText(this.cache.getFloatShares());
        if (this.totalMarketCapText != null)
          this.totalMarketCapText.setText(this.cache.getTotalMarketCap());
        if (this.floatMarketCapText != null)
          this.floatMarketCapText.setText(this.cache.getFloatMarketCap());
      }
      else if (AppGlobals.isIndex(this.cache.getStockType()))
      {
        // Index volume comes from the total-volume getter, the same one the Hong Kong section uses
        // for its total volume field.
        if (this.volumeText != null)
          this.volumeText.setText(this.cache.getTotalVolume());
        if (this.prevCloseText != null)
          this.prevCloseText.setText(this.cache.getPrevClose());
        if (this.bidVolumeText != null)
          this.bidVolumeText.setText(this.cache.getBidVolume());
        if (this.askVolumeText != null)
          this.askVolumeText.setText(this.cache.getAskVolume());
        if (this.volumeRatioText != null)
          this.volumeRatioText.setText(this.cache.getVolumeRatio());
        if (this.turnoverRateText != null)
          this.turnoverRateText.setText(this.cache.getTurnoverRate());
        if (this.upCountText != null)
          this.upCountText.setText(this.cache.getUpCount());
        if (this.downCountText != null)
          this.downCountText.setText(this.cache.getDownCount());
        if (this.flatCountText != null)
          this.flatCountText.setText(this.cache.getFlatCount());
      }
      else if (AppGlobals.isHkStock(this.cache.getStockType()))
      {
        // The Hong Kong section shows no limit, valuation or share-count data. It shows only
        // prices, volumes, and the order difference and ratio.
        if (this.openText != null)
          this.openText.setText(this.cache.getOpenPrice());
        if (this.prevCloseText != null)
          this.prevCloseText.setText(this.cache.getPrevClose());
        if (this.currentVolumeText != null)
          this.currentVolumeText.setText(this.cache.getCurrentVolume());
        if (this.totalVolumeText != null)
          this.totalVolumeText.setText(this.cache.getTotalVolume());
        if (this.volumeRatioText != null)
          this.volumeRatioText.setText(this.cache.getVolumeRatio());
        if (this.diffText != null)
          this.diffText.setText(this.cache.getOrderDiff());
        if (this.ratioText != null)
          this.ratioText.setText(this.cache.getOrderRatio());
      }
    }
  }
}
