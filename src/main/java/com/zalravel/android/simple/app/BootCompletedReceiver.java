/*
 * Starts the push service tztMsgService after boot, and on any other broadcast it receives, when
 * push is enabled in the client config. On boot it reloads the unique ID and settings if no
 * pending message is held. It then starts the service if autoPushMsg is set and a message is
 * pending. For other actions it first scans running services and returns if tztMsgService is
 * already up; that path reloads only settings, not the unique ID.
 */
package com.zalravel.android.simple.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

/**
 *  开机广播及其他广播到来时启动推送服务的Receiver
 */
public class BootCompletedReceiver extends BroadcastReceiver
{
	AppSession appCore = AppSession.getInstance();

	/**
	 * A public no-argument constructor lets the system instantiate the receiver from the manifest.
	 */
	public BootCompletedReceiver()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		System.out.println("TztPushMsg : getAction() : " + intent.getAction());
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
        	if(AppSession.clientConfig.pushEnabled) {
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

				if (appCore.autoPushMsg && !AppUtils.isEmpty(AppSession.pendingMessage)) {
					System.out.println("TztPushMsg BootCompletedReceiver.startService");
					AppSession.startServiceIfAbsent(context, tztMsgService.class);
				}
        	}
        }
		else
        {
        	if(AppSession.clientConfig.pushEnabled) {
        		//检查当前service是否在运行，没有运行就启动
        		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        		List<ActivityManager.RunningServiceInfo> listServices = manager.getRunningServices(Integer.MAX_VALUE);
        		boolean bIsRunning = false;

        		Iterator<ActivityManager.RunningServiceInfo> iListServices = listServices.iterator();
        		while(iListServices.hasNext()) {
        			ActivityManager.RunningServiceInfo info = iListServices.next();

        			// The match is on the full class name, the app prefix plus
        			// .android.simple.app.tztMsgService, so a service under any other class name
        			// is never counted as running.
        			if(!info.service.getClassName().equals(AppUtils.getAppPrefix() + ".android.simple.app.tztMsgService"))
        				continue;

        			bIsRunning = true;
        			break;
        		}

        		if (bIsRunning)
        		{
        			return;
        		}

        		try
				{
					// A failure while loading settings is swallowed, and the check below decides
					// on the state already present.
					if (AppUtils.isEmpty(AppSession.pendingMessage))
					{
						appCore.loadSettings();
					}
				}
				catch (Exception e)
				{
					;
				}

        		System.out.println("TztPushMsg Rc._sPushMsgUniqueFlag : " + AppSession.pendingMessage);
				if (appCore.autoPushMsg && !AppUtils.isEmpty(AppSession.pendingMessage)) {
					System.out.println("TztPushMsg BootCompletedReceiver.startService");
					AppSession.startServiceIfAbsent(context, tztMsgService.class);
				}
        	}
        }
	}

}
