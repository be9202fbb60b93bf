package com.elnoza.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.elnoza.channel.ChannelData;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 截屏分享：截取当前界面，存为图片后打开分享对话框
 */
public class ShotCache {

	/** 最近一次的截图 */
	public static Bitmap bitmap;

	private static final String picDir = Environment.getExternalStorageDirectory() + File.separator + "appSharePic" + File.separator;

	/**
	 * 截取界面并在子线程保存，保存后弹出分享框
	 * @param text 分享的文字
	 */
	public static void shareScreenshot(Activity activity, String text) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap cache = view.getDrawingCache();
		if (cache != null) {
			bitmap = Bitmap.createBitmap(cache);
		} else {
			bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
			view.draw(new android.graphics.Canvas(bitmap));
		}
		view.setDrawingCacheEnabled(false);
		new BackgroundTask(activity, text).start();
	}

	/**
	 * 保存截图为 appSharePic/<时间>.jpg，然后在主线程打开分享框
	 */
	static void cacheShot(final Activity activity, String text) {
		if (bitmap == null) {
			return;
		}
		String name = String.valueOf(System.currentTimeMillis());
		try {
			File dir = new File(picDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		ChannelData data = new ChannelData();
		data.setSelected(name);
		data.setChannelId(text);
		activity.runOnUiThread(new ShowShareRunnable(activity, data));
	}
}
