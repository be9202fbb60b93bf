package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;

import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * Owner of the dialogs that stand for a web page's JavaScript alert (948) and confirm (949) and
 * for a phone link (951): the dialog's answer confirms or cancels the JsResult, or dials.
 */
public class JsResultDialog extends PageLayout {
	JsResult result;
	String phoneNumber;

	public JsResultDialog(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	public void setResult(JsResult result) {
		this.result = result;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void DealDialogAction(int id, int value, String text) {
		boolean confirmed = value == 23;
		switch (id) {
		case 948:
			if (result != null) {
				result.confirm();
			}
			break;
		case 949:
			if (result != null) {
				if (confirmed) {
					result.confirm();
				} else {
					result.cancel();
				}
			}
			break;
		case 951:
			if (confirmed && phoneNumber != null) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
			break;
		default:
			super.DealDialogAction(id, value, text);
			break;
		}
	}
}
