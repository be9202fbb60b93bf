/*
 * Stores the x coordinate of every touch, truncated to int, as the page's selectedIndex, where
 * GroupClickListener2 compares it with three quarters of the page width. Returns false so the
 * view's own touch handling continues.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class TouchXListener implements View.OnTouchListener
{
  final MarketOverviewPage page;

  TouchXListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    page.selectedIndex = ((int)paramMotionEvent.getX());
    return false;
  }
}
