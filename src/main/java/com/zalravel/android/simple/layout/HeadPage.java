/*
 * Drives the start-up screen: it shows a splash image that fades while a chain of server requests
 * runs, then hands control to the next page. buildPageQueue fixes the order of action codes in
 * requestQueue. createReq sends the pending code and setData fills its body; getData or
 * SetReqErrorMsg then look up the following code with isExemptPage and send it, until the last
 * answer sets timedOut. Fade ticks reach HeadPageHandler through uiHandler2, which asks
 * isSpecialPlatform whether to leave the page. Two separate 46154 requests sent from the
 * constructor run beside the chain.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.ListState;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainApplication;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.CacheFile;

import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class HeadPage extends PageLayout {
	/** The page's state under the names this page reads. */
	public ListState pageInfo = pageState;
	/**
	 * 46154
	 * */
	String adPicUrl;
	/**
	 * Filled together with adPicUrl from the start-page answer and read by HeadPageHandler when it
	 * opens AdActivity.
	 */
	String adLinkUrl;
	public int pageState2;
	public ImageView splashImage;
	/**
	 * Action code that createReq sends next; set from isExemptPage before each createReq call, and
	 * -1 makes createReq do nothing.
	 */
	public int pendingAction;
	/**
	 * Set when the fade starts; isSpecialPlatform measures timeoutMs from it.
	 */
	public long lastShowTime;
	public WebPageLayout pageView;
	public Message message = new Message();
	public final int maxAlpha = 255;
	/**
	 * Splash opacity from 0 to 255, applied by startFadeIn and repaint.
	 */
	public int alpha = 255;
	public final int threshold = 60;
	public boolean enabled = true;
	/**
	 * Set by the 20190 answer and cleared by the handler once it has refreshed the pad group.
	 */
	public boolean welcomeDone = false;
	/**
	 * Set when the request chain ends or fails; it blocks further createReq sends unless fading is
	 * disabled.
	 */
	public boolean timedOut = false;
	public boolean stopped = false;
	/**
	 * Makes the splash set-up inside createReq run only once.
	 */
	public boolean imageLoaded = false;
	public int currentIndex = -1;
	public String welcomeImageName = "tzt_welcomeimg";
	public int loadCount = 0;
	public int doneCount = 0;
	boolean pendingDone = false;
	/**
	 * Guards onPageReady so its registration runs once.
	 */
	boolean finished = false;
	/**
	 * Action codes as strings in send order; isExemptPage maps each code to its successor.
	 * Example: ["2","20190","44804"] sends 2, then 20190, then 44804.
	 */
	public Vector<String> requestQueue = new Vector<String>();
	public Handler uiHandler2 = new HeadPageHandler(this);
	/**
	 * Limit in milliseconds since lastShowTime after which isSpecialPlatform leaves the page;
	 * buildPageQueue adds 4000 when a full stock download is queued.
	 */
	public int timeoutMs;
	public ViewGroupBase parentGroup;
	public TimedPage adPage;
	public LayoutConfig refreshPage;

	public HeadPage(Activity c, View hostView, int ttcode, PageRect r) {
		super(c, hostView, r, ttcode, false);
		timeoutMs = 6000 * 1000;
		appState.resetState();
		pageInfo.pageType = ttcode;
		parentGroup = appState.getViewGroup(hostView);
		adPage = new TimedPage(AppSession.activity, parentGroup, 2000, new PageRect());
		refreshPage = new LayoutConfig(AppSession.activity, parentGroup, 1209, new PageRect());
		
		// The unique id may already be in the session; otherwise it is loaded here, before
		// buildPageQueue decides whether request 44802 is needed.
		if (AppUtils.isEmpty(AppSession.pendingMessage)) {
			AppSession.loadUniqueId();
		}
		
		// Builds requestQueue, which must exist before any createReq call picks the first code.
		initState();
		appState.updateLoginState();
		
		// The asset copy runs on its own thread, so the rest of the constructor does not wait for
		// it.
		copyAssets();
		AppUtils.spinnerBackground = createSpinner("").getBackground();
		AppUtils.spinnerBackgroundAlt = createSpinner("").getBackground();
		AppUtils.spinnerBackgroundExtra = createSpinner("").getBackground();
		// Both go out as action 46154 outside requestQueue; the start-page request carries 461541
		// in retryCount so getData can tell the two answers apart.
		requestHomeConfig();
		requestStartPage();
	}

	/**
	 * 请求起始页
	 */
	private void requestStartPage() {
		TztRequest sendRequest = new TztRequest(46154, 1, this);
		sendRequest.retryCount = 461541;
		sendRequest.addParam("funcNo", "startPage");

		if (sendRequest != null) {
			sendRequest.silent = false;
			sendRequest.sendRequest();
		}
	}

	/**
	 * Steps opacity down by 2 and posts it as the message code, unless fading is disabled. From
	 * 255 the values stay odd, and 1 goes to -1, which wraps back to 255, so a posted code never
	 * equals the ad code 0.
	 */
	public void advanceAlpha() {
		if (!AppSession.config.disableFade) {
			alpha -= 2;
			if (alpha <= 0) {
				alpha = maxAlpha;
			}
			uiHandler2.sendMessage(Message.obtain(uiHandler2, alpha));
		}
	}

	/**
	 * True once opacity is 50 or below, once timeoutMs has passed since lastShowTime, or on phones
	 * once the chain has ended; always false after stopped is set. Example: after 102 ticks alpha
	 * is 51 and the result is false; one more tick gives 49 and true.
	 */
	public boolean isSpecialPlatform() {
		boolean timedOut0 = false;
		boolean result = false;
		if (System.currentTimeMillis() - lastShowTime > timeoutMs) {
			timedOut0 = true;
		}
		if (alpha <= 50 || timedOut0 || (AppSession.config.isPhone && timedOut)) {
			result = true;
		}
		return !stopped && result;
	}

	/**
	 * Acts only when onLayoutReady has made the image view; it records the start time for the
	 * timeout check and starts the RefreshLoop thread with this page.
	 */
	public void startFadeIn() {
		if (splashImage != null) {
			splashImage.setAlpha(alpha);
			lastShowTime = System.currentTimeMillis();
			pageState2 = 0;
			new Thread(new RefreshLoop(this)).start();
		}
	}

	/**
	 * On pads the host group is cast to PadViewGroup and the main page is opened there if no
	 * content page is shown yet; phones skip all of it.
	 */
	public void refreshPadGroup() {
		if (!AppSession.config.isPhone) {
			PadViewGroup padGroup = (PadViewGroup) appState.getViewGroup(hostView);
			if (padGroup.contentPage == null) {
				padGroup.openPage(AppUtils.mainPageId, false);
			}
		}
	}

	/**
	 * Copies the bundled "files" asset tree into the app's files directory.
	 */
	class AssetCopyThread extends Thread {
		String cacheDir;

		public void copyAssetTree(Context c, String destDir) {
			try {
				String[] files = c.getAssets().list(destDir);
				// An asset with entries is treated as a directory and recursed into; anything else
				// is copied as a file.
				if (files.length > 0) {
					// Drops the leading asset folder: with cacheDir /data/x, "files/a" maps to
					// /data/x/a and "files" itself maps to /data/x.
					String subDir = cacheDir + (destDir.indexOf(47) >= 0 ? destDir.substring(destDir.indexOf(47)) : "");
					new File(subDir).mkdirs();
					for (String file : files) {
						copyAssetTree(c, destDir + "/" + file);
					}
				} else {
					InputStream is;
					is = c.getAssets().open(destDir);
					String name = cacheDir + (destDir.indexOf(47) >= 0 ? destDir.substring(destDir.indexOf(47)) : "");
					try {
						FileOutputStream os = new FileOutputStream(new File(name));
						try {
							// Copies in 1 KB chunks; the nested finally blocks close both streams
							// even when a read or write fails.
							byte[] buffer = new byte[1024];
							int read;
							while ((read = is.read(buffer)) != -1) {
								os.write(buffer, 0, read);
							}
						} finally {
							os.close();
						}
					} finally {
						is.close();
					}
				}
			} catch (IOException e) {
				// An error is caught in the call that raised it, so the caller's loop goes on with
				// the next entry.
				e.printStackTrace();
			}

		}

		@Override
		public void run() {
			cacheDir = MainApplication.getIns().getFilesDir().getAbsolutePath();
			File zlcfCacheDir = new File(cacheDir + "/zlcftajax");
			// If the zlcftajax folder already exists, nothing is copied.
			if (!zlcfCacheDir.exists()) {
				copyAssetTree(getContext(), "files");
			}
		}
	}

	public void copyAssets() {
		new AssetCopyThread().start();
	}

	/**
	 * 请求首页配置
	 */
	private void requestHomeConfig() {
		TztRequest sendRequest = new TztRequest(46154, 1, this);
		sendRequest.addParam("funcNo", "hl_2015004");

		if (sendRequest != null) {
			sendRequest.silent = false;
			sendRequest.sendRequest();
		}
	}

	/**
	 * Replaces any earlier pageView with a new HistoryPopup. Its type comes from the
	 * tztHeadPageLoadWeblayoutPageType setting, with negative values clamped to 0, and its request
	 * starts before it is added.
	 */
	public void loadWeblayoutPage() {
		if (pageView != null) {
			removeView(pageView);
		}
		int localPageType = AppUtils.toInt(AppSession.getSystemSettings().getValue("tztHeadPageLoadWeblayoutPageType", 0));
		if (localPageType < 0) localPageType = 0;
		pageView = new HistoryPopup(this, AppSession.activity, parentGroup, localPageType, new PageRect());
		pageView.createReq(false);
		addView(pageView);
	}

	@Override
	public void SetReqErrorMsg(String message, int code, TztRequest j) {
		if (sending) {
			sendData(false, true, 100);
		}
		// A failed request still moves the chain on: if the failed action has a successor, that
		// one is sent; otherwise the chain is marked ended and one fade tick is posted. Code -1
		// skips all of this.
		if (code != -1) {
			boolean timedOut0 = false;
			if (System.currentTimeMillis() - this.lastShowTime > this.timeoutMs) {
				timedOut0 = true;
			}
			if (!this.timedOut) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {
				}
				int index = isExemptPage(j.action);
				Logger.log("HeadPage", "SetReqErrorMsg();j.action=" + j.action);
				if (index >= 0) {
					this.pendingAction = index;
					createReq(false);
				} else {
					this.timedOut = true;
					advanceAlpha();
				}
			}
			// A failed 128 still sets dataStatus to 3, as a completed ad answer does in getData.
			if (j.action == 128) {
				appState.dataStatus = 3;
			}
		}
	}

	@Override
	public synchronized void getData(TztRequest j) throws IOException {
		// Each answer is handled by action code, and for codes in requestQueue the successor is
		// sent through pendingAction and createReq with the same silent flag. The method is
		// synchronized, so answers are handled one at a time on this page.
		int nextIndex = isExemptPage(j.action);
		// -1 for an action of the queue means it was the last, so the chain is finished; the
		// answers sent beside the chain (46154) leave it running.
		if (nextIndex <= 0 && requestQueue.contains(String.valueOf(j.action))) {
			this.timedOut = true;
		}
		Logger.log("HeadPage", "getData();j.action=" + j.action);
		switch (j.action) {
		case 2:
			adPage.getData(j);
			appState.dataStatus = 3;
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 20190:
			// 20190 continues the chain before parsing, then sets welcomeDone so the next fade
			// tick refreshes the pad group.
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			refreshPage.parseResponse(j);
			welcomeDone = true;
			break;
		case 20401:
			dealHeadData(j);
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			// Platform ids 1200 to 1299 also fetch 44001 here; 44001 is never queued, so its
			// answer maps to -1 and sends nothing further.
			if (AppSession.config.platformId >= 1200 && AppSession.config.platformId < 1300) {
				pendingAction = 44001;
				createReq(false);
			}
			break;
		case 41056:
			dealUserStock(j);
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 41059:
			dealUserStockCache(j);
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 44001:
			saveUrl(j);
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 44802:
			String id = j.responseData.getString("uniqueid");
			// A non-empty unique id is kept in the session, saved, and counts as the page being
			// ready.
			if (id != null && id.length() > 0) {
				AppSession.pendingMessage = id;
				AppSession.saveUniqueId(id);
				onPageReady();
			}
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 44804:
			if (nextIndex >= 0) {
				this.pendingAction = nextIndex;
				createReq(j.silent);
			}
			break;
		case 46154:
			// The ad is launched only for the start-page answer with adFlag "1" and a non-empty
			// account key: the URLs are stored and message 0 is posted, and the break skips the
			// t0Statute check.
			if (j.retryCount == 461541 && "1".equals(j.responseData.getString("adFlag"))
					&& !AppUtils.isEmpty(AppSession.accountKey)) {
				adPicUrl = j.responseData.getString("adPicUrl");
				adLinkUrl = j.responseData.getString("adLinkUrl");
				uiHandler2.sendEmptyMessage(0);
				break;
			}
			// A t0Statute of 0 sets AppSession.selectedIndex to -1; an absent or empty value
			// changes nothing.
			if (j.responseData.getString("t0Statute") != null && !j.responseData.getString("t0Statute").equals("")) {
				if (j.responseData.getInt("t0Statute") == 0) {
					AppSession.selectedIndex = -1;
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the code after num in requestQueue, or -1 when num is absent or last; an input of -1
	 * returns the first code. Example with ["2","20190","44804"]: 2 gives 20190, 44804 gives -1,
	 * 999 gives -1 and -1 gives 2. Only the first match counts. With -1 the queue must be
	 * non-empty, which createReq checks before calling.
	 */
	public int isExemptPage(int num) {
		String c = String.valueOf(num);
		if (!c.equals("-1")) {
			for (int k = 0; k < this.requestQueue.size(); k++) {
				if (!this.requestQueue.elementAt(k).toString().equals(c)) {
					continue;
				}
				if (k < this.requestQueue.size() - 1) {
					return AppUtils.toInt(this.requestQueue.elementAt(k + 1));
				} else {
					break;
				}
			}
		}
		if (c.equals("-1")) {
			return AppUtils.toInt(this.requestQueue.elementAt(0).toString());
		} else
			return -1;
	}

	public byte[] prepareUserStock(TztRequest j) {
		// Adds the stock manager's BeginDate after the default code; a null manager ends in the
		// catch and is only logged.
		try {
			j.sendWithDefaultCode();
			j.addParam("BeginDate", appState.userStockManager.getBeginDate());
		} catch (Exception ex) {
			Logger.log("error", Logger.describe(ex));
		}
		return null;
	}

	public byte[] prepareAdRequest(TztRequest j) {
		try {
			j.sendWithDefaultCode();
		} catch (Exception ex) {
		}
		return null;
	}

	public byte[] prepareStartPageRequest(TztRequest j) {
		// Asks for up to 100 rows from position 0, with DeviceType 0 and NewMarketNo 1; errors are
		// dropped silently.
		try {
			j.sendWithDefaultCode();
			j.addParam("StartPos", "0");
			j.addParam("MaxCount", "100");
			j.addParam("DeviceType", "0");
			j.addParam("NewMarketNo", "1");
		} catch (Exception ex) {
		}
		return null;
	}

	public byte[] prepareRequest(TztRequest j) {
		try {
			j.sendWithDefaultCode();
		} catch (Exception ex) {
			Logger.log("error", Logger.describe(ex));
		}
		return null;
	}

	// 上报设备信息 44804
	private byte[] sendDeviceInfo(TztRequest j) {
		// Gathers session id, app version, IMEI, screen size, OS release, model, carrier and Wi-Fi
		// MAC for the report; nettype is sent empty.
		WifiInfo wifiInfo = ((WifiManager) getContext().getSystemService("wifi")).getConnectionInfo();
		TelephonyManager telephony = (TelephonyManager) getContext().getSystemService("phone");
		String uniqueId = AppSession.pendingMessage;
		String version = appState.fromVer;
		String imei = telephony.getDeviceId();
		String resolution = ScreenBounds.getWidth() + "," + ScreenBounds.getHeight();
		String osVersion = Build.VERSION.RELEASE;
		String model = Build.MODEL;
		String carrier = telephony.getSimOperatorName();
		String mac = wifiInfo.getMacAddress();
		j.sendWithDefaultCode();
		j.addParam("uniqueid", uniqueId);
		j.addParam("version", version);
		j.addParam("imei", imei);
		j.addParam("resolution", resolution);
		j.addParam("platform", "Android");
		j.addParam("mobileversion", osVersion);
		j.addParam("model", model);
		j.addParam("nettype", "");
		j.addParam("carriername", carrier);
		j.addParam("mac", mac);
		return null;
	}

	// ##########请求组包#############
	@Override
	public byte[] setData(TztRequest j) {
		byte[] myb = null;
		// 2 and 20190 delegate to adPage and refreshPage and return their bytes; the other codes
		// add parameters and return null.
		switch (j.action) {
		case 2:
			myb = adPage.setData(j);
			break;
		case 20190:
			myb = refreshPage.setData(j);
			break;
		case 20401:
			myb = prepareStartPageRequest(j);
			break;
		case 41056:
			myb = prepareUserStock(j);
			break;
		case 41059:
			myb = prepareRequest(j);
			break;
		case 44001:
			myb = prepareAdRequest(j);
			break;
		case 44802:
			j.sendWithDefaultCode();
			break;
		case 44804:
			myb = sendDeviceInfo(j);
			break;
		default:
			break;
		}
		return myb;
	}

	/**
	 * Stores a new web url and saves the config only when it differs from the current one; the
	 * result is always true.
	 */
	private boolean saveUrl(TztRequest j) {
		String url = j.responseData.getString("url");
		if (url != null && !url.equals(appState.webUrl)) {
			appState.webUrl = url;
			appState.webUrlChanged = true;
			appState.saveConfig();
		}
		return true;
	}

	/** 用户所下载的个股数据 41059 */
	public boolean dealUserStockCache(TztRequest j) {
		// The answer is rejected unless errorno is present and non-negative, MaxCount is positive
		// and endDate is non-empty.
		int iErrno = j.responseData.getInt("errorno", -1);
		if (iErrno < 0) {
			return false;
		}
		int MaxCount = j.responseData.getInt("MaxCount");
		if (MaxCount <= 0) {
			return false;
		}
		String endDate = j.responseData.getString("endDate", "");
		if (AppUtils.isEmpty(endDate)) {
			return false;
		}
		String bindata = j.responseData.getString("bindata");
		String[][] b = null;
		// bindata is optional: an empty value or a bare line break leaves b null.
		if (!AppUtils.isEmpty(bindata) && !bindata.equals("\r\n")) {
			b = TztRequest.parseLines(bindata, MaxCount);
		}
		String GRID = j.responseData.getString("GRID");

		// Without GRID the method still returns true but leaves the stock manager untouched.
		if (!AppUtils.isEmpty(GRID) && !GRID.equals("\r\n")) {
			String[][] a = TztRequest.parseLines(GRID, MaxCount);

			if (a == null || a.length <= 0) {
				return false;
			}

			// 将个股数据写入个股数据管理器
			if (appState.userStockManager == null) {
				appState.userStockManager = new UserStockManager(appState);
			}
			// The full download goes through setStocks, while the push path in dealUserStock uses
			// mergeStocks.
			appState.userStockManager.setStocks(a, b, endDate);
		}
		return true;
	}

	// 全推用户个股行情 41056
	public boolean dealUserStock(TztRequest j) {
		// 处理标题和个股数据
		int iErrno = j.responseData.getInt("errorno", -1);
		// Same checks as dealUserStockCache; only the final manager call differs.
		if (iErrno < 0) {
			return false;
		}
		int MaxCount = j.responseData.getInt("MaxCount");
		if (MaxCount <= 0) {
			return false;
		}
		String endDate = j.responseData.getString("endDate", "");
		if (AppUtils.isEmpty(endDate)) {
			return false;
		}
		String a = j.responseData.getString("bindata");
		String[][] b = null;
		if (!AppUtils.isEmpty(a) && !a.equals("\r\n")) {
			b = TztRequest.parseLines(a, MaxCount);
		}
		String GRID = j.responseData.getString("GRID");

		if (!AppUtils.isEmpty(GRID) && !GRID.equals("\r\n")) {
			long start = System.currentTimeMillis();
			String[][] c = TztRequest.parseLines(GRID, MaxCount);

			if (c == null || c.length <= 0) {
				return false;
			}
			
			Log.e("Toum", "DealUserStockTime:" + (System.currentTimeMillis() - start) / 1000);

			// 将个股数据写入个股数据管理器
			if (appState.userStockManager == null) {
				appState.userStockManager = new UserStockManager(appState);
			}
			appState.userStockManager.mergeStocks(c, b, endDate);
		}
		return true;
	}

	@Override
	public void onLayoutReady() {
		// Builds the splash only once; createReq also calls this method and then sets imageLoaded.
		if (splashImage == null && !imageLoaded) {
			removeAllViews();
			setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			splashImage = new ImageView(getContext());
			Bitmap bitmap0 = null;
			try {
				// A cached image in CacheFile 23 takes priority over the bundled resource named
				// welcomeImageName.
				CacheFile cf = new CacheFile(23, false);
				if (cf.file.exists()) {
					bitmap0 = BitmapFactory.decodeStream(cf.inputStream);
				}
				if (bitmap0 == null) {
					BitmapHolder miv = new BitmapHolder(AppSession.activity,
							AppUtils.getResourceId(getContext(), welcomeImageName));
					bitmap0 = miv.bitmap;
				}
				if (bitmap0 != null) {
					BitmapHolder miv = new BitmapHolder(bitmap0);
					int[] iwh = computeImageSize(miv);
					int imageWidth = iwh[0];
					int imageHeight = iwh[1];
					miv.scale(imageWidth, imageHeight);
					LinearLayout.LayoutParams lparam =
							new LinearLayout.LayoutParams(imageWidth, imageHeight);
					splashImage.setLayoutParams(lparam);
					splashImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					splashImage.setImageBitmap(miv.bitmap);
				}
			} catch (Exception e) {
			}
			addView(splashImage);

			startFadeIn();
			loadWeblayoutPage();
		}
	}

	public static int[] computeImageSize(BitmapHolder bmh) {
		int imageWidth = 0, imageHeight = 0;
		// On phones the bitmap keeps its aspect ratio and is sized to cover the screen,
		// overflowing one side. Example: a 1000x1000 bitmap on a 1080x1920 screen has ratio 1,
		// below 1.78, so it becomes 1920x1920. Pads get the plain screen size.
		if (AppSession.config.isPhone) {
			float bmHeight = (float) bmh.getHeight() / (float) bmh.getWidth();
			if (bmHeight >= (float) ScreenBounds.getHeight() / (float) ScreenBounds.getWidth()) {
				int maxWidth = ScreenBounds.getWidth();
				imageWidth = maxWidth;
				imageHeight = (int) (maxWidth * bmHeight);
			} else {
				int maxHeight = ScreenBounds.getHeight();
				imageHeight = maxHeight;
				imageWidth = (int) (maxHeight / bmHeight);
			}
		} else {
			imageWidth = ScreenBounds.getWidth();
			imageHeight = ScreenBounds.getHeight();
		}
		int[] wh = new int[]{imageWidth, imageHeight};
		return wh;
	}

	public void initState() {
		// The stock manager is created before buildPageQueue, which calls hasCache on it when
		// stock push is enabled.
		if (AppSession.config.userStock.isEnabled()) {
			if (appState.userStockManager == null) {
				appState.userStockManager = new UserStockManager(appState);
			}
		}
		buildPageQueue();

		setVersionTag();
		AppSession.startupReady = true;
		
		appState.updateLoginState();
	}

	public void setVersionTag() {
		// HeadPageHandler compares against the same tag to decide whether presaveVersion is kept.
		if (!"[20150325]001".equals(appState.versionText)) {
			appState.versionText = "[20150325]001";
		}
	}

	/**
	 * 构造页面请求队列
	 */
	public void buildPageQueue() {
		// Codes are added in send order: ad, market info, welcome, unique id, device info, then
		// user stock.
		if (AppSession.config.adEnabled) {
			requestQueue.add("2");
		}
		if (appState.loadMarketInfo == 1) {
			requestQueue.add("20401");
		}
		if (!welcomeDone) {
			requestQueue.add("20190");
		}
		if (AppSession.config.deviceInfoEnabled) {
			// With a known unique id the page is ready at once and 44802 is left out; 44804 is
			// queued either way.
			if (AppUtils.isEmpty(AppSession.pendingMessage)) {
				requestQueue.add("44802");
			} else {
				onPageReady();
			}
			requestQueue.add("44804");
		}
		// 全推用户个股行情
		if (AppSession.config.userStock.isEnabled()) {
			// Without a local cache the full 41059 download is queued, and the timeout is extended
			// by 4000 ms.
			if (!appState.userStockManager.hasCache()) {
				requestQueue.add("41059");
				timeoutMs = timeoutMs + 4000;
			} else {
				requestQueue.add("41056");
			}
		}
	}

	@Override
	public void createReq(boolean silent) {
		// The first call shows the splash and marks it loaded so it is not rebuilt.
		if (splashImage == null && !imageLoaded) {
			onLayoutReady();
			imageLoaded = true;
		}
		// After the chain ends no more requests go out, unless fading is disabled.
		if (timedOut && !AppSession.config.disableFade) {
			return;
		}
		TztRequest sendRequest = null;
		// sending is set even for -1 and the default branch; SetReqErrorMsg reads it.
		sending = true;
		switch (pendingAction) {
		case 2:
			sendRequest = new TztRequest(2, 3, this);
			break;
		case 20401:
			sendRequest = new TztRequest(pendingAction, 0, this);
			break;
		case 20190:
			AppSession.welcomeRequested = true;
			sendRequest = new TztRequest(20190, 0, this);
			break;
		case 41056:
			sendRequest = new TztRequest(pendingAction, 0, this);
			break;
		case 44001:
			sendRequest = new TztRequest(pendingAction, 0, this);
			break;
		case 3010:
			sendRequest = new TztRequest(pendingAction, 0, this);
			break;
		case 41059:
			sendRequest = new TztRequest(pendingAction, 0, this);
			break;
		case 44802:
			sendRequest = new TztRequest(44802, 1, this);
			break;
		case 44804:
			sendRequest = new TztRequest(44804, 1, this);
			break;
		case -1:
			return;
		// Any unhandled code, including the initial 0, reloads data and restarts at the head of
		// the queue through isExemptPage(-1).
		default:
			reloadData();
			if (requestQueue.size() > 0) {
				pendingAction = isExemptPage(-1);
				createReq(silent);
			}
			return;
		}
		if (sendRequest != null) {
			sendRequest.silent = silent;
			sendRequest.sendRequest();
		}

	}

	/**
	 * 当前页面准备完毕
	 */
	@Override
	public void onPageReady() {
		// Registers the page and starts the push service with the host group before the base
		// handling.
		if (!finished) {
			finished = true;
			appState.registerPage(appState.getViewGroup(hostView));
			appState.startPushService(appState.getViewGroup(hostView));
			super.onPageReady();
		}
	}

	/** 处理市场信息 */
	public void dealHeadData(TztRequest j) {
		pageInfo.maxCount = j.responseData.getInt("MaxCount");
		pageInfo.errorNo = j.responseData.getInt("ErrorNo");
		String grid = null;

		// ErrorNo doubles as the row count for parseLines and must be positive; the grid needs at
		// least one row of five or more columns before gridCache is replaced.
		if (pageInfo.errorNo <= 0) {
			return;
		}
		grid = j.responseData.getString("Grid"); // 标题
		if (grid == null || grid.equals("")) {
			return;
		}
		String[][] str2 = TztRequest.parseLines(grid, pageInfo.errorNo);
		if (str2 == null || str2.length < 1 || str2[0].length < 5) {
			return;
		}
		appState.gridCache.clear();
		appState.gridCache.rows = str2;
		String DeviceType = j.responseData.getString("DeviceType");
		String NewMarketNo = j.responseData.getString("NewMarketNo");
		// NewMarketNo takes priority over DeviceType; each is split on '|', and the cache gets its
		// own clone of the array.
		if (NewMarketNo != null && !NewMarketNo.equals("")) {
			pageInfo.marketNos = AppUtils.split(NewMarketNo, '|');
			appState.gridCache.marketNos = pageInfo.marketNos.clone();
			grid += "DeviceType=" + NewMarketNo;
		} else if (DeviceType != null && !DeviceType.equals("")) {
			pageInfo.marketNos = AppUtils.split(DeviceType, '|');
			appState.gridCache.marketNos = pageInfo.marketNos.clone();
			grid += "DeviceType=" + DeviceType;
		}
		
		// Column positions in gridCache.rows. Defaults: name 0, up-down percent 1, new price 2,
		// up-down 3, total money 4, code 5.
		int v = 0;
		v = j.responseData.getInt("newpriceindex", 2);
		appState.gridCache.priceIndex = v;
		v = j.responseData.getInt("stocknameindex", 0);
		appState.gridCache.nameIndex = v;
		v = j.responseData.getInt("stockcodeindex", 5);
		appState.gridCache.codeIndex = v;
		v = j.responseData.getInt("updownindex", 3);
		appState.gridCache.upDownIndex = v;
		v = j.responseData.getInt("updownpindex", 1);
		appState.gridCache.upDownPctIndex = v;
		v = j.responseData.getInt("totalmindex", 4);
		appState.gridCache.totalMinIndex = v;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// Back on platforms 2200 and 2201 marks the page done and goes back from the page itself;
		// elsewhere the host group goes back. The key is always reported as unhandled.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			if (AppSession.config.platformId == 2200 || AppSession.config.platformId == 2201) {
				pageState2 = 2;
				BackPage();
			} else {
				ViewGroupBase parent0 = appState.getViewGroup(hostView);
				if (parent0 != null) {
					parent0.goBack();
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void repaint() {
		// Applies the current fade opacity except on platform 1602, then repaints as usual.
		if (splashImage != null && AppSession.config.platformId != 1602) {
			splashImage.setAlpha(alpha);
		}
		super.repaint();
	}
}
