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
		 
		// With step 0, a fresh code is generated and the code field is cleared. Otherwise
		// fields are cleared only when resultCode is negative.
		if (owner.step == 0) {
			//我们先把验证码更换掉。
			owner.captchaCode = owner.generateCaptcha();
			// codeText may be null here. codeEdit is used without a check.
			if (owner.codeText != null) {
				owner.codeText.setText(owner.captchaCode);
			}
			owner.codeEdit.setText("");
		} else {
			//出错时清空输入。
			if(model.errorNo<0){
				owner.passwordEdit.setText("");
				owner.codeEdit.setText("");
			}
		}
	}
}
