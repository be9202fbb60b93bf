/*
 * Runnable that, once posted and run, shares its bundle to QQ through the dialog's Tencent
 * instance, and does nothing if that instance is null.
 */
package com.weldevel.view;

import android.os.Bundle;

class QqShareTask implements Runnable {
		
		final ShareDialog dialog;
		private final Bundle params;

		QqShareTask(ShareDialog dialog,Bundle params){
			this.dialog = dialog;
			this.params = params;
		}
		
		@Override
		public void run() {
			if (dialog.tencentApi != null) {
				dialog.tencentApi.shareToQQ(dialog.activity, params, dialog.new ShareUiListener());
	        }
		}
	}
