/*
 * Click handler that opens UpdateInfoActivity with type 0 and the current name text, expecting a
 * result under request code 2, which is the counterpart of the type-1 editor that uses code 3.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class NameEditClickListener implements View.OnClickListener {
	final ModifyInfoActivity activity;
	NameEditClickListener(ModifyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UpdateInfoActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("name", activity.nameTv.getText().toString());
		activity.startActivityForResult(intent, 2);
	}
}
