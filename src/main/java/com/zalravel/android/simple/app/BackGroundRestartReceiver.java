/*
 * Restarts the push service tztMsgService from broadcasts when push is enabled in the client
 * config. MainApplication registers it in code for TIME_TICK, USER_PRESENT and BATTERY_CHANGED. A
 * boot broadcast skips the running-service scan that other actions go through. Both paths reload
 * the unique ID and settings only when no pending message is held, then start the service only if
 * autoPushMsg is set and a pending message exists.
 */
package com.zalravel.android.simple.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

/**
 *  后台重启service
 */
public class BackGroundRestartReceiver extends BroadcastReceiver{
	/**
	 * Session singleton on which loadSettings is called and from which autoPushMsg is read.
	 */
	AppSession appCore = AppSession.getInstance();
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("TztPushMsg : getAction() : " + intent.getAction());
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
        	if(AppSession.clientConfig.pushEnabled) {
        		
				try
				{
					// Loading is skipped while a pending message is held. An exception while
					// loading is swallowed, and the start check below then runs on whatever state
					// already exists.
					if (AppUtils.isEmpty(AppSession.pendingMessage))
					{
						AppSession.loadUniqueId();
						appCore.loadSettings();
					}
				}
				catch (Exception e)
				{
					;
				}

				if (appCore.autoPushMsg && AppUtils.isNotEmpty(AppSession.pendingMessage)) {
					System.out.println("TztPushMsg BootCompletedReceiver.startService");
					AppSession.startServiceIfAbsent(context, tztMsgService.class);
				}
        	}
        }
        else
        {
        	if(AppSession.clientConfig.pushEnabled) {
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				List < ActivityManager.RunningServiceInfo > serverlist = manager.getRunningServices(Integer.MAX_VALUE);
				boolean flag = false;
				// Looks for a running service whose class name is the app prefix plus
				// .android.simple.app.tztMsgService. A match ends the handler, so a live service
				// is left alone.
				for (Iterator < ActivityManager.RunningServiceInfo > iterator = serverlist.iterator(); iterator.hasNext(); )
				{
					android.app.ActivityManager.RunningServiceInfo service = (android.app.ActivityManager.RunningServiceInfo) iterator.next();
					if (!service.service.getClassName().equals((new StringBuilder()).append(AppUtils.getAppPrefix()).append(".android.simple.app.tztMsgService").toString()))
						continue;
					flag = true;
					break;
				}

				// 服务已在运行，无需重启
				if (flag)
				{
					return;
				}

				try
				{
					if (AppUtils.isEmpty(AppSession.pendingMessage))
					{
						AppSession.loadUniqueId();
						appCore.loadSettings();
					}
				}
				catch (Exception e)
				{
					;
				}

				System.out.println("TztPushMsg Rc._sPushMsgUniqueFlag : " + AppSession.pendingMessage);
				if (appCore.autoPushMsg && !AppUtils.isEmpty(AppSession.pendingMessage)) {
					System.out.println("TztPushMsg BootCompletedReceiver.restartService");
					AppSession.startServiceIfAbsent(context, tztMsgService.class);
				}
				return;
			}
        }
	}
}
