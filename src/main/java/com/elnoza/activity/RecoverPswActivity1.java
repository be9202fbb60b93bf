package com.elnoza.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.XRTextView;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecoverPswActivity1 extends BaseActivity implements OnClickListener{
	private CodeCountDownTimer timer;
	private EditText 	telEdit;
	private EditText 	codeEdit;			// 验证码
	private TextView 	codeButton;			// 获取验证码
	private Button 		submitButton;		// 提交
	private String 	checkCode	= "";
	private String 	mobile		= "";	// the number the code was sent to
	private com.weldevel.view.XRTextView hintView;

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

	private void initViews() {
		timer = new CodeCountDownTimer(60000, 1000);
		new TitleBar(RecoverPswActivity1.this, "找回密码", false);
		telEdit 	= (EditText) 	findViewById(R.id.edit_tel);
		codeEdit 	= (EditText) 	findViewById(R.id.edit_yanzhengma);
		codeButton 	= (TextView) 	findViewById(R.id.text_yanzhengma);
		submitButton = 	(Button) 	findViewById(R.id.zhuce_btn);
		hintView 	= (XRTextView) 	findViewById(R.id.yzm_tv);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		hintView.setText(cleanText("如果您收不到短信验证码,请与我们客服联系获取验证码(服务时间:工作日9:00-20:00),客服电话400-000-0000"));
		hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setOnClickListener(new RecoverPswCallPhoneListener(RecoverPswActivity1.this));
	}

	@Override
	public synchronized void getData(TztRequest request) {
		checkCode = request.responseData.getString("checkcode");
		mobile = request.remark;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_yanzhengma:// 发送获取验证码请求
			setSMSReq();
			break;
		case R.id.zhuce_btn: //下一步
			if(!AppUtils.isValidMobile(telEdit.getText().toString())){
				Toast.makeText(RecoverPswActivity1.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
			}else if (checkCode.equals(codeEdit.getText().toString()) && !TextUtils.isEmpty(codeEdit.getText().toString())) {
				startActivity(new Intent(RecoverPswActivity1.this, RecoverPswActivity2.class).putExtra("mobile", mobile)); // the code's number, not one typed since
				timer.cancel();
				finish(); // step 2 ends in a new login, which opens onto the main page, not this one
			} else {
				Toast.makeText(RecoverPswActivity1.this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repsw1);
		initViews();
	}

	public void setSMSReq() {
		if(!AppUtils.isValidMobile(telEdit.getText().toString())){
			Toast.makeText(RecoverPswActivity1.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
		}else{
			PageLayout pl = new PageLayout(RecoverPswActivity1.this);
			if(!pl.sending){
				timer.bindButton(codeButton, 60000);
				timer.start();
				TztRequest mRequest = new TztRequest(32012, 1, RecoverPswActivity1.this);
				mRequest.addParam("mobileno", telEdit.getText().toString());
				mRequest.remark = telEdit.getText().toString();
				if(mRequest != null){
					mRequest.silent = false;
				mRequest.sendRequest();
				}
			}
		}
	}
}
