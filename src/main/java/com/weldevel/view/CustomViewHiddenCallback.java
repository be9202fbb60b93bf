/*
 * Custom-view callback that keeps a reference to its ChromeClient; its hide notification does
 * nothing.
 */
package com.weldevel.view;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

class CustomViewHiddenCallback implements IX5WebChromeClient.CustomViewCallback {
	
	final ChromeClient chromeClient;
	
	CustomViewHiddenCallback(ChromeClient chromeClient){
		this.chromeClient = chromeClient;
	}
	
             @Override
     public void onCustomViewHidden() {

     }
 };
