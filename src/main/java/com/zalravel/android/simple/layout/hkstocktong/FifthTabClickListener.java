/*
 * On click, stores the clicked view in the page's clickedView field, then calls openStockDetail on
 * hotSectorRows with index 5.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FifthTabClickListener implements View.OnClickListener
{
  final MarketOverviewPage page;

  FifthTabClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    page.clickedView = paramView;
    page.openStockDetail(page.hotSectorRows, 5);
  }
}
