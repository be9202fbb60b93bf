package com.elnoza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.GifView;
import com.zalravel.android.simple.app.TztRequest;

public class RecoverPswActivity2 extends BaseActivity {
	EditText 	telEdit;		// 手机号 做提示用
	EditText 	passwordEdit;		// 密码
	private Button 		submitButton;		// 提交
	private GifView 	loadingView;
	Handler uiHandler = new RecoverPswTimerHandler(this);

	private void initViews() {
		new TitleBar(RecoverPswActivity2.this,"重置密码",false);
		telEdit 		= (EditText)	findViewById(R.id.edit_tel);
		passwordEdit 	= (EditText) 	findViewById(R.id.edit_password);
		submitButton 	= (Button) 		findViewById(R.id.zhuce_btn);
		loadingView 	= (GifView)		findViewById(R.id.img_loading);
		loadingView.setGifResource(R.drawable.loading01);
		submitButton.setOnClickListener(new RecoverPswSubmitListener(this));
	}
	final void showLoading() {
		if (loadingView != null) {
			loadingView.setPaused(false);
		}
		loadingView.setVisibility(View.VISIBLE);
		submitButton.setText("");
	}
	final void hideLoading() {
		if (loadingView != null) {
			loadingView.setPaused(true);
		}
		loadingView.setVisibility(View.GONE);
		submitButton.setText("提交");
	}

	@Override
	public synchronized void getData(TztRequest request) {
		errorMsg = request.responseData.getString("ErrorMessage");
		uiHandler.sendMessage(Message.obtain(uiHandler,
				0));
		handler.sendMessage(Message.obtain(handler,
				0));
		if (request.responseData.getInt("ErrorNo") == 0) { // 成功
			startActivity(new Intent(RecoverPswActivity2.this,LoginActivity.class));
			finish();
		}
	}

	// A failed link's message (not the answer's getData) ends the loading too, the button labelled again.
	@Override
	public void SetReqErrorMsg(String sMsg, int errorNo, TztRequest req) {
		super.SetReqErrorMsg(sMsg, errorNo, req);
		uiHandler.sendMessage(Message.obtain(uiHandler, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repsw2);
		initViews();
	}

}
