/*
 * Opens NewStockActivity on each click, started from the page's context, showing a fixed local web
 * page titled 新股日历 (new share calendar).
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Intent;
import android.view.View;

import com.elnoza.activity.NewStockActivity;

class IpoCalendarClickListener implements View.OnClickListener
{
  final MarketOverviewPage page;

  IpoCalendarClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(page.context, NewStockActivity.class);
    // The activity receives its page through the url and title extras.
    localIntent.putExtra("url", "http://127.0.0.1:8888/wzq/fx_gpjy_xingu_rili.html");
    localIntent.putExtra("title", "新股日历");
    page.context.startActivity(localIntent);
  }
}
