/*
 * Starts channel-key verification by handing a new AppkeyVerifyRequest to the application
 * scheduler, which later calls its handler.
 */
package com.jalvirex.mobile.account.base;

import android.content.Context;

import com.android.thinkive.framework.CoreApplication;

public class IfassPluginManager {
    public static void  call(String channelKey,String channelSeq, Context _context,PluginCallback callback){
        CoreApplication.getInstance().getScheduler().start(new AppkeyVerifyRequest(_context, channelKey,channelSeq,callback));
    }
}
