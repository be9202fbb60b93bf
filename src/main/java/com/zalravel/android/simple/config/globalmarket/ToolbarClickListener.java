/*
 * Single click handler for TradeLoginPage's toolbar and form buttons, choosing the action by which
 * view was clicked.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;
import android.widget.Toast;

class ToolbarClickListener implements View.OnClickListener {
	
	final TradeLoginPage owner;
	
	ToolbarClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) { 
		if (v == null) return;
		// Views are compared by identity; a view that matches none of the four does nothing.
		if (v == owner.backButton ) {//返回上级页面。
			owner.BackPage();
		} else if (v == owner.loginButton) {
			// Without network the login is not submitted and only a long toast is shown.
			if (!owner.isNetworkAvailable()) {
				Toast.makeText(owner.getContext(), "网络似乎是不通的！", Toast.LENGTH_LONG).show();
				return;
			} 
			owner.submitLogin(); 
		} else if (v == owner.serverButton) {
			owner.ChangePage(2061, true);
		} else if (v == owner.codeText) {//刷新验证码
			  // owner.captchaCode and the displayed code are updated together.
			  owner.captchaCode = owner.generateCaptcha();
		      owner.codeText.setText(owner.captchaCode); 
		}
	}
	   
}
