/*
 * Hosts a stack of WebViews inside a vertical LinearLayout and normally shows one of them as child
 * 0, either building a new WebView for a page or reusing a stored one. Two structures are kept in
 * step. m_AyWebViewWithUrl orders query-free URLs by visit, and its last entry is the page shown.
 * m_AyWebViewList maps each such URL to its WebView. loadUrl rewrites the address and lets
 * TztWebViewDealUrlData claim action pages; it then pushes a page via addRecentUrl and newWebView,
 * or reorders the stack via popWebViewWithUrl, while goBack and closeCurrWebView pop the last
 * entry and re-add the previous view. Listener fields are set and read through plain accessors;
 * getTztWebViewProgressListener is the exception, hiding the progress listener once after a
 * reload.
 */
package com.zalravel.android.simple.tool.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.localserver.WebViewProxy;
import com.zalravel.android.simple.base.Refreshable;

import TztNetWork.NetRequest;
import TztNetWork.UpdateResult;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 功能：TztWebView对webview和http server的使用进行封装
 */
@SuppressLint("SetJavaScriptEnabled")
public class TztWebView extends LinearLayout {
	/**
	 * Visit order of URLs without their query string; the last entry is the page currently shown,
	 * and a URL appears once at most because addRecentUrl and popWebViewWithUrl move a revisited
	 * URL to the end instead of adding it again.
	 */
	private LinkedList<String> m_AyWebViewWithUrl = new LinkedList<String>(); // 进入的顺序
	/**
	 * Keyed by the same query-free URL as m_AyWebViewWithUrl, so a lookup by getLast() finds the
	 * WebView to show; goBack and closeCurrWebView remove entries from both structures together.
	 */
	private Map<String, View> m_AyWebViewList = new HashMap<String, View>(); // webview列表
	/**
	 * Set to the WebView most recently built by newWebView; the view actually displayed is read
	 * via getCurWebView, and the two differ after goBack re-adds an older stored view.
	 */
	public WebView vCurWebView;					// 当前的界面

	/**
	 * Written only by setGoBackOnLoadMethod, which ignores null or empty input;
	 * GoBackOnLoad(String) does not read it but resets it to the default after running.
	 */
	private String _DefGoBackOnLoadMethod = "GoBackOnLoad();"; // 回退时执行的方法
	/**
	 * Last login state seen by GoBackOnLoad; it starts false, so if the session is already logged
	 * in, the first GoBackOnLoad also runs LoginOnLoad().
	 */
	private boolean m_bIsLoginChanged = false; // 是否登录状态有改变
	private boolean m_bIsScrollToTop = true; // 是否屏幕滚动到顶部
	/**
	 * When true, a revisited URL is moved to the end by addRecentUrl and a fresh WebView replaces
	 * the stored one; when false, addRecentUrl refuses it and loadUrl reuses the stored view via
	 * popWebViewWithUrl.
	 */
	private boolean _bIsDeleteView = true; // 是否删除view，默认删除
	/**
	 * One-shot flag: reload sets it, and the next getTztWebViewProgressListener call clears it and
	 * returns null.
	 */
	private boolean _bIsReload = false; // 是否在执行reload

	private LocalWebServer pAjaxEngine; // 本地http server，用于处理ajax请求
	private Context pContext;
	private Refreshable pWeblayoutbase; // 外层webbase
	private TztWebViewJavaScriptCallBack pTztWebViewJavaScriptCallBack; // 页面中JavaScript执行方法的回调
	private TztWebViewProgressListener pTztWebViewProgressListener; // 页面加载进度条的监听
	private TztWebViewRequestListener pTztWebViewRequestListener;
	private TztWebViewCheckUpdateListener pTztWebViewCheckUpdateListener; 	// 检查更新监听
	private TztWebViewClientUrlDealListener pTztWebViewClientUrlDealListener; // 关闭当前界面的回调
	private TztWebViewCERRequestListener pTztWebViewCERRequestListener; // 用于处理CER请求
	private TztWebViewDealUrlData pTztWebViewDealUrlData;		// 用于处理url，解析数据

	/** ----URL处理类的监听-begin---- */
	private TztWebViewAudioListener pTztWebViewAudioListener; // 语音API
	/** ----URL处理类的监听-end---- */

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public TztWebView(Context context) {
		super(context); // 必须加
		pContext = context;
		m_AyWebViewList.clear();
		m_AyWebViewWithUrl.clear();
		setOrientation(LinearLayout.VERTICAL);// 设置容器的方向
		// The URL helper gets a back reference to this view, and loadUrl asks it whether an
		// address is an action page.
		pTztWebViewDealUrlData = new TztWebViewDealUrlData(getContext(), this);
	}

	/**
	 * 构造
	 * 
	 * @param pLayoutBase
	 *            外层的layoutBase，需支持Refreashable接口
	 * @param context
	 */
	public TztWebView(Refreshable pLayoutBase, Context context) {
		this(context);
		this.pWeblayoutbase = pLayoutBase;
	}

	/**
	 * Constructor used for inflation; unlike the one-argument form it does not call setOrientation
	 * and has no Refreshable, so the outer-layout callbacks are skipped.
	 */
	public TztWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pContext = context;
		m_AyWebViewList.clear();
		m_AyWebViewWithUrl.clear();
		pTztWebViewDealUrlData = new TztWebViewDealUrlData(getContext(), this);
	}

	/**
	 * 递归清空文件夹
	 * 
	 * @param dir
	 * @param lastModify
	 * @return
	 */
	private int clearCacheFolder(File dir, long lastModify) {
		// Counts deleted entries, including those removed in nested folders; each directory's
		// contents are recursed into before the directory itself is tried.
		int cachedFilesCount = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				// listFiles returns null for an unreadable folder; the exception that follows ends
				// the loop, and the partial count is returned.
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						cachedFilesCount += clearCacheFolder(child, lastModify);
					}
					// Example: with lastModify set to the current time, as reload(int) passes,
					// every older file is deleted; a directory is removed only if its recursion
					// left it empty, because File.delete fails on a non-empty directory.
					if (child.lastModified() < lastModify) {
						if (child.delete()) {
							cachedFilesCount++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedFilesCount;
	}
	
	/**
	 * 清空当前的WebView缓存
	 */
	public void ClearWebViewCache() {
		// Empties only the back list; the URL-to-WebView map keeps its entries, so afterwards
		// canGoBack depends on the WebView's own history and the next loadUrl of a known URL
		// builds a new view.
		m_AyWebViewWithUrl.clear();
	}

	/**
	 * 执行返回
	 */
	public void GoBackOnLoad() {
		// Uses the fixed default call, not the value stored by setGoBackOnLoadMethod.
		GoBackOnLoad("GoBackOnLoad();");
	}

	/**
	 * 执行返回
	 * 
	 * @param AMethod 执行的方法名称
	 */
	public void GoBackOnLoad(String AMethod) {
		// Null or empty input falls back to calling the page function GoBackOnLoad().
		if (AMethod == null || AMethod.length() <= 0) {
			AMethod = "GoBackOnLoad();";
		}
		if (getCurWebView() != null) {
			// The javascript: scheme runs the text as script in the current page, so AMethod must
			// be a complete statement, like the default.
			getCurWebView().loadUrl("javascript:" + AMethod); // 执行页面中方法
			// 如果登录状态有改变,则执行登录方法
			if (m_bIsLoginChanged != AppSession.accountLoggedIn) {
				// Recording the state first means LoginOnLoad() runs once per change in login
				// state, not on every back step.
				m_bIsLoginChanged = AppSession.accountLoggedIn;
				getCurWebView().loadUrl("javascript:LoginOnLoad();"); // 执行页面中方法
			}
			// Restores the stored method to its default after each run.
			setGoBackOnLoadMethod("GoBackOnLoad();"); // 设置回调函数
		}
	}

	/**
	 * 是否替换view
	 * 
	 * @return
	 */
	public boolean IsReplaceView() {
		return (_bIsDeleteView);
	}

	/**
	 * 添加URL到列表中
	 * 
	 * @param url
	 * @return
	 */
	public boolean addRecentUrl(String url) {
		if (m_AyWebViewWithUrl == null) {
			m_AyWebViewWithUrl = new LinkedList<String>();
			m_AyWebViewWithUrl.clear();
		}
		// 去掉参数
		int p = url.indexOf("?");
		if (p > 0) {
			url = url.substring(0, p);
		}
		boolean bIsok = false;
		// Returns true when the caller should build a new WebView: the list was empty, the URL is
		// new, or the URL was present and replace mode moved it to the end; false means the stored
		// view should be reused.
		if (m_AyWebViewWithUrl.size() <= 0) {
			bIsok = true;
			m_AyWebViewWithUrl.addLast(url);
		} else if (m_AyWebViewWithUrl.indexOf(url) < 0) {
			bIsok = true;
			m_AyWebViewWithUrl.addLast(url);
		} else { // 已经在后退列表中，删除之前的列表
			// Example: with list [A, B, C] and url A, replace mode gives [B, C, A] and returns
			// true; otherwise the list is left unchanged and false is returned.
			if (IsReplaceView()) {
				bIsok = true;
				m_AyWebViewWithUrl.remove(url);
				m_AyWebViewWithUrl.addLast(url);
			}
		}
		return (bIsok);
	}

	/**
	 * 判断是否可回退
	 * 
	 * @return
	 */
	public boolean canGoBack() {
		// Going back within the current WebView's own history is checked first, then popping to an
		// earlier stacked view; a single stacked entry with no history gives false.
		boolean bFlag = false;
		if (getCurWebView() != null && getCurWebView().canGoBack()) {
			bFlag = true;
		} else if (m_AyWebViewWithUrl.size() > 1) {
			bFlag = true;
		}
		return (bFlag);
	}

	/**
	 * 功能：关闭当前显示的界面
	 */
	public void closeCurrWebView() {
		// 获取当前的URL
		if (m_AyWebViewWithUrl.size() > 0) {
			// 移除该View
			String AUrl = m_AyWebViewWithUrl.getLast();
			// Both structures drop the last URL so they stay in step; unlike goBack, this does not
			// call OnFinishCurrentView when the list empties.
			m_AyWebViewWithUrl.remove(AUrl);
			m_AyWebViewList.remove(AUrl);
			try {
				// With the map empty, nothing is removed or re-added and the current view stays
				// shown; otherwise the list's new last entry, the previous page, picks the view to
				// display.
				if ( m_AyWebViewList.size() > 0) {
					removeAllViews(); // 先移除页面
					addView(m_AyWebViewList.get(m_AyWebViewWithUrl.getLast())); // 获取最后的页面
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能：执行屏幕滚动到顶部
	 */
	public void doHttpServerScrollToTop() {
		// Scrolls only when scroll-to-top is enabled via setScrollToTop.
		if (getCurWebView() != null) {
			if (m_bIsScrollToTop) {
				getCurWebView().scrollTo(0, 0);
			}
		}
	}

	/**
	 * 获取内容
	 * 
	 * @param elementId
	 * @param aTztWebViewJavaScriptCallBack
	 */
	public void getContent(String elementId, TztWebViewJavaScriptCallBack aTztWebViewJavaScriptCallBack) {
		if (getCurWebView() != null) {
			// The callback is stored before the script runs so it can be read back through
			// getTztWebViewJavaScriptCallBack when the page answers; a second call replaces a
			// still-pending callback.
			pTztWebViewJavaScriptCallBack = aTztWebViewJavaScriptCallBack;
			// elementId is pasted unquoted into the script, so it must be a JavaScript expression;
			// getTitle, for example, passes a document lookup expression.
			getCurWebView().loadUrl("javascript:window.MyWebView.getContent(" + elementId + ");");
		}
	}

	/**
	 * 获取当前webView
	 * 
	 * @return
	 */
	public WebView getCurWebView() {
		// Child 0 is taken as the shown page; the cast relies on only WebViews being added as
		// children.
		if (this.getChildCount() > 0) {
            return (WebView) this.getChildAt(0);
        }
		return (null);
	}

	/**
	 * 获取当前的网络状态
	 * 
	 * @return 返回： 1是wap，2是wifi
	 */
	@SuppressWarnings("deprecation")
	public int getCurrNetState() {
		// Result codes: 2 for connected wifi, for airplane mode and for no default proxy, and 1
		// when a default proxy host and port are set (treated as wap); every branch assigns 1 or
		// 2, so the initial -1 is always overwritten.
		int iNetWorkState = -1;

		boolean wifiConnected = false;
		// wifi的检测 ：WIFI_ON:如果非0则wifi已打开
		if (Settings.System.getInt(pContext.getContentResolver(), "wifi_on", 0) == 1) {
			// wifi是否连接 判断是否连接上网络信息
			ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wifi counts only when the setting is on and the wifi network reports CONNECTED;
			// otherwise the proxy checks below decide.
			if (wifiNet != null && wifiNet.getState() == NetworkInfo.State.CONNECTED) { // 判断网络是否连接
				wifiConnected = true;
				iNetWorkState = 2;
			}
		}

		if (!wifiConnected) {
			// 飞行模式的检测 AIRPLANE_MODE_ON：如果为1则已打开
			if (Settings.System.getInt(pContext.getContentResolver(), "airplane_mode_on", 0) == 1) {
				iNetWorkState = 2;
			} else {
				// Reads the deprecated global proxy settings; a host with a port other than -1
				// means traffic goes through a proxy, and loadUrl and newWebView then set a proxy
				// per URL.
				String proxyHost = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				if (proxyHost != null && port != -1) {
					iNetWorkState= 1;
				}
				else{
					iNetWorkState=2;//由于不知道是否连接在网络上，所以取wifi
				}
			}
		}

		return (iNetWorkState);
	}

	/**
	 * 获取回退时执行的方法
	 * 
	 * @return
	 */
	public String getGoBackOnLoadMethod() {
		return (_DefGoBackOnLoadMethod);
	}

	/**
	 * 获取标题的名称
	 * 
	 * @return
	 */
	public String getTitle() {
		// 主动查询title的状态
		getContent("document.getElementById(\"GoBackOnLoad\").value", new TztWebViewJavaScriptCallBack() {
			@Override
			public void OnCallBack(Object value) {
				// The bridge result is treated as comma-separated text, and the part after the
				// first comma becomes the title; for example, "x,My Page" stores My Page.
				String result = (String) value;
				// indexOf > 0 needs a comma after the first character, so a leading comma fails
				// the check; "abc," splits to one element because split drops trailing empty
				// strings, which is the length-1 branch.
				if (result != null && result.indexOf(",") > 0) {
					String[] array = result.split(",");
					if (array.length == 1) {
						TztWebPageInfo.SetValue(GoBackOnLoad_keyName.szTitle, array[0]);
					} else if (array.length > 1) {
						TztWebPageInfo.SetValue(GoBackOnLoad_keyName.szTitle, array[1]);
					}
					// Tells the outer layout to refresh so it picks up the newly stored title.
					if (pWeblayoutbase != null) {
						pWeblayoutbase.refreshInfo();
					}
				}
			}
		});
		// The returned title comes synchronously from the WebView, while the callback above may
		// update the stored title later.
		String title = null;
		if (getCurWebView() != null) {
			try {
				title = getCurWebView().getTitle();
			} catch (Exception e) {
				return ("");
			}
			// Titles that are really a URL, the local server address or a 404 text are replaced
			// with an empty string, so callers get no address as a title.
			if (title != null &&
					(title.startsWith("https://")
					|| title.startsWith("http://")
					|| title.startsWith("127.0.0.1")
					|| title.startsWith("404")
					)
					) {
					title = "";
			}
		}
		if (title == null) {
			title = "";
		}
		return (title);
	}

	/**
	 * 获取语音API类
	 * 
	 * @return
	 */
	public TztWebViewAudioListener getTztWebViewAudioListener() {
		return (pTztWebViewAudioListener);
	}

	/**
	 * 获取Cer事件的请求类
	 * 
	 * @return
	 */
	public TztWebViewCERRequestListener getTztWebViewCERRequestListener() {
		return (pTztWebViewCERRequestListener);
	}

	/**
	 * 返回检查更新的监听
	 * 
	 * @return
	 */
	public TztWebViewCheckUpdateListener getTztWebViewCheckUpdateListener() {
		// Created lazily; the default listener ignores its arguments and reloads the current page
		// and every stacked page when a check finishes.
		if (pTztWebViewCheckUpdateListener == null) {
			pTztWebViewCheckUpdateListener = new TztWebViewCheckUpdateListener() {
				@Override
				public void OnCheckUpdateFinish(NetRequest request, UpdateResult state, JSONObject jobject) {
					reload(); // 刷新页面
				}

			};
		}
		return (pTztWebViewCheckUpdateListener);
	}

	/**
	 * 返回Url 的处理监听
	 * 
	 * @return
	 */
	public TztWebViewClientUrlDealListener getTztWebViewClientUrlDealListener() {
		return (pTztWebViewClientUrlDealListener);
	}
	/**
	 * 获取处理url类
	 * @return
	 */
	public TztWebViewDealUrlData getTztWebViewDealUrlData(){
		return (pTztWebViewDealUrlData);
	}

	/**
	 * 功能：获取javaScript回调的类
	 * 
	 * @return
	 */
	public TztWebViewJavaScriptCallBack getTztWebViewJavaScriptCallBack() {
		return (pTztWebViewJavaScriptCallBack);
	}

	/**
	 * 功能：返回页面载入的进度条监听
	 * 
	 * @return 返回：ITztWebViewProgress 接口类
	 */
	public TztWebViewProgressListener getTztWebViewProgressListener() {
		// Returns null exactly once after reload, so the caller gets no listener for that one
		// query; later calls get the listener again.
		if (_bIsReload) {
			_bIsReload = false;
			return (null);
		}
		return (pTztWebViewProgressListener);
	}

	/**
	 * 获取TztWebViewRequestListener回调的处理类
	 * @return
	 */
	public TztWebViewRequestListener getTztWebViewRequestListener(){
		return (pTztWebViewRequestListener);
	}
	
	/**
	 * 获取URL
	 * 
	 * @return
	 */
	public String getUrl() {
		// Returns an empty string rather than null when no page is shown.
		if (getCurWebView() != null)
			return (getCurWebView().getUrl());
		return ("");
	}

	/**
	 * 获取最外层weblayout
	 * 
	 * @return
	 */
	public Refreshable getWebLayoutBase() {
		return (pWeblayoutbase);
	}

	/**
	 * 功能：手机按键回退
	 */
	public void goBack() {
		// 增加判断
		if (getCurWebView() != null && getCurWebView().canGoBack()) {
			// History inside the same WebView is used before the view stack is popped.
			getCurWebView().goBack();
		} else { // 返回后退的上一页
			// All children are removed before the stack is popped, so if no stored view is found,
			// nothing is shown afterwards.
			removeAllViews(); // 先移除页面
			if (m_AyWebViewWithUrl.size() > 0) {
				// 移除该View
				String AUrl = m_AyWebViewWithUrl.getLast();
				m_AyWebViewWithUrl.remove(AUrl);
				m_AyWebViewList.remove(AUrl);
				// Popping the only entry leaves no previous page, so the host is asked to finish
				// the current screen.
				if (m_AyWebViewWithUrl.size() <= 0) {
					if (getTztWebViewClientUrlDealListener() != null) {
						getTztWebViewClientUrlDealListener().OnFinishCurrentView();
					}
				} else {

					WebView v = null;
					AUrl = m_AyWebViewWithUrl.getLast(); // 获取最后的页面
					v = (WebView) m_AyWebViewList.get(AUrl);
					// A URL with no stored view leaves the layout empty.
					if (v != null) {
						getCurrNetState();
						addView(v);
					}
				}

			}
		}
		if (getCurWebView() != null) {
			// Pages from the local server get their GoBackOnLoad() script run after going back;
			// the URL is read from whichever view is now child 0.
			if (getCurWebView().getUrl().startsWith("http://127.0.0.1")) { // 本地http，执行onLoad事件
				GoBackOnLoad();
			}
		}
		if (m_bIsScrollToTop && getCurWebView() != null) {
			getCurWebView().scrollTo(0, 0);
		}
	}

	public boolean isNeedScrollToTop() {
		return (m_bIsScrollToTop);
	}

	//是否为AJAX 请求
	public boolean isUrlAjax(String wmUrl ){
		boolean bResult = false;
		if(wmUrl != null && wmUrl.length() >0){
			String myLocalIp = LocalWebServer.getBaseUrl(); // 本地web server的地址
			int i = myLocalIp.indexOf(":", "http://".length());
			if(i > 0){
				myLocalIp = myLocalIp.substring(0,i);
			}
			// Only the input is lower-cased; the base URL is compared as returned, so it matches
			// only if it is already lower-case.
			if (wmUrl.toLowerCase().startsWith(myLocalIp)
					|| wmUrl.toLowerCase().startsWith("127.0.0.1")
					|| wmUrl.toLowerCase().startsWith("/")) {
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * 载入网址。 载入前先保存当前的页面
	 * 
	 * @param AUrl
	 *            地址
	 */
	public void loadUrl(String AUrl) {
		// Null or empty URLs are ignored with no side effect.
		if (AUrl == null || AUrl.length() <= 0) {			
			return;
		}
		if (AppSession.getInstance().connection == null
				&& AUrl.startsWith("http://127.0.0.1")) {
			AppSession.getInstance().startLocalServer(); // 启动http server
		}
		// 内外网拼接的处理
		if (!AUrl.startsWith("http://") && !AUrl.startsWith("https://") && AUrl.startsWith("/")) {
	        // A relative path is resolved against the local server, so /a.html becomes the base
	        // URL followed by /a.html; such URLs skip the proxy step below.
	        AUrl = LocalWebServer.getBaseUrl()+AUrl;
		}else {
			int iNetWorkState = getCurrNetState();
			if (iNetWorkState == 1) {
				if (getCurWebView() != null) {
					if (isUrlAjax(AUrl)) {
						WebViewProxy.setProxy(getCurWebView(),
								"127.0.0.1", LocalWebServer.PORT);
					} else { // 使用默认的代理
						WebViewProxy.setProxy(getCurWebView(), "", 0);
					}
				}
			}
		}
		
		// 判断是否动作页面
		Map<String, String> data = new HashMap<String, String>();
		// The text after '?' is parsed into data with '&&' as separator and without decoding,
		// after dropping one trailing '/', so the action-page check can see the parameters.
		int p = AUrl.indexOf("?");
		if (p > 0) { // 参数处理
			int start = p + "?".length();
			String s = AUrl.endsWith("/") ? AUrl.substring(start, AUrl.length() - 1) : AUrl.substring(start, AUrl.length());
			AppUtils.getParamsMapWithNoEncode(s, null, data, "&&", false);
		}

		// Action pages are handled entirely by TztWebViewDealUrlData; returning here skips the
		// server hookup and the onLoadUrl notice below.
		if (getTztWebViewDealUrlData().IsActionPageType(AUrl, data)) { // 当前为动作页面类型
			return;
		} else if (AUrl.startsWith("https://") || AUrl.startsWith("http://")
				|| AUrl.startsWith("file:///android_asset/")) { // 网址
			// 先移除页面
			removeAllViews();
			if (AUrl.startsWith("http://127.0.0.1:8888")) { // 改为本地web server
				// The fixed 8888 address is replaced by the server's actual base URL, keeping the
				// path and query, before it is recorded, so the back list holds the rewritten
				// form.
				AUrl = LocalWebServer.getBaseUrl() + AUrl.substring("http://127.0.0.1:8888".length(), AUrl.length());
			}
			// 0.1 记录后退的列表
			if (addRecentUrl(AUrl)) {
				addView(newWebView(AUrl));
				
			} else { // 已存在，则直接显示
				popWebViewWithUrl(AUrl);
			}
		} else { // 本地界面
			// Any other address is loaded in the current WebView without touching the stack, and
			// is dropped when no page is shown.
			if (getCurWebView() != null) {
				getCurWebView().loadUrl(AUrl);
			}
		}
		// 如果页面是本地的http 则设置当前的webview
		if (AUrl.startsWith("http://127.0.0.1")) {
			if(pAjaxEngine != null){
				pAjaxEngine.setWebView(this);
			}
		}
		// 通知外层页面当前的地址
		if (pWeblayoutbase != null) {
			// The outer layout gets the final address, after any rewriting.
			pWeblayoutbase.onLoadUrl(AUrl);
		}
	}

	@SuppressLint("NewApi")
	public WebView newWebView(final String AUrl) {
		// Each call builds a new WebView and records it in vCurWebView; the caller adds it to the
		// layout.
		vCurWebView = new WebView(getContext());
		// 支持下载
		vCurWebView.setDownloadListener(new TztWebViewDownLoadListener(getContext()));
		// Fills the container both ways with weight 1, so the single child takes the whole
		// container.
		LayoutParams vLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		vLayoutParams.weight = 1.0f;

		vCurWebView.setScrollbarFadingEnabled(false); // 滚动条不淡出
		vCurWebView.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条
		vCurWebView.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条
		vCurWebView.setLayoutParams(vLayoutParams);

		vCurWebView.getSettings().setJavaScriptEnabled(true);
		// html5和app的交互必须要支持网页存储
		vCurWebView.getSettings().setDomStorageEnabled(true);
		// App cache limit of 8 * 1024 * 1024 = 8,388,608 bytes, kept in the app's cache directory,
		// the same folder that reload(int) sweeps.
		vCurWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);//8M
		String appCachePath = getContext().getCacheDir().getAbsolutePath();
		vCurWebView.getSettings().setAppCachePath(appCachePath);
		vCurWebView.getSettings().setAllowFileAccess(true);
		// 移除系统默认注入的对象
		vCurWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		// 页面脚本通过 window.MyWebView 回调 (getContent)
		vCurWebView.addJavascriptInterface(new TztWebViewJavaScript(this, getContext()), "MyWebView");

		// 特殊处理
		if (AUrl.startsWith("my_android.html")) {
			// 不缓存页面
			vCurWebView.getSettings().setAppCacheEnabled(false);
			// Together with disabling the app cache, this makes pages whose URL starts with
			// my_android.html load without the cache each time, while every other page uses the
			// normal cache rules.
			vCurWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			vCurWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			vCurWebView.getSettings().setAppCacheEnabled(true);
		}

		vCurWebView.requestFocusFromTouch();
		vCurWebView.requestFocus();
		vCurWebView.setWebChromeClient(new TztWebViewChromeListener(null, vCurWebView));
		vCurWebView.setWebViewClient(new TztWebViewClientListener(this));
		vCurWebView.setBackgroundColor(Color.WHITE);

		/*
		 * 启用或禁用 web view 中的js在js调用window.open()的时候去开启一个新的clientview（可以使用webview实现多窗口）.
		 * 注意：它只能被使用在当这个webview 在Activity中的时候
		 */
		vCurWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Records the raw screen coordinates of the last touch release in AppSession.dx and dy,
		// zeroed on touch down; returning false lets the WebView still handle the touch itself.
		vCurWebView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE: {
					break;
				}
				case MotionEvent.ACTION_DOWN: {
					// Focus is requested on touch so the WebView holds focus after a tap.
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					AppSession.dx = 0;
					AppSession.dy = 0;
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					AppSession.dx = (int) event.getRawX();
					AppSession.dy = (int) event.getRawY();
					break;
				}
				default: {
					break;
				}
				}
				return (false);
			}
		});

		// 0.3 记录所有的WEBVIEW 列表
		if (m_AyWebViewList == null) {
			m_AyWebViewList = new HashMap<String, View>();
			m_AyWebViewList.clear();
		}
		// The map key is the URL without its query, matching addRecentUrl, so a WebView built for
		// a.html?x=1 replaces any earlier a.html view.
		String kUrl = AUrl;
		int p = kUrl.indexOf("?");
		if (p > 0) {
			kUrl = kUrl.substring(0, p);
		}

		if (kUrl != null && kUrl.length() > 0) {
			if (m_AyWebViewList.get(kUrl) != null) {
				m_AyWebViewList.remove(kUrl);
			}
			m_AyWebViewList.put(kUrl, vCurWebView);
		}

		// In wap mode the proxy is set first and the load is posted to the view's message queue,
		// so it runs after this method returns; otherwise loading starts at once.
		int iNetWorkState = getCurrNetState();
		if (iNetWorkState == 1) {
			if(isUrlAjax(AUrl)){
				WebViewProxy.setProxy(vCurWebView, "127.0.0.1",LocalWebServer.PORT);
			}else{ //使用默认的代理
				WebViewProxy.setProxy(vCurWebView,"", 0);
			}
			vCurWebView.post(new Runnable() {
				@Override
				public void run() {
					vCurWebView.loadUrl(AUrl);// 在主线程中载入
				}
			});
		} else {
			vCurWebView.loadUrl(AUrl);
		}
		return (vCurWebView);
	}

	/**
	 * 功能：根据动作解析url中的参数
	 * @param wmAction
	 * @param szUrl
	 * @return
	 */
	public Map<String, String> onDealParamsWithAction(int wmAction, String szUrl) {
		// Actions 10050, 10051, 2608 and 2615 split szUrl on '&', and every other action splits on
		// '&&'; values are then URL-decoded with Uri.decode, while keys stay as parsed.
		Map<String, String> data = new HashMap<String, String>();
		data.clear();		
		if (szUrl != null && szUrl.length() > 0) {
			int wmRequestType = 1; // 默认是post 请求
			switch (wmAction) {
			case 10050: // 显示路径url
			case 10051: // 功能增强url
				// Example: for action 2608 the string a=1&b=2 is split at the single '&', while
				// any unlisted action looks for '&&' in the same string.
				wmRequestType = 2;
				break;
			case 2608: // 网络权限
			case 2615: // 将客户信息点到，显示的是完整的信息
				wmRequestType = 2;
				break;
			default: {
				wmRequestType = 1;
				break;
			}
			}
			if (wmRequestType == 1) { // post 请求
				AppUtils.getParamsMapWithNoEncode(szUrl, null, data, "&&", false);
			} else { // get 请求
				AppUtils.getParamsMapWithNoEncode(szUrl, null, data, "&", false);
			}
		}
		// Decoded values go into a new map that replaces data; a null or empty szUrl returns an
		// empty map.
		if (data.size() > 0) {
			// 构造一个Map 重新赋值
			Map<String, String> promptParm = new HashMap<String, String>();
			promptParm.clear();
			Set<Entry<String, String>> entries = data.entrySet();
			for (Entry<String, String> entry : entries) {
				promptParm.put(entry.getKey(), Uri.decode(entry.getValue()));
			}
			data.clear();
			data = promptParm;
		}
		return (data);
	}

	/**
	 * 将url对应的webview 移到最后一个 并显示
	 * 
	 * @param kUrl
	 */
	public void popWebViewWithUrl(String kUrl) {
		int p = kUrl.indexOf("?"); // the list keeps each url without its parameters
		if (p > 0) {
			kUrl = kUrl.substring(0, p);
		}
		// 1. 检查Url 是否在列表中
		if (m_AyWebViewList.size() > 0 && m_AyWebViewWithUrl.size() > 0) {
			if (m_AyWebViewWithUrl.indexOf(kUrl) >= 0) { // 将该kUrl 移到最后一个
				m_AyWebViewWithUrl.remove(kUrl);
				m_AyWebViewWithUrl.addLast(kUrl);
				WebView vWebView = null;
				// After the move, the last entry is kUrl itself, so this fetches its stored view.
				vWebView = (WebView) m_AyWebViewList.get(m_AyWebViewWithUrl.getLast()); // 获取最后一个
				if (vWebView != null) {
					addView(vWebView);
					// In reuse mode the page is not reloaded; instead the progress bar is stopped
					// through the listener and the page's OnRefreshWebView() script is called to
					// refresh it in place.
					if (!IsReplaceView()) { // 非删除时,则重新读取页面
						if (getTztWebViewProgressListener() != null) {
							getTztWebViewProgressListener().StopPageProgress();
						}
						vWebView.loadUrl("javascript:OnRefreshWebView();");
					}
				}
			}
		}
	}

	/**
	 * 功能：重新加载当前界面
	 */
	public void reload() {
		if (getCurWebView() != null) {
			// Set before reloading so the next progress-listener query is suppressed once.
			_bIsReload = true;
			getCurWebView().reload();
			//整个界面刷新
			Iterator<Entry<String, View>> it = m_AyWebViewList.entrySet().iterator();
			while(it.hasNext()){
				View view = (View)it.next().getValue();
				if(view instanceof WebView){
					WebView webView = (WebView)view;
					webView.reload();
				}
			}
		}
	}

	public void reload(int iType) {
		if (getCurWebView() != null) {
			_bIsReload = true;
			getCurWebView().reload();
			//整个界面清空缓存
			Iterator<Entry<String, View>> it = m_AyWebViewList.entrySet().iterator();
			while(it.hasNext()){
				View view = (View)it.next().getValue();
				if(view instanceof WebView){
					WebView webView = (WebView)view;
					// The cache folder is swept once per stored WebView, each time with the
					// current time as cutoff, before that view reloads.
					clearCacheFolder(pContext.getCacheDir(), System.currentTimeMillis()); //缓存
					webView.reload();
				}
			}
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// Also applied to the current page, which newWebView otherwise paints white; stacked views
		// that are not shown keep their own color.
		super.setBackgroundColor(color);
		if (getCurWebView() != null) {
			getCurWebView().setBackgroundColor(color);
		}
	}

	/**
	 * 功能：设置回退动作中的方法
	 * 
	 * @param AMethod
	 *            方法
	 */
	public void setGoBackOnLoadMethod(String AMethod) {
		// Null or empty input keeps the previous value.
		if (AMethod != null && AMethod.length() > 0) {
			_DefGoBackOnLoadMethod = AMethod;
		}
	}

	/**
	 * 是否删除view
	 * @param bIsReplaceView 默认true;
	 */
	public void setReplaceView(boolean bIsReplaceView) {
		// Affects both addRecentUrl and popWebViewWithUrl.
		this._bIsDeleteView = bIsReplaceView;
	}

	/**
	 * 是否滚动到最上方
	 * 
	 * @param bIsScrollToTop
	 *            true:是
	 */
	public void setScrollToTop(boolean bIsScrollToTop) {
		m_bIsScrollToTop = bIsScrollToTop;
	}

	/**
	 * 设置接口api的监听
	 * 
	 * @param aTztWebViewAudioListener
	 */
	public void setTztWebViewAudioListener(TztWebViewAudioListener aTztWebViewAudioListener) {
		pTztWebViewAudioListener = aTztWebViewAudioListener;
	}

	/**
	 * 设置Cer事件的请求类
	 * 
	 * @param pTztCERRequestListener2
	 */
	public void setTztWebViewCERRequestListener(TztWebViewCERRequestListener pTztCERRequestListener2) {
		pTztWebViewCERRequestListener = pTztCERRequestListener2;
	}

	/**
	 * 设置监听事件
	 * 
	 * @param pTztWebViewCheckUpdateListener2
	 */
	public void setTztWebViewCheckUpdateListener(TztWebViewCheckUpdateListener pTztWebViewCheckUpdateListener2) {
		pTztWebViewCheckUpdateListener = pTztWebViewCheckUpdateListener2;
	}

	/**
	 * 设置关闭当前界面的监听
	 * 
	 * @param aTztWebViewClientUrlDealListener
	 */
	public void setTztWebViewClientUrlDealListener(TztWebViewClientUrlDealListener aTztWebViewClientUrlDealListener) {
		pTztWebViewClientUrlDealListener = aTztWebViewClientUrlDealListener;
	}

	public void setTztWebViewProgressListener(TztWebViewProgressListener aTztWebViewProgress) {
		pTztWebViewProgressListener = aTztWebViewProgress;
	}
	
	/**
	 * 设置WebView的事件监听方法
	 */
	public void setTztWebViewRequestListener(TztWebViewRequestListener pTztWebViewRequestListener){
		this.pTztWebViewRequestListener = pTztWebViewRequestListener;
	}
	
	/**
	 * 设置本地处理类
	 * 
	 * @param pAjaxEngine
	 */
	public void setWebServer(LocalWebServer pAjaxEngine) {
		// loadUrl needs this to attach the view to the server for local pages.
		this.pAjaxEngine = pAjaxEngine;
	}

	/**
	 * 设置字体
	 * 
	 * @param textSize
	 */
	public void setWebTextSize(WebSettings.TextSize textSize) {
		// Only the current page changes; other stacked WebViews and ones built later keep their
		// own text size.
		if (getCurWebView() != null) {
			getCurWebView().getSettings().setTextSize(textSize);
		}
	}

}
