/*
 * Greets a third-party-login user by AppSession.userName and offers two ways on: link an existing
 * account or register a new one. initView reads the first entry of the "userinfo" string-array
 * extra and starts a thread running LinkingImageLoader for the avatar. onCreate keeps the latest
 * instance in the public static linkingActivity. The link button opens AccountLinkingActivity; the
 * register button sets AppSession.registType to "2" and opens RegisterActivity.
 */
package com.elnoza.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnoza.R;
import com.weldevel.view.RoundImageView;
import com.zalravel.android.simple.app.AppSession;

/**
 * 帐号关联提示界面
 */
public class LinkingActivity extends Activity implements View.OnClickListener
{
	RoundImageView avatar;

	private TextView nameView;

	private Button linkBtn;

	private Button registerBtn;

	Bitmap avatarBitmap;

	Handler handler = new LinkingHandler(this);

	Runnable loadAvatarTask = new LinkingImageLoader(this);

	public static LinkingActivity linkingActivity;

	@SuppressLint("NewApi")
	private void initView()
	{
		// getExtras() is null when the intent has no extras, and index 0 needs at least one entry,
		// so a launch without a non-empty "userinfo" array throws here.
		String userInfo = getIntent().getExtras().getStringArray("userinfo")[0];

		avatar = (RoundImageView)findViewById(R.id.imageview);
		nameView = (TextView)findViewById(R.id.name_tv);
		linkBtn = (Button)findViewById(R.id.guanlian_btn);
		registerBtn = (Button)findViewById(R.id.zhuce_btn);

		nameView.setText(AppSession.userName + "您好 ");

		linkBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);

		// The avatar task runs on its own thread, so onCreate returns without waiting for the
		// image.
		new Thread(loadAvatarTask).start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			//客户进行关联操作
			case R.id.guanlian_btn:
				startActivity(new Intent(this, AccountLinkingActivity.class));
				break;

			//客户放弃关联，进行注册帐号
			case R.id.zhuce_btn:
				// registType stays set in static AppSession state after RegisterActivity opens.
				AppSession.registType = "2";
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanlian);
		linkingActivity = this;

		initView();
	}
}
