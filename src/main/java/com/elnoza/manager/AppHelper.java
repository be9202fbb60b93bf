package com.elnoza.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 公共帮助方法：提示、图片下载、列表高度
 */
public class AppHelper {

	/**
	 * 显示提示信息，空信息不显示
	 */
	public static void showMessage(Context context, String message) {
		if (message == null || message.equals("")) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 下载网络图片，失败返回null；须在子线程调用
	 */
	public static Bitmap downloadImage(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 按所有子项的高度设置ListView的高度（嵌在滚动视图中时使用）
	 * @param withDivider 是否计入分割线高度
	 */
	public static void setListViewHeight(ListView listView, boolean withDivider) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		if (withDivider && adapter.getCount() > 0) {
			totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}
}
