/*
 * On click, stores the clicked view in the page's clickedView field, then calls showRows on
 * marketIndexRows with index 2.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FilterTwoClickListener implements View.OnClickListener
{
  final MarketOverviewPage page;

  FilterTwoClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    page.clickedView = paramView;
    page.showRows(page.marketIndexRows, 2);
  }
}
