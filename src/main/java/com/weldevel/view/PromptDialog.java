/*
 * Shows a full-width message dialog with no title, whose text is normalized before display and
 * whose buttons either dismiss it or open the phone dialer. The constructor only stores the
 * message and button mode and prepares the window. The views are found and filled in onCreate,
 * which Dialog runs on the first show.
 */
package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnoza.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromptDialog extends Dialog implements View.OnClickListener {
	private String message;
	private TextView messageView;
	private TextView callButton;
	private TextView cancelButton;

	private View dividerView;
	/**
	 * 0 shows both the call and cancel buttons; any other value hides the call button and divider
	 * and relabels cancel.
	 */
	private int buttonMode = 0;

	private Context context;

	public PromptDialog(Activity context, String message, int buttonMode) {
		super(context, R.style.diatztdialogthemelog);
		this.context = context;
		this.message = message;
		this.buttonMode = buttonMode;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = displayMetrics.widthPixels;
		getWindow().setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Replaces full-width brackets, exclamation mark and colon with their ASCII forms, strips 『
	 * and 』, then trims. For example, "【A】：B！" becomes "[A]:B!".
	 */
	private String formatMessage(String str) {
		str = str.replaceAll("【", "[").replaceAll("】", "]")
				.replaceAll("！", "!").replaceAll("：", ":");

		Pattern specialQuote = Pattern.compile("[『』]");
		Matcher matcher = specialQuote.matcher(str);
		str = matcher.replaceAll("");

		return str.trim();
	}

	private void initViews() {
		messageView = (TextView) findViewById(R.id.text_tv);
		callButton = (TextView) findViewById(R.id.define);
		cancelButton = (TextView) findViewById(R.id.cancel);
		dividerView = (View) findViewById(R.id.line);
		messageView.setText(formatMessage(message));
		if (buttonMode != 0) {
			dividerView.setVisibility(View.GONE);
			callButton.setVisibility(View.GONE);
			cancelButton.setText("确定");
		}
		bindListeners();

	}

	private void bindListeners() {
		callButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.define:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call,
			// and the dialog stays open afterward.
			Uri uri = Uri.parse("tel:4000000000");
			Intent i = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(i);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here rather than in the constructor, so initViews must follow it for
		// findViewById to find the views.
		setContentView(R.layout.dialog_prompt);
		initViews();
	}

}
