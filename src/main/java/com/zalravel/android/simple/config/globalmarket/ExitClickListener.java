/*
 * On click, MainTabPage opens dialog 945 asking to confirm leaving the account; DealDialogAction
 * handles the answer.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final MainTabPage owner;
	
	ExitClickListener(MainTabPage owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {  
		owner.startDialog(945, "", "确定要退出当前帐号?",0);
	} 

}
