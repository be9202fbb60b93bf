/*
 * Chooses the page after the splash delay: a matching key goes to AppUtils.homePageId, a missing,
 * empty or different one to page 1010 with keyFailCount raised by one.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.CacheFile;

/**
 * Runs on timeoutHandler's thread. It removes the splash image, then compares cache record 42 with
 * appGlobals.versionText (the version tag HeadPage sets).
 */
class ResponseHandler extends Handler {
	
	final TimeoutPage owner;
	
	ResponseHandler(TimeoutPage owner){
		this.owner=owner;
	}
	             

	@Override
	public void handleMessage(Message msg) {
		//如果splashImage不为null,那么把他移除
		if(owner.splashImage!= null){
			owner.removeView(owner.splashImage);
		}
		CacheFile cf=new CacheFile(42, false);
		try {
			byte[] byteArray=cf.readData();
			cf.close();
			// A missing or empty record counts the same as a mismatch.
			if (byteArray == null || byteArray.length <= 0) { 
				owner.ChangePage(1010, false);
				owner.appGlobals.keyFailCount++;
				return;
			} 
			String keyStr = new String(byteArray);
			if (keyStr == null || keyStr.length() <= 0) { 
				owner.ChangePage(1010, false);
				owner.appGlobals.keyFailCount++;
				return;
			} 
			// equals is an exact, case-sensitive match of the whole text.
			if (!keyStr.equals(owner.appGlobals.versionText)){
				owner.ChangePage(1010, false);
				owner.appGlobals.keyFailCount++;
			}else{
				owner.ChangePage(AppUtils.homePageId, false); 
			}
			
		} catch (Exception e) {
			// If reading the cache throws, the exception is printed and no page change happens.
			e.printStackTrace();
		}
	}

}
