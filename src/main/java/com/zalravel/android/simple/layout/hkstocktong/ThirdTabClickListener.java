/*
 * On click, stores the clicked view in the page's clickedView field, then calls openStockDetail on
 * hotSectorRows with index 3.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener
{
  final MarketOverviewPage page;

  ThirdTabClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    page.clickedView = paramView;
    page.openStockDetail(page.hotSectorRows, 3);
  }
}
