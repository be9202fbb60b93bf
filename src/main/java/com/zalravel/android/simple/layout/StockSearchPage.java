/*
 * Stock search screen that turns typed text into matching stock rows and acts on a chosen row.
 * Each edit reaches onTextChanged, then onSearchInput, which sets searchKey and calls createReq.
 * createReq first tries appState's local index and otherwise schedules a SearchDelayTask, whose
 * action-32 reply is parsed by parseStockList in getData. A tapped row fills the shared stockCode,
 * stockName and marketNo fields, which openSelectedStock publishes before switching page.
 * toggleSelfStock uses the same fields for an action-55 add/remove request, and onRequestDone
 * pushes whichever list items holds into the adapter, falling back to favorites when there is no
 * search text.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.DragListView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.StockListAdapter;
import com.zalravel.android.simple.page.AppGlobals;

import java.util.LinkedList;
import java.util.Timer;
import java.util.Vector;

import com.zalravel.android.simple.app.SkinType;

/**
 * 搜索界面
 */
public class StockSearchPage extends PageLayout {

	/**
	 * A selected row whose name equals this opens confirmation dialog 1526 instead of a stock
	 * page.
	 */
	public final String clearHistoryLabel = "清除搜索历史";
	/**
	 * A selected row whose name equals this is ignored by onItemSelected.
	 */
	public final String notFoundLabel = "股票代码不存在";
	/**
	 * onTextChanged skips text equal to this, so an unchanged field does not search again; while
	 * it is empty, createReq sends no search.
	 */
	public String searchKey;//记录上次搜索的关键字
	public tztEditText searchEdit;//输入框

	/**
	 * Current selection, written by onItemSelected, isExemptPage and toggleSelfStock and read by
	 * openSelectedStock and by setData for action 55.
	 */
	public String stockCode;
	public String stockName;
	public String marketNo;
	/**
	 * toggleSelfStock sets this from whether the stock was a favorite before the toggle.
	 */
	public int selfStockFlag; //自选股标志 1 删除 0 新增

	/**
	 * Created once per page; each createReq that finds no local match schedules another
	 * SearchDelayTask on it, so several can be pending at once.
	 */
	public Timer timer; //搜索定时器

	public StockSearchPage(Activity activity,
			View parentView, int PageID, PageRect rect) {
		super(activity, parentView, rect, PageID,true);
		timer = new Timer();
		pageState.pageId = PageID;
		pageBounds = adjustBounds(true, pageBounds);

		if(AppSession.isPortraitLocked()){
			pageBounds = extendBounds(pageBounds);
		}

		// Views must be built before setTitle, and searchEdit exists only after onLayoutReady, so
		// anything that touches the field must run after this call.
		onLayoutReady();
		setTitle();
	}

	@Override
	public synchronized void getData(TztRequest req) {
		// Action 32 has no break and runs on into default, so the parsed rows are stored and then
		// handed to setPendingRequest and initData; action 55 only clears sending and passes the
		// reply to bindSession.
		switch (req.action) {
			case 32:
				parseStockList(req);
				appState.stockItems = items;
				// 继续执行默认处理
			default:
				setPendingRequest(req);
				// Failures in initData are logged and swallowed so that a bad reply cannot escape
				// the request callback.
				try {
					initData();
				} catch (Exception e) {
					Logger.info("","initData Error");
					Logger.error("error", Logger.getStackTrace(e));
				}
				break;
			case 55:
				sending = false;
				//接收自选股返回数据
				appState.bindSession(req, this);
				break;
		}
	}

	@Override
	public byte[] setData(TztRequest req) {
		byte[] stockData = null;
		switch (req.action) {
		// buildQueryRequest writes parameters into req itself and returns null, so action 32
		// yields no byte payload.
		case 32:
			stockData = buildQueryRequest(req);
			break;
		case 55:
			// Payload is the trimmed code, a pipe and the market number, e.g. code "000001" with
			// market "4" gives "000001|4", sent together with selfStockFlag.
			stockData = appState.fillQueryParams(req,(stockCode.trim()+"|"+marketNo),selfStockFlag,0);
			break;
		default:
			break;
		}
		return stockData;
	}

	//构造输入匹配的请求
	private byte[] buildQueryRequest(TztRequest req){
		try {
			req.sendWithDefaultCode();
			// The current searchKey is what the server matches against.
			req.addParam("StockCode", searchKey);
			req.addParam("Account", "1");
			req.addParam("NewMarketNo", "0");
		} catch (Exception e) {
			Logger.error("error", Logger.getStackTrace(e));
		}
		return null;
	}

	@Override
	public void onLayoutReady() {
		// Clearing first lets a repeated call rebuild the search bar and list instead of stacking
		// a second copy.
		removeAllViews();
		LinearLayout searchLayout = new LinearLayout(getContext());
		setBackgroundColor(0x0FFFFFFF);

		//自由模式
		if(pageState.freeMode){
			LayoutInflater lif = LayoutInflater.from(getContext());
			LinearLayout dLayout = (LinearLayout)lif.inflate(
					AppUtils.getLayoutId(getContext(), "tzt_gjsc_searchstock"), null);
			searchEdit = (tztEditText)dLayout.findViewById(AppUtils.getViewId(getContext(),"tz_searchstock_edit"));
			// Input is capped at 8 characters in both modes.
			InputFilter[] filters = {new InputFilter.LengthFilter(8)};
			searchEdit.setFilters(filters);
			searchEdit.setTextColor(AppUtils.textColor);
			TextView leftBackLayout = (TextView)dLayout.findViewById(AppUtils.getViewId(getContext(),"tz_searchstock_backup"));
			leftBackLayout.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					BackPage();
				}

			});
			// Bar height is one item height, the same amount the list height subtracts below.
			searchLayout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), AppSession.getItemHeight()));
			searchLayout.addView(dLayout);
		}else{
			searchLayout.setBackgroundResource(AppUtils.getDrawableId(
					AppSession.activity, "tzt_tablegroupcelloneline"));
			LinearLayout.LayoutParams lvparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					appState.dp(40));
			lvparam.setMargins(0, 0, 0, 0);
			lvparam.weight = 1;
			searchLayout.setLayoutParams(lvparam);

			//左排部分
			TextView titleBar = createCellView("股票代码",
					LinearLayout.LayoutParams.FILL_PARENT, appState.middleFontSize, appState.dp(80),
					0);
			titleBar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			// 中排部分加入编辑框
			searchEdit = createEditText(
					"代码或拼音", LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

			InputFilter[] filters = {new InputFilter.LengthFilter(8)};
			searchEdit.setFilters(filters);

			searchEdit.setLayoutParams(lvparam);
			searchEdit.setTextColor(0xFF1A1A1A);

			searchLayout.addView(titleBar);
			searchLayout.addView(searchEdit);
			// Replaces the lvparam set earlier, fixing the bar at page width and 65 dp high.
			searchLayout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), appState.dp(65)));
		}

		searchLayout.setOrientation(LinearLayout.HORIZONTAL);
		searchLayout.setGravity(Gravity.CENTER);
		searchLayout.setPadding(spacing, spacing, spacing, spacing);
		addView(searchLayout);

		//自动唤醒键盘
		isSpecialPlatform();

		//加入文本监听器
		addTextWatcher(searchEdit);
		// The shared registry is created lazily, and every layout pass adds one more entry for
		// this field.
		if (AppSession.editTexts == null) {
			AppSession.editTexts = new Vector<View>();
		}
		AppSession.editTexts.add(searchEdit);

		listView = new DragListView(getContext(), this, true);
		// List height is the page height minus one item height, leaving room for the search bar.
		LinearLayout.LayoutParams lvparam = new LinearLayout.LayoutParams(
				getPageWidth(),
				getPageHeight() - AppSession.getItemHeight());
		lvparam.weight = 1;
		// Starts empty; later code replaces items with new lists, and onRequestDone hands each one
		// to the adapter through setItems.
		items = new LinkedList<StockItem>();
		itemAdapter = new StockListAdapter(AppSession.activity, listView, items,pageState.pageId);

		listView.setAdapter(itemAdapter);
		listView.setBackgroundColor(0x0FFFFFFF);
		listView.setLayoutParams(lvparam);
		listView.setHandler(uiHandler);
		listView.setVerticalFadingEdgeEnabled(false);
		View headerView = View.inflate(getContext(), R.layout.tzt_phone_querystock_list_title, null);
		listView.addHeaderView(headerView);

		addView(listView);
	}

	//统一选择事件
	public void onItemSelected(View v, StockItem item, int position) {
		// Rows arrive either as an item or as a position into items; a null view is ignored.
		if (v == null) {
			return;
		}
		// Only stockCode is reset here; stockName keeps its previous value unless a row supplies a
		// new one.
		stockCode = "";
		if (item == null) {
			if (items != null && (position >= 0 && position < items.size())){
				stockCode = items.get(position).code;
			}
			// Position -1 means Enter from the keyboard, where isExemptPage has already opened the
			// first hit or searched again, so the method stops after hiding the keyboard.
			isExemptPage(position);
			if (position == -1) {
				appState.hideKeyboard();
				return;
			}
		} else{
			stockCode = item.code.trim();
			stockName = item.name.trim();
			marketNo = String.valueOf(item.market);
		}

		appState.hideKeyboard();
		if (stockName.equals(clearHistoryLabel)) {
			startDialog(1526, "",
					"清除搜索历史记录？", 0);
		}
		else if (stockName.equals(notFoundLabel)) {
			// 股票代码不存在时不做处理
		} else {
			openSelectedStock();
		}
	}

	//进入具体个股
	public void openSelectedStock() {
		// The selection is published through FormBase statics, the PARAM_STOCKCODE parameter and
		// appState before ChangePage, so the next page can read it.
		FormBase.currentStockCode = stockCode.trim();
		FormBase.currentStockName = stockName.trim();
		FormBase.currentMarketNo = AppUtils.parseInt(marketNo);

		AppUtils.setParam("PARAM_STOCKCODE", stockCode.trim());

		appState.setCurrentStock(new StockInfo(FormBase.currentStockName, FormBase.currentStockCode, FormBase.currentMarketNo));
		String[][] expandLineData = { { FormBase.currentStockCode, FormBase.currentStockName,
			FormBase.currentMarketNo + "" } };
		// A one-row table of code, name and market number, with the market turned into text.
		appState.setTableRows(expandLineData);

		// PARAM_PAGETYPE_WST "1946" wins; otherwise fund and bond types go to 1601 and the rest to 1600.
		if(AppUtils.getParam("PARAM_PAGETYPE_WST", true).equals("1946"))
			ChangePage(1946,true);
		else{
				if(AppGlobals.isSinglePageType(FormBase.currentMarketNo)){
					ChangePage(1601, false);
				}else{
					ChangePage(1600, false);
				}
		}
	}

	//统一判断特殊情况
	public void isExemptPage(int position){
		// Enter with results present and more than two characters typed opens the first result;
		// otherwise onSearchInput runs with disableSilent true to search again.
		if(position == -1){
			//点了直接键盘输入触发的Enter
			if(items != null && items.size() > 0 && searchEdit.getText().toString().length() > 2){
				//存在结果，则取第一条结果
				if(items != null && (0 < items.size())){
					stockCode = items.get(0).code;
					stockName = items.get(0).name;
					marketNo = String.valueOf(items.get(0).market);
					openSelectedStock();
					return;
				}
			}
			onSearchInput(searchEdit, true);
		}else{
			// Any other in-range position copies that row into the selection fields; out-of-range
			// positions leave them unchanged.
			if (items != null && (position >= 0 && position < items.size())){
				stockCode = items.get(position).code;
				stockName = items.get(position).name;
				marketNo = String.valueOf(items.get(position).market);
			}
		}
	}
	
	//输入框获取焦点并绑定键盘
	public void isSpecialPlatform(){
		// Focus and cursor are forced on so typing can start at once, and bind links the field to
		// this page.
		if(searchEdit != null){
			searchEdit.requestFocus();
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.setCursorVisible(true);
			searchEdit.bind(this,searchEdit);

			// The custom keyboard view is attached only when hostView is not the root view.
			if(!appState.isRootView(hostView)){
				appState.getViewGroup(hostView).keyBoardView.attach(searchEdit,this);
			}
		}
	}

	@Override
	public void createBackReq(boolean silent) {

		super.createBackReq(silent);

		// After the base handling, the search is rerun with the current searchKey.
		createReq(silent);
	}

	@Override
	public void SetReqErrorMsg(final String msg, int index, final TztRequest req){
		// When a search was in flight, sendData(false, true, 100) is issued before the error is
		// handled.
		if(sending){
			sendData(false, true, 100);
		}
		// Offline, the list is dropped and the failed request still goes to setPendingRequest;
		// online, only a negative errorNo shows a dialog, and the page is shown again when
		// appState reports no connection.
		if (AppSession.clientConfig.offlineMode) {
			items = null;
			try {
				setPendingRequest(req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if(req.errorNo < 0){
				startDialog(pageState.pageId, "", msg, 3);
				if(!appState.connected){
					appState.showPage(pageState.pageId, null, null, appState.getViewGroup(hostView));
				}
			}
		}
	}

	//回车函数
	private void onSearchInput(tztEditText editText, boolean disableSilent) {
		String input = editText.getText().toString();
		// searchKey is cleared before the checks, so the else-if compares against the empty
		// string: any non-empty input becomes the new key and calls createReq, inputs of six or
		// more characters also hide the keyboard, and empty input sends nothing.
		searchKey = "";
		if ((input.length() > 0) && (input.length() < 3)) {
			searchKey = input;
			if (input.length() >= 6) {
				appState.hideKeyboard();
			}
			createReq(disableSilent);
		} else if ((input.length() >= 3) && (!input.equals(searchKey))) {
			searchKey = input;
			if (input.length() >= 6) {
				appState.hideKeyboard();
			}
			createReq(disableSilent);
		}
	}

	//实现TextWatcher接口并设置相关方法.
	@Override
	public void addTextWatcher(tztEditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				//对EditText实时监听
				String input = searchEdit.getText().toString();

				// Reads searchEdit rather than s; text starting with "." is taken as a command and
				// is never searched, and dot-text that matches no command does nothing.
				if (!AppUtils.isEmpty(input)) {
					if(!input.equals(searchKey)){
						if(input.startsWith(".")){
							// Each command is matched case-insensitively by lowercasing both
							// sides.
							if(input.toLowerCase().equals("..Ajax".toLowerCase())){
								ChangePage(1625,true);
							}else if(input.toLowerCase().equals(".hlwzq".toLowerCase())){
								ChangePage(1626,true);
							}else if(input.toLowerCase().equals(".logcat".toLowerCase())){
								AppSession.setPackageWithProguard(false);
								return;
							}else if(input.toLowerCase().equals(".sys".toLowerCase())){//查看cfg
								// Shows appState.cFrom and the client's tradeFrom through
								// setPendingMessage instead of searching.
								String logText = "CFrom=" + appState.cFrom + ";"
										+ "TFrom=" + AppSession.clientConfig.tradeFrom;
								setPendingMessage(logText, 0);
								return;
							}else if(input.toLowerCase().equals(".skin0".toLowerCase())){
								SkinType.instance.set(0);
								// refreshColors follows the skin switch so the new skin index
								// takes effect on the current views.
								appState.refreshColors();
								// 换肤后直接返回
								return;
							}else if(input.toLowerCase().equals(".skin1".toLowerCase())){
								SkinType.instance.set(1);
								appState.refreshColors();
								// 换肤后直接返回
								return;
							}
						}else{
							// The field searches on every change of its text.
							onSearchInput(searchEdit, false); //搜索框按字查询
						}
					}
				}
			}

		});
	}

	//放入列表
	protected String parseStockList(TztRequest req) {

		// Market numbers come from DeviceType, or from NewMarketNo if that is empty, split on "|",
		// and their count sets how many records are read; e.g. "1|2" means two records, and no
		// list means one record using stocktype.
		String NewMarketNo = req.responseData.getString("DeviceType");
		if(AppUtils.isEmpty(NewMarketNo))
			NewMarketNo = req.responseData.getString("NewMarketNo");
		String[] marketNoList = !AppUtils.isEmpty(NewMarketNo)?
				AppUtils.split(NewMarketNo, "|") : null;
		int recordCount = marketNoList == null ? 1 : marketNoList.length;
		byte[] binData;
		int binSize = 0;
		binData = req.responseData.getBytes("BinData");
		// Missing BinData returns "" and leaves items as it was.
		if (binData == null) {
			binSize = -1;
		} else {
			binSize = binData.length;
		}
		if (binSize < 0) {
			return "";
		}

		String stockName = "";

		int bPos = 0;
		int ePos = 0;
		// The previous rows are replaced by a new list on every parse.
		items = new LinkedList<StockItem>();
		items.clear();
		for (int i = 0; i < recordCount; i++) {
			String[] symbols = new String[3];
			StockItem item = new StockItem();


			// BinData holds pipe-terminated code and name fields read from bPos; a missing pipe
			// ends the loop early, so "A|Alpha|B|" with markets "1|2" yields only the first item.
			ePos = TztRequest.indexOfPipe(binData, bPos);
			if (ePos < 0) {
				break;
			}
			symbols[0] = new String(binData, bPos, ePos - bPos);
			item.code = symbols[0];
			bPos = ePos + 1;
			ePos = TztRequest.indexOfPipe(binData, bPos);
			if (ePos < 0) {
				break;
			}
			stockName = new String(binData, bPos, ePos - bPos).trim();
			bPos = ePos + 1;
			symbols[1] = stockName;
			item.name = symbols[1];
			symbols[2] =  marketNoList == null ? req.responseData.getInt(
					"stocktype")+"":marketNoList[i];
			item.market = AppUtils.toInt(symbols[2]);
			//查询是否在列表里
			if(!AppUtils.isEmpty(symbols[2])){
				item.iconId = getToggleIcon(new StockInfo(symbols[1], symbols[0], symbols[2]));//当前状态
			}
			item.fontSize = appState.middleFontSize;

			// Rows alternate backgrounds by index: even indexes get the even-row drawable and odd
			// indexes the odd-row one.
			if(i%2 == 1){
				item.background = AppUtils.oddRowBackground;
			}else{
				item.background = AppUtils.evenRowBackground;
			}
			item.marketName = getMarketName(AppUtils.parseInt(symbols[2]));
			items.add(item);
		}
		// Returns the name of the last record parsed, or "" when none was.
		return stockName;
	}

	//根据是否已收藏返回图标
	public int getToggleIcon(StockInfo stockItem){
		// Returns the "jian" drawable when appState already holds the stock, "add" otherwise, and
		// 0 for null.
		if(stockItem == null){
			return 0;
		}
		boolean isFav = appState.containsStock(stockItem);
		return (isFav ? AppUtils.getDrawableId(getContext(), "jian") : AppUtils.getDrawableId(getContext(), "add"));

	}

	//加入自选股/取消自选股
	public void toggleSelfStock(View v, StockItem item, int position){
		// Only a tagged view is handled; without an item, the selection is taken from position as
		// in isExemptPage.
		if (v == null || v.getTag() == null) {
			return;
		}
		if(item != null){
			stockCode = item.code.trim();
			stockName = item.name.trim();
			marketNo = String.valueOf(item.market);
		}else{
			isExemptPage(position);
		}
		// Self stocks are loaded lazily before containsStock is consulted.
		if(AppUtils.isEmptyList(AppSession.infoItems)){
			appState.loadSelfStocks();
		}
		// Only the column view with id tzt_querystock_list_col3 toggles; addStockItem receives the
		// prior membership, then the icon is redrawn from the new state.
		if (v.getId() == AppUtils.getViewId(
				AppSession.activity, "tzt_querystock_list_col3")) {
			StockInfo stockItem = new StockInfo(stockName, stockCode, marketNo);
			boolean isFav = appState.containsStock(stockItem);

			appState.addStockItem(isFav, stockItem);
			((ImageView) v).setImageResource(getToggleIcon(stockItem));

			//真投资者才请求
			if (AppSession.accountLoggedIn) {
				selfStockFlag = isFav ? 1 : 0;
				TztRequest viewItem = new TztRequest(55, 0, selfView);
				if (viewItem != null) {
					viewItem.silent = true;
					viewItem.sendRequest();
				}
			}
		}
	}

	//将接收到的响应实时放入列表
	@Override
	public void onRequestDone(TztRequest req) {
		// A null list is replaced by an empty one so the size check below is safe.
		if(items == null){
			items = new LinkedList<StockItem>();
			items.clear();
		}
		if(items.size() <= 0){
			// No rows for a non-empty key shows a single blank row; an empty key falls back to the
			// favorites list.
			if (searchKey != null && searchKey.length() > 0) {
				items = new LinkedList<StockItem>();
				items.clear();
				StockItem item = new StockItem();
				item.code = "";
				item.name = "";
				item.market = 0;
				item.iconId = 0;
				item.fontSize = appState.middleFontSize;
				items.add(item);
			}else if (searchKey == null || searchKey.length() <= 0) {
				if (AppSession.favoriteStocks == null) {
					appState.loadFavorites();
				}
				if (AppUtils.isEmptyList(AppSession.favoriteStocks)) {

					if (AppUtils.isEmptyList(AppSession.favoriteStocks)){
						// The defaultselfstock setting is decoded, commas are turned into "|", and
						// it is split into lines counted by char 13 (carriage return); each line
						// gives name, code and market.
						String value = AppSession.getSystemSettings().getValue("defaultselfstock", 0);
						if (!AppUtils.isEmpty(value)) {
							value = AppUtils.decodeValue(value);
							value = value.replace(",", "|");
							String[][] stockInfo = TztRequest.parseLines(value, TztRequest.countChar(value, 13));
							for (int i = 0; i < stockInfo.length; i++) {
								if (stockInfo[i] != null) {
									AppSession.favoriteStocks.add(new StockInfo(
											stockInfo[i][0], stockInfo[i][1],
											stockInfo[i][2]));
								}
							}
						}
					}
				}
				// Favorites become rows, with icons and alternating backgrounds as in
				// parseStockList, skipping null entries.
				if(!AppUtils.isEmptyList(AppSession.favoriteStocks)){
					items = new LinkedList<StockItem>();
					items.clear();
					for (int i = 0; i < AppSession.favoriteStocks.size(); i++) {
						StockInfo stockItem = AppSession.favoriteStocks.get(i);
						if (stockItem != null) {
							StockItem favItem = new StockItem();

							favItem.code = (AppUtils.isEmpty(stockItem.code) ? "" : stockItem.code);//股票代码
							favItem.name = (AppUtils.isEmpty(stockItem.name) ? "" : stockItem.name);//股票名称
							favItem.market = stockItem.marketNo;//市场

							favItem.iconId = getToggleIcon(stockItem);//当前状态
							favItem.fontSize = appState.middleFontSize;

							if(i%2 == 1){
								favItem.background = AppUtils.oddRowBackground;
							}else{
								favItem.background = AppUtils.evenRowBackground;
							}

							items.add(favItem);
						}
					}
				}
			}
		}
		if (items != null) {
			// The adapter is re-read from listView and given the current list, since items may now
			// be a different object.
			itemAdapter = (StockListAdapter) listView.getAdapter();
			itemAdapter.setItems(items);
			itemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void createReq(boolean disableSilent) {
		// sending stays true until an action-55 reply clears it; SetReqErrorMsg checks it.
		sending = true;

		// An empty key sends no search; an action-0 request goes to setPendingRequest instead.
		if (AppUtils.isEmpty(searchKey)) {
			try {
				setPendingRequest(new TztRequest(0, 0, null));
			} catch (Exception e) {
			}
		} else {
			if (items != null) {
				// With a local index, up to 100 matches are taken and shown without the network;
				// when items is null the lookup is skipped, and no hits lead to a delayed network
				// search.
				if((!AppUtils.isEmpty(searchKey)) && (appState.localStockIndex != null)){
					items = appState.localStockIndex.search(searchKey, 100);
				}else{
					items.clear();
				}
				if (items != null && items.size() > 0) {
					try {
						setPendingRequest(new TztRequest(0, 0, null));
					} catch (Exception e) {
					}
					return;
				}
			}

			// The 500 ms delay pairs with SearchDelayTask's own 500 ms pause check, so only a
			// pause in typing sends the request.
			timer.schedule(new SearchDelayTask(this, disableSilent),500);
		}
	}

	@Override
	public void setTitle() {
		pageState.title = "个股查询";
		refreshTitle();
	}
	
	public void refreshTitle() {
		showTitledDialog(pageState.title,"","",pageState.pageId);
	}

	public String getMarketName(int marketNo){
		// Categories are tested in the order shown and the first match wins; a market that matches
		// none is labelled "A股".
		String marketName = "A股";
		if(appState.isUsStock(marketNo) || appState.isUsIndex(marketNo)){
			marketName = "美股";
		}else if(appState.isHkStock(marketNo)){
			marketName = "港股";
		}else if(appState.isBond(marketNo)){
			marketName = "债券";
		}else if(appState.isFund(marketNo)){
			marketName = "基金";
		}else if(appState.isBShare(marketNo)){
			marketName = "B股";
		}else if(appState.isIndex(marketNo)){
			marketName = "指数";
		}else if(appState.isFutures(marketNo)){
			marketName = "期货";
		}else if(appState.isForex(marketNo)){
			marketName = "外汇";
		}else if(appState.isForeignMarket(marketNo)){
			marketName = "外盘";
		}
		return marketName;
	}

	@Override
	public void DealDialogAction(int dialogID, int button, String userInput) {
		// The refresh timer stops on any dialog action while logged in.
		if (AppSession.accountLoggedIn) {
			CancelRefreshTimer();
		}

		// Only button 23 on dialog 1526 acts: favorites are reset, the session list is replaced by
		// an empty Vector, items is cleared and an action-0 request goes to setPendingRequest.
		if (button == 23){
			// 判断是什么Dialog
			if(dialogID == 1526){
				appState.resetFavorites();//清除搜索历史
				AppSession.favoriteStocks = new Vector<StockInfo>();
				if (items != null) {
					items.clear();
				}
				try {
					setPendingRequest(new TztRequest(0, 0, this));
				} catch (Exception e) {
				}
			}
		}
	}

}
