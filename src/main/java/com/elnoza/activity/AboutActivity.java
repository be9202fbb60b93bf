package com.elnoza.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;

/**
 * 关于我们界面
 */
public class AboutActivity extends BaseActivity
{
	private TextView appNameView;

	private TextView welcomeBtn;

	private TextView featuresView;

	private TextView protocolView;

	private TextView callTelView;

	com.zalravel.android.simple.app.AppSession appInfo = com.zalravel.android.simple.app.AppSession.getInstance();

	private void initViews()
	{
		new TitleBar(this, "关于微证券", false);

		appNameView = (TextView)findViewById(R.id.appname);
		// The version suffix comes from AppSession.fromVer, so the title reads as the app
		// name, then " v", then that text.
		appNameView.setText(getString(R.string.tzt_app_name) + " v" + appInfo.fromVer);

		welcomeBtn = (TextView)findViewById(R.id.welcome_btn);
		featuresView = (TextView)findViewById(R.id.features);
		protocolView = (TextView)findViewById(R.id.protocol);
		callTelView = (TextView)findViewById(R.id.call_tel);
		// The underline flag is added to this paint's existing flags, so the others stay set
		// afterwards.
		callTelView.getPaint().setFlags(callTelView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		callTelView.setOnClickListener(new RecoverPswCallPhoneListener(this));
	}

	private void bindListeners()
	{
		welcomeBtn.setOnClickListener(new AboutBackClickListener(this));

		featuresView.setOnClickListener(new AboutFunctionClickListener(this));

		protocolView.setOnClickListener(new AboutProtocolClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// initViews must run first because bindListeners uses the views it looks up.
		initViews();
		bindListeners();
	}
}
