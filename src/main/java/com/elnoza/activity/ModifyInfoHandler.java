/*
 * Handler that applies ModifyInfoActivity updates by message code: 0 reloads the cached home web
 * view, closes the progress dialog and shows photoBitmap; 1 only shows the photo; 2 reloads and
 * runs initData again; 3 shows message.obj as a toast and closes the dialog.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalravel.android.simple.layout.home.HomePage;

class ModifyInfoHandler extends Handler {
	final ModifyInfoActivity activity;
	ModifyInfoHandler(ModifyInfoActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			HomePage.cachedWebView.reload(1);
			activity.progressDialog.dismiss();
			activity.photoIv.setImageBitmap(activity.photoBitmap);
			break;
		case 1:
			activity.photoIv.setImageBitmap(activity.photoBitmap);
			break;
		case 2:
			HomePage.cachedWebView.reload(1);
			activity.initData();
			break;
		case 3:
			// Message 3 must carry a non-null obj, because its text comes from obj.toString().
			Toast.makeText(activity.getApplication(), message.obj.toString(), Toast.LENGTH_LONG).show();
			activity.progressDialog.dismiss();
			break;

		default:
			break;
		}
	}
}
