/*
 * Handles a change of query type in a QueryPanel's spinner. It stores the position as queryType
 * and then reapplies or reloads the query depending on the trade mode. Outside standalone mode it
 * also tells the page group to select the same type.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.PadViewGroup;

class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener
{
   final QueryPanel owner;
   
   SpinnerSelectListener2(QueryPanel panel)
   {
      owner = panel;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
   {
      owner.queryType = position;
      // Trade modes 0 and 2 reload with (1, -1, 0), and any other mode only applies query type 1.
      if (AppSession.clientConfig.tradeMode != 0 && AppSession.clientConfig.tradeMode != 2)
         owner.applyQueryType(1);
      else
         owner.reloadQuery(1, -1, 0);
      if (!AppSession.clientConfig.standalone)
      {
         // The cast requires the group for pageId to be a PadViewGroup whenever standalone is off.
         PadViewGroup padPage = (PadViewGroup)owner.appState.getPageGroup(owner.pageId);
         padPage.selectQueryType(owner.queryType);
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) 
   {
   }
}
