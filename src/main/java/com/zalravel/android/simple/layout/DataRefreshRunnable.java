/*
 * When run, redraws a QueryPanel's account rows and its extra rows, each only when its data is
 * non-null, so either set may be absent.
 */
package com.zalravel.android.simple.layout;

class DataRefreshRunnable implements Runnable 
{
   final QueryPanel owner;
   
   DataRefreshRunnable(QueryPanel queryPanel)
   {
      owner = queryPanel;
   }

   @Override
   public void run()
   {
      if (owner.accounts != null)
         owner.refreshRows();
      
      if (owner.extraRowData != null)
         owner.refreshExtraRows();
   }
}
