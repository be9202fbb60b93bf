package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;

import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;
import java.util.Calendar;
import java.util.Vector;

public class AppSession {

	public String lastCode;

	public int sortMode;

	public int listIndex;

	public int pageIndex;

	public int cursorX;

	public int retryCount2;

	public int lineCount;

	public boolean ready;

	public boolean noticeRequired;

	public boolean noticeFlag;

	public String tokenSelf;

	public String tokenOther;

	public Menu optionsMenu;

	public AccountStore loginPage;

	public AccountStore secondaryStore;

	public PopupWindow popupWindow;

	public boolean active = false;

	public boolean pending = false;

	public boolean restarting = false;

	public final int screenWidth;

	public final int screenHeight;

	public boolean started;

	public boolean initialized;

	public static String statusText = "";

	public static String accountHint = "";

	public static int selectedIndex = -1;

	public static int requestCount = 0;

	public static int screenMode = 0;

	private static String sessionText = "";

	public static boolean suspended = false;

	public static Vector<StockInfo> infoItems = new Vector<>();

	public static AccountInfo accountInfo;

	public static AccountInfo secondaryPage;

	public static AccountInfo tertiaryPage;

	public static boolean dialogShown = false;

	public static boolean accountLoggedIn = false;

	public static boolean secondaryLoggedIn = false;

	public static boolean hkEnabled = false;

	public static ClientConfig clientConfig = new ClientConfig();

	/**
	 * A MyScrollView is unwrapped to its parentGroup. Any other non-null view must be a
	 * ViewGroupBase, or the cast throws ClassCastException.
	 */
	public ViewGroupBase asViewGroup(View view) {
		if (view instanceof MyScrollView) {
			return ((MyScrollView) view).parentGroup;
		}
		return (ViewGroupBase) view;
	}
	
	public void reset2() {
		loginPage = null;
		accountInfo = null;
		tertiaryPage = null;
		accountLoggedIn = false;
		// The two tokens are reset to "0", while the default request token is cleared to "".
		ready = true;
		TztRequest.tokenDefault = "";
		tokenOther = "0";
		tokenSelf = "0";
		noticeFlag = false;
		rightsCode = "";
		rightsEndDate = "";
	}

	/**
	 * Returns -1 when the view, its group or the current form is null.
	 */
	public int getPageTypeOf(View view) {
		return view == null || asViewGroup(view) == null
				|| asViewGroup(view).getCurrentFormBase(null) == null ? -1
				: asViewGroup(view).getCurrentFormBase(null).getPageType();
	}

	public String[] cachedFields;

	/**
	 * Returns "" when the file is empty or unreadable, when either tag is missing, or on any
	 * exception.
	 */
	public String readSection(int index) {
		try {
			CacheFile cacheFile = new CacheFile(30, false);
			byte[] bytes = cacheFile.read();
			cacheFile.close();
			if (bytes != null && bytes.length > 0) {
				String content = new String(bytes);
				// A section is the text between "start=[n]\r\n" and "end=[n]". For index 3 that is
				// everything after "start=[3]\r\n" up to "end=[3]".
				String startTag = "start=[" + index + "]\r\n";
				String endTag = "end=[" + index + "]";
				int startPos = content.indexOf(startTag);
				if (startPos < 0) {
					return "";
				}
				int endPos = content.indexOf(endTag);
				if (endPos < 0) {
					return "";
				}
				return content.substring(startPos + startTag.length(), endPos);
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	public void clearSecondary() {
		secondaryLoggedIn = false;
		secondaryStore = null;
		secondaryPage = null;
		TztRequest.tokenType2 = "";
	}

	public void saveText(String text) {

		try {
			CacheFile cacheFile = new CacheFile(28, false);
			// If reopening with true succeeds it replaces the first handle. Otherwise the write
			// goes through the handle opened with false.
			try {
				cacheFile = new CacheFile(28, true);
			} catch (Exception e) {
			}

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public static Activity activity;
	public static Intent intent;

	// -1 closes every link in turn; any other type closes only its own link
	public void closeLinks(int type) {
		switch (type) {
		default:
			if (AppUtils.mainLink != null) {
				AppUtils.mainLink.close(MainApplication.getIns());
				AppUtils.mainLink = null;
			}
			if (type != -1) {
				break;
			}
		case 3:
			try {
				// netInitPending is set before the close and nothing here clears it, so only the
				// first call reaches linkThread.close(); later calls just drop the reference.
				if (AppUtils.linkThread != null && !netInitPending) {
					netInitPending = true;
					AppUtils.linkThread.close(MainApplication.getIns());
					AppUtils.linkThread = null;
					Logger.log("linkjh", "CloseLinkThread()");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block leaves linkThread null whether the close ran, was skipped or
				// threw.
				AppUtils.linkThread = null;
			}
			if (type != -1) {
				break;
			}
		case 2:
			// With no secondary link, the main link is closed instead. Under -1 the main link is
			// already null here, so this fallback does nothing.
			if (AppUtils.secondaryLink != null) {
				AppUtils.secondaryLink.close(MainApplication.getIns());
				AppUtils.secondaryLink = null;
			} else if (AppUtils.mainLink != null) {
				AppUtils.mainLink.close(MainApplication.getIns());
				AppUtils.mainLink = null;
			}
			if (type != -1) {
				break;
			}
		case 1:
			// The same fallback applies to the auxiliary link.
			if (AppUtils.auxiliaryLink != null) {
				AppUtils.auxiliaryLink.close(MainApplication.getIns());
				AppUtils.auxiliaryLink = null;
			} else if (AppUtils.mainLink != null) {
				AppUtils.mainLink.close(MainApplication.getIns());
				AppUtils.mainLink = null;
			}
			break;
		}
	}

	boolean netInitPending;

	public void addStockRecord(String stock) {

		try {
			String content = getCachedText();
			String lines[][] = TztRequest.parseLines(content, TztRequest.countChar(content, 13));
			if (lines != null) {
				for (int i = 0; i < lines.length; i++) {
					String[] s = lines[i];
					// A code already stored as the first field of any line is not added again, and
					// its time is not refreshed.
					if (s[0].equals(stock)) {
						return;
					}
				}
			}

			// The new record goes in front of the old content, as "code|millis|\r\n". Code X at
			// 1234 ms gives "X|1234|\r\n" followed by the previous lines.
			StringBuilder sb = new StringBuilder();
			sb.append(stock);
			sb.append("|");
			sb.append(System.currentTimeMillis());
			sb.append("|");
			sb.append("\r\n");
			sb.append(content);
			content = sb.toString();

			CacheFile cacheFile = new CacheFile(29, false);
			try {
				cacheFile = new CacheFile(29, true);
			} catch (Exception e) {
			}

			cacheFile.write(content.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isMarketVisible(View view) {
		boolean visible = false;
		if (!clientConfig.marketHidden) {
			ViewGroupBase group = asViewGroup(view);
			if (group != null) {
				// The market view is the child with code 999. It counts only when it is VISIBLE
				// and clientConfig.marketHidden is false.
				View market = group.findChildByCode(999);
				if (market != null && market.getVisibility() == View.VISIBLE) {
					visible = true;
				}
			}
		}
		return visible;
	}

	public String getSessionText() {
		return sessionText;
	}

	public boolean isPortrait() {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public boolean isLandscape() {
		// 2 is Configuration.ORIENTATION_LANDSCAPE. Both orientation checks need the static
		// activity to be set.
		return activity.getResources().getConfiguration().orientation == 2;
	}

	public Vector<StockInfo> loadStocks(int fileIndex) {
		Vector<StockInfo> list = new Vector<StockInfo>();

		try {
			CacheFile file = new CacheFile(fileIndex, false);
			byte[] d = file.read();
			file.close();
			if (d != null && d.length > 0) {
				String content = new String(d);
				Logger.log("stockList", content + "====ReadStock()");
				if (AppUtils.isEmpty(content)) {
					return list;
				}

				// A "|" anywhere marks the line-based format, with commas turned into "|". Without
				// one, the content is read as plain comma-separated codes.
				boolean oldFormat = false;
				if (content.indexOf("|") >= 0) {
					oldFormat = true;
				}
				if (oldFormat) {
					String text = AppUtils.normalize(content).replace(",", "|");
					String[][] result = TztRequest.parseLines(text, TztRequest.countChar(text, 13));
					for (int i = 0; i < result.length; i++) {
						// Rows that are null or whose second field is not a valid code are
						// skipped.
						if (result[i] == null || !AppUtils.isValidCode(result[i][1]))
							continue;
						list.add(new StockInfo(result[i][0], result[i][1], result[i][2]));
					}
				} else {
					// Only text followed by a comma is taken. "A,B," yields A and B, while "A,B"
					// yields only A.
					int pos = content.indexOf(",", 0);
					int startIndex = 0;
					while (pos >= 0) {
						String s = content.substring(startIndex, pos);
						s = s.trim();
						list.addElement(new StockInfo("", s, 0));
						startIndex = pos + 1;
						pos = content.indexOf(",", startIndex);
					}
				}
			}
		} catch (Exception ex) {
		}

		// an empty file 25 falls back to the built-in default stocks
		if (fileIndex == 25 && list.size() == 0) {
			StockDefaults.load();
			for (StockEntry entry : StockDefaults.items) {
				list.addElement(new StockInfo(entry.title, entry.stock.code.trim(), 0));
			}
			// The defaults are written back so the next read of the file finds them.
			if (list.size() > 0) {
				serializeItems(list);
			}
		}

		return list;
	}

	public void saveContent(String text) {
		try {
			CacheFile cacheFile = new CacheFile(32, false);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public void refreshOptionsMenu() {
		activity.openOptionsMenu();
		// The menu is rebuilt only after one has been captured into optionsMenu.
		if (optionsMenu != null) {
			activity.onCreateOptionsMenu(optionsMenu);
		}
	}

	public void saveLatest(String text) {
		try {
			// Empty text is never written, so the previous content stays.
			if (!AppUtils.isEmpty(text)) {
				CacheFile cacheFile = new CacheFile(37, true);
				cacheFile.write(text.getBytes());
				cacheFile.close();
			}
		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isSpecialParam(int dialogCode) {
		// True only for client type 2100 on dialog 4053, and only when PARAM_INFOSTRING1 is
		// non-empty.
		return clientConfig.clientType == 2100 && dialogCode == 4053
				&& !AppUtils.readParam("PARAM_INFOSTRING1", false).equals("");
	}

	public void saveRecord(String ent) {
		try {
			CacheFile cacheFile = new CacheFile(11, true);

			cacheFile.write(ent.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isCode4084(int code) {
		switch (code) {
		case 4084:
			return true;
		}
		return false;
	}

	public String[] getTradeParams(int dialogCode) {

		String mkind = "";
		String marginGuide = "";
		String todayWt = "";
		if (dialogCode == 2103 || dialogCode == 2151) {
			mkind = "0";
			marginGuide = "tztjymychicang";
			todayWt = "tzttodayweituo";
		} else if (dialogCode == 2104 || dialogCode == 2152) {
			mkind = "1";
			marginGuide = "tztjymychicang";
			todayWt = "tzttodayweituo";
		} else if (dialogCode == 4001) {
			mkind = "0";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4002) {
			mkind = "1";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4005) {
			mkind = "-1";
			marginGuide = "tztrzrqmaiquanhuanquan";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4006) {
			mkind = "2";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4003) {
			mkind = "3";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4004) {
			mkind = "4";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4022) {
			mkind = "0";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		} else if (dialogCode == 4023) {
			mkind = "1";
			marginGuide = "tztrzrqmychicang";
			todayWt = "tztrzrqtodayweituo";
		}
		// Any dialog code not listed returns three empty strings.
		return new String[] { mkind, marginGuide, todayWt };
	}

	public void loadNotice() {
		try {

			CacheFile cacheFile = new CacheFile(34, false);
			byte[] b = cacheFile.read();
			cacheFile.close();
			if (b != null && b.length > 0) {
				String text = new String(b);

				if (AppUtils.isEmpty(text)) {
					return;
				}

				Logger.debug("getGongGao", text);
				// The stored form is "flag,text,stamp", as written by saveNotice().
				String[] gg = text.split(",");
				noticeRequired = gg[0].equals("1");
				noticeText = gg[1];
				if (noticeRequired) {
					noticeShown = true;
				} else {
					// Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH,
					// joined with no padding. Month index 0 and day 7 give the year followed by
					// "07".
					Calendar cal = Calendar.getInstance();
					int y = cal.get(1);
					int m = cal.get(2);
					int d = cal.get(5);
					String c = "" + y + m + d;
					// An optional notice is forced once when the stamp is not today's. The stamp
					// is then rewritten, so it shows again only on a later day.
					if (!c.equals(gg[2])) {
						noticeRequired = true;
						noticeShown = true;
						saveNotice();
					}
				}
			}
		} catch (Exception ex) {
			// A file with fewer than three fields, or any other failure, is overwritten with the
			// current state.
			saveNotice();
		}
	}

	public boolean hasMarketPrefix(String code) {
		// Both positions 3 and 4 must exist, so the code needs at least 5 characters. "abc10"
		// returns true.
		if (AppUtils.isEmpty(code) || code.length() < 5) {
			return false;
		}
		int m = AppUtils.toInt(code.substring(3, 4));
		int k = AppUtils.toInt(code.substring(4, 5));
		return m == 1 || k == 1;
	}

	public boolean noticeShown;

	public String noticeText;

	public void saveNotice() {

		// If the open fails, cacheFile stays null and the write below throws. That exception is
		// caught and logged.
		CacheFile cacheFile = null;
		try {
			cacheFile = new CacheFile(34, true);
		} catch (Exception e) {
		}

		try {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(1);
			int month = cal.get(2);
			int day = cal.get(5);
			String c = "" + year + month + day;
			String text = "" + (noticeRequired ? "1" : "0") + "," + (noticeText) + "," + c;

			Logger.debug("saveGongGao", text);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception e) {
			Logger.log("error", Logger.getStackTrace(e));
		}
	}

	public String rightsCode;

	public String rightsEndDate;

	public boolean wideMode;

	public boolean[] featureFlags;

	public void saveFeatures() {

		CacheFile cacheFile = null;
		try {
			cacheFile = new CacheFile(31, true);
		} catch (Exception e) {
		}

		try {
			// Flags {true,false,true} give "0,1|1,0|2,1". An empty array writes "", and a null
			// array is caught and logged.
			String text = "";
			for (int i = 0; i < featureFlags.length; i++) {
				text = text + i + "," + (featureFlags[i] ? "1" : "0") + (i < featureFlags.length - 1 ? "|" : "");
			}

			Logger.debug("saveFeaturesTips", text);

			cacheFile.write(text.getBytes());
			cacheFile.close();

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isDefaultStock() {
		return containsStock(new StockInfo(FormBase.currentStockName, FormBase.currentStockCode));
	}

	public boolean isSpecialCode(int code) {
		switch (code) {
		case 1001:
		case 1005:
		case 1008:
		case 1009:
		case 1012:
		case 1027:
		case 1028:
		case 1029:
		case 1177:
		case 1179:
		case 1206:
		case 1208:
		case 1505:
		case 1516:
			return true;
		}
		return false;
	}

	public void loadSelfStocks() {

		loadSelfSelectDefault();
		// Only when the saved list is still empty are the "defaultselfstock" settings parsed. Rows
		// with fewer than three fields are skipped.
		if (AppUtils.isEmptyList(infoItems)) {
			infoItems = new Vector<StockInfo>();
			String list = getSettings().getValue("defaultselfstock", 0);
			if (!AppUtils.isEmpty(list)) {
				String stocks = AppUtils.normalize(list).replace(",", "|");
				String[][] array = TztRequest.parseLines(stocks, TztRequest.countChar(stocks, 13));
				for (int i = 0; i < array.length; i++) {
					if (array[i] == null || array[i].length < 3)
						continue;
					StockInfo stockInfo = new StockInfo(array[i][0], array[i][1], array[i][2]);
					// Client types 1600 and 1602 attach each entry to infoItems before it is
					// added.
					if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
						stockInfo.attachTo(infoItems);
					}
					infoItems.add(stockInfo);
				}
			}
		}
	}

	public boolean isKnownCode(int code) {
		switch (code) {
		case 145:
		case 1063:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1071:
		case 2100:
		case 2105:
		case 2106:
		case 2107:
		case 2108:
		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2139:
		case 2141:
		case 2142:
		case 2146:
		case 2153:
		case 2154:
		case 2155:
		case 2515:
		case 2519:
		case 2520:
		case 2521:
		case 2522:
		case 2523:
		case 2524:
		case 2525:
		case 2526:
		case 2528:
		case 2529:
		case 2530:
		case 2533:
		case 2534:
		case 2535:
		case 2602:
		case 2603:
		case 2607:
		case 2612:
		case 2613:
		case 2614:
		case 2616:
		case 2617:
		case 2622:
		case 2623:
		case 2624:
		case 2625:
		case 2626:
		case 2654:
		case 2655:
		case 2656:
		case 2670:
		case 3001:
		case 3002:
		case 3004:
		case 3013:
		case 3502:
		case 3503:
		case 3504:
		case 3505:
		case 3507:
		case 3508:
		case 3509:
		case 3510:
		case 3511:
		case 3512:
		case 3516:
		case 3517:
		case 3518:
		case 3519:
		case 3520:
		case 3521:
		case 3522:
		case 3523:
		case 3524:
		case 4007:
		case 4008:
		case 4009:
		case 4010:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4028:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4036:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4050:
		case 4051:
		case 4052:
		case 4053:
		case 4054:
		case 4055:
		case 4056:
		case 4057:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4070:
		case 4071:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4084:
		case 4085:
		case 4087:
		case 4088:
		case 4090:
		case 4092:
		case 4093:
		case 4094:
		case 4095:
		case 4096:
		case 4102:
		case 4106:
		case 4113:
		case 4117:
		case 4124:
		case 4125:
		case 4126:
		case 4127:
		case 4131:
		case 4132:
		case 4155:
		case 4156:
		case 4157:
		case 4158:
		case 4159:
		case 4162:
		case 4254:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4267:
		case 4268:
		case 4269:
		case 4270:
		case 4351:
		case 4352:
		case 4353:
		case 4358:
		case 4361:
		case 4362:
		case 4363:
		case 4375:
		case 4383:
		case 4384:
		case 4616:
		case 4617:
		case 4618:
		case 4619:
		case 4620:
		case 4621:
		case 4622:
		case 4623:
		case 4624:
		case 4625:
		case 4638:
		case 4654:
		case 4655:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4694:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12335:
		case 12336:
		case 12365:
		case 12366:
		case 12367:
		case 12384:
		case 12385:
		case 13450:
		case 13451:
		case 13452:
		case 13665:
		case 20013:
		case 20050:
		case 20051:
		case 20052:
		case 20053:
		case 58000:
		case 58006:
		case 58008:
		case 58012:
		case 58015:
		case 58016:
			return true;
		}
		return false;
	}

	public void reloadHushenStocks() {
		loadHushenStocks();
	}

	public void reloadUsStocks() {
		loadUsStocks();
	}

	public void reloadHkStocks() {
		loadHkStocks();
	}

	public String getTypeFlag() {
		return wideMode ? "2" : "0";
	}

	public int getScaledCursorX() {
		return scaleToWidth(cursorX);
	}

	public int getScaledRetryCount() {
		return scaleToWidth(retryCount2);
	}

	public int getScaledLineCount() {
		return scaleToWidth(lineCount);
	}

	public int getMinOne() {
		// Keeps the result at least 1 even when scaling 1 gives 0.
		return Math.max(1, scaleToWidth(1));
	}
}
