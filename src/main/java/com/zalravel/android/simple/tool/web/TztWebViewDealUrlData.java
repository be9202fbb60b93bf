/*
 * Turns URLs coming from the web layer into client actions. onWebClientUrlLis is the entry point.
 * It makes root-relative paths absolute against the local web server, parses the query, and then
 * tries the call, action-code, stock and video handlers in that order, stopping at the first that
 * claims the URL. If no handler claims it, local URLs have their ($name) placeholders filled from
 * the session connection. The URL is then offered to the view's URL-deal listener, and if the
 * listener declines, it is loaded into the TztWebView. Most handlers give the view's listeners the
 * first chance and fall back to built-in behaviour.
 */
package com.zalravel.android.simple.tool.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TztWebViewDealUrlData {
	private Context context;
	private TztWebView m_vTztWebView;

	/**
	 * Fills a new map from strActionParams through AppUtils.getParamsMapWithNoEncode. The
	 * separator is & for codes 2608, 2615 and 10050 to 10053, and && for every other code. Null or
	 * empty params give an empty map.
	 */
	public static Map<String, String> onDealParamsWithAction(int iActionType,
			String strActionParams) {
		Map<String, String> mStringValue = new HashMap<String, String>();

		mStringValue.clear();
		if (strActionParams != null && strActionParams.length() > 0) {
			switch (iActionType) {
			case 2608:
			case 2615: {
				AppUtils.getParamsMapWithNoEncode(strActionParams, null,
						mStringValue, "&", false);
			}
				break;
			case 10050:
			case 10051:
			case 10052:
			case 10053: {
				AppUtils.getParamsMapWithNoEncode(strActionParams, null,
						mStringValue, "&", false);
			}
				break;
			default: {
				AppUtils.getParamsMapWithNoEncode(strActionParams, null,
						mStringValue, "&&", false);
			}
				break;
			}
		}

		// Each value is replaced by its Uri.decode form in a fresh map, while keys stay as they
		// are. For example, %20x becomes a space followed by x.
		if (mStringValue.size() > 0) {
			Map<String, String> mapBinary = new HashMap<String, String>();
			mapBinary.clear();
			for (Map.Entry<String, String> entry : mStringValue.entrySet()) {
				mapBinary.put(entry.getKey(),
						Uri.decode(entry.getValue()));
			}
			mStringValue.clear();
			mStringValue = mapBinary;
		}

		return mStringValue;
	}

	public TztWebViewDealUrlData(Context context, TztWebView vWebView) {
		setContext(context);
		m_vTztWebView = vWebView;
	}

	/**
	 * 型如 http://tel:电话号码 的URL拨号
	 * 
	 * @param strUrl
	 */
	public boolean IsActionCall(String strUrl, Map<String, String> mStringValue) {
		boolean bProcessState = false;

		// The view's deal listener gets the first chance. Only a true result ends the method here;
		// false continues to the built-in dial handling.
		if (m_vTztWebView.getTztWebViewClientUrlDealListener() != null) {
			bProcessState = m_vTztWebView.getTztWebViewClientUrlDealListener()
					.OnActionCall(strUrl, mStringValue);
			if (bProcessState) {
				return bProcessState;
			}
		}

		String strTelString = strUrl;
		if (strUrl.startsWith("tel:")) {
			strTelString = "http://" + strUrl;
		}
		Pattern pattern = Pattern.compile("\\d{2,4}-\\d{7,8}");
		Matcher matcher = pattern.matcher(strTelString);
		if (!matcher.matches()) {
			if (strTelString.startsWith("http://tel:")) {
				strTelString = strTelString.substring(
						(new String("http://tel:")).length(),
						strTelString.length()
								- (strTelString.endsWith("/") ? 1 : 0));
			} else {
				strTelString = "";
			}
		}

		// A non-empty number shows a confirmation dialog, and the ACTION_CALL intent starts only
		// when the user confirms. The method returns true either way.
		if (strTelString != null && strTelString.length() > 0) {
			bProcessState = true;
			final String strPhone = strTelString;
			new AlertDialog.Builder(getContext())
					.setTitle(AppSession.getInstance().currentTitle)
					.setMessage("确定拨打电话:" + strTelString + "?")
					.setPositiveButton("确定",
							new OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// 用intent启动拨打电话
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri.parse("tel:"
													+ strPhone));

									getContext().startActivity(intent);
								}
							}).setNegativeButton("取消",
							new OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();

		}
		return bProcessState;
	}

	/**
	 * 型如<a href="http://action:10000?configName=/syetem/QuotationSet_mob. js"
	 * >行情设置</a>的URL跳转
	 * 
	 * @param strUrl
	 */
	public boolean IsActionPageType(String strUrl,
			Map<String, String> mStringValue) {
		boolean bPageCodeState = false;
		if (strUrl != null && strUrl.length() > 0
				&& strUrl.startsWith("http://action:")) {
			if (strUrl.endsWith("/")) {
				strUrl = strUrl.substring(0, strUrl.length() - 1);
			}

			String strParams = strUrl.substring("http://action:".length(),
					strUrl.length());
			int idxTag = strParams.indexOf("?");
			String strUrlDrive = "";
			if (idxTag > 0) {
				strUrlDrive = strParams.substring(0, idxTag);
				strParams = strParams.substring(idxTag + 1, strParams.length());
			} else {
				strUrlDrive = strParams;
			}

			idxTag = strUrlDrive.indexOf("/");
			if (idxTag > 0) {
				strUrlDrive = strUrlDrive.substring(0, idxTag);
			}

			strUrlDrive = strUrlDrive.trim();
			int nTztIndex = 0;
			// A non-numeric code makes Integer.parseInt throw NumberFormatException. An empty code
			// leaves 0, which skips all dispatch.
			if (strUrlDrive != null && strUrlDrive.length() > 0) {
				nTztIndex = Integer.parseInt(strUrlDrive);
			}
			if (nTztIndex > 0) {
				if (nTztIndex == 58016)
				{
					System.out.println("ddd");
				}
				// Whatever map the caller passed in is replaced by the params parsed for this
				// code.
				mStringValue = onDealParamsWithAction(nTztIndex, strParams);
				switch (nTztIndex) {
				// The listener may claim code 1901. If it does not, a non-empty url param goes
				// through onWebClientUrlLis, and after the break the listener below is asked again
				// with the same arguments.
				case 1901: {
					if(m_vTztWebView.getTztWebViewClientUrlDealListener() != null)
					{
						bPageCodeState = m_vTztWebView.getTztWebViewClientUrlDealListener().OnActionPageType(nTztIndex, strParams, mStringValue );
						if( bPageCodeState )
						{
							return true;
						}
					}
					if (!AppUtils.isEmpty(mStringValue.get("url"))) {
						onWebClientUrlLis(mStringValue.get("url"));
					}
				}
					break;

				case 58000: {
					// Code 58000 only stores the url param in AppSession.pendingUrl; nothing is
					// loaded here.
					AppSession.pendingUrl = mStringValue
							.get("url");
				}
					break;

			case 1964: {
				m_vTztWebView.closeCurrWebView();

				String strUrlN = mStringValue.get("url");

				if (!IsActionPageType(strUrlN, null)) {
					if (strUrlN != null && strUrlN.length() > 0 && !strUrlN.startsWith("http://") && !strUrlN.startsWith("https://")) {
						if (!strUrlN.startsWith("/")) {
							strUrlN = "/" + strUrlN;
						}
						strUrlN = "http://127.0.0.1:8888" + strUrlN;
						
						if (strUrlN != null && strUrlN.length() > 0) {
							m_vTztWebView.loadUrl(strUrlN);
						}

					}
					else if (strUrlN != null && strUrlN.length() > 0 ) {
						m_vTztWebView.loadUrl(strUrlN);
					}
				}
			}
				return true;

				case 10002: {
	
						// The view goes back in its history when it can. Only when there is no
						// history are strParams saved as PARAM_HTTPSERVER_PARAM and OnReturenBack
						// called. Progress is stopped in both cases.
						if (m_vTztWebView.canGoBack()) {
							m_vTztWebView.goBack();
						}else if(m_vTztWebView.getTztWebViewClientUrlDealListener()!= null)
						{
							AppUtils.saveParam("PARAM_HTTPSERVER_PARAM",strParams);
							m_vTztWebView.getTztWebViewClientUrlDealListener().OnReturenBack();
						}
                    
						if(m_vTztWebView.getTztWebViewProgressListener() != null)
						{
							m_vTztWebView.getTztWebViewProgressListener().StopPageProgress();
						}
					

					return true;				
				}

				// Codes 10050 and 10051 go to the audio listener's onOpenVideo and onPhotograph. A
				// false result, or no listener, falls through to the general listener below.
				case 10050: {
					if (m_vTztWebView.getTztWebViewAudioListener() != null) {
						bPageCodeState = m_vTztWebView
								.getTztWebViewAudioListener()
								.onOpenVideo(nTztIndex, strParams, mStringValue);

						if (bPageCodeState) {
							return bPageCodeState;
						}
					}
				}
					break;

				case 10051: {
					if(m_vTztWebView.getTztWebViewAudioListener() != null)
					{
						bPageCodeState = m_vTztWebView.getTztWebViewAudioListener().onPhotograph(nTztIndex, strParams, mStringValue );
						if( bPageCodeState )
						{
							return bPageCodeState;
						}
					}
				}
					break;
					// -----------------标准证书双向认证主机相关
				case 10052: {
					// Codes 10052 and 10053 end here whenever the certificate listener exists,
					// whatever it does.
					if (m_vTztWebView.getTztWebViewCERRequestListener() != null) {
						m_vTztWebView.getTztWebViewCERRequestListener()
								.onCreateP10(nTztIndex, strParams, mStringValue);
						return true;
					}
				}
					break;

				case 10053: {
					if (m_vTztWebView.getTztWebViewCERRequestListener() != null) {
						m_vTztWebView.getTztWebViewCERRequestListener()
								.onRequestCER(nTztIndex, strParams, mStringValue);
						return true;
					}
				}
					break;
				}

				// Codes not returned above, including unlisted ones, are offered to the listener.
				if(m_vTztWebView.getTztWebViewClientUrlDealListener() != null)
				{
					bPageCodeState = m_vTztWebView.getTztWebViewClientUrlDealListener().OnActionPageType(nTztIndex, strParams, mStringValue );
					if( bPageCodeState )
					{
						return bPageCodeState;
					}
				}
			}
			bPageCodeState = true;
		}
		return bPageCodeState;
	}

	/**
	 * 型如 http://stock:股票代码 的URL行情跳转
	 * 
	 * @param strUrl
	 */
	public boolean IsActionStock(String strUrl, Map<String, String> mStringValue) {
		boolean bActionState = false;
		if (strUrl != null && strUrl.length() > 0
				&& strUrl.startsWith("http://stock:")) {
			String strCode = "";
			if (strUrl.endsWith("/")) {
				strUrl = strUrl.substring(0, strUrl.length() - 1);
			}
			String strParams = strUrl.substring("http://stock:".length(),
					strUrl.length());
			int nIdxTag1 = strParams.indexOf("=");
			if (nIdxTag1 > 0) {
				int nIdxTag = strParams.indexOf("?");
				if (nIdxTag >= 0) {
					strCode = strParams.substring(0, nIdxTag);
					strParams = strParams.substring(nIdxTag + 1,
							strParams.length());
				}
			} else {
				strCode = strParams;
				strParams = "";
			}

			if (strCode.endsWith("/")) {
				strCode = strCode.substring(0, strCode.length() - 1);
			}
			if (strCode != null && strCode.length() > 0) {
				// Short numeric codes are formatted with %06d, so a value of 1 becomes 000001.
				if (AppUtils.isNumeric(strCode) && strCode.length() < 6) {
					strCode = String.format("%06d",
							AppUtils.toIntValue(strCode));
				}

				// The listener receives the code with empty extra params. A non-empty code returns
				// true whether or not the listener handles it.
				if (m_vTztWebView.getTztWebViewClientUrlDealListener() != null) {
					bActionState = m_vTztWebView
							.getTztWebViewClientUrlDealListener().OnActionStock(
									strCode, "");

					if (bActionState) {
						return bActionState;
					}

				}
				return true;
			}
		}

		return bActionState;
	}

	/**
	 * 型如 http://tztvideo:视频地址 的URL视频播放
	 * 
	 * @param strUrl
	 */
	public boolean IsActionVideo(String strUrl, Map<String, String> mStringValue) {
		boolean bActionState = false;
		if (strUrl != null && strUrl.length() > 0
				&& strUrl.startsWith("http://tztvideo:")) {
			if (strUrl.endsWith("/")) {
				strUrl = strUrl.substring(0, strUrl.length() - 1);
			}

			String strParams = strUrl.substring("http://tztvideo:".length(),
					strUrl.length());

			String extension = MimeTypeMap.getFileExtensionFromUrl(strParams);
			String mimeType = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(extension);
			Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
			mediaIntent.setDataAndType(Uri.parse(strParams), mimeType);
			getContext().startActivity(mediaIntent);
			bActionState = true;
		}
		return bActionState;
	}

	public Context getContext() {
		return context;
	}

	public boolean isUrlAjax(String strUrl) {
		boolean bUrlAjax = false;
		if (strUrl != null && strUrl.length() > 0) {
			String strLoaclUrl = LocalWebServer.getBaseUrl();
			int idxBegin = "http://".length();
			int nPort = strLoaclUrl.indexOf(":", idxBegin);
			if (nPort > 0) {
				strLoaclUrl = strLoaclUrl.substring(0, nPort);
			}

			bUrlAjax = strUrl.toLowerCase().startsWith(strLoaclUrl)
					|| strUrl.toLowerCase().startsWith("127.0.0.1");
		}
		return bUrlAjax;
	}

	public void onWebClientUrlLis(String strUrl) {

		Logger.log("onWebClientUrlListen", strUrl);
		
		if (strUrl != null && strUrl.length() > 0) {

			if (!strUrl.startsWith("http://")) {

				if (strUrl.startsWith("/")) {
					strUrl = LocalWebServer.getBaseUrl() + strUrl;
				}
			}

			String strLowUrl = strUrl.toLowerCase();

			// A query is parsed only when a ? appears after the first character. It runs to the
			// end of the URL, minus one trailing slash, and is split on & into mStringParams.
			int nUrlIndex = strUrl.indexOf("?");

			Map<String, String> mStringParams = new HashMap<String, String>();
			if (nUrlIndex > 0) {
				String params = null;
				if (strUrl.endsWith("/")) {
					params = strUrl.substring(nUrlIndex + 1,
							strUrl.length() - 1);
				} else {
					params = strUrl.substring(nUrlIndex + 1, strUrl.length());
				}
				AppUtils.getParamsMapWithNoEncode(params, null, mStringParams, "&",
						false);
			}

			// 客户端动作，如拨电，提示框， 界面切换
			if (IsActionCall(strUrl, mStringParams)
					|| IsActionPageType(strUrl, mStringParams)
					|| IsActionStock(strUrl, mStringParams)) {
				// The call, action and stock handlers run in order, and the first one that returns
				// true stops the rest. Each of them may already have shown a dialog or loaded a
				// page while testing.
				return;
			}

			if (IsActionVideo(strUrl, mStringParams)) {
				return;
			}

			// about:blank is dropped before any loading happens.
			if (strLowUrl.trim().equals("about:blank")) {
				return;
			}

			{
				// 将参数中的($名称)替换为本地取到的值
				String strName = "";
				String strValue = "";
				int nIndexV = 0;
				String strLocalHost = Uri.parse(LocalWebServer.getBaseUrl()).getHost();
				boolean bLocalUrl = strUrl.startsWith("file:///android_asset/")
						|| (strLocalHost != null
						&& strLocalHost.equalsIgnoreCase(Uri.parse(strUrl).getHost()));
				// This applies only to local URLs: asset files, or URLs on the same host as the
				// local server. For each value containing ($name) followed later by a closing
				// parenthesis, the name is looked up with connection.getParam. The whole value
				// text in the URL is then replaced, not just the placeholder, so token=x($sid)
				// becomes token= followed by the sid value.
				for (String key : mStringParams.keySet()) {
					strName = key;
					strValue = mStringParams.get(strName.toLowerCase());
					nIndexV = strValue.indexOf("($");

					int idxEnd = -1;
					if (bLocalUrl && nIndexV >= 0
							&& (idxEnd = strValue.indexOf(")")) > nIndexV) {
						strValue = AppSession.getInstance().connection
								.getParam(
										strValue.substring(nIndexV + 2, idxEnd));
						strUrl = strUrl.replace(
								(CharSequence) mStringParams.get(strName
										.toLowerCase()), strValue);
					}
				}
			}
			// The listener can claim the final URL. If it does not, the URL is loaded into the
			// view.
			if (m_vTztWebView.getTztWebViewClientUrlDealListener() != null) {
				if (m_vTztWebView.getTztWebViewClientUrlDealListener()
						.OnLoadingUrl(strUrl, mStringParams)) {
					return;
				}
			}

			// Local URLs always load. Other URLs load only while the view has a current WebView.
			if (m_vTztWebView.isUrlAjax(strUrl)) {
				m_vTztWebView.loadUrl(strUrl);
			} else {
				if (m_vTztWebView.getCurWebView() != null) {
					m_vTztWebView.loadUrl(strUrl);
				}
			}
			return;
		}

	}

	public void setContext(Context context) {
		this.context = context;
	}
}
