/*
 * When the user confirms, marks the QueryPanel as confirmed and sends a query whose id and type
 * depend on the panel's queryType and the client's trade mode.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.tool.InputHelper;

class ConfirmCallback implements InputHelper
{
   final QueryPanel owner;
   
   ConfirmCallback(QueryPanel queryPanel)
   {
      owner = queryPanel;
   }
   
   @Override
   public void onConfirm()
   {
      int nextId = 403;
      int queryType1 = 1;
      // For example, queryType 0 with tradeMode 2 sends (117, 1), queryType 0 with any other mode
      // sends (117, 0), and any other queryType sends (403, 1).
      if (owner.queryType == 0)
      {
         nextId = 117;
         queryType1 = (AppSession.clientConfig.tradeMode==2)?1:0;
      } 
      owner.confirmed = true;
      owner.sendQuery(nextId, queryType1);
   }
   
   @Override
   public void onDismiss()
   {
   }
}
