// Stand-in for the Thinkive framework's com.android.thinkive.framework.network.http.VolleyErrorHelper: turns a
// Volley failure into a message for the user.
package com.android.thinkive.framework.network.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorHelper {

	public static String getMessage(Object error, Context context) {
		if (error instanceof TimeoutError) {
			return "连接服务器超时，请稍后重试";
		}
		if (error instanceof NoConnectionError) {
			return "无法连接服务器，请检查网络";
		}
		if (error instanceof AuthFailureError) {
			return "服务器认证失败";
		}
		if (error instanceof ServerError) {
			NetworkResponse response = ((ServerError) error).networkResponse;
			return response != null ? "服务器错误(" + response.statusCode + ")" : "服务器错误";
		}
		if (error instanceof ParseError) {
			return "服务器返回的数据无法解析";
		}
		if (error instanceof VolleyError && ((VolleyError) error).getMessage() != null) {
			return ((VolleyError) error).getMessage();
		}
		return "网络异常，请稍后重试";
	}
}
