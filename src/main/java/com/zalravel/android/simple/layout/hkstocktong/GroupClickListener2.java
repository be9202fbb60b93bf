package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener2 implements ExpandableListView.OnGroupClickListener
{
  final MarketOverviewPage page;

  GroupClickListener2(MarketOverviewPage paramMarketOverviewPage)
  {
    page = paramMarketOverviewPage;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
  {
    // A touch on the right quarter of the row opens the ranking page instead of toggling the group
    if (page.selectedIndex > page.getPageWidth() * 3 / 4)
    {
      page.openRankPage(paramView, page.groupDefs[paramInt][1]);
      return true;
    }
    if (paramExpandableListView.isGroupExpanded(paramInt)) {
      paramExpandableListView.collapseGroup(paramInt);
    } else {
      paramExpandableListView.expandGroup(paramInt, false);
    }
    return true;
  }
}
