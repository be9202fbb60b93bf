/*
 * On any broadcast, reads the selected channels from the channel manager, encodes them into one
 * parameter string on the owning layout, and then asks that layout to refresh its channels.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoza.channel.ChannelItem;
import com.elnoza.channel.ChannelManager;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainApplication;

import java.util.ArrayList;

class ZixunLayout$3 extends BroadcastReceiver {
	final InformationLayout owner;

	ZixunLayout$3(InformationLayout zixunlayout) {
		super();
		owner = zixunlayout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ArrayList<ChannelItem> arraylist = new ArrayList<ChannelItem>();
		arraylist = (ArrayList<ChannelItem>) ChannelManager
				.getInstance(MainApplication.getIns().getSQLHelper())
				.getSelectedItems();
		// "name,id|" for every selected channel
		String s = "";
		// For channels A with id 1 and B with id 2, this builds "A,1|B,2|", keeping list order and
		// a trailing separator.
		for (int i = 0; i < arraylist.size(); i++) {
			s = (new StringBuilder(s)).append(
					((ChannelItem) arraylist.get(i)).getName()).append(",")
					.append(((ChannelItem) arraylist.get(i)).getChannelId())
					.append("|").toString();
		}

		// The converted string is stored on the owner before refreshChannels is called.
		owner.channelListParam = AppUtils.convertString(s);
		owner.refreshChannels();
	}
}
