package com.elnoza.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weldevel.view.ButtonEvent;
import com.weldevel.view.CautionDialog;
import com.weldevel.view.LoadingDialog;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * 个人资料：头像、姓名、性别，以及微信(1)、QQ(2)、微博(3)账号的绑定与解绑
 */
public class ModifyInfoActivity extends BaseActivity {
	TextView nameTv;
	private TextView sexTv;
	private TextView weixinTv;
	private TextView qqTv;
	private TextView weiboTv;
	ImageView photoIv;
	Bitmap photoBitmap;
	Handler handler = new ModifyInfoHandler(this);
	/** 正在绑定或解绑的账号类型：1微信，2QQ，3微博 */
	int modifyType = 1;
	Dialog progressDialog;
	Oauth2AccessToken accessToken;
	private Tencent tencent;
	private SsoHandler ssoHandler;
	private IUiListener qqListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyinfo);
		onInit();
		initData();
	}

	@Override
	public void onInit() {
		super.onInit();
		new TitleBar(this, "个人资料", false);
		progressDialog = new LoadingDialog(this);
		photoIv = (ImageView) findViewById(R.id.photo_iv);
		nameTv = (TextView) findViewById(R.id.name_tv);
		sexTv = (TextView) findViewById(R.id.sex_tv);
		weixinTv = (TextView) findViewById(R.id.weixin_tv);
		qqTv = (TextView) findViewById(R.id.qq_tv);
		weiboTv = (TextView) findViewById(R.id.weibo_tv);
		findViewById(R.id.photo_root).setOnClickListener(new ShowPickerClickListener(this));
		findViewById(R.id.name_root).setOnClickListener(new NameEditClickListener(this));
		findViewById(R.id.sex_root).setOnClickListener(new FieldEditClickListener(this));
		findViewById(R.id.weixin_root).setOnClickListener(new BindingClickListener(this, 1));
		findViewById(R.id.qq_root).setOnClickListener(new BindingClickListener(this, 2));
		findViewById(R.id.weibo_root).setOnClickListener(new BindingClickListener(this, 3));
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		ssoHandler = new SsoHandler(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://login.example", "all"));
	}

	/**
	 * 显示保存的资料和绑定状态，并在后台加载头像
	 */
	@Override
	public void initData() {
		super.initData();
		nameTv.setText(MainActivity.pre.getUserName());
		sexTv.setText("1".equals(MainActivity.pre.getSex()) ? "女" : "男");
		weixinTv.setText(statusText(MainActivity.pre.getWeixin()));
		qqTv.setText(statusText(MainActivity.pre.getQq()));
		weiboTv.setText(statusText(MainActivity.pre.getWeibo()));
		new ModifyInfoAvatarThread(this).start();
	}

	private static String statusText(String status) {
		return "1".equals(status) ? "已绑定" : "未绑定";
	}

	private boolean isBound(int type) {
		String status = type == 2 ? MainActivity.pre.getQq() : (type == 3 ? MainActivity.pre.getWeibo() : MainActivity.pre.getWeixin());
		return "1".equals(status);
	}

	/**
	 * 已绑定的账号询问后解绑；未绑定的QQ、微博先授权再绑定
	 */
	final void onBindingClick(int type) {
		modifyType = type;
		if (isBound(type)) {
			CautionDialog dialog = new CautionDialog(this, "确定解除绑定吗？", "确定", "取消");
			dialog.setListener(new ModifyInfoDialogListener(this));
			dialog.show();
		} else if (type == 2) {
			qqListener = new InitInfoCallback(this);
			tencent.login(this, "all", qqListener);
		} else if (type == 3) {
			ssoHandler.authorize(new WeiboLoginListener(this));
		} else {
			Toast.makeText(this, "请使用微信登录后绑定", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 解除绑定（408103）
	 */
	final void submitModify(String type) {
		progressDialog.show();
		TztRequest request = new TztRequest(46153, 1, this);
		request.addParam("funcNo", "408103");
		request.addParam("user_id", MainActivity.pre.getUserId());
		request.addParam("other_login_type", type);
		request.silent = false;
		request.sendRequest();
	}

	/**
	 * 绑定第三方账号（408102），身份和资料已在AppSession中
	 */
	final void updateUserInfo() {
		handler.post(new BindRequestRunnable(this));
	}

	final void sendBindRequest() {
		progressDialog.show();
		TztRequest request = new TztRequest(46153, 1, this);
		request.addParam("funcNo", "408102");
		request.addParam("user_id", MainActivity.pre.getUserId());
		request.addParam("other_login_type", String.valueOf(modifyType));
		request.addParam("openid", AppSession.openId);
		request.addParam("user_name", AppSession.userName);
		request.addParam("imagepath", AppSession.imagePath);
		request.silent = false;
		request.sendRequest();
	}

	final void initOpenidAndToken(JSONObject json) {
		try {
			String token = json.getString("access_token");
			String expires = json.getString("expires_in");
			AppSession.openId = json.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(AppSession.openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(AppSession.openId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取QQ昵称和头像，之后绑定
	 */
	final void loadUserInfo() {
		if (tencent.isSessionValid()) {
			new UserInfo(this, tencent.getQQToken()).getUserInfo(new ModifyInfoQqLoginListener(this));
		}
	}

	@Override
	public synchronized void getData(TztRequest request) {
		if (request.responseData.getInt("ErrorNo") == 0) {
			MainActivity.pre.setWeixin(request.responseData.getString("weixin_statute"));
			MainActivity.pre.setQq(request.responseData.getString("qq_statute"));
			MainActivity.pre.setWeibo(request.responseData.getString("weibo_statute"));
			progressDialog.dismiss();
			handler.sendMessage(Message.obtain(handler, 2));
		} else {
			handler.sendMessage(Message.obtain(handler, 3, request.responseData.getString("ErrorMessage") + ""));
		}
	}

	@Override
	public void SetReqErrorMsg(String msg, int errorNo, TztRequest request) {
		handler.sendMessage(Message.obtain(handler, 3, msg + ""));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (qqListener != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		}
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 2:
			nameTv.setText(data.getStringExtra("name"));
			break;
		case 3:
			sexTv.setText(data.getStringExtra("sex"));
			break;
		case ButtonEvent.REQUEST_CAMERA:
			showPhoto(Uri.fromFile(ButtonEvent.CAMERA_FILE));
			break;
		case ButtonEvent.REQUEST_ALBUM:
			if (data != null && data.getData() != null) {
				showPhoto(data.getData());
			}
			break;
		default:
			break;
		}
	}

	private void showPhoto(Uri uri) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			photoBitmap = BitmapFactory.decodeStream(in);
			in.close();
			handler.sendMessage(Message.obtain(handler, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * QQ授权等返回JSON结果的回调
	 */
	abstract class JsonResponseCallback implements IUiListener {
		protected abstract void onJsonResponse(JSONObject json);

		@Override
		public void onComplete(Object response) {
			if (response instanceof JSONObject && ((JSONObject) response).length() > 0) {
				onJsonResponse((JSONObject) response);
			}
		}

		@Override
		public void onError(UiError error) {
			Toast.makeText(ModifyInfoActivity.this, "QQ授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * 微博授权结果
	 */
	static class WeiboLoginListener implements WeiboAuthListener {
		final ModifyInfoActivity activity;

		WeiboLoginListener(ModifyInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onComplete(Bundle values) {
			activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (activity.accessToken.isSessionValid()) {
				AppSession.openId = activity.accessToken.getUid();
				new Thread(new ModifyInfoUploadTask(this)).start();
			}
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 微博用户资料：昵称和头像，之后绑定
	 */
	class WeiboUserInfoListener implements RequestListener {
		@Override
		public void onComplete(String response) {
			try {
				JSONObject json = new JSONObject(response);
				AppSession.userName = json.getString("name");
				if (json.has("avatar_hd")) {
					AppSession.imagePath = json.getString("avatar_hd");
				}
				updateUserInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			handler.sendMessage(Message.obtain(handler, 3, "Auth exception : " + e.getMessage()));
		}
	}
}
