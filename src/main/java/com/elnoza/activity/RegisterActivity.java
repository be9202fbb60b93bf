package com.elnoza.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.GifView;
import com.weldevel.view.XRTextView;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {
	EditText 	telEdit;		// 手机号
	EditText 	passwordEdit;		// 密码
	EditText 	codeEdit;			// 验证码
	EditText	referralEdit;		// 推荐人
	TextView 	codeButton;			// 获取验证码
	Button 		submitButton;		// 提交
	private PageLayout requestHlp;
	CodeCountDownTimer timer;
	Context context;
	CheckBox agreeBox; 				// 是否同意注册协议
	private TextView protocolView;	// 查看协议
	private XRTextView hintView;
	private GifView loadingView;
	String checkCode	= "";
	String mobile		= "";
	private OnClickListener submitListener = new RegisterSubmitListener(this);

	Handler uiHandler = new RegisterTimerHandler(this);
	/**
	 * 处理电话及符号
	 */
	private String cleanText(String src) {
		String res = src.replaceAll("【", "[");
		res = res.replaceAll("】", "]");
		res = res.replaceAll("！", "!");
		res = res.replaceAll("：", ":");
		String quote = "[『』]";
		Pattern p = Pattern.compile(quote);
		Matcher m = p.matcher(res);
		return m.replaceAll("").trim();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		requestHlp = new PageLayout(this);
		timer = new CodeCountDownTimer(60000, 1000);
		new TitleBar(RegisterActivity.this, "注册", false);
		telEdit 		= (EditText) 	findViewById(R.id.edit_tel);
		passwordEdit 	= (EditText) 	findViewById(R.id.edit_password);
		codeEdit 		= (EditText) 	findViewById(R.id.edit_yanzhengma);
		referralEdit	= (EditText)	findViewById(R.id.edit_referral);
		codeButton 		= (TextView) 	findViewById(R.id.text_yanzhengma);
		codeButton.setOnClickListener(codeListener);

		agreeBox 		= (CheckBox)	findViewById(R.id.checkbox);
		protocolView	= (TextView)	findViewById(R.id.protocol);
		hintView 		= (XRTextView) 	findViewById(R.id.yzm_tv);
		submitButton 	= (Button) 		findViewById(R.id.zhuce_btn);
		submitButton.setOnClickListener(submitListener);
		loadingView 	= (GifView)		findViewById(R.id.img_loading);
		loadingView.setGifResource(R.drawable.loading01);
		CharSequence source = cleanText("如果您收不到短信验证码,请与我们客服联系获取验证码（服务时间：工作日9:00-20:00）,客服电话400-000-0000");
		SpannableString span = new SpannableString(source);
		span.setSpan(new RegisterPhoneSpan(this), source.length() - 12, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(Color.BLUE), source.length() - 12,
				source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintView.setText(cleanText("如果您收不到短信验证码,请与我们客服联系获取验证码(服务时间:工作日9:00-20:00),客服电话400-000-0000"));
		hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setOnClickListener(new RegisterPhoneClickListener(RegisterActivity.this));

		if (agreeBox.isChecked()) {
			submitButton.setBackground(getResources().getDrawable(
					R.drawable.orange_corners_bg1));
		} else {
			submitButton.setBackground(getResources().getDrawable(
					R.drawable.orange_corners_bg3));
		}
	}

	@SuppressLint("NewApi")
	private void bindListeners() {
		agreeBox.setOnCheckedChangeListener(new RegisterCheckedListener(this));
		protocolView.setOnClickListener(new RegisterProtocolClickListener(RegisterActivity.this));
	}
	//发送获取验证码请求
	protected OnClickListener codeListener = new RegisterSmsClickListener(this);


	private void showLoading() {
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
	final void register() {
		showLoading();
		TztRequest mRequest = new TztRequest(46153, 1, RegisterActivity.this);
		mRequest.addParam("mobile", telEdit.getText().toString());
		if(AppSession.userName == ""){
			AppSession.userName = telEdit.getText().toString();
		}
		mRequest.addParam("user_name",AppSession.userName);
		mRequest.addParam("password", passwordEdit.getText().toString());
		mRequest.addParam("referrer_id", referralEdit.getText().toString());
		mRequest.addParam("imagepath",AppSession.imagePath);
		mRequest.addParam("funcNo", "408100");
		mRequest.addParam("openid", AppSession.openId);
		mRequest.addParam("other_sq_type", AppSession.otherLoginType);
		mRequest.addParam("regist_type", AppSession.registType);
		if(mRequest != null){
			mRequest.silent = false;
			mRequest.sendRequest();
		}
		if(AppSession.userName.equals(telEdit.getText().toString())){
			AppSession.userName = "";
		}
	}

	@Override
	public synchronized void getData(TztRequest request) {
		switch (request.action) {
		case 32012: {	// 验证码请求反馈
			mobile = request.remark; // the number the code was sent to, not one typed since
			checkCode = request.responseData.getString("checkcode");
			break;
		}
		case 46153: { // 注册
			errorMsg = request.responseData.getString("ErrorMessage");
			handler.sendMessage(Message.obtain(handler,
					0));
			uiHandler.sendMessage(Message.obtain(uiHandler,
					0));
			if (request.responseData.getInt("ErrorNo") == 0) {
				//用户相关信息
				MainActivity.pre.setMobile(request.responseData.getString("mobile"));
				MainActivity.pre.setUserId(request.responseData.getString("user_id"));
				MainActivity.pre.setUserName(request.responseData.getString("user_name"));
				MainActivity.pre.setSex(request.responseData.getString("sex"));
				MainActivity.pre.setImagePath(request.responseData.getString("imagepath"));
				MainActivity.pre.setWeixin(request.responseData.getString("weixin_statute"));
				MainActivity.pre.setQq(request.responseData.getString("qq_statute"));
				MainActivity.pre.setWeibo(request.responseData.getString("weibo_statute"));
				MainActivity.pre.setReferrerId(request.responseData.getString("referrer_id"));
				if(LinkingActivity.linkingActivity != null){
					LinkingActivity.linkingActivity.finish();
				}
				startActivity(new Intent(RegisterActivity.this,MainActivity.class));
				finish();
			}
			break;
		}
		default:
			break;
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
		setContentView(R.layout.activity_zhuce);
		context = this;
		initViews();
		bindListeners();
	}

	public void setSMSReq() {
		TztRequest mRequest = new TztRequest(32012, 1, RegisterActivity.this);
		mRequest.addParam("mobileno", telEdit.getText().toString());
		mRequest.remark = telEdit.getText().toString();
		if(mRequest != null){
			mRequest.silent = false;
			mRequest.sendRequest();
		}
	}

	//计时器
	class CodeCountDownTimer extends CountDownTimer {
		private TextView button;
		private long interval;
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			interval = countDownInterval;
		}

		public void bindButton(TextView button, long millisInFuture) {
			this.button = button;
		}
		@Override
		public void onFinish() {
			button.setEnabled(true);
			button.setText("获取验证码");
			button.setTextColor(Color.WHITE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setEnabled(false);
			button.setText(millisUntilFinished / interval + "S后重发");
			button.setTextColor(AppUtils.highlightColor);
		}
	}
}
