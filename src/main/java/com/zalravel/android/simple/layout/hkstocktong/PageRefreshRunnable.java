/*
 * A delayed task that refreshes the QuotationView's current panel, cast to Refreshable, at the
 * moment it runs.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.Refreshable;

class PageRefreshRunnable implements Runnable
{
  final QuotationView page;

  PageRefreshRunnable(QuotationView paramQuotationView)
  {
    page = paramQuotationView;
  }
  
  @Override
  public void run()
  {
    ((Refreshable)page.currentView).refresh();
  }
}
