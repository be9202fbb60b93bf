/*
 * Click handler that opens UpdateInfoActivity with type 1 and the current text of the activity's
 * name view, then waits for its result under request code 3.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class FieldEditClickListener implements View.OnClickListener {
	final ModifyInfoActivity activity;
	FieldEditClickListener(ModifyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, UpdateInfoActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("name", activity.nameTv.getText().toString());
		activity.startActivityForResult(intent, 3);
	}
}
