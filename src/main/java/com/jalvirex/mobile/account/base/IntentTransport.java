package com.jalvirex.mobile.account.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvirex.android.ui.OpenMainActivity;

/**
 * 鉴权通过后启动开户界面，参数原样放入intent
 */
public class IntentTransport {

	public static void intentTransport(Context context, Bundle bundle) {
		Intent intent = new Intent(context, OpenMainActivity.class);
		intent.putExtras(bundle);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
