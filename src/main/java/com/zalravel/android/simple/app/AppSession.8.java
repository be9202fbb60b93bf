package com.zalravel.android.simple.app;

import server.NanoServer;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.PagedTableView;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.Vector;

public class AppSession {
	public static Activity activity;
	public static String statusText = "";
	public static int currentTabIndex = -1;
	public static AccountInfo loginInfo;
	public static String pendingMessage = "";
	public Toast toast;
	public PopupWindow popupWindow;
	public static AccountInfo accountInfo;
	public static AccountInfo altAccount;
	public static Vector<AccountInfo> pendingRequests = new Vector<AccountInfo>();
	public static Vector<StockInfo> favoriteStocks = new Vector<StockInfo>();
	public static boolean accountLoggedIn = false;
	public static boolean isBusy = false;
	public static ClientConfig clientConfig = new ClientConfig();
	public AddressConfig defaultRequest;
	public boolean dismissing = false;
	public String currentAccountText;
	public boolean dirty;
	public boolean hasAccount;
	public boolean resultsPending;
	public boolean compactMode;
	public int deviceKeyLength;
	public boolean footerShown = false;
	public int digitsMode;
	public String accountNo;
	public DataCache currentAccount;
	public int cursorX;
	public int retryCount2;
	public ArrayList<String> pendingSymbols;
	public String lastCode;
	public String[] cachedFields;
	public AccountStore loginPage;
	public AccountStore tradePage;
	public LocalWebServer connection;
	public boolean waitingReply;
	public int sequence;
	public boolean ready;

	
	public boolean lineMode;

	public String getFieldValue(String content, String key) {
		int start = content.indexOf(key + "=");
		if (start >= 0) {
			int end = content.indexOf("\r\n", start);
			return (end >= 0) ? content.substring(start + key.length() + 1,
					end) : content.substring(start + key.length() + 1);
		}
		return "";
	}

	/* 解析 WTAccount 数据 */
	public synchronized DataCache loadAccount(TztRequest tzt, int digits) {
		setCurrentAccount(FormBase.currentStockCode);
		DataCache cache = new DataCache();
		cache.setStockCode(FormBase.currentStockCode);
		try {
			byte[] data = tzt.responseData.getData("WTAccount");
			int offset = 0, pos, marker, end;
			int storageLen;
			byte[] storage = null;
			long[] answerPrices = null;
			if (data != null && data.length >= 0) {
				offset = 0;
				// The first field is skipped; the stock name follows the first pipe, with
				// full-width spaces removed.
				pos = TztRequest.indexOfPipe(data, offset) + 1;
				marker = TztRequest.indexOfPipe(data, pos);
				String stockName = new String(data, pos, marker - pos)
						.replace("\u3000", "");
				cache.setStockName(stockName);
				Logger.log(
						"m_pStockData",
						new StringBuilder("Action=").append(tzt.action)
								.append(";m_pStockData=")
								.append(cache.getStockName()).toString());
				offset = marker + 1;
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				offset = end + 1;
				// Binary block layout: byte 0 is the market, bytes 1 to 6 are the ASCII code, and
				// quote fields start at byte 7. The market byte is also the digit count when the
				// caller passes zero or less.
				byte market = storage[0];
				if (digits <= 0) {
					digits = market;
				}
				String stockAscii = tzt
						.readAscii(storage, 1, 6, false);
				cache.setStockCode(stockAscii);
				// When the parsed code matches the current account's code, the existing object is
				// filled in place instead of the new one.
				if (currentAccount != null
						&& !AppUtils.isEmpty(stockAscii)
						&& stockAscii.equals(currentAccount.getStockCode())) {
					cache = currentAccount;
					currentAccount.setStockName(stockName);
					currentAccount.setStockCode(stockAscii);
				}
				pos = 7;
				cache.setStockType(FormBase.currentStockType);
				long[] aryStockInfo = null;
				byte stockTypeIndex = 0;
				String timeStampSec = "";
				// The compact layout has 32 slots: six 4-byte values, a float scaled by 10, two
				// 2-byte values, skipped bytes, then the type byte and a 2-byte time.
				if (isCompactQuote(FormBase.currentStockType)) {
					aryStockInfo = new long[32];
					for (int j = 0; j < 6; j++) {
						aryStockInfo[j] = tzt.bcdToInt(storage,
								pos, 4);
						pos += 4;
					}
					aryStockInfo[6] = tzt.decodeFloat(
							storage, pos) * 10;
					pos += 4;
					aryStockInfo[7] = tzt.bcdToInt(storage,
							pos, 2);
					pos += 2;
					aryStockInfo[8] = tzt.bcdToInt(storage,
							pos, 2);
					pos += 2;
					pos += 2;
					aryStockInfo[9] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[10] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					pos += 16;
					int totalCount = tzt.bcdToInt(storage, pos, 2);
					pos += 2;
					pos += 56;
					stockTypeIndex = storage[pos];
					pos += 1;
					timeStampSec = tzt.bcdTime(storage, pos);
					pos += 2;
					// Difference over sum, in hundredths of a percent: 600 and 400 give 200 *
					// 10000 / 1000 = 2000, which is 20.00%.
					if (aryStockInfo[9] + aryStockInfo[10] != 0) {
						aryStockInfo[13] = (aryStockInfo[9] - aryStockInfo[10])
								* 1000 * 10
								/ (aryStockInfo[9] + aryStockInfo[10]);
					}
					aryStockInfo[14] = aryStockInfo[9] - aryStockInfo[10];
					aryStockInfo[15] = totalCount - aryStockInfo[7] - aryStockInfo[8];
					aryStockInfo[29] = aryStockInfo[4] - aryStockInfo[0];
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[30] = (aryStockInfo[4] - aryStockInfo[0])
								* 1000 * 10 / aryStockInfo[0];
					}
					pos += 16;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					// These values from the next segment replace slots 29 and 30 computed above.
					aryStockInfo[29] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[30] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[31] = tzt.bcdToInt(
							storage, 8, 4);
					cache.setChangeRateText(AppUtils.formatNumber(
							tzt.bcdToInt(storage, 12, 4), 2, 2));
					end = TztRequest.indexOfPipe(data, offset);
					cache.setBlockName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					cache.setIndustryName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					// Decoded only to step over the field; the result is not kept.
					Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length > 0) {
					}
					end = TztRequest.indexOfPipe(data, offset);
					cache.setRelatedCode(tzt.readAscii(data, offset,
							end - offset, false));
					offset = end;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					// Slots 13 and 14 are replaced only when the segment holds at least two 4-byte
					// values; otherwise the ratio computed above stays.
					if (storage != null && storage.length >= 8) {
						aryStockInfo[13] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[14] = tzt.bcdToInt(
								storage, 4, 4);
					}
				} else {
					// The full layout has 47 slots. The first 27 are 4-byte fields: slot 6 is a
					// float and slot 5 is read as unsigned.
					aryStockInfo = new long[47];
					for (int j = 0; j < 27; j++) {
						if (j == 6) {
							aryStockInfo[j] = tzt.decodeFloat(
									storage, pos);
						} else if (j == 5) {
							aryStockInfo[j] = tzt.unsignedInt(tzt
									.bcdToInt(storage, pos, 4));
						} else {
							aryStockInfo[j] = tzt.bcdToInt(
									storage, pos, 4);
						}
						pos += 4;
					}
					pos += 4;
					aryStockInfo[27] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					stockTypeIndex = storage[pos];
					pos += 1;
					timeStampSec = tzt.bcdTime(storage, pos);
					pos += 2;
					aryStockInfo[34] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[35] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					aryStockInfo[36] = tzt.bcdToInt(storage,
							pos, 4);
					pos += 4;
					if (aryStockInfo[5] != 0) {
						aryStockInfo[28] = aryStockInfo[6] * 100
								/ aryStockInfo[5] * 10;
					}
					if (aryStockInfo[4] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[29] = aryStockInfo[4] - aryStockInfo[0];
					} else {
						aryStockInfo[29] = 0;
					}
					// This computes one extra digit and rounds half up. With 3000 and 3002 the raw
					// value is 66, so the result is 7. With 3001 it is 33, so the result is 3. A
					// negative change has a negative remainder, so it is never rounded up.
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						String sZf = String.valueOf((aryStockInfo[4] - aryStockInfo[0])
								* 1000 * 100 / aryStockInfo[0]);
						long zf = AppUtils.toInt(sZf);
						int iLost = (int) (zf % 10);
						zf /= 10;
						if (iLost >= 5) {
							zf += 1;
						}
						aryStockInfo[30] = zf;
					}
					// Buy-side total from slots 8, 10, 12, 20, 22; sell-side total from slots 14,
					// 16, 18, 24, 26.
					long wtbTemp = aryStockInfo[8] + aryStockInfo[10]
							+ aryStockInfo[12] + aryStockInfo[20]
							+ aryStockInfo[22];
					long wtsTemp = aryStockInfo[14] + aryStockInfo[16]
							+ aryStockInfo[18] + aryStockInfo[24]
							+ aryStockInfo[26];
					if (wtbTemp + wtsTemp != 0) {
						// Large differences scale the sum down instead of the difference up. Both
						// give hundredths of a percent: 30000 and 10000 give 20000 * 100 / 400 =
						// 5000, the same as 20000 * 10000 / 40000.
						if (Math.abs(wtbTemp - wtsTemp) > 10000) {
							aryStockInfo[31] = (wtbTemp - wtsTemp)
									* 100
									/ ((wtbTemp + wtsTemp) / 100);
						} else {
							aryStockInfo[31] = (wtbTemp - wtsTemp)
									* 1000 * 10
									/ (wtbTemp + wtsTemp);
						}
					}
					aryStockInfo[32] = wtbTemp - wtsTemp;
					if (aryStockInfo[1] != 0 && aryStockInfo[0] != 0) {
						aryStockInfo[33] = (aryStockInfo[2] - aryStockInfo[3])
								* 1000 * 10 / aryStockInfo[0];
					}
					// Replaces the slot 28 value computed above with the next 4 bytes.
					aryStockInfo[28] = tzt.bcdToInt(
							storage, pos, 4);
					pos += 4;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					aryStockInfo[29] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[30] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[33] = tzt.bcdToInt(
							storage, 8, 4);
					aryStockInfo[37] = tzt.bcdToInt(
							storage, 12, 4);
					end = TztRequest.indexOfPipe(data, offset);
					cache.setBlockName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					cache.setIndustryName(new String(data, offset, end
							- offset));
					offset = end + 1;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length >= 4) {
						aryStockInfo[38] = tzt.bcdToInt(
								storage, 0, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					aryStockInfo[39] = tzt.bcdToInt(
							storage, 0, 4);
					aryStockInfo[40] = tzt.bcdToInt(
							storage, 4, 4);
					aryStockInfo[41] = tzt.bcdToInt(
							storage, 8, 4);
					aryStockInfo[42] = tzt.bcdToInt(
							storage, 12, 4);
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length > 0) {
						aryStockInfo[43] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[44] = tzt.bcdToInt(
								storage, 4, 4);
						aryStockInfo[45] = tzt.bcdToInt(
								storage, 8, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					cache.setRelatedCode(tzt.readAscii(data, offset,
							end - offset, false));
					offset = end;
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length >= 8) {
						aryStockInfo[31] = tzt.bcdToInt(
								storage, 0, 4);
						aryStockInfo[32] = tzt.bcdToInt(
								storage, 4, 4);
					}
					end = TztRequest.indexOfPipe(data, offset);
					storageLen = end - offset;
					storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
					offset = end + 1;
					if (storage != null && storage.length == 4) {
						aryStockInfo[46] = tzt.bcdToInt(
								storage, 0, 4);
					}
				}
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				storage = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				// Stays -1 unless this segment is exactly 20 bytes.
				int mid = -1;
				if (storage != null && storage.length == 20) {
					mid = tzt.bcdToInt(storage, 0, 4);
				}
				offset = end + 1;
				end = TztRequest.indexOfPipe(data, offset);
				storageLen = end - offset;
				// Reuses data for the decoded segment. No later pipe field is read, because data
				// is reassigned to AnswerNo below.
				data = Base64.decode(data, offset, storageLen, Base64.DEFAULT);
				offset = end + 1;
				if(data != null && data.length == 20){
					cache.setNavText(AppUtils.formatNumber(
							tzt.bcdToInt(data, 0, 4), 4,
							stockTypeIndex));
					cache.setNavRateText(AppUtils.formatNumber(
							tzt.bcdToInt(data, 4, 4), 3,
							stockTypeIndex));
					cache.setNavCountText(tzt.bcdToInt(data, 8, 4) + "");
					cache.setHighLimitText(AppUtils.formatPrice(
							tzt.bcdToInt(data, 12, 4), false,
							true, stockTypeIndex, market));
					cache.setLowLimitText(AppUtils.formatPrice(
							tzt.bcdToInt(data, 16, 4), false,
							true, stockTypeIndex, market));
				}
				cache.setTimeText(timeStampSec);
				data = tzt.responseData.getData("AnswerNo");
				if ((data == null ? -1 : data.length) > 0) {
					offset = 0;
					// AnswerNo holds 27 four-byte values, so 108 decoded bytes.
					answerPrices = new long[27];
					cache.setHasAnswer(true);
					storage = Base64.decode(data, offset,
							data.length, Base64.DEFAULT);
					for (int i = 0; i < 27; i++) {
						answerPrices[i] = tzt.bcdToInt(
								storage, offset, 4);
						offset += 4;
					}
				}
				// A failure here keeps the cache as parsed before the call.
				try {
					cache = fillStockView(cache, aryStockInfo,
							answerPrices, stockTypeIndex, mid, market, digits);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return cache;
	}

	/**
	 * currentAccount must not be null. It is replaced only when it already has a code that differs
	 * from accNo; an empty code keeps the object.
	 */
	public void setCurrentAccount(String accNo) {
		if (!AppUtils.isEmpty(currentAccount.getStockCode()) && !currentAccount.getStockCode().equals(accNo)) {
			currentAccount = new DataCache();
			currentAccount.setStockCode(accNo);
		}
	}

	/* 刷新颜色设置 */
	public void refreshColors() {
		// Swaps rise and fall colors when flag 0 is set. A second call with the flag set swaps
		// them back.
		boolean swap = clientConfig.isFlagSet(0);
		if (swap) {
			int tmp = AppUtils.riseColor;
			AppUtils.riseColor = AppUtils.fallColor;
			AppUtils.fallColor = tmp;
			AppUtils.defaultColor = AppUtils.riseColor;
		}
		// Mode 0 selects the dark background and panel colors.
		AppUtils.backgroundColor = (NanoServer.getMode() == 0) ? 0xff303030
				: 0xffffffff;
		
		AppUtils.panelColor = (NanoServer.getMode() == 0) ? 0xff383938
				: 0xfff9f9f9;
	}

	/**
	 * Only the listed page types clear the tab index, pending symbols and account text.
	 */
	public void resetForPage(int page) {
		switch (page) {
		case 1012:
		case 1013:
		case 1021:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1150:
		case 1154:
		case 1155:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1218:
		case 1511:
		case 1528:
		case 1529:
		case 1530:
		case 1537:
		case 1542:
		case 1550:
		case 1551:
		case 1552:
		case 1553:
		case 1554:
		case 1555:
		case 1556:
		case 1557:
		case 1558:
		case 1559:
		case 1560:
		case 1561:
		case 1562:
		case 1563:
		case 1944:
			currentTabIndex = -1;
			pendingSymbols = null;
			currentAccountText = "";
			break;
		default:
			break;
		}
	}

	public void closePage(ViewGroupBase page) {

		// State is saved before exitPage, because exitPage may kill the process.
		getInstance().saveState();
		getInstance().loadSelfSelectStocks();
		getInstance().reloadFavorites();
		getInstance().flushLog();
		
		if (!AppUtils.isEmpty(pendingMessage)) {
			saveUniqueId(pendingMessage);
		}
		
		if (page != null) {
			exitPage(page);
		}
	}

	/* 交易委托地址加载 */
	public void applyTradeHost(AddressConfig caddressinfo) {

		// The host always ends in '&' afterwards; "a.b" becomes "a.b&".
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztJyHost", 0);

		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.address = caddressinfo.hostAddress;
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztJyPort", 0));
		// portText records the configured port even when keepPort restores the previous port.
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.keepPort) {
			caddressinfo.port = iNewPort;
		}

		// A negative port falls back to 7778.
		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
	}

	/* 将数据添加到最近浏览 */
	public void addMessage(StockInfo stock) {
		if (favoriteStocks != null) {
			stock.removeFrom(favoriteStocks);
		} else {
			// A null list is reloaded before the new entry goes in front.
			favoriteStocks = new Vector<StockInfo>();
			loadFavorites();
		}
		if (!AppUtils.isEmpty(stock.code)) {
			favoriteStocks.insertElementAt(stock, 0);
			if (favoriteStocks.size() > 50) {
				favoriteStocks
						.removeElementAt(favoriteStocks.size() - 1);
			}
		}
	}

	public void handlePageChange(TztRequest tztSvrRequest) {

		int page = 2050;

		if (clientConfig.serviceType == 2700
				|| clientConfig.serviceType == 2702
				|| clientConfig.serviceType == 1600
				|| clientConfig.serviceType == 1602
				|| clientConfig.serviceType == 1601) {
			accountLoggedIn = false;
			isBusy = false;
			loginPage = null;
			tradePage = null;

		} else if (clientConfig.serviceType == 2800) {
			String sAccounet = "";
			// tokenMode picks the account to clear: 1 clears altAccount, 2 clears none, any other
			// value clears accountInfo.
			switch (tztSvrRequest.tokenMode) {
			default:

				accountLoggedIn = false;
				sAccounet = accountInfo.account;
				accountInfo = null;
				break;
			case 2:

				sAccounet = "";
				break;
			case 1:
				isBusy = false;
				sAccounet = altAccount.account;
				altAccount = null;
				break;
			}
			if (pendingRequests == null || pendingRequests.size() <= 0) {
			} else {
				// Only the first pending request with that account is removed.
				for (int i = 0; i < pendingRequests.size(); i++) {

					if (sAccounet.equals(pendingRequests.get(i)
							.account)) {
						pendingRequests.remove(i);
						break;
					}
				}
			}
		}

		// Action 223 stops after the accounts are cleared, without changing pages.
		if (tztSvrRequest.action == 223) {
			return;
		}
		if (isSpecialFuturesCode(tztSvrRequest.page.getPageType())) {
			getInstance().resetSession();
			page = 4020;
			// Service types 1500 to 1599 go to page 2050 with login type 1; other types go to
			// 4020.
			if (clientConfig.serviceType >= 1500
					&& clientConfig.serviceType < 1600) {
				page = 2050;
				AppUtils.setParam(
						"PARAM_TRADE_LOGINTYPE", "1");
			}

			if (tztSvrRequest.page.getPageType() == 4026
					&& clientConfig.tradeMode == 0) {
				getInstance().resetTradeState();
				setSavedStatus(4026);

			}

		} else {
			accountLoggedIn = false;

			if (clientConfig.serviceType >= 1500
					&& clientConfig.serviceType < 1600) {
				AppUtils.setParam(
						"PARAM_TRADE_LOGINTYPE", "0");
			}
		}

		if (clientConfig.dualScreen) {
		
			if ((clientConfig.serviceType == 1600 || clientConfig.serviceType == 1602)
					&& tztSvrRequest.page != null) {

				if (tztSvrRequest.page instanceof PageLayout) {
					PageLayout tempPage = (PageLayout) tztSvrRequest.page;
					page = tempPage.pageInfo.pageType;
				} else if (tztSvrRequest.page instanceof PagedTableView) {
					PagedTableView tablePage = (PagedTableView) tztSvrRequest.page;
					page = tablePage.pageInfo.pageType;
				}

			}
			if (tztSvrRequest.page != null) {
				int oldPage;
				if (PageNavigator.getDefaultPageType() == 1287)
					oldPage = 1287;
				else
					oldPage = clientConfig.homePage;

				// Switches to the home page (or 1287) first and then to the target page, in that
				// order.
				tztSvrRequest.page.ChangePage(oldPage, false);
				tztSvrRequest.page.ChangePage(page, false);
			}

		} else {
			// Without dual screen, the current page type is reloaded.
			if (tztSvrRequest.page instanceof PageView) {
				tztSvrRequest.page.ChangePage(tztSvrRequest.page.getPageType(),
						false);
			}

		}

	}

	/** 显示临时提示 */
	public void showToast(String value) {
		if (AppUtils.isEmpty(value)) {

			return;
		}
		// Shows nothing unless dismissing is set and the footer is hidden.
		if (!dismissing) {

			return;
		}
		if (footerShown) {

			return;
		}

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);

		TextView textView = new TextView(activity);
		// cursorX is used as the text size.
		textView.setTextSize(cursorX);
		textView.setText(value);
		textView.setTextColor(0xffffffff);
		textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(AppUtils.getDrawableId(activity,
				"tzt_textviewcyclebg"));
		textView.setPadding(5, 5, 5, 5);

		layout.addView(textView);

		// A single Toast is reused, so a new message replaces the view of the previous one.
		if (toast == null) {
			toast = new Toast(activity);
		}

		toast.setView(layout);
		// 0 is Toast.LENGTH_SHORT.
		toast.setDuration(0);
		toast.show();
	}

	/**
	 * HK and US volumes use k and m units; others are divided by 100. For 12345678 this gives
	 * "12m"; for 12345 it gives "12k", or "123" outside HK and US. Integer division truncates.
	 */
	public String formatVolume(int value, int labelId) {
		if (isHkStock(labelId) || isUsStock(labelId)) {
			int divisor = 1;
			String unit = "";
			if (value > 10000 * 1000) {
				divisor = 1000000;
				unit = "m";
			} else if (value > 1000 * 10) {
				divisor = 1000;
				unit = "k";
			}
			return (value / divisor) + unit;
		} else {
			return (value / 100) + "";
		}
	}

	/** 关闭窗口页面 */
	public void exitPage(ViewGroupBase page) {
		// Timer and keyboard errors are logged, and the exit still goes ahead.
		try {
			page.releaseTimer();
			// 关闭键盘
			InputMethodManager manager = (InputMethodManager) MainApplication
					.getIns().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (activity != null) {
				if (activity.getCurrentFocus() != null)
					manager.hideSoftInputFromWindow(
							activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

			}

		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
		// Derivative or simple mode only finishes the activity. Otherwise the handler gets event
		// 1123 and then the whole process is killed.
		if (isDerivativeMode() || getInstance().simpleMode) {
			page.refreshTimer = new Timer();
			activity.finish();
		} else {
			if(clientConfig.getHandler() != null){
				clientConfig.getHandler().onEvent(null, 1123, null);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/* 行情地址加载 */
	public void applyQuoteHost(AddressConfig caddressinfo) {
		// Same steps as applyTradeHost, using the tztHq keys.
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztHqHost", 0);
		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.address = caddressinfo.hostAddress;
		System.out.println("add.m_sHoleAddress==" + caddressinfo.hostAddress);
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztHqPort", 0));
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.keepPort) {
			caddressinfo.port = iNewPort;
		}
		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
	}

	public void saveData(String filename, String data) {
		try {
			// Write errors are logged, not thrown.
			CacheFile cacheFile = new CacheFile(filename, true);
			cacheFile.write(data.getBytes());
			cacheFile.close();
		} catch (Exception ex) {
			Logger.log("error", Logger.getStackTrace(ex));
		}
	}

	public boolean isReady() {
		return ready;
	}

	public View findViewByName(String Name) {
		return inflateView(AppUtils.getLayoutId(activity,
				Name));
	}

	public View inflateView(int layoutID) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// With a null parent, the root layout parameters from the XML are not applied.
		return inflater.inflate(layoutID, null);
	}

	public void resetSession() {
		isBusy = false;
		loginInfo = null;
		waitingReply = false;
		tradePage = null;
		altAccount = null;
		TztRequest.tokenType1 = "";
		// Marks the session ready again and restarts the sequence at 0.
		ready = true;
		sequence = 0;
	}

	public void registerPage(ViewGroupBase page) {
		tztMsgService.attach(page);
		// Pages are always attached; tracking happens only when the tracker is enabled.
		if (!PageTracker.isDisabled()){
			PageTracker.getInstance().track(page);
		}
	}

	/* 交易行情地址加载 */
	public void applyAltHost(AddressConfig caddressinfo) {

		// Same steps as applyTradeHost, using the tztJh keys.
		caddressinfo.hostAddress = getSystemSettings().getString(
				"tztJhHost", 0);

		if (!caddressinfo.hostAddress.endsWith("&")) {
			caddressinfo.hostAddress = caddressinfo.hostAddress + "&";
		}
		caddressinfo.address = caddressinfo.hostAddress;
		int iNewPort = caddressinfo.port;
		caddressinfo.port = AppUtils.toInt(getSystemSettings()
				.getString("tztJhPort", 0));
		caddressinfo.portText = caddressinfo.port + "&";
		if (caddressinfo.keepPort) {
			caddressinfo.port = iNewPort;
		}

		if (caddressinfo.port < 0) {
			caddressinfo.port = 7778;
		}
		if (AppUtils.isEmpty(caddressinfo.hostAddress)) {
			caddressinfo.hostAddress = "quote.server.example";
		}
	}
}
