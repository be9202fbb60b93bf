package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Intent;
import android.view.View;

import com.elnoza.activity.ChannelActivity;

/**
 * "+" of the news tabs opens the channel editor; its changes come back as the
 * "com.elnoza.channelid" broadcast.
 */
class AddChannelClickListener implements View.OnClickListener {
	final InformationLayout owner;

	AddChannelClickListener(InformationLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getContext().startActivity(new Intent(owner.getContext(), ChannelActivity.class));
	}
}
