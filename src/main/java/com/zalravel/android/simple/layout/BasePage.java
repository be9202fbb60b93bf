package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.Logger;

import java.text.DecimalFormat;

/**
 * 股票买卖委托 (PageNavigator 2103 buy, 2104 sell, 2110, 2111, 2151, 2152, 4456, 4457, 12319):
 * account, code, name, price, volume, sellable amount and entrust mode. The code is queried with
 * 150 (buy) or 151 (sell) when it reaches six characters; the order goes out as 110 after the
 * confirmation dialog (2103 buy / 2104 sell). OrderEntryPage and GjscStyleHq.TradeOrderView build
 * their own screens on it.
 */
public class BasePage extends PageLayout {
	public static boolean sending = false;

	// One page state under the names the subclasses read.
	public ListState AppState;
	public AppSession SharedSettings;
	public AppSession appSession;
	public PageRect screen;
	public PageLayout dialogListener;
	public View m_iPageIndex;

	// Order entry (OrderEntryPage's names).
	public String[][] accountRows;
	public String[][] accounts;
	public int accountIndex = 0;
	public String[][] entrustModes;
	public int entrustIndex = 0;
	public boolean modeSelected = false;
	public tztEditText inputField;
	public tztEditText stockCodeInput;
	public tztEditText priceInput;
	public tztEditText volumeInput;
	public TextView accountView;
	public TextView nameView;
	public TextView entrustModeView;
	public String stockCode = "";
	public String stockName = "";
	public String price = "";
	public String volume = "";
	public String queriedStockCode = "";
	public int tradeDirection = 0;
	public int groupId;
	public LinearLayout transferRow;
	public TextView transferTypeView;
	public String transferType = "";
	public TextView sellableView;
	public String sellableAmount = "";
	public int framePadding;
	public int inputHeight;
	public int labelRightMargin;
	public boolean requestInProgress = false;
	public boolean submitPending = false;
	public boolean needRefresh = false;
	public View footerView;
	public String[][] toolbarItems;
	LinearLayout accountRow, codeRow, nameRow, priceRow, volumeRow, sellableRow, modeRow;

	// Order entry (TradeOrderView's names).
	public tztEditText EditCode;
	public tztEditText EditCost;
	public tztEditText EditCount;
	public String[][] aryAccount;
	public int nSelectSA = 0;
	public int tradeType = 0;
	public String n_sStockCode = "";
	public String n_sStockName = "";
	public String n_sPrice = "";
	public String n_sNewPrice = "";
	public String n_sNewPrice70;
	public String n_sCount = "";
	public String n_sMaxCount = "";
	public String n_sSearch = "";
	public String n_sCanSaMoney = "";
	public String n_sCashNoData = "";
	public String n_sStockCodeCheck = "";
	public String n_sCommBatchEntrustInfo = "";
	public int n_nCanSaveWTDBD = -2;
	public String m_sTotleMqs = "";
	public String m_sCheckCost = "0.00";
	public String m_sCheckCount = "";
	public String buySellKey2 = "";
	public String[][] m_arybuysell;
	public int[][] cPriceKColor;
	public String[][] m_sCodeKind;
	public String[][] bSellSt;
	public String[][] bSellSt2;
	public int nPriceSelectKC = 0;
	public String PriceType = "0";
	public String direction = "";
	public String shareContent = "";
	public String pendingSearch;
	public boolean isOffline = false;
	public boolean isLoading = false;
	public boolean isFirstSearch = true;
	/** the code field was edited below six characters: a six-character code then loads its stock */
	public boolean initialLoad = true;
	public boolean IsSetStockCountView = false;
	public boolean bIsStockCount = false;
	/** price steps to the yuan: 100 moves a price by 0.01, its digits after the point as many as its zeros */
	public int stockPriceStep = 100;
	public int nPriceDecimals = 2;
	public int stockIndex = -1;
	public int stockNameIndex = -1;
	public int usableIndex = -1;
	public int codeMaxLength = 6;
	public String[][] toolbarConfig;
	public LinearLayout LinearTitle_0, LinearTitle_1, LinearTitle_2, LinearTitle_3, LinearTitle_4,
			LinearTitle_5, LinearTitle_6, LinearTitle_7, LinearTitle_8, LinearTitle_9;
	public TextView TextView_account, TextView_Price, TextView_MaxCount, TextView_Usable,
			TextView_5, TextView_6, TextView_9, TextView_11, TextView_14, TextView_16;
	public TextView textView_0, textView_5, textView_name, mNewPrice, NewPrice, mGD_GP,
			ToggleButton_Manage, Price1, Price2, Price2TextView, volumeValue;
	public TextView buy1Price, buy2Price, buy3Price, buy4Price, buy5Price;
	public TextView sell1Price, sell2Price, sell3Price, sell4Price, sell5Price;
	public TextView buy1Volume, buy2Volume, buy3Volume, buy4Volume, buy5Volume;
	public TextView sell1Volume, sell2Volume, sell3Volume, sell4Volume, sell5Volume;
	public TextView buy4Label, buy5Label, sell4Label, sell5Label;
	public ImageView btnPriceAdd, btnPriceSub, btnCountAdd, btnCountSub;

	public BasePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		AppState = pageState;
		pageState.pageId = pageType;
		pageState.code = pageType;
		SharedSettings = appState;
		appSession = appState;
		dialogListener = this;
		screen = pageBounds;
		m_iPageIndex = parent;
		framePadding = appState.scaleToWidth(10);
		inputHeight = appState.scaleToWidth(40);
		labelRightMargin = appState.scaleToWidth(5);
		switch (pageType) {
		case 2104:
		case 2152:
		case 3006:
		case 3008:
		case 3010:
		case 4457:
		case 12319:
		case 13017:
			tradeDirection = 1;
			break;
		default:
			tradeDirection = 0;
			break;
		}
		tradeType = tradeDirection;
		initQuoteTable();
		String code = AppUtils.getPageParam("PARAM_STOCKCODE", true);
		if (!AppUtils.isEmpty(code)) {
			stockCode = code;
			n_sStockCode = code;
		}
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		initViews();
		addView(accountRow);
		addView(codeRow);
		addView(nameRow);
		addView(priceRow);
		addView(volumeRow);
		addView(sellableRow);
		if (entrustModes != null) {
			addView(modeRow);
		}
		addTransferRow();
		if (transferRow != null) {
			addView(transferRow);
		}
		addRowsToLayout();
		applyFooterStyle();
		applyTheme();
		loadActionBar();
		setTitle();
	}

	/** Builds the input rows; subclasses add their own after super. */
	public void initViews() {
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.rightMargin = labelRightMargin;
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		valueParams.weight = 1;
		int rowBg = AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline");

		accountRow = createRow(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
		accountRow.addView(createLabel("股东账号", ViewGroup.LayoutParams.WRAP_CONTENT,
				appState.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		accountView = createLabel(currentAccountText(), ViewGroup.LayoutParams.MATCH_PARENT,
				appState.middleFontSize, inputHeight, 0);
		accountView.setOnClickListener(new AccountSelectClickListener(this));
		accountRow.addView(accountView, valueParams);

		codeRow = createRow(rowBg, 1);
		codeRow.addView(createLabel("股票代码", ViewGroup.LayoutParams.WRAP_CONTENT,
				appState.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		stockCodeInput = createEditText("请输入股票代码", ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		stockCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		stockCodeInput.setText(stockCode);
		stockCodeInput.addTextChangedListener(new OrderCodeWatcher(this));
		inputField = stockCodeInput;
		EditCode = stockCodeInput;
		codeRow.addView(stockCodeInput, valueParams);
		TextView queryButton = createLabel("查询", ViewGroup.LayoutParams.WRAP_CONTENT, appState.middleFontSize,
				inputHeight, AppUtils.getDrawableId(getContext(), "tzt_tradebtnbg"));
		queryButton.setOnClickListener(new QueryClickListener(this));
		codeRow.addView(queryButton);

		nameRow = createRow(rowBg, 1);
		nameRow.addView(createLabel("股票名称", ViewGroup.LayoutParams.WRAP_CONTENT,
				appState.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		nameView = createLabel(stockName, ViewGroup.LayoutParams.MATCH_PARENT, appState.middleFontSize,
				inputHeight, 0);
		nameRow.addView(nameView, valueParams);

		priceRow = createRow(rowBg, 1);
		priceRow.addView(createLabel("委托价格", ViewGroup.LayoutParams.WRAP_CONTENT,
				appState.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		priceInput = createEditText("委托价格", ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		priceInput.setText(price);
		EditCost = priceInput;
		priceRow.addView(priceInput, valueParams);

		volumeRow = createRow(rowBg, 1);
		volumeRow.addView(createLabel(tradeDirection == 0 ? "买入数量" : "卖出数量",
				ViewGroup.LayoutParams.WRAP_CONTENT, appState.middleFontSize,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		volumeInput = createEditText("委托数量", ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		volumeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		volumeInput.setText(volume);
		EditCount = volumeInput;
		volumeRow.addView(volumeInput, valueParams);
		TextView resetButton = createLabel("重填", ViewGroup.LayoutParams.WRAP_CONTENT, appState.middleFontSize,
				inputHeight, AppUtils.getDrawableId(getContext(), "tzt_tradebtnbg"));
		resetButton.setOnClickListener(new ResetClickListener(this));
		volumeRow.addView(resetButton);

		sellableRow = createRow(rowBg, 1);
		sellableRow.addView(createLabel(tradeDirection == 0 ? "可买数量" : "可卖数量",
				ViewGroup.LayoutParams.WRAP_CONTENT, appState.middleFontSize,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		sellableView = createLabel(sellableAmount, ViewGroup.LayoutParams.MATCH_PARENT,
				appState.middleFontSize, inputHeight, 0);
		sellableRow.addView(sellableView, valueParams);

		modeRow = createRow(rowBg, 1);
		modeRow.addView(createLabel("委托方式", ViewGroup.LayoutParams.WRAP_CONTENT,
				appState.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0), labelParams);
		entrustModeView = createLabel(currentModeText(), ViewGroup.LayoutParams.MATCH_PARENT,
				appState.middleFontSize, inputHeight, 0);
		if (pageState.pageType == 2111) {
			// 债券转股/回售: the operation is chosen instead of an entrust mode.
			entrustModes = new String[][] { { "债券转股", "350" }, { "债券回售", "351" } };
			entrustModeView.setText(currentModeText());
			entrustModeView.setOnClickListener(new BondOperationClickListener(this));
		} else {
			entrustModeView.setOnClickListener(new EntrustModeClickListener(this));
		}
		modeRow.addView(entrustModeView, valueParams);
	}

	String currentAccountText() {
		if (accounts != null && accountIndex < accounts.length && accounts[accountIndex].length > 0) {
			return accounts[accountIndex][0];
		}
		return "";
	}

	String currentModeText() {
		if (entrustModes != null && entrustIndex < entrustModes.length && entrustModes[entrustIndex].length > 0) {
			return entrustModes[entrustIndex][0];
		}
		return "";
	}

	public LinearLayout createRow(int background, int style) {
		LinearLayout row = createRowLayout(background, style);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(framePadding, framePadding / 2, framePadding, framePadding / 2);
		return row;
	}


	public TextView createLabel(String text, int width, int textSize, int height, int background) {
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setTextSize(textSize > 0 ? textSize : 16);
		label.setGravity(android.view.Gravity.CENTER_VERTICAL);
		label.setTextColor(AppUtils.textColor);
		if (background != 0) {
			label.setBackgroundResource(background);
		}
		label.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		return label;
	}

	public View createDivider(int color) {
		View line = new View(getContext());
		line.setLayoutParams(new LinearLayout.LayoutParams(getRowWidth(), 1));
		line.setBackgroundColor(color);
		return line;
	}

	public int getRowWidth() {
		return getPageWidth();
	}

	public String formatDecimal(String value, int decimals) {
		if (AppUtils.isEmpty(value)) {
			return "";
		}
		try {
			StringBuilder pattern = new StringBuilder("##0");
			if (decimals > 0) {
				pattern.append('.');
				for (int i = 0; i < decimals; i++) {
					pattern.append('0');
				}
			}
			return new DecimalFormat(pattern.toString()).format(Double.parseDouble(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	public void setGroupBackground(int background, int style) {
		if (footerView != null) {
			footerView.setBackgroundResource(background);
		}
	}

	/** Extra rows of a subclass; the base page has none. */
	protected void addRowsToLayout() {
	}

	/** The transfer-type row exists only where a subclass builds it. */
	protected void addTransferRow() {
	}

	protected void applyTheme() {
		if (appState.isDarkTheme()) {
			setBackgroundColor(Color.rgb(34, 34, 34));
		}
	}

	public void applyFooterStyle() {
		// The rows are built on first use; onLayoutReady comes back here once they exist.
		if (stockCodeInput == null) {
			onLayoutReady();
			return;
		}
		footerView = sellableRow;
		setGroupBackground(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 2);
	}

	public void loadActionBar() {
		String bar = tradeDirection == 0 ? "tradebuybar" : "tradesellbar";
		toolbarItems = AppUtils.parseBarItems(AppSession.getSystemSettings().getValue(bar, 4));
		setupToolbar(toolbarItems);
	}

	public void setupToolbar(String[][] items) {
		if (items == null || items.length <= 0) {
			items = new String[][] { { tradeDirection == 0 ? "买入" : "卖出", String.valueOf(pageState.pageType) },
					{ "重填", "1101" } };
		}
		buildButtonBar(items);
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		// The settings' order bars (tradebuybar/tradesellbar) name the order as 2103/2104 on every order page.
		if (e.buttonId == pageState.pageType || e.buttonId == (tradeDirection == 0 ? 2103 : 2104)) {
			submitOrder();
		} else if (e.buttonId == 1101) {
			resetInputs();
		} else {
			super.onbtnClicked(e);
		}
	}

	public void applyTitle() {
		showTitledDialog(AppState.title, "", "", pageState.pageType);
	}

	@Override
	public void setTitle() {
		AppState.title = AppUtils.getPageParam("PARAM_TITLE", true);
		if (AppUtils.isEmpty(AppState.title)) {
			AppState.title = tradeDirection == 0 ? "委托买入" : "委托卖出";
		}
		applyTitle();
	}

	/** The code field changed: queries a full code once. */
	void onCodeChanged(String code) {
		if (code == null) {
			code = "";
		}
		if (code.length() >= codeMaxLength && !code.equals(queriedStockCode)) {
			clearOrderFields(); // another stock: a refused one leaves not the last one's name, price and count
			queriedStockCode = ""; // nor its code, so the last one typed again after it is asked again
			showOrderValues();
			stockCode = code;
			n_sStockCode = code;
			queryStock();
		} else if (code.length() < codeMaxLength) {
			clearOrderFields();
			queriedStockCode = "";
			showOrderValues();
		}
	}

	public void queryStock() {
		stockCode = stockCodeInput == null ? stockCode : stockCodeInput.getText().toString();
		n_sStockCode = stockCode;
		createReq(false);
	}

	public void handleEmptyStockCode() {
		clearOrderFields();
		showOrderValues();
	}

	public void resetInputs() {
		stockCode = "";
		n_sStockCode = "";
		queriedStockCode = "";
		clearOrderFields();
		if (stockCodeInput != null) {
			stockCodeInput.setText("");
		}
		showOrderValues();
	}

	protected void clearOrderFields() {
		stockName = "";
		price = "";
		volume = "";
		sellableAmount = "";
		transferType = "";
	}

	/** Shows the stored values in the views, the price and count fields too: an answer or a cleared form. */
	public void showOrderValues() {
		refreshSelection();
		if (priceInput != null && !priceInput.getText().toString().equals(price)) {
			priceInput.setText(price);
		}
		if (volumeInput != null && !volumeInput.getText().toString().equals(volume)) {
			volumeInput.setText(volume);
		}
	}

	/** Shows the stored labels; the typed price and count stay (a picked account or mode). */
	public void refreshSelection() {
		if (accountView != null) {
			accountView.setText(currentAccountText());
		}
		if (entrustModeView != null) {
			entrustModeView.setText(currentModeText());
		}
		if (nameView != null) {
			nameView.setText(stockName);
		}
		if (sellableView != null) {
			sellableView.setText(sellableAmount);
		}
	}

	public void toggleOrderType() {
		clearOrderFields();
	}

	public void submitOrder() {
		stockCode = stockCodeInput.getText().toString();
		price = priceInput.getText().toString();
		volume = volumeInput.getText().toString();
		if (AppUtils.isEmpty(queriedStockCode) || !queriedStockCode.equals(stockCode)) {
			startDialog(941, appState.currentTitle, "股票代码信息查询错误!", 3);
		} else if (accounts == null || accounts.length < 1) {
			startDialog(941, appState.currentTitle, "尚未添加股东账号", 3);
		} else if (!AppUtils.isValidStockCode(stockCode)) {
			startDialog(941, appState.currentTitle, "请输入股票代码", 3);
		} else if (!AppUtils.isValidPrice(price, true)) {
			startDialog(941, appState.currentTitle, "价格错误，请重新输入", 3);
		} else if (!AppUtils.isValidVolume(volume, true)) {
			startDialog(941, appState.currentTitle, "数量错误，请重新输入", 3);
		} else {
			String confirm = "委托账号：" + accounts[accountIndex][0] + "\r\n"
					+ "股票代码：" + stockCode + "\r\n"
					+ "股票名称：" + stockName + "\r\n"
					+ "委托价格：" + price + "\r\n"
					+ "委托数量：" + volume + "\r\n"
					+ "是否同意发出该笔委托?";
			startDialog(tradeDirection == 0 ? 2103 : 2104, "", confirm, 0);
		}
	}

	@Override
	public void DealDialogAction(int id, int value, String result) {
		switch (id) {
		case 2103:
		case 2104:
			// 23 is the confirming button.
			if (value == 23) {
				submitPending = true;
				createReq(false);
			}
			break;
		case 928:
			entrustIndex = value;
			refreshSelection();
			break;
		case 936:
			if (modeSelected) {
				entrustIndex = value;
				modeSelected = false;
			} else {
				accountIndex = value;
				nSelectSA = value;
			}
			refreshSelection();
			break;
		default:
			super.DealDialogAction(id, value, result);
			break;
		}
	}

	@Override
	public void createReq(boolean isFromPush) {
		if (stockCodeInput == null) {
			onLayoutReady();
		}
		needRefresh = false;
		TztRequest req;
		if (submitPending) {
			req = new TztRequest(pageState.pageType == 2111 ? (entrustIndex == 0 ? 350 : 351) : 110, 1, this);
		} else {
			if (AppUtils.isEmpty(stockCode)) {
				handleEmptyStockCode();
				return;
			}
			req = new TztRequest(tradeDirection == 0 ? 150 : 151, 1, this);
		}
		requestInProgress = true;
		sending = true;
		req.silent = isFromPush;
		req.send();
	}

	@Override
	public byte[] setData(TztRequest req) {
		req.sendWithDefaultCode(); // the login's token, as the trade link may be a new one
		switch (req.action) {
		case 110:
		case 350:
		case 351:
			submitPending = false;
			return buildRequestBody(req);
		case 116:
			return buildSellableRequest(req);
		case 150:
		case 151:
			return buildStockQueryRequest(req);
		case 5124:
			return buildTransferTypeRequest(req);
		default:
			return super.setData(req);
		}
	}

	protected byte[] buildStockQueryRequest(TztRequest req) {
		req.setParam("StockCode", stockCode);
		if (accounts != null && accountIndex < accounts.length) {
			req.setParam("WTAccountType", accounts[accountIndex][1]);
			req.setParam("WTAccount", accounts[accountIndex][0]);
		}
		return null;
	}

	protected byte[] buildSellableRequest(TztRequest req) {
		req.setParam("StockCode", stockCode);
		if (accounts != null && accountIndex < accounts.length) {
			req.setParam("WTAccount", accounts[accountIndex][0]);
		}
		return null;
	}

	protected byte[] buildTransferTypeRequest(TztRequest req) {
		req.setParam("StockCode", stockCode);
		return null;
	}

	protected byte[] buildRequestBody(TztRequest req) {
		req.setParam("WTAccountType", accounts[accountIndex][1]);
		req.setParam("WTAccount", accounts[accountIndex][0]);
		req.setParam("StockCode", stockCode);
		req.setParam("Price", price);
		req.setParam("Volume", volume);
		req.setParam("Direction", tradeDirection == 0 ? "B" : "S");
		if (entrustModes != null && entrustIndex < entrustModes.length && entrustModes[entrustIndex].length > 1) {
			req.setParam("PriceType", entrustModes[entrustIndex][1]);
		}
		return null;
	}

	@Override
	public synchronized void getData(TztRequest req) {
		sending = false;
		requestInProgress = false;
		switch (req.action) {
		case 110:
		case 350:
		case 351:
			handleOrderResult(req);
			break;
		case 116:
			parseSellableResponse(req);
			break;
		case 150:
		case 151:
			if (req.silent) {
				handleSilentResult(req);
			} else {
				handleRequestResult(req);
			}
			break;
		case 5124:
			parseTransferType(req);
			break;
		default:
			try {
				super.getData(req);
			} catch (Exception e) {
				Logger.error("error", Logger.stackTrace(e));
			}
			return;
		}
		updateFromResponse(req);
		repaint();
	}

	/** Reads name, price, accounts and the amount available from a 150/151 answer. */
	protected boolean handleRequestResult(TztRequest req) {
		String code = req.result.getString("StockCode");
		if (code != null && stockCodeInput != null && !code.equals(stockCodeInput.getText().toString())) {
			return false; // a late answer for a code since changed
		}
		String name = req.result.getString("Title");
		stockName = name == null ? "" : name;
		if (!AppUtils.isEmpty(code)) {
			stockCode = code;
		}
		queriedStockCode = stockCode;
		String newPrice = req.result.getString("ContactID");
		if (!AppUtils.isEmpty(newPrice)) {
			price = newPrice;
		}
		int count = req.result.getInt("MaxCount");
		String grid = req.result.getString("Grid");
		if (count > 0 && grid != null) {
			accounts = TztRequest.parseLines(grid, count);
			accountRows = accounts;
			aryAccount = accounts;
			if (accountIndex >= accounts.length) {
				accountIndex = 0;
			}
			if (accounts[accountIndex] != null && accounts[accountIndex].length > 2) {
				sellableAmount = accounts[accountIndex][2];
			}
		}
		String modes = req.result.getString("EntrustMode");
		if (!AppUtils.isEmpty(modes)) {
			entrustModes = AppUtils.parseTable(modes);
		}
		return true;
	}

	/** A refresh from the timer only updates the price. */
	protected boolean handleSilentResult(TztRequest req) {
		String newPrice = req.result.getString("ContactID");
		if (!AppUtils.isEmpty(newPrice) && AppUtils.isEmpty(price)) {
			price = newPrice;
		}
		return true;
	}

	protected void handleOrderResult(TztRequest req) {
		String message = req.errorMessage;
		if (AppUtils.isEmpty(message)) {
			message = req.errorNo >= 0 ? "委托已发出" : "委托失败";
		}
		startDialog(937, "", message, 1);
		if (req.errorNo >= 0) {
			AppSession.activity.runOnUiThread(new Runnable() { // the answer comes on the network thread; the inputs are the UI thread's
				@Override
				public void run() {
					resetInputs();
				}
			});
		}
	}

	protected void parseSellableResponse(TztRequest req) {
		String amount = req.result.getString("MaxCount");
		sellableAmount = amount == null ? "" : amount;
	}

	protected void parseTransferType(TztRequest req) {
		String type = req.result.getString("Title");
		transferType = type == null ? "" : type;
	}

	public void handleResponse(TztRequest req) {
		if (req.silent) { // a refresh from the timer keeps the typed price and count, filling only an empty price
			refreshSelection();
			if (priceInput != null && priceInput.getText().length() == 0) {
				priceInput.setText(price);
			}
			return;
		}
		showOrderValues();
	}

	public void updateFromResponse(TztRequest req) {
		AppSession.activity.runOnUiThread(new OrderResponseRunnable(this, req));
	}

	// TradeOrderView's hooks, with the base behaviour of the order page.

	public void setPendingReq(TztRequest req) {
		setPendingRequest(req);
	}

	public void resetState() {
		resetInputs();
	}

	/** 分享: the order's remark goes out with the share request (dialog 943). */
	public void sendRemark(int dialogId, boolean share, String content) {
		if (share) {
			requestShare(41139, false, content);
		}
	}

	/** The order pages with an entrust method (2151, 2152) quote their own price. */
	public boolean isDisCode(int code) {
		return code == 2151 || code == 2152;
	}

	public void onHidden() {
	}

	public void onLeave() {
		stopRefreshTask();
	}

	public void clearViews() {
		removeAllViews();
	}

	public void stepPriceUp() {
		stepPrice(1);
	}

	public void stepPriceDown() {
		stepPrice(-1);
	}

	void stepPrice(int sign) {
		if (EditCost == null) {
			return;
		}
		double value = AppUtils.toDouble(EditCost.getText().toString(), 0.0D) + sign / (double) stockPriceStep;
		if (value < 0) {
			value = 0;
		}
		EditCost.setText(formatDecimal(String.valueOf(value), nPriceDecimals));
		JiaoYiRepeatsView();
	}

	public void stepVolumeUp() {
		stepVolume(100);
	}

	public void stepVolumeDown() {
		stepVolume(-100);
	}

	void stepVolume(int delta) {
		if (EditCount == null) {
			return;
		}
		int vol = AppUtils.parseInt(EditCount.getText().toString()) + delta;
		EditCount.setText(vol > 0 ? String.valueOf(vol) : "");
		JiaoYiRepeatsView();
	}

	/** Copies the edited fields back into the stored values. */
	public void JiaoYiRepeatsView() {
		if (EditCost != null) {
			n_sPrice = EditCost.getText().toString();
			price = n_sPrice;
		}
		if (EditCount != null) {
			n_sCount = EditCount.getText().toString();
			volume = n_sCount;
		}
	}

	public void switchTradePage() {
		toggleOrderType();
	}

	protected void clearInputs() {
		clearOrderFields();
		if (EditCost != null) {
			EditCost.setText("");
		}
		if (EditCount != null) {
			EditCount.setText("");
		}
	}

	public void openTradeWindow() {
	}

	public void setStockCount() {
		if (EditCount != null) {
			EditCount.setText(n_sCount);
		}
	}

	public boolean isSpecialAccount() {
		return false;
	}

	public boolean isLandscape() {
		return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
	}

	protected void applyDarkTheme() {
		applyTheme();
	}

	protected View createDivider(boolean visible, int height) {
		View line = new View(getContext());
		line.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), height));
		line.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return line;
	}

	protected View createSeparator(boolean isFullWidth) {
		return createDivider(true, 1);
	}

	protected View createSpacer(int color) {
		View spacer = createDivider(true, 0);
		spacer.setBackgroundColor(color);
		return spacer;
	}

	public String getItemOrDefault(String[] values, int index) {
		if (values == null || index < 0 || index >= values.length || AppUtils.isEmpty(values[index])) {
			return "--";
		}
		return values[index];
	}

	public void loadStockFromParam() {
		String code = AppUtils.getPageParam("PARAM_STOCKCODE", true);
		if (!AppUtils.isEmpty(code)) {
			n_sStockCode = code;
			stockCode = code;
		}
	}

	public void requestShare(int code, boolean fromPush, String keyValuePairs) {
		shareContent = keyValuePairs;
		TztRequest req = new TztRequest(code, 1, this);
		req.silent = fromPush;
		req.send();
	}

	public void onFocusChanged(EditText editView, boolean isFirstFocus) {
		if (editView instanceof tztEditText) {
			scrollToEditText((tztEditText) editView);
		}
	}

	protected void buildHeaderRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams) {
	}

	protected void buildQuoteRow1(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams,
			LinearLayout.LayoutParams smallParams, int height) {
	}

	protected void buildQuoteRow2(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams,
			LinearLayout.LayoutParams smallParams, int height) {
	}

	protected void buildQuoteRow3(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams,
			LinearLayout.LayoutParams smallParams, int height) {
	}

	protected void buildQuoteRow4(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams,
			LinearLayout.LayoutParams secondParams, int height) {
	}

	protected void buildQuoteRow5(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams,
			LinearLayout.LayoutParams secondParams, int height) {
	}

	protected void buildChangeRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams) {
	}

	protected void buildLimitRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams) {
	}

	protected void bindClick(TextView textView) {
	}

	protected void bindDetailClick(TextView textView) {
	}

	/** The timer refresh (RefreshTask type 5): a silent quote query. */
	public void refreshDetail(boolean isAuto) {
		createReq(isAuto);
	}

	public void buildToolbar(String[][] items) {
		buildButtonBar(items);
	}

	public String truncateDecimals(String value, int decimals) {
		if (value == null) {
			return "";
		}
		int dot = value.indexOf('.');
		if (dot < 0 || value.length() - dot - 1 <= decimals) {
			return value;
		}
		return value.substring(0, decimals > 0 ? dot + decimals + 1 : dot);
	}

	public void initQuoteTable() {
		m_arybuysell = new String[][] { { "最新", "--", "涨幅", "--", "现量", "--" },
				{ "涨停", "--", "跌停", "--", "总量", "--" },
				{ "买一", "--", "--", "卖一", "--", "--" }, { "买二", "--", "--", "卖二", "--", "--" },
				{ "买三", "--", "--", "卖三", "--", "--" }, { "买四", "--", "--", "卖四", "--", "--" },
				{ "买五", "--", "--", "卖五", "--", "--" } };
		cPriceKColor = new int[m_arybuysell.length][6];
		for (int x = 0; x < cPriceKColor.length; x++) {
			for (int y = 0; y < cPriceKColor[x].length; y++) {
				cPriceKColor[x][y] = AppUtils.colorFlat;
			}
		}
	}

	@Override
	public void onRequestDone(TztRequest req) {
		handleResponse(req);
	}

	public void bindTextWatcher(tztEditText editText) {
		addTextWatcher(editText);
	}

	/** After a trade answer: stateCode 2 means finished; the page may reset. */
	public boolean onRefreshResult(int stateCode, int errCode, int event) {
		return stateCode == 2 && errCode >= 0;
	}

	public int comparePriceColor(String value, int preClose) {
		int v;
		try {
			v = AppUtils.parseInt(removeDecimalPoint(value));
		} catch (Exception e) {
			return AppUtils.colorFlat;
		}
		if (v > preClose) {
			return AppUtils.colorUp;
		}
		if (v < preClose) {
			return AppUtils.colorDown;
		}
		return AppUtils.colorFlat;
	}

	public String removeDecimalPoint(String value) {
		return value == null ? "" : value.replace(".", "");
	}

	public void initView() {
		onLayoutReady();
	}

	protected boolean parseHoldingParams(TztRequest resp) {
		String grid = resp.result.getString("Grid");
		if (grid != null) {
			clientState.holdings = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		}
		return true;
	}

	protected void onPrepare() {
	}

	public String formatVolume(String value, int type) {
		return formatDecimal(value, type == 2 ? 0 : 2);
	}

	protected byte[] buildShareBody(TztRequest req) {
		req.setParam("Content", shareContent);
		return null;
	}

	public void updateEntrustMethods(String market) {
		m_sCodeKind = "上海".equals(market) ? bSellSt2 : bSellSt;
		if (m_sCodeKind != null && nPriceSelectKC < m_sCodeKind.length && m_sCodeKind[nPriceSelectKC].length > 1) {
			PriceType = m_sCodeKind[nPriceSelectKC][1];
		}
	}

	protected byte[] buildTradeBody(TztRequest req) {
		stockCode = n_sStockCode;
		price = n_sPrice;
		volume = n_sCount;
		accounts = aryAccount;
		accountIndex = nSelectSA;
		return buildRequestBody(req);
	}

	protected byte[] buildOrderBody(TztRequest req) {
		req.sendWithDefaultCode();
		stockCode = n_sStockCode;
		if (EditCost != null && AppUtils.toDouble(EditCost.getText().toString(), 0) > 0)
			req.setParam("Price", EditCost.getText().toString()); // 可买 at the price in the field (asked again when it changes)
		return buildStockQueryRequest(req);
	}

	protected byte[] buildHoldingBody(TztRequest req) {
		req.sendWithDefaultCode();
		if (aryAccount != null && nSelectSA < aryAccount.length) {
			req.setParam("WTAccount", aryAccount[nSelectSA][0]);
		}
		return null;
	}

	protected boolean parseQuoteResponse(TztRequest resp) {
		boolean ret = handleRequestResult(resp);
		n_sStockName = stockName;
		n_sPrice = price;
		aryAccount = accounts;
		return ret;
	}

	public boolean parseOrderResponse(TztRequest req) {
		return handleSilentResult(req);
	}

	public void onHoldingSelected(int position) {
		if (clientState.holdings != null && position < clientState.holdings.length && stockIndex >= 0) {
			n_sStockCode = clientState.holdings[position][stockIndex];
			stockCode = n_sStockCode;
			createReq(false);
		}
	}

	public void updateCountDisplay(String code) {
		setStockCount();
	}

	protected boolean showErrorDialog(TztRequest req) {
		startDialog(937, "", req.errorMessage, 1);
		return true;
	}

	protected boolean showTradeFailure(TztRequest req) {
		handleOrderResult(req);
		return true;
	}

	public void showNoStock() {
		clearInputs();
		refreshSelection();
	}

	public void dismissProgress() {
		hideLoadingLayout();
	}

	public void loadToolbarConfig() {
		loadActionBar();
	}
}
