/*
 * Handles a child row click in the expandable list. It logs the child position, stores the clicked
 * view, then calls showRows on that group's rowGroups entry with the child position.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.Logger;

class SubItemClickListener implements ExpandableListView.OnChildClickListener
{
  final MarketOverviewPage page;

  SubItemClickListener(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    Logger.log("OnChildClick", "childPosition=" + paramInt2);
    page.clickedView = paramView;
    page.showRows(page.rowGroups[paramInt1], paramInt2);
    // Returning false reports the click as unhandled, so the list's default child-click handling
    // still runs.
    return false;
  }
}
