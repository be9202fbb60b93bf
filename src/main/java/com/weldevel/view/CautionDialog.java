/*
 * Shows a full-width two-button prompt that cannot be cancelled and reports which button was
 * tapped. The constructor stores the message and both labels and sizes the window. onCreate
 * inflates the layout, then initViews binds the views, writes the texts and registers this dialog
 * as the click listener for both buttons. onClick passes the choice to the OnChoiceListener given
 * to setListener and only then dismisses. If no listener is set, taps do nothing and the dialog
 * stays open, because back presses and outside touches are also disabled.
 */
package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elnoza.R;

public class CautionDialog extends Dialog implements View.OnClickListener {
	
	private String message;
	
	private String leftLabel;
	
	private String rightLabel;
	
	public OnChoiceListener listener;
	
	private TextView contentText;
	
	private Button leftButton;
	
	private Button rightButton;
	
	/**
	 * Receives true for the left button and false for the right one.
	 */
	public interface OnChoiceListener {
		void onChoice(boolean isLeft);
	}
	
	public CautionDialog(Activity context, String message, String leftLabel, String rightLabel) {
		super(context, R.style.diatztdialogthemelog);
		this.message = message;
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Uses the full display width so the dialog spans the screen; for example, a
        // 1080-pixel-wide display gives a 1080-pixel window.
        params.width = dm.widthPixels;
        this.getWindow().setAttributes(params);
		
        setCancelable(false);
        setCanceledOnTouchOutside(false);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_caution);
		initViews();
}
	
	private void initViews() {
		contentText = (TextView) findViewById(R.id.content);
		leftButton = (Button) findViewById(R.id.left_btn);
		rightButton = (Button) findViewById(R.id.right_btn);
		
		leftButton.setText(this.leftLabel);
		rightButton.setText(this.rightLabel);
		
		// Runs after findViewById so that contentText is already bound; calling it earlier would
		// hit a null view.
		fillMessage();
		
		bindListeners();
	}
	
	private void fillMessage() {
		contentText.setText(this.message);
	}
	
	private void bindListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	public void setListener(OnChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.left_btn:
			if (listener != null) {
				listener.onChoice(true);
				// Dismissal happens only inside the listener check, so the dialog closes only
				// after a choice has been delivered.
				dismiss();
			}
			break;
		case R.id.right_btn:
			if (listener != null) {
				listener.onChoice(false);
				dismiss();
			}
			break;
		}
	}
}
