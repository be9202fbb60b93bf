/*
 * Verifies a channel key with a remote service and, on a good reply, opens the page it returns.
 * The scheduler calls handler, which gathers device, network and app details into a Parameter and
 * sends them as a JSON request to the address configured under CHANNEL_VERIFY_URL. The reply is
 * then routed to the PluginCallback. A successful reply is also stored in MemoryStorage under
 * channelInfo before the page is launched.
 */
package com.jalvirex.mobile.account.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.CoreApplication;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.NetWorkState;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.DeviceUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.NetWorkUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * <p>Description:云平台APP KEY鉴权，服务请求返回自动启动App </p>
 */
public class AppkeyVerifyRequest implements CallBack.SchedulerCallBack {
	
	/**
	 * Used both to read device and app details and to show toasts from inside the response
	 * listener.
	 */
	Context context;
	private String channel_key;//渠道标识
	private String channel_seq;//渠道编号
	/**
	 * Told of the outcome from inside the response listener: onSuccess once the page is launched,
	 * onFair on a refused or failed reply.
	 */
	PluginCallback callback;

	public AppkeyVerifyRequest(Context context, String channel_key,
			String channel_seq, PluginCallback callback) {
		this.context = context;
		this.channel_key = channel_key;
		this.channel_seq = channel_seq;
		this.callback = callback;
	}

	// 装载自定义业务参数
	private void fillMyParameter(Parameter param) {
		// Every value is read fresh on each call, so a request reflects the device state at the
		// moment handler runs.
		String device_id = DeviceUtil.getDeviceId(context);// 设备id
		String user_ip = DeviceUtil.getIpAddress(context);// 用户ip
		NetWorkState state = NetWorkUtil.getNetWorkStatus(context);// 设备网络类型
		String net_type = state == NetWorkState.NET_WORK_2G ? "02"
				: (state == NetWorkState.NET_WORK_3G ? "03"
						: (state == NetWorkState.NET_WORK_4G ? "04"
								: (state == NetWorkState.NET_WORK_WIFI ? "01" : "00")));
		// 目前支持的网络类型 02:2G，03:3G，04:4G，01:wifi，00：其他

		String mobile_type = DeviceUtil.getDeviceModel();// 手机型号
		String device_platform = DeviceUtil.getRelease();// 手机os系统
		// Width and height are joined with a full-width asterisk, so 1080 and 1920 give
		// "1080＊1920".
		String device_resoluation = new StringBuilder(String.valueOf(ScreenUtil.getScreenWidth(context))).append("＊").append(ScreenUtil.getScreenHeight(context)).toString();
		// 手机分辨率
		String soft_version_sn = String.valueOf(AppUtil.getVersionCode(context));// 软件版本编号
		String soft_version = AppUtil.getVersionName(context);// 软件版本名称
		String soft_name = AppUtil.getAppName(context);// 软件名称
		String device_base_platform = DeviceUtil.getBasebandVersion();// 基带版本
		String device_inner_platform = DeviceUtil.getLinuxCoreVersion();// 内核版本
		String device_inner_version = DeviceUtil.getInnerVersion();// 内部版本

		param.addParameter("channel_key", channel_key);
		param.addParameter("channel_seq", channel_seq);
		param.addParameter("user_ip", user_ip);
		param.addParameter("net_type", net_type);
		param.addParameter("device_id", device_id);
		param.addParameter("mobile_type", mobile_type);
		// The brand comes straight from Build.BRAND rather than through DeviceUtil.
		param.addParameter("mobile_brand", Build.BRAND);
		param.addParameter("device_platform", device_platform);
		param.addParameter("device_resoluation",
				device_resoluation);
		param.addParameter("soft_version_sn",
				soft_version_sn);
		param.addParameter("soft_version", soft_version);
		param.addParameter("soft_name", soft_name);
		param.addParameter("device_base_platform",
				device_base_platform);
		param.addParameter("device_inner_platform",
				device_inner_platform);
		param.addParameter("device_inner_version",
				device_inner_version);
	}

	@Override
	public void handler(MessageAction msg) {
		// The URL is read from the address config on each run, so a changed CHANNEL_VERIFY_URL
		// takes effect on the next scheduled call.
		String url = ConfigManager.getInstance(context).getAddressConfigValue(
				"CHANNEL_VERIFY_URL");
		// 自定义业务逻辑
		Parameter param = new Parameter();
		// 自定义业务参数
		fillMyParameter(param);
		RequestBean bean = new RequestBean();
		bean.setUrlName(url);
		bean.setParam(param.getParams());

		// The map taken back from the bean is what is sent; the Parameter object is not used after
		// this point.
		HashMap<String, String> hashMap = bean.getParam();
		
		// The listener below runs when the request finishes; handler itself returns at once
		// without waiting for it.
		HttpService.getInstance().jsonRequest(url, hashMap, 15000, 0, new ResponseListener<JSONObject>() {
			
			@Override
			public void onErrorResponse(Exception exception) {
				// Only VolleyError instances are toasted and reported; any other exception type
				// leaves the callback uncalled.
				if (exception instanceof VolleyError) {
					Log.d(VolleyErrorHelper.getMessage(exception,CoreApplication.getInstance()));
					Toast.makeText(context, VolleyErrorHelper.getMessage(exception,CoreApplication.getInstance()), Toast.LENGTH_SHORT).show();
					callback.onFair();
				}
			}
			
			@Override
			public void onResponse(JSONObject jsonData) {
				// A missing retCode defaults to 1, so such a reply counts as failure and shows
				// retMsg, or the default message when retMsg is missing too.
				int retCode = jsonData.optInt("retCode", 1);
				String retMsg = jsonData.optString("retMsg", "未知异常");
				if (retCode == 0) {
					String marketPath  = jsonData.optString("marketPath");
					String systemCode  = jsonData.optString("systemCode");
					String systemSerial = jsonData.optString("systemSerial");
					String marketVer = jsonData.optString("marketVer");
					String systemChannel=jsonData.optString("systemChannel");

					// Only these five keys are copied into the stored object, with empty strings
					// for any that are missing from the reply.
					JSONObject channel = new JSONObject();
					try{
						channel.put("systemCode", systemCode);
						channel.put("systemSerial", systemSerial);
						channel.put("marketPath", marketPath);
						channel.put("marketVer", marketVer);
						channel.put("systemChannel", systemChannel);
					}catch(JSONException e){
						e.printStackTrace();
					}

					// The channel info is stored before the field check below, so it is saved even
					// when the launch is then refused.
					new MemoryStorage().saveData("channelInfo", channel.toString());
					Log.e("marketPath == " + marketPath  + "systemCode == " + systemCode+"systemSerial == "+systemSerial);
					// marketVer and systemChannel are not required; only these three fields decide
					// between launching and onFair.
					if (!TextUtils.isEmpty(marketPath) && !TextUtils.isEmpty(systemCode)
							&& !TextUtils.isEmpty(systemSerial)) {
						//启动界面
						Bundle bundle = new Bundle();
						bundle.putString("url", marketPath);
						// marketPath is passed on to IntentTransport as the url entry of the
						// bundle.
						IntentTransport.intentTransport(context, bundle);
						callback.onSuccess();
					} else {
						// This branch reports the failure through onFair.
						Toast.makeText(context, "云平台返回参数异常", Toast.LENGTH_SHORT).show();
						callback.onFair();
					}
				} else {
					Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
					callback.onFair();
				}
			}
		});
	}
}
