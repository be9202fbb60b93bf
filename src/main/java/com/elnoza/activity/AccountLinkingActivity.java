/*
 * Links an existing phone-and-password account to the third-party login details held in
 * AppSession. The link button hides the keyboard and sends a request with the typed credentials
 * plus AppSession's user name, image path, openid and login type. The reply comes back through
 * getData, which posts the server's error message through the inherited handler. When the error
 * number is 0, getData stores the returned profile in MainActivity.pre and AppSession, opens the
 * main screen and closes this one. The text link opens password recovery instead.
 */
package com.elnoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;

/**
 * 帐号绑定界面：登录已有帐号并与第三方登录信息关联
 */
public class AccountLinkingActivity extends BaseActivity implements View.OnClickListener
{
	private EditText phoneEdit;

	private EditText passwordEdit;

	private TextView findPswView;

	private Button linkButton;

	private void initViews()
	{
		new TitleBar(this, "帐号绑定", false);

		phoneEdit = (EditText)findViewById(R.id.edit_tel);
		passwordEdit = (EditText)findViewById(R.id.edit_password);
		findPswView = (TextView)findViewById(R.id.find_psw_tv);
		linkButton = (Button)findViewById(R.id.guanlian_btn);

		findPswView.setOnClickListener(this);
		linkButton.setOnClickListener(this);
	}

	private void doLink()
	{
		TztRequest request;
		request = new TztRequest(46153, 1, this);
		request.addParam("funcNo", "408101");
		request.addParam("call_type", "3");
		request.addParam("mobile", phoneEdit.getText().toString());
		request.addParam("password", passwordEdit.getText().toString());
		request.addParam("user_name", AppSession.userName);
		request.addParam("imagepath", AppSession.imagePath);
		request.addParam("openid", AppSession.openId);
		request.addParam("other_login_type", AppSession.otherLoginType);

		if (request != null)
		{
			request.silent = false;
			request.sendRequest();
		}
	}

	@Override
	public synchronized void getData(TztRequest request)
	{
		// The message is posted on every reply, success included, so the handler always receives
		// whatever ErrorMessage the server sent; synchronized makes replies run here one at a time
		// on this activity.
		errorMsg = request.responseData.getString("ErrorMessage");
		handler.sendMessage(Message.obtain(handler, 0));

		int errorNo = request.responseData.getInt("ErrorNo");
		// Only ErrorNo 0 saves the profile and leaves; any other value keeps the user on this
		// screen with the posted message.
		if (errorNo == 0)
		{
			MainActivity.pre.setMobile(request.responseData.getString("mobile"));
			MainActivity.pre.setUserId(request.responseData.getString("user_id"));
			MainActivity.pre.setUserName(request.responseData.getString("user_name"));
			MainActivity.pre.setSex(request.responseData.getString("sex"));
			MainActivity.pre.setImagePath(request.responseData.getString("imagepath"));
			MainActivity.pre.setWeixin(request.responseData.getString("weixin_statute"));
			MainActivity.pre.setQq(request.responseData.getString("qq_statute"));
			MainActivity.pre.setWeibo(request.responseData.getString("weibo_statute"));

			// accountKey takes the mobile number returned by the server, not the text typed into
			// phoneEdit.
			AppSession.accountKey = request.responseData.getString("mobile");
			AppSession.userId = request.responseData.getString("user_id");
			AppSession.userName = request.responseData.getString("user_name");
			// Concatenating "" turns a null imagepath into the text "null", so
			// AppSession.imagePath is never null after a successful link.
			AppSession.imagePath = request.responseData.getString("imagepath") + "";

			startActivity(new Intent(this, MainActivity.class)); //登录系统主界面
			// Finishing removes this screen from the back stack, so Back from the main screen does
			// not return to the link form.
			this.finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.guanlian_btn:
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(linkButton.getWindowToken(), 0);   //隐藏键盘
				doLink();
				break;

			case R.id.find_psw_tv:
				startActivity(new Intent(this, RecoverPswActivity1.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanlian_login);

		initViews();
	}
}
