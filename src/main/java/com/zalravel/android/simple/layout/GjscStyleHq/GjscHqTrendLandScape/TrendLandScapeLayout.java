/*
 * Lays out the landscape trend screen: a main chart or list page on the left and, for markets with
 * a side panel, a right-hand column holding a switchable side page above a tab bar. The
 * constructor picks the starting side page type, 1020 for index markets and markets that hide the
 * tab bar and 1016 otherwise, then calls onLayoutReady. That method sizes the areas in
 * layoutBounds and builds the children in isExemptPage. selectPage creates each side TrendPage on
 * first use and caches it in one of three fields, keeping the current one in separatorView;
 * isSpecialPlatform maps pageType back to that cached page. A tab click recolors the buttons,
 * slides the underline, sets pageType and queues a request, and onRequestDone swaps the side page
 * into contentLayout and asks it for data.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.TabBarView;

import com.zalravel.android.simple.app.SkinType;

// 横屏分时页面
public class TrendLandScapeLayout extends TabBarView {
   int marketType;
   /**
    * Code and market from the StockInfo; every page this layout creates receives them.
    */
   String code = "";
   public PageRect contentBounds;
   public TrendHeaderView headerView;
   /**
    * Both are fixed in the constructor from the market type. isCompact gives the main page the
    * full width and builds no right-hand column.
    */
   boolean isIndex = false, isCompact = false;
    /**
     * Cached side pages, one per type, filled on first use by selectPage.
     */
    public TrendPage minuteTabPage , tabPage1020 ,tabPage1024;
   /**
    * isExemptPage also assigns a TrendChartPage here, so that type must be assignable to
    * TrendListPage.
    */
   public TrendListPage trendPage;
   public PageHost parentPage;
   LinearLayout contentLayout;

   public TrendLandScapeLayout(Activity activity, View hostView, int dataType,
         PageRect bounds, PageHost poBasePage, TrendHeaderView poHeader,
         StockInfo poStockInfo) {
      super(activity, hostView, dataType, bounds);
      this.parentPage = poBasePage;
      this.headerView = poHeader;
      // Shared static value; the header's constructor writes it too.
      TrendConfig.currentPageType = dataType;
      this.code = poStockInfo.code;
      this.marketType = poStockInfo.marketType;
      // In embedded mode with host bounds on, the bounds come from the host view that
      // TrendUtil.findHost returns, replacing those given to super.
      if (AppSession.clientConfig.embeddedMode && AppSession.clientConfig.useHostBounds ) {
        pageBounds=TrendUtil.findHost(this.hostView).pageRect;
      }  
      isIndex = TrendUtil.isIndexMarket(marketType);
      // For example, a Hong Kong market that is not an index is never compact, whatever
      // isStockMarket says about it.
      isCompact = !TrendUtil.isStockMarket(marketType)
            && ((!TrendUtil.isHkMarket(marketType)) || TrendUtil
                  .isHkIndexMarket(marketType)) && !TrendUtil.hidesTabBar(marketType);
      if (isIndex || TrendUtil.hidesTabBar(marketType)) {
            pageType = 1020;
      } else {
            pageType = 1016;
      }
      // The whole layout is built inside the constructor.
      onLayoutReady();
      
   }

   @Override
   public PageView isSpecialPlatform() {
       PageView retPageView;
       // Returns the cached side page for the current type, or trendPage for any other type. The
       // result is null while selectPage has not yet built the page for that type.
       switch (pageType) {
       case 1016:
           retPageView = minuteTabPage;
           break;
       case 1020:
    	   retPageView = tabPage1020;
           break;
      case 1024: 
    	  retPageView =tabPage1024;
    	  break;
       default:
           retPageView = trendPage;
           break;
       }

       return retPageView;
   }

   @Override
   public void onTabClick(View view) {
      try {
         // Buttons carry their page type as tag and their position as id; buildTabs sets both.
         int currType = AppUtils.parseInt(view
               .getTag().toString());
         if (this.menuLayout != null) {

            // positionIndex is where the underline sits now: the tab whose type equals the old
            // pageType, or the last tab when none matches.
            int positionIndex = tabItems.length - 1;
            // 匹配当前的的下标
            for (int i = 0; i < tabItems.length; i++) {
               int type = AppUtils.parseInt(tabItems[i][1]);
               if (type == pageType) {
                  positionIndex = i;
                  break;
               }
            }
            // The first child of menuLayout is the button row that buildTabs added.
            LinearLayout top = (LinearLayout) menuLayout
                  .getChildAt(0);
            for (int i = 0; i < top.getChildCount(); i++) {
               View v = top.getChildAt(i);
               if (v == null || v == null) {
                  continue;
               }
               // Every button gets the same background; only text color and size mark the chosen
               // one, and offset records its index for createReq and selectNextTab.
               if (AppUtils.parseInt(v.getTag()
                     .toString()) != currType) {
                  v.setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -15262946
                        : AppUtils.backgroundColor);
                  ((Button) v).setTextColor(normalColor);
                  ((Button) v).setTextSize(TrendUtil.fontSize);
               } else {
                  offset = i;
                  v.setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -15262946
                        : AppUtils.backgroundColor);
                  ((Button) v).setTextColor(selectedColor);
                  ((Button) v).setTextSize(TrendUtil.fontSize + 2);
               }
            }
            int index = view.getId();
            // The underline slides from the old slot to the clicked one, each slot being
            // secondRect's width divided by the tab count in integer arithmetic. For example,
            // width 200 with 4 tabs, moving from tab 1 to tab 3, goes from 50 to 150 px; fillAfter
            // keeps it at the end position.
            if (arrowImage != null && index >= 0) {
               float startPosition = secondRect.getWidth() * positionIndex
                     / tabItems.length;
               float endPosition = secondRect.getWidth() * index / tabItems.length;
               Animation animation = new TranslateAnimation(startPosition,
                     endPosition, 0, 0);
               animation.setFillAfter(true);
               animation.setDuration(100);
               this.arrowImage.startAnimation(animation);
            }
         } else {
            // Without a tab bar a click on the current type is ignored; with one, even a repeated
            // click queues a new request.
            if (pageType == currType) {
               return;
            }
         }
         pageType = currType;// 类型
         setPendingRequest(new TztRequest(currType, 0, null));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void buildTabs(String[][] topArray, LinearLayout poLayer, int pageType) {
      // Nothing is built for a null or empty table or a missing container.
      if (topArray == null || topArray.length <= 0 || poLayer == null) {
         return;
      }
      poLayer.setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -12894398
            : -2171170);
      poLayer.removeAllViews();
      int border = TrendUtil.dipToPx(1);
      LinearLayout poParentPart = new LinearLayout(this.getContext());
      // The row is the tab area less one border on each side and four borders of height. The row
      // plus its top margin, the two-border underline strip and the strip's bottom margin then add
      // up to secondRect's height.
      LinearLayout.LayoutParams poParentParams = new LinearLayout.LayoutParams(
    		  secondRect.getWidth() - border * 2,
    		  secondRect.getHeight() - border * 4);
      poParentParams.setMargins(border, border, border, 0);
      poParentPart.setLayoutParams(poParentParams);
      poParentPart.setOrientation(LinearLayout.HORIZONTAL);
      poParentPart.setBackgroundColor(AppUtils.backgroundColor);
      for (int i = 0; i < topArray.length; i++) {
         String poButtonData[] = topArray[i];
         // Rows need at least a label and a type; short rows are skipped, but widths below still
         // divide by the full table length.
         if (poButtonData == null || poButtonData.length < 2) {
            continue;
         }
         int type = AppUtils
               .parseInt(poButtonData[1]);
         // Equal share per entry; the last button loses two borders for the row margins, and
         // weight 1 spreads any remainder.
         int butWidth = secondRect.getWidth() / topArray.length;
         if (topArray.length - 1 == i) {
            butWidth -= border * 2;
         }
         LinearLayout.LayoutParams butLayoutParams = new LinearLayout.LayoutParams(
               butWidth, LayoutParams.FILL_PARENT);
         butLayoutParams.weight = 1;
         butLayoutParams.gravity = Gravity.CENTER;
         Button butTmp = createButton(poButtonData[0],
               butWidth, 0);
         butTmp.setLayoutParams(butLayoutParams);

         butTmp.setTextSize(TrendUtil.fontSize);
         // onTabClick reads this tag and id back.
         butTmp.setTag(type);
         butTmp.setId(i);
         // valueOf("MARQUEE") yields TextUtils.TruncateAt.MARQUEE.
         butTmp.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
         butTmp.setOnClickListener(clickListener);
         butTmp.setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -15262946
               : AppUtils.backgroundColor);
         // The first button starts highlighted, matching the underline's starting slot at the
         // left.
         if (i == 0) {
            butTmp.setTextColor(selectedColor);
            butTmp.setTextSize(TrendUtil.fontSize + 2);
         } else {
            butTmp.setTextColor(normalColor);
            butTmp.setTextSize(TrendUtil.fontSize);
         }
         poParentPart.addView(butTmp);
      }
      poLayer.addView(poParentPart);
      // The underline strip and indicator are created only on the first call.
      if (arrowImage == null) {
         LinearLayout p2 = new LinearLayout(this.getContext());
         LinearLayout.LayoutParams p2Params = new LinearLayout.LayoutParams(
        		 secondRect.getWidth() - border * 2, border * 2);
         p2Params.setMargins(border, 0, border, border);
         p2.setLayoutParams(p2Params);
         p2.setBackgroundColor(AppUtils.backgroundColor);

         arrowImage = new ImageView(this.getContext());
         // The indicator is one tab slot wide.
         LinearLayout.LayoutParams arrowImageParams = new LinearLayout.LayoutParams(
        		 secondRect.getWidth()/topArray.length, LayoutParams.FILL_PARENT);

         int leftSpace = (secondRect.getWidth()/topArray.length
        		 - secondRect.getWidth()/topArray.length) / 2;
         arrowImageParams.setMargins(leftSpace, 0, leftSpace, 0);

         arrowImage.setLayoutParams(arrowImageParams);
         arrowImage.setBackgroundColor(selectedColor);

         p2.addView(arrowImage);
         poLayer.addView(p2);
      }
   }
   
   /** 排版 */
   public void layoutBounds() {
      // A compact layout gives the main page the full page and the other layout gives it three
      // quarters. The right column is a quarter of the width less spacing on both sides; for
      // example, with width 800 and spacing 5 the content is 600 and the column 190.
      if (isCompact) {
         contentBounds = new PageRect(0, 0, getPageWidth(),
               getPageHeight());

      } else {
         contentBounds = new PageRect(0, 0, getPageWidth()
               * 3 / 4, getPageHeight());

      }
      // Tab bar height is three quarters of the item height, or 0 when the market hides it.
      int secondHeight = TrendUtil.hidesTabBar(marketType) ? 0 : AppSession.getItemHeight()
            * 3 / 4;
      this.secondRect = new PageRect(0, 0, getPageWidth() / 4 - spacing
            * 2, secondHeight);
      // thirdRect, the side page area, takes the height left below the tab bar, measured from
      // pageBounds, which the constructor may have replaced.
      this.thirdRect = new PageRect(0, 0, getPageWidth() / 4
            - spacing * 2, pageBounds.getHeight() - secondRect.bottom
            - spacing);

   }

   @Override
   public void onRequestDone(TztRequest req) {
      // Only the side column reacts; compact layouts never create contentLayout.
      if (!isCompact) {
         // Swaps in the page for the current pageType, reusing its cached instance if there is
         // one.
         contentLayout.removeAllViews();
         selectPage(pageType);
         contentLayout.addView(separatorView);
         // 重新布局
         LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
               this.thirdRect.getWidth(),
               this.thirdRect.getHeight() - spacing);
         separatorView.setLayoutParams(params2);
         // 创建
         if (pageType != 1016) {
            isSpecialPlatform().createReq(true);
         } else {
            minuteTabPage.requestData(new TztRequest(pageType, 0, this));
         }
         requestRedraw();
      }
   }

   @Override
   public void onLayoutReady() {
      // Rebuilds from scratch. Bounds must come first, because isExemptPage sizes every child from
      // contentBounds, secondRect and thirdRect.
      this.removeAllViews();
      this.setOrientation(LinearLayout.HORIZONTAL);
      layoutBounds();
      isExemptPage(pageType);

   }

   @Override
   public void createReq(boolean reloadData) {
      // separatorView stays null until a side page has been selected, as in compact layouts.
      if (this.separatorView == null) {
         reloadData();
      }
      if (this.trendPage != null) {
         trendPage.createReq(reloadData);
      }
      if (isSpecialPlatform() != null) {
         isSpecialPlatform().createReq(reloadData);
      }

      // Start equals end, so the underline is placed at offset without visible motion after a
      // rebuild.
      if (arrowImage != null) {
         float startPosition = secondRect.getWidth() * offset / tabItems.length;
         float endPosition =secondRect.getWidth() * offset / tabItems.length;
         Animation animation = new TranslateAnimation(startPosition,
               endPosition, 0, 0);
         animation.setFillAfter(true);
         animation.setDuration(100);
         this.arrowImage.startAnimation(animation);
      }

   }

   public void selectNextTab() {
      if (tabItems != null) {
         // offset advances and wraps by the tab count; for example, offset 3 with 4 tabs clicks
         // tab 0. createTabBar creates menuLayout before it sets tabItems.
         offset = offset + 1;
         onTabClick(((LinearLayout) menuLayout.getChildAt(0))
               .getChildAt(offset % tabItems.length));
      }
   }

   public void isExemptPage(int poDataType) {
      // A styleCode of 3600 selects the chart page over the list page for the main area.
      if (AppSession.clientConfig.styleCode == 3600) {
         trendPage = new TrendChartPage(AppSession.activity,
               this.hostView, pageType, this.contentBounds, parentPage,
               headerView, new StockInfo(code, marketType));
      } else {
         trendPage = new TrendListPage(AppSession.activity,
               this.hostView, pageType, this.contentBounds, parentPage,
               headerView, new StockInfo(code, marketType));

      }

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            contentBounds.getWidth(),
            contentBounds.getHeight());
      trendPage.setLayoutParams(layoutParams);
      // Requested before it is added, without reloading.
      trendPage.createReq(false);
      // Markets without a side panel get a full-width chart page that replaces the one just
      // requested. contentBounds is widened so the code below uses the full size.
      if (!TrendUtil.supportsSidePanel(marketType)) {
         contentBounds = new PageRect(0, 0, getPageWidth(),
               getPageHeight());
         trendPage = new TrendChartPage(AppSession.activity,
               this.hostView, pageType, this.contentBounds, parentPage,
               headerView, new StockInfo(code, marketType));
      }
      addView(trendPage);

      // The column is built whenever the layout is not compact, but added to the view only for
      // side-panel markets.
      if (!isCompact) {
         LinearLayout poMainPart = new LinearLayout(this.getContext());
         poMainPart.setOrientation(LinearLayout.VERTICAL);
         LinearLayout.LayoutParams poMainParams = new LinearLayout.LayoutParams(
        		 thirdRect.getWidth(),
               contentBounds.getHeight());
         poMainParams.setMargins(spacing, spacing, 0, 0);
         poMainPart.setLayoutParams(poMainParams);
         int border = TrendUtil.dipToPx(1);
         contentLayout = new LinearLayout(this.getContext());
         LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
        		 thirdRect.getWidth(),		 thirdRect.getHeight() - spacing);
         contentLayoutParams.setMargins(0, 0, 0, spacing);
         contentLayout.setLayoutParams(contentLayoutParams);
         contentLayout
               .setBackgroundColor(SkinType.instance.getSkinType() == 0 ? -12894398
                     : -2171170);
         contentLayout.setPadding(border, border, border, border);
         // Sets separatorView and pageType, which are sized and added just below.
         selectPage(poDataType);
         LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
               this.thirdRect.getWidth(),
               this.thirdRect.getHeight() - spacing);
         separatorView.setLayoutParams(separatorParams);
         separatorView.setBackgroundColor(AppUtils.backgroundColor);
         contentLayout.addView(separatorView);
         poMainPart.addView(contentLayout);
         // The tab bar sits below the side page.
         if (!TrendUtil.hidesTabBar(marketType)) {
            createTabBar(poDataType);
            poMainPart.addView(menuLayout);
         }
         if (TrendUtil.supportsSidePanel(marketType)) {
            addView(poMainPart);
         }
      }
   }

   @Override
   public int getPageType() {
      // Reports the cached side page's own type, or this layout's pageType when none exists.
      PageView tmp = isSpecialPlatform();
      return tmp == null ? pageType : tmp.getPageType();
   }

   public void createTabBar(int currType) {
      this.menuLayout = new LinearLayout(getContext());
      this.menuLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(
            this.secondRect.getWidth(), this.secondRect.getHeight());
      menuLayout.setLayoutParams(menuParams);
      String btnKey = "";
      // Only stock markets and non-index Hong Kong markets get tabs. For other markets the method
      // returns with an empty menuLayout and tabItems unchanged.
      if (TrendUtil.isStockMarket(marketType)) {
         btnKey = "tzthqtopbarbtn_landscape_trend";
      } else {
         if (TrendUtil.isHkMarket(marketType)
               && !TrendUtil.isHkIndexMarket(marketType)) {
            btnKey = "tzthqtopbarbtn_landscape_hktrend";
         } else {
            return;
         }
      }

      // The tab table is read from app config under btnKey and parsed into rows of label and type,
      // as buildTabs uses them.
      tabItems = AppUtils
            .parseTable(AppSession.getConfig().getValue(btnKey,
                  8));
      buildTabs(tabItems, menuLayout, currType);
   }

   public void selectPage(int currType) {
	   // pageType is set first so a new page is built with the requested type; types other than
	   // 1020 and 1024 fall into the 1016 slot.
	   pageType=currType;
	      switch (pageType) {
	         case 1020:
	            if (tabPage1020 == null) {
	               separatorView = new TrendPage(
	                     AppSession.activity, hostView,
	                     this, pageType, thirdRect,
	                     this.headerView,
	                     new StockInfo(this.code,
	                           this.marketType));
	               tabPage1020 = (TrendPage) separatorView;
	            } else {
	               separatorView = tabPage1020;
	            }
	            break;
	         case 1024:
	            if (tabPage1024 == null) {
	               separatorView = new TrendPage(
	                    AppSession.activity, hostView,
	                     this, pageType, thirdRect,
	                     this.headerView,
	                     new StockInfo(this.code,
	                          this.marketType));
	               tabPage1024 = (TrendPage) separatorView;
	             } else {
	               	separatorView = tabPage1024;
		            } 
	                break;
	         case 1016:
	         default:
	            if (minuteTabPage == null) {
	               separatorView = new TrendPage(
	                     AppSession.activity, hostView,
	                     this, pageType, thirdRect,
	                     this.headerView,
	                     new StockInfo(this.code,
	                           this.marketType));
	               minuteTabPage = (TrendPage) separatorView;
	               // A new 1016 page requests its data at once with this layout as listener; the
	               // other two are asked later, through createReq or onRequestDone.
	               minuteTabPage.requestData(new TztRequest(
	                     pageType, 0, this));
	            } else {
	               separatorView = minuteTabPage;
	            }
	            break;
	         }
   }

   /** A row of the side list was tapped: the shown side page is asked again. */
   public void onListItemClick() {
      // separatorView is null in compact layouts; the instanceof test is then false, so nothing
      // happens.
      if (separatorView instanceof TrendPage) {
         ((TrendPage) separatorView).sendRequest(false);
      }
   }

};
