/*
 * Background thread that, once started, waits about two seconds and then clears the session's
 * footerShown flag. An interrupt cuts the wait short, but the flag is still cleared afterwards.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.app.AppSession;

class SplashTimer extends Thread {
   final GjscHqTrendLandScapeActivity activity;

   SplashTimer(GjscHqTrendLandScapeActivity poActivity) {
      super();
      this.activity = poActivity;
   }

   @Override
   public void run() {
      try {
         sleep(2000);
      } catch (InterruptedException e) {
         // 忽略中断
      }
      AppSession.getInstance().footerShown = false;
   }
}
