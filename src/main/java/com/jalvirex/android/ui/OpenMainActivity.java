package com.jalvirex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.thinkive.framework.message.AppMessage;
import com.elnoza.R;
import com.jalvirex.android.message.handler.Message60002;
import com.jalvirex.mobile.account.tools.PictureUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5开户界面，承载OpenWebFragment
 */
public class OpenMainActivity extends Activity {
	/** 开户渠道代码（启动时由intent的agent传入） */
	public static String agent;

	private OpenWebFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		agent = getIntent().getStringExtra("agent");
		setContentView(R.layout.activity_open_main);
		webFragment = new OpenWebFragment();
		getFragmentManager().beginTransaction().replace(R.id.open_container, webFragment).commit();
	}

	/**
	 * 60002拍照或选图的结果：压缩后以60050消息把base64图片交给H5页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != Message60002.REQUEST_PHOTO || resultCode != RESULT_OK) {
			return;
		}
		String path = Message60002.resultPath(this, data);
		if (path == null) {
			return;
		}
		Bitmap bitmap = PictureUtils.getSmallBitmap(path, 800, 800);
		if (bitmap == null) {
			return;
		}
		JSONObject content = new JSONObject();
		try {
			content.put("base64", PictureUtils.bitmapToString(bitmap));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		webFragment.sendMessageToH5(new AppMessage(60050, content));
	}
}
