/*
 * A page layout that shows only a title header and logs two statistics events each time its layout
 * is rebuilt.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

public class HeaderListView extends PageLayout
{
   private TextView headerView;
   
   public HeaderListView(Activity activity, View view, int id, PageRect rc)
   {
      super(activity, view, rc, id, true);
      setGravity(Gravity.LEFT);
      // pageState.type is set before setTitle and onLayoutReady run, and onLayoutReady passes it
      // with the first logged event.
      pageState.type = id;
      setTitle();
      onLayoutReady();
   }
   
   @Override
   public void onLayoutReady()
   {
      // Clearing first means that repeated calls leave at most one header.
      removeAllViews();
      if (!AppSession.clientConfig.standalone)
         headerView = createTitleView(pageState.title);
      if (headerView != null) 
         addView(headerView);
      StatLogger.logEvent(this, "tzttraderzrq_qzxq", pageState.type, appState);
      StatLogger.logEvent(this, "commonyes", 3);
   }
}
