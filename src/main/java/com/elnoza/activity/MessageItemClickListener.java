/*
 * Item-click handler for the MessageCenterActivity list; it only shows a short toast with the
 * tapped position, for example "2 click", using the application context.
 */
package com.elnoza.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageCenterActivity activity;
	MessageItemClickListener(MessageCenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Toast.makeText(activity.getApplicationContext(), position+" click",
		Toast.LENGTH_SHORT).show();
		
	}

}
