package com.zalravel.android.simple.app;

import android.util.Log;
import android.widget.PopupWindow;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.layout.HqForexPage;
import com.zalravel.android.simple.layout.HqRankPage;
import com.zalravel.android.simple.layout.TechCyclePage;
import com.zalravel.android.simple.tool.Logger;

/**
 * 应用层会话、配置和脏标记管理。
 */
public class AppSession
{
    /**
     * Static, so every AppSession shares one ClientConfig.
     */
    public static ClientConfig clientConfig = new ClientConfig();
	public PopupWindow popupWindow;
	
	public String cachedFields[];

	public String tableRows[][];

	public int recordCount;

	public boolean          ready;
	public AddressConfig    defaultRequest;
	public boolean          loaded;
	
    /*是否只通过WIFI推送*/
    public boolean pushOnlyWifi;
    
    /**
     * Takes 5 when loadSettings finds the file but no pushtimespan entry.
     */
    public int pushTimeSpan;
    
    /*开始日期*/
    public String pushBeginDate;
    
    /*结束日期*/
    public String pushEndDate;

    /*应用层自动接收消息*/
    public boolean autoPushMsg;
    
    /*是否开启未读信息声音提醒*/
    public boolean noticeWithSound;
    
    /*是否开启未读信息震动提醒*/
    public boolean noticeWithShake;
    
    /*未读信息数*/
    public int noReadMsgCount;
    
    public boolean futureEnabled;
    
    /*屏幕密度*/
    public int densityDpi;
    
    public int digitsMode;
    
    public int connectionType;
    
    public int retryCount;
	
	public boolean simpleMode;
	
	public boolean compactMode;
	
	public boolean topRepaintPending; 
	

	public void savePushSettings()
	{
		try
		{
			CacheFile file = new CacheFile(26, false);
			
			try
			{
				// This construction replaces the first one. If it throws, the first instance is
				// kept and written to.
				file = new CacheFile(26, true);
			}
			catch(Exception except)
			{
			}
			
			// Keys, including the spelling "pushonlywify", must stay identical to those
			// loadSettings reads, or the setting is not restored.
			String text     = "";
			
			text = text + "autopushmsg" + "=";
			text = text + (autoPushMsg ? "1" : "0") + "\r\n";
			
			text = text + "pushonlywify" + "=";
			text = text + (pushOnlyWifi ? "1" : "0") + "\r\n";
			
			text = text + "noticewithsound" + "=";
			text = text + (noticeWithSound ? "1" : "0") + "\r\n";
			
			text = text + "noticewithshake" + "=";
			text = text + (noticeWithShake ? "1" : "0") + "\r\n";
			
			text = text + "pushtimespan" + "=";
			text = text + pushTimeSpan + "\r\n";
			
			text = text + "pushbegindate" + "=";
			// A null date is written as the text "null" and is read back later as that text.
			text = text + pushBeginDate + "\r\n";
			
			text = text + "pushenddate" + "=";
			text = text + pushEndDate + "\r\n";
			
			byte[] reci = text.getBytes();
			file.write(reci);
			file.close();
		}
		catch (Exception e)
		{
			// Write failures are only logged; the caller gets no signal.
			Logger.log("error", Logger.getStackTrace(e));
		}
	}
	
	public void loadSettings()
	{
		try
		{
			CacheFile file = new CacheFile(26, false);
			byte[] fileBytes = file.read();
			file.close();
			
			// Fields are overwritten only when the file has content. A missing, empty or
			// unreadable file leaves the current values untouched.
			if (fileBytes != null && fileBytes.length > 0)
			{
				String fileText = new String(fileBytes);
				
				if (!AppUtils.isEmpty(fileText))
				{
					autoPushMsg = isConfigEnabled(fileText, "autopushmsg");
					pushOnlyWifi = isConfigEnabled(fileText, "pushonlywify");
					noticeWithSound = isConfigEnabled(fileText, "noticewithsound");
					noticeWithShake = isConfigEnabled(fileText, "noticewithshake");
					// A missing pushtimespan entry gives 5.
					pushTimeSpan = getConfigInt(fileText, "pushtimespan", 5);
					pushBeginDate = getConfigString(fileText, "pushbegindate", "");
					pushEndDate = getConfigString(fileText, "pushenddate", "");
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public String loadSecondTextData()
	{
		String text = "";
		try
		{
			CacheFile file = new CacheFile(27, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				text = new String(fileBytes);
				String strTmps[] = AppUtils.split(text, "\r\n");
				String strRows = "";
				// If split yields null, the raw file text is returned without padding.
				if (strTmps != null)
				{
					strRows = "";
					int iCount = 0;
					// 124 is the character code of '|', the field separator counted on each row.
					int dh = 124;
					for (iCount = 0; iCount < strTmps.length; iCount++)
					{
						/* 只有6个'|'分隔符的行补齐末尾两个字段 */
						if (TztRequest.countChar(strTmps[iCount], dh) == 6)
						{
							// A row with exactly six '|' separators gets "||" appended, so it ends
							// with eight separators: "a|b|c|d|e|f|g" becomes "a|b|c|d|e|f|g||".
							// Rows with any other count are left unchanged.
							strTmps[iCount] = strTmps[iCount] + "||";
						}
						
						// Every row, the last included, is rejoined with a trailing "\r\n", so the
						// result can differ from the file text even when no row is padded.
						strRows += strTmps[iCount] + "\r\n";
					}
					text = strRows;
				}
			}
		}
		catch (Exception e)
		{
			// Any read failure yields an empty string rather than an exception.
			text = "";
		}
		return text;
	}
	
	public String loadStringData()
	{
		try
		{
			CacheFile file = new CacheFile(29, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				return new String(fileBytes);
			}
		}
		catch (Exception e)
		{
		}
		return "";
	}
	
	public String loadBlockText()
	{
		String text = "";
		try
		{
			CacheFile file = new CacheFile(28, false);
			byte[] fileBytes = file.read();
			file.close();
			if (fileBytes != null && fileBytes.length > 0)
			{
				text = new String(fileBytes);
				String strTmps[] = AppUtils.split(text, "\r\n");
				String strRows = "";
				if (strTmps != null)
				{
					strRows = "";
					int iCount = 0;
					int dh = 124;
					for (iCount = 0; iCount < strTmps.length; iCount++)
					{
						/* 只有6个'|'分隔符的行补齐末尾两个字段 */
						if (TztRequest.countChar(strTmps[iCount], dh) == 6)
						{
							// Same padding rule as loadSecondTextData: six separators become
							// eight.
							strTmps[iCount] = strTmps[iCount] + "||";
						}
						
						strRows += strTmps[iCount] + "\r\n";
					}
					text = strRows;
				}
			}
		}
		catch (Exception e)
		{
			text = "";
		}
		return text;
	}
	
	public String loadTextStore()
	{
		try
		{
			CacheFile file = new CacheFile(32, false);
			byte[] fileBytes = file.read();
			file.close();
			
			if (fileBytes != null && fileBytes.length > 0)
			{
				return new String(fileBytes);
			}
		}
		catch (Exception e)
		{
		}
		return "";
	}
	
	public int getConfigInt(String pRes, String pKey, int pDefault)
	{
		String text = getIniValue(pRes, pKey, true);
		
		// A "-1" from getIniValue is taken as "key absent", so a stored value of -1 also yields
		// the default.
		if (text.equals("-1"))
			return pDefault;
		
		return AppUtils.toInt(text);
	}
	
	public String getConfigString(String pRes, String pKey, String pDefault)
	{
		String text = getIniValue(pRes, pKey, true);
		
		// A stored "-1" cannot be told apart from a missing key and returns the default.
		if (text.equals("-1"))
			return pDefault;
		
		return text;
	}
	
	
	public void updateRefresh()
	{
		switch(clientConfig.currentMenuId)
		{
		case 1600:
		case 1601:
		case 1602:
		case 1300:
		case 1202:
			topRepaintPending = false;
			break;
			
		default:
			break;
		}
		topRepaintPending = true;
	}
	
	public void repaintTopPage(int menuId)
	{
		// Top pages refresh only outside simple mode. Menu ids other than 1600, 1601 and 1995 are
		// ignored.
		if (!simpleMode)
		{
			TztRequest request;
			try
			{
				switch(menuId)
				{
				case 1600:
					request = new TztRequest(0, 0, null);
					HqRankPage.instance.refresh(request);
					break;
					
				case 1601:
					request = new TztRequest(0, 0, null);
					TechCyclePage.instance.refresh(request);
					break;	
					
				case 1995:
					request = new TztRequest(0, 0, null);
					HqForexPage.instance.refresh(request);
					break;
				}
			}
			catch (Exception e) 
			{
				// Any refresh failure is logged and not propagated.
				Logger.log("RC.repaintTopHq", Log.getStackTraceString(e));
			}
		}
	}

	public boolean isIndexCode(int code)
	{
		switch (code)
		{
			case 0x0013:
			case 0x0023:
			case 0x1103:
			case 0x1203:
				
				return true;
		}
		
		return false;
	}
	
	public boolean isFlaggedCode(int code)
	{
		switch (code)
		{
			case 0x005A:
			case 0x0070:
			case 0x2300:
			case 0x2301:
			case 0x2302:
			case 0x5100:
				
				return true;
		}
		
		// The high-byte test accepts every code from 0x5100 to 0x51FF.
		switch ((code & 0xFF00))
		{
			case 0x5100:
				
				return true;
		}
		
		return false;
	}
	
	public boolean isCodeA(int code)
	{
		if (code >= 0x1000)
		{
			// Codes at or above 0x1000 are compared by their high byte only, so 0x2305 matches as
			// 0x2300. Below 0x1000, only the exact value 0x0070 matches.
			code = (code & 0xFF00);
		}
		
		switch (code)
		{	
			case 0x0070:
			case 0x2300:		
				
				return true;
		}
		
		return false;
	}
	
	public boolean isQuoteCode(int code)
	{
		switch (code)
		{
			// The sixteen consecutive codes 0x5F40 to 0x5F4F.
			case 0x5F40:
			case 0x5F41:
			case 0x5F42:
			case 0x5F43:
			case 0x5F44:
			case 0x5F45:
			case 0x5F46:
			case 0x5F47:
			case 0x5F48:
			case 0x5F49:
			case 0x5F4A:
			case 0x5F4B:
			case 0x5F4C:
			case 0x5F4D:
			case 0x5F4E:
			case 0x5F4F:
				return true;
		}
		return false;
	}
	
	public boolean isMarketCode(int code)
	{
		switch (code)
		{
			case 0x5110:
				return true;
		}
		// Same high-byte test; it also covers 0x5110.
		switch ((code & 0xFF00))
		{
			case 0x5100:
				return true;
		}
		return false;
	}
	
	public boolean isPushCode(int code)
	{
		if (code >= 0x1000)
		{
			// Same high-byte masking: 0x2A17 becomes 0x2A00, which the 0x2000 test below accepts.
			code = (code & 0xFF00);
		}
		
		switch (code)
		{
			case 0x006E:
			case 0x006F:
			case 0x0070:
			case 0x2100:
			case 0x2200:
			case 0x2300:
				return true;
		}
		
		// Any masked code from 0x2000 to 0x2FFF is accepted, which also covers the 0x2100, 0x2200
		// and 0x2300 cases above.
		if ((code & 0xF000) == 0x2000)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isAnyKnownCode(int code)
	{
		return isFlaggedCode(code) || isCodeA(code) || isNotifyCode(code) || isCodeQ(code) || isMarketCode(code);
	}
	
	public boolean isFutureRequest(int code)
	{
		
		// True only for code 0x0872 while menu 2100 or 2101 is current.
		if ((clientConfig.currentMenuId == 2100 || clientConfig.currentMenuId == 2101) && code == 0x0872)
		{
			return true;
		}
		return false;
	}
	
	public void reset()
	{
		saveLines("", true);
	}
	
	public void sendNoReadMsgCount()
	{
		// Without a config or a message handler, the count is silently not sent.
		if (clientConfig == null)
			return;

		if (clientConfig.getMessageHandler() == null)
			return;
		
		// Message id 2009 carries the count as "NoReadMsgCount=<n>".
		clientConfig.getMessageHandler().sendMessage(null, 2009, "NoReadMsgCount=" + noReadMsgCount);
	}
	
	public int scaleToWidth(int value)
	{
		// 160 dpi is Android's baseline density, and integer division truncates: 10 at 240 dpi
		// gives 15, 7 at 240 dpi gives 10. A densityDpi of 0 gives 0.
		return value * densityDpi / 160;
	}
	
	public DataCache fillStockView(DataCache stockView, long[] coreBuffer, long[] aScale, final int price_model, final int decimalType, int recordID, int nullv)
	{
		// Without core data the view is returned untouched, and aScale is not applied either.
		if(coreBuffer == null)
			return stockView;
		
		// Index 0 (昨收) is the reference that each price color is computed against.
		long basePrice = coreBuffer[0];
		stockView.setNewPrice( AppUtils.formatPrice(coreBuffer[4], false, true, price_model, recordID));                  //现价
		stockView.setNewPriceColor( AppUtils.getPriceColor(coreBuffer[4], basePrice));
		
		if (coreBuffer[4] == 0)
		{
			Logger.log("m_pStockData", "    m_pStockData=" + stockView.getStockCode() + ";" + coreBuffer[4]);
		}
		// With no current price (index 4 is 0), 涨幅 and index 30 display as 0, but the 涨幅 color
		// still follows the raw index 29.
		long zfValue 		   = (coreBuffer[4] == 0 ) ? 0 : coreBuffer[29];
		boolean delFlag        = false;
		if (coreBuffer[4] == 0)
			delFlag = true;
		
		stockView.setChangePercent(AppUtils.formatPrice(zfValue, false, delFlag , price_model, recordID));    //涨幅
		stockView.setChangePercentColor(AppUtils.getPriceColor(coreBuffer[29], 0L));
		long wlbValue = (coreBuffer[4] == 0) ? 0 : coreBuffer[30];
		stockView.setOrderRatio(  AppUtils.formatScaled(wlbValue, 10000,false));
		stockView.setOrderRatioColor(stockView.getChangePercentColor());
		
		stockView.setPreClose(AppUtils.formatPrice(coreBuffer[0], false, true, price_model, recordID));                   //昨收
		stockView.setPreCloseColor( AppUtils.getPriceColor(basePrice, basePrice));
		
		stockView.setOpen( AppUtils.formatPrice(coreBuffer[1], false, true, price_model, recordID));                   //今开
		stockView.setOpenColor( AppUtils.getPriceColor(coreBuffer[1], basePrice));
		
		stockView.setHigh(AppUtils.formatPrice(coreBuffer[2], false, true, price_model, recordID));                   //最高
		stockView.setHighColor( AppUtils.getPriceColor(coreBuffer[2], basePrice));
		
		stockView.setLow(AppUtils.formatPrice(coreBuffer[3], false, true, price_model, recordID));                   //最低
		stockView.setLowColor( AppUtils.getPriceColor(coreBuffer[3], basePrice));
		
		switch (recordID)
		{
		case 0x0010:
		case 0x0020:
		case 0x1100:
		case 0x1200:
			// Integer division truncates the 万 figure: 56,789 shows as "5万".
			stockView.setTotalVolume(coreBuffer[5] > 100000000
					? AppUtils.formatPrice(coreBuffer[5] / 100000, false, true, 2, recordID) + "亿"
					: coreBuffer[5] > 10000
					? "" + coreBuffer[5] / 10000 + "万"
					: "" + coreBuffer[5]);                                                            //总成交量
			// Index 6 uses thresholds one tenth of index 5's and multiplies small values by 10. So
			// 2,500 shows "2万" and 50 shows "500".
			stockView.setCurrentVolume(coreBuffer[6] > 10000000
					? AppUtils.formatPrice(coreBuffer[6] / 10000, false, true, 2, recordID) + "亿"
					: coreBuffer[6] > 1000
					? "" + coreBuffer[6] / 1000 + "万"
					: "" + coreBuffer[6] * 10);
			// 250,000,000 shows as "2亿"; the 亿 and 万 figures are truncated, not rounded.
			stockView.setIndexBuyAmount(coreBuffer[9] > 100000000
					? "" + coreBuffer[9] / 100000000 + "亿"
					: coreBuffer[9] > 10000
					? "" + coreBuffer[9] / 10000 + "万"
					: "" + coreBuffer[9]);
			stockView.setIndexSellAmount(coreBuffer[10] > 100000000
					? "" + coreBuffer[10] / 100000000 + "亿"
					: coreBuffer[10] > 10000
					? "" + coreBuffer[10] / 10000 + "万"
					: "" + coreBuffer[10]);
			stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[13], 10000, false));
			stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[13], 0L));
			stockView.setAmount(""+coreBuffer[14]);
			stockView.setAmountColor( AppUtils.getPriceColor(coreBuffer[14], 0L));
			AppUtils.formatNumber(coreBuffer[7], 0, 0);
			stockView.setRiseCount(""+coreBuffer[7]);
			AppUtils.formatNumber(coreBuffer[15], 0, 0);
			// A negative index 15 shows as "--".
			stockView.setFlatCount(coreBuffer[15] < 0 ? "--" : ""+coreBuffer[15]);
			AppUtils.formatNumber(coreBuffer[8], 0, 0);
			stockView.setFallCount(""+coreBuffer[8]);
			stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[31], 10000, false));
			break;
			
		// This group sets 振幅 from index 33 and only the first depth level, with volumes formatted
		// by formatDecimal instead of formatVolume.
		case 0x0051:
		case 0x0052:
		case 0x0053:
		case 0x8100:
		case 0x8200:
		case 0x8300:
			stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[33], 10000,false));   //振幅
			
			stockView.setBuyPrice1(AppUtils.formatPrice(coreBuffer[13], false, true, price_model, recordID));           //领买
			stockView.setBuyColor1(AppUtils.getPriceColor(coreBuffer[13], basePrice));
			
			stockView.setBuyVolume1(""+AppUtils.formatDecimal(coreBuffer[14], getSortType(decimalType, coreBuffer, 46, nullv), 0));          //领买量
			
			stockView.setSellPrice1(AppUtils.formatPrice(coreBuffer[7], false, true, price_model, recordID));            //领卖
			stockView.setSellColor1( AppUtils.getPriceColor(coreBuffer[7], basePrice));
			
			stockView.setSellVolume1(""+AppUtils.formatDecimal(coreBuffer[8], getSortType(decimalType, coreBuffer, 46, nullv), 0));          //领卖量
			
			stockView.setPreVolume(""+AppUtils.formatDecimal(coreBuffer[27], getSortType(decimalType, coreBuffer, 46, nullv), 0));
			break;
			
		default:
			stockView.setBuyPrice1(AppUtils.formatPrice(coreBuffer[13], false, true, price_model, recordID));           //领买
			stockView.setBuyColor1( AppUtils.getPriceColor(coreBuffer[13], basePrice));
			stockView.setBuyVolume1( ""+AppUtils.formatVolume(coreBuffer[14], getSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //领买量
			
			stockView.setSellPrice1( AppUtils.formatPrice(coreBuffer[7], false, true, price_model, recordID));            //领卖
			stockView.setSellColor1( AppUtils.getPriceColor(coreBuffer[7],basePrice));
			stockView.setSellVolume1(""+AppUtils.formatVolume(coreBuffer[8], getSortType(decimalType, coreBuffer, 46, nullv), 1, true));          //领卖量
			
			// In this branch most quantities are shown as the raw value divided by 100, truncated.
			if ((recordID > 70 && recordID > 8192))
			{
				stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[31], 10000, false));
				stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[31], 0L));
				
				stockView.setAmount(""+coreBuffer[32] / 100);
				stockView.setAmountColor( stockView.getTurnoverRateColor());
				
				stockView.setTotalVolume(""+coreBuffer[5] / 100);
				
				stockView.setOpenInterest(""+coreBuffer[9] / 100);
				stockView.setPreVolume(""+coreBuffer[27] / 100);
				stockView.setPreOpenInterest(""+coreBuffer[19] / 100);
				
				stockView.setInnerVolume( ""+AppUtils.formatNumber(coreBuffer[15], getSortType(decimalType, coreBuffer, 46, nullv), price_model));
				stockView.setOuterVolume( ""+AppUtils.formatNumber(coreBuffer[17], getSortType(decimalType, coreBuffer, 46, nullv), price_model));
				stockView.setOpenInterestChange(""+AppUtils.formatDecimal(coreBuffer[21], 2, 0));
				
				stockView.setLimitUp( ""+coreBuffer[22] / 100);
				stockView.setLimitUpColor( AppUtils.getPriceColor(coreBuffer[22], basePrice));
				stockView.setLimitDown( ""+coreBuffer[23] / 100);
				stockView.setLimitDownColor( AppUtils.getPriceColor(coreBuffer[23], basePrice));
				stockView.setSettlePrice( ""+coreBuffer[25] / 100);
				stockView.setSettlePriceColor( AppUtils.getPriceColor(coreBuffer[25],basePrice));
				stockView.setPreVolume(""+coreBuffer[27] / 100);
			}
			else
			{
				
				stockView.setAveragePrice(AppUtils.formatPrice(coreBuffer[28],false, true, price_model, recordID));
				stockView.setAveragePriceColor( AppUtils.getPriceColor(coreBuffer[28], basePrice));
				
				stockView.setTotalVolume(  ""+AppUtils.formatVolume(coreBuffer[5],  getSortType(decimalType, coreBuffer, 46, nullv), 2, true));   //总成交量
				
				stockView.setCurrentVolume( ""+AppUtils.formatVolume(coreBuffer[6],  0,                          2, true));   //当前成交量
				
				stockView.setPreVolume(""+coreBuffer[27]/AppUtils.UNIT_DIVISORS[getSortType(decimalType, coreBuffer, 46, nullv)]);  //昨成交量
				
				stockView.setVolumeRatio( AppUtils.formatScaled(coreBuffer[34],10000,false));              //昨量比
				stockView.setTurnoverRate( AppUtils.formatScaled(coreBuffer[31], 10000,false));
				stockView.setTurnoverRateColor( AppUtils.getPriceColor(coreBuffer[31], 0L));
				
				stockView.setAmount( ""+AppUtils.formatVolume(coreBuffer[32],  getSortType(decimalType, coreBuffer, 46, nullv), 2, true));   //总金额
				stockView.setAmountColor( AppUtils.getPriceColor(coreBuffer[32], 0L));   
				
				stockView.setInnerVolume( ""+AppUtils.formatNumber(coreBuffer[35],  getSortType(decimalType, coreBuffer, 46, nullv), price_model));         //内盘
				stockView.setOuterVolume( ""+AppUtils.formatNumber(coreBuffer[36],  getSortType(decimalType, coreBuffer, 46, nullv), price_model));         //外盘
				
				
				// Depth levels map to (price, volume) index pairs. Buy levels use 13/14, 15/16,
				// 17/18, 23/24 and 25/26. Sell levels use 7/8, 9/10, 11/12, 19/20 and 21/22. Level
				// 1 is set before the inner branch.
				stockView.setBuyPrice5(   AppUtils.formatPrice(coreBuffer[25],false, true, price_model, recordID));         //五买
				stockView.setBuyColor5(  AppUtils.getPriceColor(coreBuffer[25],basePrice));
				stockView.setBuyVolume5( ""+AppUtils.formatVolume(coreBuffer[26],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //五买量  
				
				stockView.setBuyPrice4( AppUtils.formatPrice(coreBuffer[23],false, true, price_model, recordID));          //四买
				stockView.setBuyColor4( AppUtils.getPriceColor(coreBuffer[23],basePrice));
				stockView.setBuyVolume4( ""+AppUtils.formatVolume(coreBuffer[24],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //四买量
				
				stockView.setBuyPrice3( AppUtils.formatPrice(coreBuffer[17],false, true, price_model, recordID));          //三买
				stockView.setBuyColor3( AppUtils.getPriceColor(coreBuffer[17],basePrice));
				stockView.setBuyVolume3(""+AppUtils.formatVolume(coreBuffer[18],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //三买量
				
				stockView.setBuyPrice2( AppUtils.formatPrice(coreBuffer[15],false, true, price_model, recordID));           //二买
				stockView.setBuyColor2( AppUtils.getPriceColor(coreBuffer[15],basePrice));
				stockView.setBuyVolume2( ""+AppUtils.formatVolume(coreBuffer[16],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));   //二买量
				
				stockView.setSellPrice2( AppUtils.formatPrice(coreBuffer[9],false, true, price_model, recordID));
				stockView.setSellColor2( AppUtils.getPriceColor(coreBuffer[9],basePrice));
				stockView.setSellVolume2( ""+AppUtils.formatVolume(coreBuffer[10],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice3( AppUtils.formatPrice(coreBuffer[11],false, true, price_model, recordID));
				stockView.setSellColor3( AppUtils.getPriceColor(coreBuffer[11],basePrice));
				stockView.setSellVolume3( ""+AppUtils.formatVolume(coreBuffer[12],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice4( AppUtils.formatPrice(coreBuffer[19],false, true, price_model, recordID));
				stockView.setSellColor4( AppUtils.getPriceColor(coreBuffer[19],basePrice));
				stockView.setSellVolume4( ""+AppUtils.formatVolume(coreBuffer[20],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setSellPrice5( AppUtils.formatPrice(coreBuffer[21], false, true, price_model, recordID));
				stockView.setSellColor5( AppUtils.getPriceColor(coreBuffer[21], basePrice));
				stockView.setSellVolume5( ""+AppUtils.formatVolume(coreBuffer[22],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
				
				stockView.setAmplitude(AppUtils.formatScaled(coreBuffer[33],10000,false));        //振幅
				
				stockView.setNetAssetRate(AppUtils.formatScaled(coreBuffer[38],10000,false));       //净资产
				stockView.setNetAssetRateColor(AppUtils.getPriceColor(coreBuffer[38], 0L));
				stockView.setEarningsPerShare(AppUtils.formatDecimal(coreBuffer[37],2,2));
				stockView.setPeRatio(AppUtils.formatDecimal(coreBuffer[39],3,price_model));     //市盈
				
				stockView.setNetAssetPerShare(AppUtils.formatDecimal(coreBuffer[40],4,price_model));
				stockView.setNetAssetPerShareColor(AppUtils.getPriceColor(coreBuffer[40], 0L));
				// Guards the division below. When index 40 is 0, 市净率 keeps whatever the view held
				// before.
				if (coreBuffer[40] != 0)
				{
					// Current price (index 4) times 10000, divided by net assets per share (index
					// 40).
					stockView.setPbRatio(AppUtils.formatDecimal(coreBuffer[4]*10000/coreBuffer[40],AppUtils.getDecimalCount(recordID),price_model));       //市净率
				}
				int unit        = 4;
				
				// Index 41 is in 万. Values above 10000 are formatted with unit 4 and the 亿 suffix;
				// others are shown as 万.
				stockView.setTotalShares("" + AppUtils.formatNumber(coreBuffer[41], ((coreBuffer[41] > 10000) ? unit : 0), price_model) + ((coreBuffer[41] > 10000) ? "亿" : "万")); //总股本
				stockView.setMarketValue( AppUtils.formatVolume(coreBuffer[41] * coreBuffer[4] * 10000, AppUtils.getDecimalCount(recordID), price_model, true));         //市值
				
				stockView.setFloatShares("" + AppUtils.formatNumber(coreBuffer[42], ((coreBuffer[42] > 10000) ? unit : 0), price_model) + ((coreBuffer[42] > 10000) ? "亿" : "万")); //流通股本
				stockView.setFloatMarketValue( AppUtils.formatVolume(coreBuffer[42] * coreBuffer[4] * 10000, AppUtils.getDecimalCount(recordID), price_model, true));         //流值
			}
			break;
		}
		
		// aScale carries levels 6 to 10 as price/volume pairs, buy at 0–9 and sell at 10–19, so it
		// needs at least 20 elements.
		if (aScale != null)
		{
			stockView.setBuyPrice6(AppUtils.formatPrice(aScale[0], false, true, price_model, recordID));
			stockView.setBuyColor6( AppUtils.getPriceColor(aScale[0], basePrice));
			stockView.setBuyVolume6( ""+AppUtils.formatVolume(aScale[1], getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice7( AppUtils.formatPrice(aScale[2],false, true, price_model, recordID));
			stockView.setBuyColor7( AppUtils.getPriceColor(aScale[2],basePrice));
			stockView.setBuyVolume7( ""+AppUtils.formatVolume(aScale[3],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice8(AppUtils.formatPrice(aScale[4],false, true, price_model, recordID));
			stockView.setBuyColor8( AppUtils.getPriceColor(aScale[4],basePrice));
			stockView.setBuyVolume8( ""+AppUtils.formatVolume(aScale[5],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice9( AppUtils.formatPrice(aScale[6],false, true, price_model, recordID));
			stockView.setBuyColor9( AppUtils.getPriceColor(aScale[6],basePrice));
			stockView.setBuyVolume9( ""+AppUtils.formatVolume(aScale[7],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setBuyPrice10( AppUtils.formatPrice(aScale[8],false, true, price_model, recordID));
			stockView.setBuyColor10( AppUtils.getPriceColor(aScale[8],basePrice));
			stockView.setBuyVolume10( ""+AppUtils.formatVolume(aScale[9],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice6( AppUtils.formatPrice(aScale[10],false, true, price_model, recordID));
			stockView.setSellColor6( AppUtils.getPriceColor(aScale[10],basePrice));
			stockView.setSellVolume6( ""+AppUtils.formatVolume(aScale[11],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice7( AppUtils.formatPrice(aScale[12],false, true, price_model, recordID));
			stockView.setSellColor7( AppUtils.getPriceColor(aScale[12],basePrice));
			stockView.setSellVolume7( ""+AppUtils.formatVolume(aScale[13],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice8( AppUtils.formatPrice(aScale[14], false, true, price_model, recordID));
			stockView.setSellColor8( AppUtils.getPriceColor(aScale[14], basePrice));
			stockView.setSellVolume8( ""+AppUtils.formatVolume(aScale[15],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice9( AppUtils.formatPrice(aScale[16], false, true, price_model, recordID));
			stockView.setSellColor9( AppUtils.getPriceColor(aScale[16], basePrice));
			stockView.setSellVolume9( ""+AppUtils.formatVolume(aScale[17],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
			
			stockView.setSellPrice10( AppUtils.formatPrice(aScale[18], false, true, price_model, recordID));
			stockView.setSellColor10( AppUtils.getPriceColor(aScale[18], basePrice));
			stockView.setSellVolume10( ""+AppUtils.formatVolume(aScale[19],  getSortType(decimalType, coreBuffer, 46, nullv), 1, true));
		}
		
		return stockView;
	}
}
