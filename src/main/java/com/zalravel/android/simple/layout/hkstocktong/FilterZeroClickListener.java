/*
 * On click, stores the clicked view in the page's clickedView field, then calls showRows on
 * marketIndexRows with index 0.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FilterZeroClickListener implements View.OnClickListener
{
  final MarketOverviewPage page;

  FilterZeroClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    page.clickedView = paramView;
    page.showRows(page.marketIndexRows, 0);
  }
}
