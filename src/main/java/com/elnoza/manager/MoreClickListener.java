/*
 * Opens a help screen from the title bar's extra item: action 1 starts
 * FunctionDescriptionActivity, action 2 starts FreQuestionsActivity, and any other value does
 * nothing.
 */
package com.elnoza.manager;

import android.content.Intent;
import android.view.View;

import com.elnoza.activity.FreQuestionsActivity;
import com.elnoza.activity.FunctionDescriptionActivity;

class MoreClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final int action;

	MoreClickListener(TitleBar titleBar, int action) {
		this.titleBar = titleBar;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// The activity that owns the title bar serves as both the intent's context and the
		// launcher.
		if(action==1)
			titleBar.activity.startActivity(new Intent(titleBar.activity, FunctionDescriptionActivity.class));
		else if(action==2)
			titleBar.activity.startActivity(new Intent(titleBar.activity, FreQuestionsActivity.class));
	}
}
