/*
 * Click handler that focuses the owner page's input field, then runs its stock query.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class QueryClickListener implements View.OnClickListener  {
	final BasePage owner;
	QueryClickListener(BasePage o){owner=o;}
@Override
public void onClick(View v){
			owner.inputField.requestFocus();
			owner.queryStock();
		}
}
