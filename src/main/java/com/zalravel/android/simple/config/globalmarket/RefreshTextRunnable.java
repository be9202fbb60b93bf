package com.zalravel.android.simple.config.globalmarket;

import com.zalravel.android.simple.app.TztRequest;

/**
 * Updates TradeLoginPage views after a request, so it must run on the UI thread.
 */
class RefreshTextRunnable implements Runnable {
	private final TztRequest model;
	final TradeLoginPage owner;
	
	RefreshTextRunnable(TradeLoginPage owner, TztRequest model){
		this.owner=owner;
		this.model=model;
	}
	
	@Override
	public void run() {
		 
		// With loginState 0, a fresh code is generated and the code field is cleared. Otherwise
		// fields are cleared only when resultCode is negative.
		if (owner.loginState == 0) {
			//我们先把验证码更换掉。
			owner.verifyCode = owner.generateVerifyCode();
			// verifyCodeView may be null here. verifyCodeEdit is used without a check.
			if (owner.verifyCodeView != null) {
				owner.verifyCodeView.setText(owner.verifyCode);
			}
			owner.verifyCodeEdit.setText("");
		} else {
			//出错时清空输入。
			if(model.resultCode<0){
				owner.passwordEdit.setText("");
				owner.verifyCodeEdit.setText("");
			}
		}
	}
}
