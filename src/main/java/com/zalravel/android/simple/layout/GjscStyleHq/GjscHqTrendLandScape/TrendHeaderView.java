/*
 * Builds the horizontal header strip of the landscape trend screen. It holds a name-and-price
 * block, a bordered row of change, rate, high, low, average and open values, and a close icon. The
 * constructor splits the page width among the three blocks and seeds a DataCache from the given
 * StockInfo. setData builds the request from the cached code and market, and getData hands the
 * reply to TrendUtil.readData. parseData replaces the cache with TrendUtil.parseQuote's result,
 * and onRequestDone writes the cached values into the views, creating the views first through
 * onLayoutReady if they do not exist yet. The close icon finishes the host activity through
 * ClosePageListener.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.TextMeasure;

import com.zalravel.android.simple.app.SkinType;

public class TrendHeaderView extends PageLayout {
   /**
    * Owning activity. ClosePageListener reads it to finish the screen, and parseData reads it for
    * the chart's last price, so it must be set before any reply is parsed.
    */
   protected GjscHqTrendLandScapeActivity hostActivity;
   protected int formId;
   /**
    * Quote values shown in the header. initData seeds this cache and each parseData call replaces
    * it; setData reads its code and market for the next request.
    */
   protected DataCache quote;
   protected int pageIndex = 0;
   protected int dataIndex = 0;
   protected PageRect headerBounds = null;
   protected PageRect bodyBounds = null;
   protected LinearLayout nameLayout, priceLayout, dataLayout, closeLayout;
   protected TextView nameText, priceText, changeText, rateText, extraText;
   protected TextView highText, lowText, avgText, openText, preCloseText;
   /**
    * Pixel widths of the name, data and close blocks, fixed in the constructor from the page size.
    */
   protected int nameWidth, priceWidth, closeWidth;
   protected boolean isLoaded = false, isRequesting = false;
   protected int neutralColor = AppUtils.flatColor;
   protected StockInfo initParams;
   /**
    * Side of the square close icon, three fifths of the page height; for example, a 50 px high
    * page gives a 30 px icon. Field initializers run only after the superclass constructor
    * returns, so this uses the bounds already given to super.
    */
   protected int closeIconSize = getPageHeight() * 3 / 5;
   protected TextMeasure textMeasure = new TextMeasure();

   public TrendHeaderView(Activity activity, View hostView,
         GjscHqTrendLandScapeActivity poBasePage, int pageId, PageRect bounds,
         StockInfo poStockInfo) {
      super(activity, hostView, bounds,
            pageId, false);

      // This measuring size is temporary: onRequestDone sets its own sizes before it measures
      // anything.
      textMeasure.setTextSize(TrendUtil.fontSize);
      // For example, with an 800 x 40 page the name block is 240 - 40 = 200, the data block 560
      // and the close block 40, which together fill the 800 px width.
      nameWidth = getPageWidth() * 3 / 10 - getPageHeight();
      priceWidth = getPageWidth() * 7 / 10;
      closeWidth = getPageHeight();
      this.hostActivity = poBasePage;
      // Shared static value; the layout's constructor writes it too, so whichever was built last
      // wins.
      TrendConfig.currentPageType = pageId;
      initParams = poStockInfo;
      // Seeds the quote cache from initParams, so the name shows before the first reply arrives.
      initData();
   }

   // 数据解析
   public synchronized boolean parseData(TztRequest req) {
      // The chart's last price goes to the parser, or 0 when the host has no trend view yet.
      int lastPrice = hostActivity.trendView != null ? hostActivity.trendView.chartData.lastPrice
            : 0;
      quote = TrendUtil.parseQuote(req, lastPrice);

      return true;
   }

   @Override
   public void onRequestDone(TztRequest req) {
      // A reply can arrive before createReq built the views; building them here keeps the setText
      // calls below from hitting null fields.
      if (nameLayout == null) {
         onLayoutReady();
      }
      // Color follows the change text. A leading single minus means a fall, a parsed value of at
      // least 0.0001 means a rise, and zero keeps the flat color; for example, "-0.12" falls and
      // "0.05" rises. A "--" placeholder never takes the fall branch.
      int valueColor = AppUtils.flatColor;
      if (quote.getChange().startsWith("-") && !quote.getChange().startsWith("--")) {
         valueColor = AppUtils.fallColor;
      } else if (AppUtils.parseDouble(quote.getChange()) >= 1E-4) {
         valueColor = AppUtils.riseColor;
      }
      // The name is measured at the header size and the price two steps larger, matching the sizes
      // applied below. Measurement is in pixels via dipToPx, while TextView.setTextSize takes the
      // unconverted value as sp.
      textMeasure.setTextSize(TrendUtil.dipToPx(TrendUtil.headerFontSize));
      int bw = textMeasure.measure(quote.getStockName().trim());
      textMeasure.setTextSize(TrendUtil.dipToPx(TrendUtil.headerFontSize + 2));
      int bw2 = textMeasure.measure(quote.getPrice());
      // When name plus price exceed the name block less its left padding, the price keeps its
      // natural width and the name gets the rest. For example, with nameWidth 200, spacing 10,
      // name 150 and price 60: 210 > 190, so the name gets 200 - 60 - 10 = 130 px.
      if (bw + bw2 > nameWidth - spacing) {
         priceText.setWidth(bw2);
         priceText.setTextSize(TrendUtil.headerFontSize + 2);
         int nameSpace = nameWidth - bw2 - spacing;
         this.nameText.setWidth(nameSpace);
         int size = TrendUtil.headerFontSize;
         // 逐步缩小字号直到名称能放下
         while (bw > nameSpace) {
            size--;
            textMeasure.setTextSize(TrendUtil.dipToPx(size));
            bw = textMeasure.measure(quote.getStockName().trim());
         }
         this.nameText.setTextSize(size);
      } else {
         // When they fit, half the leftover is added to each width; for example, 190 - (100 + 60)
         // = 30 gives each text 15 extra px.
         int gap = (nameWidth - spacing - (bw + bw2)) / 2;
         priceText.setWidth(bw2 + gap);
         this.nameText.setWidth(bw + gap);
         priceText.setTextSize(TrendUtil.headerFontSize + 2);
         this.nameText.setTextSize(TrendUtil.headerFontSize);
      }
      this.nameText.setText(quote.getStockName().trim());
      priceText.setText(quote.getPrice() + "");
      priceText.setTextColor(valueColor);
      changeText.setText(quote.getChange());
      changeText.setTextColor(valueColor);
      rateText.setText(quote.getChangeRate());
      rateText.setTextColor(valueColor);

      // High, low, average and open take their colors from the quote itself, not from valueColor.
      highText.setText(quote.getHigh());
      highText.setTextColor(quote.getHighColor());
      lowText.setText(quote.getLow());
      lowText.setTextColor(quote.getLowColor());
      avgText.setText(quote.getAverage());
      avgText.setTextColor(quote.getAverageColor());
      openText.setText(quote.getOpen());
      openText.setTextColor(quote.getOpenColor());
   }

   @Override
   public void initData() {
      // Only seeds a cache when none exists, so a parsed quote is never reset. Without initParams
      // the cache stays as new DataCache() built it.
      if (quote == null) {
         quote = new DataCache();
         if (initParams != null) {
            quote.setStockName(initParams.name);
            quote.setStockCode(initParams.code);
            quote.setMarketType(initParams.marketType);
         }
      }
   }

   @Override
   public void onLayoutReady() {
      // Fixed color values: borderColor is used on skin 0, and bgColor is chosen by skin type
      // below.
      int borderColor = -12894398, bgColor = 0;
      int textSize = TrendUtil.headerFontSize;
      setBackgroundColor(AppUtils.backgroundColor);
      setOrientation(LinearLayout.HORIZONTAL);
      setGravity(Gravity.CENTER_VERTICAL);
      // At least one pixel, even where one dip rounds to zero.
      int borderButton = Math.max(1, TrendUtil.dipToPx(1));
      if (SkinType.instance.getSkinType() == 0) {
         bgColor = -15262946;
      } else {
         bgColor = -921103;
      }
      // dataParams has weight 1 and is shared by the four value cells so they split the spare
      // width equally; idParams leaves each label at its text width. One LayoutParams object is
      // reused by several views.
      LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT), idParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
      dataParams.weight = 1;
      nameLayout = new LinearLayout(getContext());
      nameLayout.setGravity(Gravity.CENTER_VERTICAL);
      LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
            nameWidth, getPageHeight());

      nameLayout.setLayoutParams(nameParams);

      nameText = createTextView(getContext());
      nameText.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
      // onRequestDone later resets this size to the header size or smaller.
      nameText.setTextSize(textSize + 2);
      nameText.setText(quote.getStockName());
      nameText.setGravity(Gravity.LEFT);
      nameText.setTextColor(-14053405);
      nameText.setSingleLine();
      nameText.setGravity(Gravity.CENTER_VERTICAL);
      nameText.setPadding(spacing, 0, 0, 0);
      priceText = createTextView(getContext());
      priceText.setTextSize(textSize + 2);
      priceText.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
      priceText.setSingleLine();
      priceText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      nameLayout.addView(nameText);
      nameLayout.addView(priceText);

      priceLayout = new LinearLayout(getContext());
      LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(
            priceWidth, LayoutParams.FILL_PARENT);
      layout1Params.setMargins(borderButton, spacing, borderButton, spacing);
      priceLayout.setLayoutParams(layout1Params);
      // priceLayout's background shows through dataLayout's border-sized margins as a frame around
      // the value row.
      priceLayout.setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -12894398
            : -3355444);

      dataLayout = new LinearLayout(getContext());
      LinearLayout.LayoutParams layout4Params = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      layout4Params.setMargins(borderButton, borderButton, borderButton,
            borderButton);
      dataLayout.setLayoutParams(layout4Params);
      dataLayout.setGravity(Gravity.CENTER_VERTICAL);
      dataLayout
            .setBackgroundColor(SkinType.instance.getSkinType() != 0 ? -3355444 : borderColor);
      changeText = createTextView(getContext());
      changeText.setTextSize(textSize);
      changeText.setLayoutParams(dataParams);
      changeText.setBackgroundColor(bgColor);
      changeText.setSingleLine();
      dataLayout.addView(changeText);
      changeText.setGravity(Gravity.CENTER_VERTICAL);
      changeText.setPadding(spacing, 0, 0, 0);
      rateText = createTextView(getContext());
      rateText.setTextSize(textSize);
      rateText.setLayoutParams(dataParams);
      rateText.setBackgroundColor(bgColor);
      rateText.setSingleLine();
      dataLayout.addView(rateText);
      rateText.setGravity(Gravity.CENTER_VERTICAL);
      // Label 高 (high), placed before highText.
      TextView openText2 = createTextView(getContext());
      openText2.setTextSize(textSize);
      openText2.setLayoutParams(idParams);
      openText2.setBackgroundColor(bgColor);
      openText2.setText("高");
      dataLayout.addView(openText2);
      openText2.setGravity(Gravity.CENTER_VERTICAL);
      highText = createTextView(getContext());
      highText.setTextSize(textSize);
      highText.setLayoutParams(dataParams);
      highText.setBackgroundColor(bgColor);
      highText.setSingleLine();
      dataLayout.addView(highText);
      highText.setGravity(Gravity.CENTER_VERTICAL);

      // Label 低 (low), placed before lowText.
      TextView closeText2 = createTextView(getContext());
      closeText2.setTextSize(textSize);
      closeText2.setLayoutParams(idParams);
      closeText2.setBackgroundColor(bgColor);
      closeText2.setText("低");
      dataLayout.addView(closeText2);
      closeText2.setGravity(Gravity.CENTER_VERTICAL);
      lowText = createTextView(getContext());
      lowText.setTextSize(textSize);
      lowText.setLayoutParams(dataParams);
      lowText.setBackgroundColor(bgColor);
      lowText.setSingleLine();
      dataLayout.addView(lowText);
      lowText.setGravity(Gravity.CENTER_VERTICAL);

      // Label 均价 (average price), placed before avgText.
      TextView avgText2 = createTextView(getContext());
      avgText2.setTextSize(textSize);
      avgText2.setLayoutParams(idParams);
      avgText2.setBackgroundColor(bgColor);
      avgText2.setText("均价");
      dataLayout.addView(avgText2);
      avgText2.setGravity(Gravity.CENTER_VERTICAL);
      avgText = createTextView(getContext());
      avgText.setTextSize(textSize);
      avgText.setLayoutParams(dataParams);
      avgText.setBackgroundColor(bgColor);
      avgText.setSingleLine();
      dataLayout.addView(avgText);
      avgText.setGravity(Gravity.CENTER_VERTICAL);
      // Label 开 (open), placed before openText.
      TextView highText2 = createTextView(getContext());
      highText2.setTextSize(textSize);
      highText2.setLayoutParams(idParams);
      highText2.setBackgroundColor(bgColor);
      highText2.setText("开");
      dataLayout.addView(highText2);
      highText2.setGravity(Gravity.CENTER_VERTICAL);
      openText = createTextView(getContext());
      openText.setTextSize(textSize);
      openText.setLayoutParams(dataParams);
      openText.setBackgroundColor(bgColor);
      openText.setSingleLine();
      dataLayout.addView(openText);
      openText.setGravity(Gravity.CENTER_VERTICAL);

      priceLayout.addView(dataLayout);

      // Square block, one page height wide, with the icon centered.
      closeLayout = new LinearLayout(getContext());
      LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
            closeWidth, getPageHeight());

      closeLayout.setLayoutParams(closeParams);
      closeLayout.setGravity(Gravity.CENTER);
      ImageView closeIv = new ImageView(getContext());
      LinearLayout.LayoutParams closeImageParams = new LinearLayout.LayoutParams(
            closeIconSize, closeIconSize);
      closeIv.setLayoutParams(closeImageParams);
      closeIv.setImageResource(AppUtils.getDrawableId(getContext(),"tzt_close_landtrend"));
      // 返回
      closeIv.setOnClickListener(new ClosePageListener(this));

      closeLayout.addView(closeIv);

      // The order of these calls sets the left-to-right order: name, data, close.
      addView(nameLayout);
      addView(priceLayout);
      addView(closeLayout);
   }

   @Override
   public void createReq(boolean repaint) {
      // On the first call the views are built and repainted so the empty header shows before data;
      // reloadData runs on every call.
      if (nameLayout == null) {
         onLayoutReady();
         repaint();
      }
      reloadData();
   }

   @Override
   public synchronized void getData(TztRequest req) {
      int type = req.action;
      TrendUtil.readData(req, this);
   }

   // 设置数据
   @Override
   public byte[] setData(TztRequest req) {
      int type = req.action;
      // The FormBase defaults apply only while quote is null. The code is trimmed and joined with
      // the market, so code " 000001" with market 1 gives "000001|1".
      String code = quote == null ? FormBase.defaultStockCode : quote.getStockCode();
      int marketId = quote == null ? FormBase.defaultMarketType : quote.getMarketType();
      return TrendUtil.buildRequest(req, code.trim() + "|" + marketId, formId, 0);
   }
}
