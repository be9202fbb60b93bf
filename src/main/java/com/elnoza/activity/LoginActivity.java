/*
 * Signs a user in, either with a mobile number and password or through QQ, WeChat or Weibo
 * authorization. Every path ends in login(type), which sends one TztRequest whose reply comes back
 * in getData. The third-party flows first write openId, userName, imagePath and otherLoginType
 * into static AppSession fields, and login reads them, so they must be set before it runs. On
 * success getData copies the profile into MainActivity.pre and AppSession and closes the screen;
 * reply code 201 opens LinkingActivity instead. onActivityResult must pass results to both Tencent
 * and the SsoHandler for the QQ and Weibo callbacks to run.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elnoza.R;
import com.weldevel.view.AutoClearEditText;
import com.weldevel.view.GifView;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.tool.dialog.ShareRemarkDialog;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView weiboLoginIv;
    private ImageView qqLoginIv;
    private ImageView weixinLoginIv;
    private TextView registerTv;
    private Button loginBtn;
    private GifView loadingGif;
    private TextView forgotPswTv;
    private AutoClearEditText pswEt;
    AutoClearEditText nameEt;
    /**
     * Static so that the static initOpenidAndToken can reach it; it is created in initView, so
     * that method depends on onCreate having run.
     */
    private static Tencent tencent;  //腾讯QQ
    private UserInfo userInfoApi;
    private IWXAPI wxApi;
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private AppSession appConfig = AppSession.getInstance();

	/**
	 * Filled by WeiboAuthCallback.onComplete from the authorization result bundle.
	 */
	Oauth2AccessToken oauthToken;

	
	String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	private String redirectUrl = "http://login.example";

	/**
	 * Comma-separated list of Weibo permissions handed to AuthInfo in initView.
	 */
	private String weiboScope = 
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog," + "invitation_write";
    /**
     * Last created login screen; onCreate finishes any other live instance, so at most one stays
     * open.
     */
    public static Activity activity;
  //--------qq--------
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            AppSession.openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(AppSession.openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(AppSession.openId);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Receives what=0 from getData and SetReqErrorMsg, and what=1 with an error text in obj from
     * SetReqErrorMsg.
     */
    Handler uiHandler = new LoginHandler(this);
    /**
     * 初始化界面
     */
    private void initView() {
    	// The SDK clients are built before the click listeners are attached, because onClick uses
    	// wxApi, tencent and ssoHandler.
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
    	tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);  //qq登录第一个参数是APP ID
        qqLoginIv = (ImageView) findViewById(R.id.qq_login_iv);
        weixinLoginIv = (ImageView) findViewById(R.id.weixin_login_iv);
        weiboLoginIv = (ImageView) findViewById(R.id.weibo_login_iv);
        registerTv = (TextView) findViewById(R.id.zhuce_tv);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loadingGif = (GifView) findViewById(R.id.img_loading);
        loadingGif.setGifResource(R.drawable.loading02);
        nameEt = (AutoClearEditText) findViewById(R.id.login_name_et);
        pswEt = (AutoClearEditText) findViewById(R.id.login_psw_et);
        forgotPswTv = (TextView) findViewById(R.id.f_psw_tv);
        
        //add listener
        forgotPswTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        weixinLoginIv.setOnClickListener(this);
        weiboLoginIv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        
        // Must follow the findViewById calls, because it attaches to nameEt.
        addTextWatcher();

		//授权登录
		authInfo = new AuthInfo(this, weiboAppKey, redirectUrl,
				weiboScope);
		// onActivityResult forwards results to this handler so that WeiboAuthCallback is called.
		ssoHandler = new SsoHandler(this, authInfo);
	}
    //----------------------微博授权登录--------------------------
	class WeiboAuthCallback implements WeiboAuthListener {
		final LoginActivity activity = LoginActivity.this;
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			oauthToken = Oauth2AccessToken.parseAccessToken(values);
			oauthToken.getPhoneNum();
			// The uid is stored before the validity check, so even a failed authorization
			// overwrites AppSession.openId.
			AppSession.openId = oauthToken.getUid();
			if (oauthToken.isSessionValid()) {
				Toast.makeText(LoginActivity.this,
						R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();
			} else {
				// On failure the message gets the returned "code" appended when present, e.g. a
				// code "abc" adds a line "Obtained the code: abc".
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG)
						.show();
			}
			// 获取用户信息接口
			new Thread(new UserInfoRunnable(this)).start();
		}

		@Override
		public void onCancel() {
			Toast.makeText(LoginActivity.this,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(LoginActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Turns the Weibo profile JSON into session fields and then starts the server login. A missing
	 * "name" key throws before login("2") is reached, so no request is sent; the avatar is
	 * optional and keeps its old value when absent.
	 */
	public class WeiboUserInfoListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				try {
					AppSession.userName = json.getString("name");// 用戶在新浪微博的用戶名

					if (json.has("avatar_hd")) {
						AppSession.imagePath = json.getString("avatar_hd");// 用戶微博圖像
					}

					// getData's 201 branch reads this value to tell LinkingActivity the account
					// came from "weibo".
					AppSession.otherLoginType = "3";
					login("2");// 新浪微博的登入

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(LoginActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
			Log.i("mylog", "Auth exception : " + e.getMessage());
		}
	}
    //----------------------QQ登录--------------------------
    IUiListener qqListener = new LoginResultCallback(this);
    
    
    /**
     * Shows the spinner and sends the login request. Mobile and password are sent for every type,
     * with spaces removed from the number, e.g. "138 0000 0000" becomes "13800000000". For type
     * "1" the user name is that cleaned number; otherwise it is the third-party
     * AppSession.userName. openid, imagepath and other_login_type always come from AppSession, so
     * stale values from an earlier attempt are sent unless cleared.
     */
    public final void login(String loginType){
    	showLoading();
    	TztRequest request1 = null;
		request1 = new TztRequest(46153, 1, this);
		request1.addParam("funcNo", "408101");
		request1.addParam("openid", AppSession.openId);
		request1.addParam("call_type", loginType);
		request1.addParam("mobile", nameEt.getText().toString().replaceAll(" ", ""));
		request1.addParam("password", pswEt.getText().toString());
		request1.addParam("imagepath", AppSession.imagePath);
		request1.addParam("user_name", "1".equals(loginType) ? nameEt.getText().toString().replaceAll(" ", "") : AppSession.userName);
		request1.addParam("other_login_type", AppSession.otherLoginType);
		if (null != request1){
			request1.silent = false;
			request1.sendRequest();
		}
    }

    private void addTextWatcher(){
    	nameEt.addTextChangedListener(new PhoneNumberFormatWatcher(this));
    }
	/**
	 * Shows and starts the loading animation and blanks the button label while a request is in
	 * flight; hideLoading undoes both and restores the label.
	 */
	private void showLoading() {
		if(null != loadingGif){
			loadingGif.setPaused(false);
		}
		loadingGif.setVisibility(View.VISIBLE);
		loginBtn.setText("");
	}

	final void hideLoading() {
		if(null != loadingGif){
			loadingGif.setPaused(true);
		}
		loadingGif.setVisibility(View.GONE);
		loginBtn.setText("登录");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		if (activity != null && activity != this && !activity.isDestroyed())
			activity.finish(); // one login screen: the start and the main page each ask for it (not this one recreated)
		activity=this;
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Toggles the soft keyboard each time the screen resumes.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public synchronized void  getData(TztRequest request){
		uiHandler.sendMessage(Message.obtain(uiHandler, 0));
		errorMsg = request.responseData.getString("ErrorMessage");
		handler.sendMessage(Message.obtain(handler, 0));
        int returnValue = request.responseData.getInt("ErrorNo");
		switch (request.action) {
		case 56:
			// For this action ErrorNo is the row count: ErrorNo 3 means the Grid text is parsed
			// into three rows.
			int count = request.responseData.getInt("ErrorNo");
			if (count > 0) {
				String dataText = request.responseData.getString("Grid");
				if (dataText != null && !dataText.equals("")) {
					String datas[][] = TztRequest.parseLines(dataText, count);
					// The list is replaced only when Grid is non-empty; with a count of 0 the
					// previous AppSession.stockInfos stays.
					AppSession.stockInfos = new Vector<>();
					if (datas != null) {
						String[] codes = new String[datas.length];
						String[] names = new String[datas.length];
						String[] types = new String[datas.length];
						for (int i = 0; i < datas.length; i++) {
							StockItem item = new StockItem();
							// Each row holds code, name and a type column, in that order; the type
							// text goes through AppUtils.parseType.
							item.code = datas[i][0];
							item.name = datas[i][1];
							item.type = AppUtils.parseType(datas[i][2]);
							StockInfo stockInfo = new StockInfo(item.name, item.code, item.type);
							AppSession.stockInfos.add(stockInfo);
						}
					}
				}
			}
			break;
		default:
			// ErrorNo 0: the returned profile is saved to MainActivity.pre, together with the
			// password as typed, and mirrored into AppSession. Appending "" turns a null imagepath
			// into the text "null".
			if (returnValue == 0) {// 登录成功
				MainActivity.pre.setMobile(request.responseData.getString("mobile"));
				MainActivity.pre.setUserId(request.responseData.getString("user_id"));
				MainActivity.pre.setUserName(request.responseData.getString("user_name"));
				MainActivity.pre.setImagePath(request.responseData.getString("imagepath")+"");
				MainActivity.pre.setSex(request.responseData.getString("sex"));
				MainActivity.pre.setWeixin(request.responseData.getString("weixin_statute"));
				MainActivity.pre.setQq(request.responseData.getString("qq_statute"));
				MainActivity.pre.setWeibo(request.responseData.getString("weibo_statute"));

				
				MainActivity.pre.setPassword(pswEt.getText().toString());
				MainActivity.pre.setReferrerId(request.responseData.getString("referrer_id"));
				AppSession.accountKey = request.responseData.getString("mobile");
				AppSession.userId = request.responseData.getString("user_id");
				AppSession.userName = request.responseData.getString("user_name");
				AppSession.imagePath = request.responseData.getString("imagepath") + "";
				finish();
			} else if(returnValue == 201){
				if(AppSession.otherLoginType=="3"){
					
					startActivity(new Intent(LoginActivity.this, LinkingActivity.class).putExtra("userinfo", new String[] { "weibo" }));
				}else{
					startActivity(new Intent(LoginActivity.this, LinkingActivity.class).putExtra("userinfo", new String[] { "QQ" }));
				}
				
			}
			break;
		}
		
	}
	@Override
	public void  SetReqErrorMsg(String sMsg, final int errorNo, TztRequest req){
		if (req.errorNo < 0) {
			uiHandler.sendMessage(Message.obtain(uiHandler, 0));
			return;
		}
        Message msg = Message.obtain();
        msg.obj = sMsg;
        msg.what = 1;
        uiHandler.sendMessage(msg);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to Tencent with qqListener and then to the Weibo SsoHandler; without
		// this the QQ and Weibo login callbacks would never run.
		Tencent.onActivityResultData(requestCode, resultCode, data,
				qqListener);
		if (null != ssoHandler){
			// SSO授权回调
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed(){
		// Back opens a confirmation dialog instead of closing the screen.
		new ShareRemarkDialog(this, 953, "", "您确定退出程序么？", 0).show2();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_psw_tv:
			startActivity(new Intent(this, RecoverPswActivity1.class));
			break;
		case R.id.zhuce_tv:
			// Clears the third-party session fields so that registration does not carry over an
			// earlier openId or avatar.
			AppSession.userName = "";
			AppSession.imagePath = "";
			AppSession.openId = "";
			AppSession.otherLoginType = "";
			AppSession.registType = "1";
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.weixin_login_iv:
			// Sends a WeChat auth request with scope snsapi_userinfo after resetting retryCount3
			// and wxAuthHandled; the reply is not handled in this class.
			AppSession.retryCount3 = 0;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
            AppUtils.wxAuthHandled = false;
			break;
		case R.id.qq_login_iv:
            // With a valid QQ session a tap logs out without logging in, so a second tap is needed
            // to sign in again.
            if (!tencent.isSessionValid()) {
                tencent.login(LoginActivity.this, "all", qqListener);
            } else {
                tencent.logout(LoginActivity.this);
            }
			break;
		case R.id.weibo_login_iv:
			ssoHandler.authorize(new WeiboAuthCallback());
			break;
		case R.id.login_btn:
			// The number is checked first and then the password, and only when both pass is a type
			// "1" login sent.
			if(!AppUtils.isMobileNumber(nameEt.getText().toString().replaceAll(" ", ""))){
				Toast.makeText(this, "用户名请输入正确的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			String psw = pswEt.getText().toString();
			if(TextUtils.isEmpty(psw)){
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			login("1");
			break;
		default:
			break;
		}
	}
	/**
	 * Passes a non-empty JSONObject result to onLoginResult; null or empty results are dropped,
	 * and errors and cancels do nothing.
	 */
	abstract class BaseUiListener implements IUiListener {
		@Override
		public void onError(UiError e) {
		}
		@Override
		public void onCancel() {
		}
		 protected abstract void onLoginResult(JSONObject response);
		@Override
		public void onComplete(Object arg0) {
			if (null != arg0) {
				JSONObject jsonObject = (JSONObject) arg0;
				if (jsonObject == null || jsonObject.length() == 0)
					return;
				onLoginResult((JSONObject) arg0);
			}
		}
	}
	// 获取QQ用户信息
	final void fetchQqUserInfo(){
		// Requests the QQ profile only when the client exists and its session is valid; the reply
		// goes to QqLoginListener.
		if(null != tencent && tencent.isSessionValid()){
			QqLoginListener listener = new QqLoginListener(this);
			userInfoApi = new UserInfo(LoginActivity.this, tencent.getQQToken());
			userInfoApi.getUserInfo(listener);
		}
	}
}
