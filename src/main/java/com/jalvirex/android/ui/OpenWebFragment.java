/*
 * Hosts a bundled HTML page in a framework web fragment and bridges it to native code. onCreate
 * picks the start URL, stores it in the static url field, and registers the fragment as a web
 * module. onActivityCreated reads the nativeJSenable config, installs MyWebViewClient and loads
 * that URL. The client serves some script, image and plugin requests from app assets, replaces
 * failed loads with bundled error pages, and treats two marker URLs as exit and reload commands.
 * onMessageReceive sends numbered page messages to handlers, finishes the activity, or passes them
 * back to the page through sendMessageToH5.
 */
package com.jalvirex.android.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IWebModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.android.thinkive.framework.util.NetWorkUtil;
import com.jalvirex.android.message.handler.Message60002;
import com.jalvirex.android.message.handler.Message60006;
import com.jalvirex.android.message.handler.Message60008;

import java.util.regex.Pattern;

public class OpenWebFragment extends BaseWebFragment implements IWebModule {
	/**
	 * Decides whether shouldInterceptRequest serves files from assets; it stays false until
	 * onActivityCreated sets it from config.
	 */
	private boolean nativeJSenable;
	
	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			view.stopLoading();
			String tip = "web页面异常了：";
			// Only six error codes add an English reason to the logged text; every other code logs
			// the prefix alone.
			switch (errorCode) {
			case WebViewClient.ERROR_AUTHENTICATION:
				break; // 服务器或代理认证失败
			case WebViewClient.ERROR_BAD_URL:
				break; // 无效的URL
			case WebViewClient.ERROR_CONNECT: // 服务器 / 代理连接失败
				tip += "Failed to connect to the server";
				break;
			case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
				break; // SSL handshake failed
			case WebViewClient.ERROR_FILE: // 通用文件错误
				break;
			case WebViewClient.ERROR_FILE_NOT_FOUND:
				tip += "File not found";
				break; // 文件未找到
			case WebViewClient.ERROR_HOST_LOOKUP: // Server or proxy hostname
													// lookup failed
				tip += "Server or proxy hostname lookup failed";
				break;
			case WebViewClient.ERROR_IO: // 无法读取或写入服务
				tip += "Failed to read or write to the server";
				break;
			case WebViewClient.ERROR_PROXY_AUTHENTICATION:
				break; // proxy authentication failed
			case WebViewClient.ERROR_REDIRECT_LOOP:
				break; // 重定向太多
			case WebViewClient.ERROR_TIMEOUT: // 连接超时
				tip += "Connection timed out";
				break;
			case WebViewClient.ERROR_TOO_MANY_REQUESTS :
				break;
			case WebViewClient.ERROR_UNKNOWN: // 通用错误
				tip += "Generic error";
				break;
			case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
				break; // 不支持的身份验证方式
			case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
				break; // 不支持该方案
			default:
				break;
			}
			com.android.thinkive.framework.util.Log.e(tip);
			try {
				// Whatever the error code, the failed page is replaced by a bundled asset: the
				// no-network page when offline, otherwise the 404 page.
				if (false == NetWorkUtil.isNetworkConnected(getActivity())) {
					view.loadUrl("file:///android_asset/1.2.2/errorview/nowifi.html");
				} else {
					view.loadUrl("file:///android_asset/1.2.2/errorview/404.html");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any certificate error aborts the load rather than proceeding, and this method shows
			// no error page.
			handler.cancel(); // 证书校验失败时不继续加载
		}
		
		@Override
		@SuppressLint("NewApi")
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse webResourceResponse = null;
			// When interception is disabled, every request gets the default WebView handling.
			if(nativeJSenable == false){
				//nativeJSenable是不可用的时候走的逻辑
				return super.shouldInterceptRequest(view, url);
			}else{
				try {
					// Patterns match anywhere in the URL and the first match wins, so a URL
					// containing both hSea.min.js and 1.2.2/plugins gets the hSea asset.
					if(url.contains("hSea.min.js")){
						Log.e("asos1", "js文件中标");
						webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8", 
								getActivity().getAssets().open("1.2.2/hSea.min.js")); 
					}else if(url.contains("jiazai.gif")){
						Log.e("asos1", "gif文件中标");
						webResourceResponse = new WebResourceResponse("image/gif", "UTF-8", 
								getActivity().getAssets().open("1.2.2/jiazai.gif")); 
					}else if(url.contains("1.2.2/plugins")){
						Log.e("asos1", "plugins.js文件中标");
						//先取得加载的类型
						String content_type = "text/javascript";
						// Types are checked in this order, and any other extension keeps the
						// javascript type.
						if(url.contains(".css")){
							content_type = "text/css";
						}else if(url.contains(".png")){
							content_type = "image/png";
						}else if(url.contains(".gif")){
							content_type = "image/gif";
						}
						//给出本地plugins开始的位置
						String js = url.substring(url.indexOf("1.2.2/plugins"),url.length());
						Log.e("asos1",js );
						webResourceResponse = new WebResourceResponse(content_type, "UTF-8",
								getActivity().getAssets().open(js));
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A missing asset or any other failure falls back to the default handling
					// instead of returning a broken response.
					return super.shouldInterceptRequest(view, url);
				}
			}
			// Stays null for URLs matching none of the three patterns, which lets the WebView load
			// them itself.
			return webResourceResponse;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean flag = true;
			// Returning true for the two marker URLs stops the WebView from navigating to them
			// itself.
			if(url.contains("fxc_kh_error_back")){
				//退出
				getActivity().finish();
			}else if(url.contains("fxc_kh_error_reload")){
				//重新加载
				view.loadUrl(new MemoryStorage().loadData("marketPath"));
			}else{
				flag = super.shouldOverrideUrlLoading(view, url);
			}
			return flag;
		}

		


	}
	/**
	 * Static and shared by all instances; onCreate writes it before onActivityCreated reads it.
	 */
	public static String url = "";
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String nativeJSenable2 = ConfigManager.getInstance(getActivity()).getSystemConfigValue("nativeJSenable");
		Log.e("asos", "nativeJSenable == "+nativeJSenable2);
		// A missing or empty value enables interception; otherwise Boolean.valueOf gives true only
		// for "true" in any case, so "1" or "yes" disable it.
		nativeJSenable = TextUtils.isEmpty(nativeJSenable2) ? true : Boolean.valueOf(ConfigManager.getInstance(getActivity()).getSystemConfigValue("nativeJSenable"));
		getWebView().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The client is installed before loadUrl so the very first load already gets interception
		// and error handling.
		getWebView().setWebViewClient(new MyWebViewClient());
		loadUrl(url);
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String reg = "[\u4e00-\u9fa5]+";
		Pattern pattern = Pattern.compile(reg);
		// The agent is added only if it has 1 to 5 characters, all in the U+4E00 to U+9FA5 range.
		// For example, three such characters are appended as the agent parameter, while "abc" or a
		// six-character agent gives the plain page.
		if(OpenMainActivity.agent != null && !OpenMainActivity.agent.equals("") && OpenMainActivity.agent.length()<6 && pattern.matcher(OpenMainActivity.agent).matches()){
			url = "file:///android_asset/www/m/open/index.html?agent="+OpenMainActivity.agent;
		}else{
			url = "file:///android_asset/www/m/open/index.html";
		}
		// Registration is what routes the page's messages to onMessageReceive.
		ModuleManager.getInstance().registerModule(this);
		// setWebContentsDebuggingEnabled exists from API 19 and applies to every WebView in the
		// process, so it is turned on only for debuggable builds.
		if (Build.VERSION.SDK_INT >= 19
				&& (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/** 接受消息 */
	@Override
	public String onMessageReceive(AppMessage appMessage) {
		IMessageHandler handler = null;
		int msgId = appMessage.getMsgId();
		com.android.thinkive.framework.util.Log.d("msgId == " + msgId);
		com.android.thinkive.framework.util.Log.d("home module message = " + appMessage.getContent());
		// Ids 60002, 60006 and 60008 create a handler whose handlerMessage result is returned.
		// 60017 finishes the host activity and returns success. 60050 to 60056, except 60052, are
		// forwarded to the page. Unknown ids return null.
		switch (msgId) {
		case 60002:
			handler = new Message60002();
			break;
		case 60006:
			handler = new Message60006();
			break;
		case 60008:
			handler = new Message60008();
			break;
		case 60017:
			getActivity().finish();
			return MessageManager.getInstance(getActivity()).buildMessageReturn(
					1, null, null);
		case 60050:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		case 60051:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		case 60053:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		case 60054:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		case 60055:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		case 60056:
			sendMessageToH5(appMessage);
			return MessageManager.getInstance(getActivity()).buildMessageReturn(1, null, null);
		default:
			break;
		}
		return handler != null ? handler
				.handlerMessage(getActivity(), appMessage) : null;
	}

	@Override
	public String returnWebViewName() {
		// Fixed module name "open" that this fragment reports through IWebModule.
		return "open";
	}

	@Override
	public void sendMessageByWebModule(AppMessage message) {
		com.android.thinkive.framework.util.Log.d("loan module send message = "+message.getContent());
		// Messages from other modules go straight to the page with no id check.
		sendMessageToH5(message);
	}

}
