/*
 * Click handler that focuses the owner page's input field, then resets its inputs.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class ResetClickListener implements View.OnClickListener  {
	final BasePage owner;
	ResetClickListener(BasePage o){owner=o;}
@Override
public void onClick(View v){
			owner.inputField.requestFocus();
			owner.resetInputs();
		}
}
