package com.elnoza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elnoza.activity.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

/**
 * 微信回调界面：接收微信登录授权和分享的结果
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			// 登录授权：授权码交给应用服务器换取微信身份，作为openid登录（第三方类型1为微信）
			if (resp.errCode == BaseResp.ErrCode.ERR_OK && !AppUtils.wxAuthHandled
					&& LoginActivity.activity instanceof LoginActivity) {
				AppUtils.wxAuthHandled = true;
				AppSession.openId = ((SendAuth.Resp) resp).code;
				AppSession.otherLoginType = "1";
				AppSession.userName = ""; // no nickname comes with it: not the last QQ or Weibo user's
				AppSession.imagePath = "";
				((LoginActivity) LoginActivity.activity).login("2");
			} else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			// 分享结果
			AppUtils.sharingToWechat = false;
			Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
