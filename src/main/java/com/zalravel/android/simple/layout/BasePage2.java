package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;

import java.io.IOException;
import java.util.Vector;

/**
 * 交易登录 (PageNavigator 2050/10090 stock trade, 4020 credit, 4691 futures): account, trade password and
 * "remember account". Login goes out as 100 (stock; futures with its own token) or 104 (credit); on success the accounts of
 * the reply's Grid fill AppSession.accountStore, the account is stored as default and the page
 * waiting for the login (AppSession.resolveStatus(0)) opens. config.globalmarket.TradeLoginPage builds
 * its own screen on it.
 */
public class BasePage2 extends PageLayout {
	public AppSession session;
	public PageRect screen;
	public Vector<AccountInfo> filteredAccounts = new Vector<AccountInfo>();
	public int safetyKind = 0;
	public String savedAccount = "";
	public String savedRzrqAccount = "";
	public String savedStockAccount = "";
	public boolean rememberAccount = true;
	public boolean autoLogin = false;
	public int selectedPos = 0;
	/** The full account last picked in the account drop-down (com.elnoza ItemSelectListener). */
	public static String selectedItem;
	public View[] tabs;
	public int tabIndex = 0;
	public String pendingAnswer = "";
	public int[][] cachedBytes;
	public View focusView;
	public TextView answerText;
	public tztEditText accountInput;
	public tztEditText passwordInput;
	public CheckBox rememberCheck;

	public BasePage2(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		session = appState;
		clientState.type = pageType;
		screen = pageBounds;
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		savedAccount = isCreditLogin() ? session.lastTradeRzrqAccount
				: clientState.type == 4691 ? session.lastTradeFuturesAccount : session.defaultAccount;
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(createTitleView(isCreditLogin() ? "融资融券登录" : clientState.type == 4691 ? "期货登录" : "交易登录"));

		LinearLayout accountRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
		accountRow.addView(createSimpleText("交易账号"));
		accountInput = createEditText("请输入账号", ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (!AppUtils.isEmpty(savedAccount)) {
			accountInput.setText(savedAccount);
		}
		accountRow.addView(accountInput);
		addView(accountRow, rowParams);

		LinearLayout passwordRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		passwordRow.addView(createSimpleText("交易密码"));
		passwordInput = createEditText("请输入密码", ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		passwordRow.addView(passwordInput);
		addView(passwordRow, rowParams);

		LinearLayout rememberRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 1);
		rememberCheck = new CheckBox(getContext());
		rememberCheck.setText("记住账号");
		rememberCheck.setChecked(rememberAccount);
		rememberRow.addView(rememberCheck);
		answerText = createSimpleText(pendingAnswer);
		rememberRow.addView(answerText);
		addView(rememberRow, rowParams);

		buildButtonBar(new String[][] { { "登录", String.valueOf(clientState.type) }, { "返回", "1105" } });
		focusView = accountInput;
	}

	/** The page is built on its first request; a login is sent only from the login button. */
	@Override
	public void createReq(boolean bRefresh) {
		if (accountInput == null) {
			ensureLayout();
		}
	}

	/** Builds the page once; a later request (the login's own) keeps what the user typed. */
	public void ensureLayout() {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == clientState.type) {
			submitLogin();
		} else {
			super.onbtnClicked(e);
		}
	}

	/** Checks the input and sends the login. */
	public void submitLogin() {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (AppUtils.isEmpty(account)) {
			startDialog(941, "", "请输入账号", 3);
			return;
		}
		if (AppUtils.isEmpty(password)) {
			startDialog(941, "", "请输入密码", 3);
			return;
		}
		if (sending) {
			return;
		}
		rememberAccount = rememberCheck.isChecked();
		if (clientState.type == 4691) {
			AppSession.stockAccount = new AccountInfo(); // the futures account, apart from the stock one
		}
		AccountInfo info = isCreditLogin() ? AppSession.altAccount : loginAccount();
		info.accountNo = account;
		info.tradePwd = password;
		sending = true;
		new TztRequest(isCreditLogin() ? 104 : 100, 1, this, clientState.type == 4691 ? 2 : 0).sendRequest(); // 2: the futures token
	}

	/** The account a 100 login sends: the futures page's own (4691), else the stock account. */
	AccountInfo loginAccount() {
		return clientState.type == 4691 ? AppSession.stockAccount : AppSession.accountInfo;
	}

	/** 4020 (and 4058, credit through the stock login) log in the credit account. */
	public boolean isCreditLogin() {
		return clientState.type == 4020 || clientState.type == 4058;
	}

	@Override
	public byte[] setData(TztRequest request) {
		switch (request.action) {
		case 104:
			return buildTradeRequest(request);
		case 201:
			return buildQueryRequest(request);
		case 207:
			return buildAccountRequest(request);
		case 101:
			return buildDefaultRequest(request);
		case 395:
			return buildCaptchaRequest(request);
		default:
			return buildBaseRequest(request);
		}
	}

	/** Account and password of the stock account. */
	public byte[] buildBaseRequest(TztRequest request) {
		request.addParam("Account", loginAccount().accountNo);
		request.addParam("Password", loginAccount().tradePwd);
		request.addParam("AccountType", "ZJACCOUNT");
		addLoginParams(request, loginAccount());
		addAltParams(request);
		return null;
	}

	/** Account and password of the credit account. */
	public byte[] buildTradeRequest(TztRequest request) {
		request.addParam("Account", AppSession.altAccount.accountNo);
		request.addParam("Password", AppSession.altAccount.tradePwd);
		request.addParam("AccountType", "ZJACCOUNT");
		addLoginParams(request, AppSession.altAccount);
		return null;
	}

	public byte[] buildQueryRequest(TztRequest request) {
		request.addParam("Account", accountInput == null ? savedAccount : accountInput.getText().toString());
		return null;
	}

	public byte[] buildAccountRequest(TztRequest request) {
		request.addParam("Account", AppSession.accountInfo.accountNo);
		return null;
	}

	public byte[] buildDefaultRequest(TztRequest request) {
		return buildBaseRequest(request);
	}

	public byte[] buildCaptchaRequest(TztRequest request) {
		request.addParam("Account", AppSession.accountInfo.accountNo);
		return null;
	}

	/** Password types other than the trade password; the base login has none. */
	public void addLoginParams(TztRequest request, AccountInfo account) {
	}

	public void addAltParams(TztRequest request) {
	}

	@Override
	public synchronized void getData(TztRequest request) throws IOException {
		sending = false;
		switch (request.action) {
		case 100:
		case 104:
			if (request.errorNo >= 0) {
				onLoginDone(request);
			} else {
				startDialog(941, "", request.errorMessage, 3);
			}
			break;
		case 201:
			handleQueryResponse(request);
			break;
		case 207:
			handleAccountsResponse(request);
			break;
		default:
			break;
		}
		afterRequest(request);
		repaint();
	}

	void onLoginDone(TztRequest request) {
		if (clientState.type == 4691) { // the futures pages (4690-4789) open from now on; the stock login stays as it is
			AppSession.hkEnabled = true;
			session.lastTradeFuturesAccount = rememberAccount ? AppSession.stockAccount.accountNo : "";
			session.saveConfig();
		} else {
			parseGrid(request);
			if (request.action == 104) {
				AppSession.isBusy = true;
				session.lastTradeRzrqAccount = rememberAccount ? AppSession.altAccount.accountNo : "";
				session.saveConfig();
			} else {
				AppSession.accountLoggedIn = true;
				session.defaultAccount = AppSession.accountInfo.accountNo;
				session.saveTradeAccount = rememberAccount;
				saveAccount();
			}
		}
		hideDialog();
		// The page that asked for the login (AppSession.setSavedStatus) opens now.
		int next = AppSession.resolveStatus(0);
		if (next > 0) {
			ChangePage(next, false);
		} else {
			BackPage();
		}
	}

	/** Fills AppSession.accountStore from the reply's Grid (account|type|market name|market|...). */
	public boolean parseGrid(TztRequest request) {
		String grid = request.responseData.getField("Grid");
		if (grid == null) {
			return false;
		}
		session.accountStore = new AccountStore();
		String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		for (int i = 1; rows != null && i < rows.length; i++) {
			if (rows[i] != null && rows[i].length > 3) {
				session.accountStore.putLabel(rows[i][3], rows[i][2]);
				session.accountStore.putCode(rows[i][1], rows[i][0]);
				session.accountStore.putPrefix(rows[i][3], rows[i][1]);
			}
		}
		return true;
	}

	public void handleQueryResponse(TztRequest request) {
		String answer = request.responseData.getField("AnswerNo");
		if (!AppUtils.isBlank(answer)) {
			pendingAnswer = answer;
			if (answerText != null) {
				answerText.setText(answer);
			}
		}
	}

	public void handleAccountsResponse(TztRequest request) {
		filteredAccounts = request.parseAccounts(request.responseData.getField("Grid"));
	}

	public void afterRequest(TztRequest request) {
		if (request.action == 100 && request.errorNo >= 0 && clientState.type != 4691) {
			saveAccount(); // the 记住账号 box: the account kept as default, or forgotten
		}
		onRequestDone(request);
	}

	/** Keeps the account as default, or forgets it. */
	public void saveAccount() {
		if (rememberAccount) {
			session.defaultAccount = AppSession.accountInfo.accountNo;
			if (("|" + session.tradeAccount).indexOf("|" + session.defaultAccount + "|") < 0) {
				session.tradeAccount += session.defaultAccount + "|";
			}
		} else {
			session.defaultAccount = "";
		}
		session.saveTradeAccount = rememberAccount;
		session.saveConfig();
	}

	/** Offers the stored accounts (tradeAccount) to choose from. */
	public void showAccountDropDown() {
		String[] ids = AppUtils.split(session.tradeAccount, "|");
		if (ids == null || ids.length <= 1) {
			return;
		}
		new com.zalravel.android.simple.base.ChoiceDialog(AppSession.activity, selfView, 936, "选择账号", ids);
	}

	@Override
	public void DealDialogAction(int id, int index, String key) {
		if (id == 936) {
			String[] ids = AppUtils.split(session.tradeAccount, "|");
			if (ids != null && index >= 0 && index < ids.length && accountInput != null) {
				accountInput.setText(ids[index]);
			}
		} else {
			super.DealDialogAction(id, index, key);
		}
	}

	public AccountInfo pickAccount(Vector<AccountInfo> targetList, AccountInfo mainAccount,
			String fallbackAccount, int selectedIndex) {
		if (targetList == null || targetList.isEmpty()) {
			selectedPos = 0;
			return mainAccount;
		}
		selectedPos = selectedIndex >= 0 && selectedIndex < targetList.size() ? selectedIndex : 0;
		return targetList.elementAt(selectedPos);
	}

	public void onSelectionChanged(int position) {
		AppSession.accountInfo = pickAccount(filteredAccounts, AppSession.accountInfo, savedAccount, position);
	}

	/**
	 * Takes the login reply into the account (Token, UserName) and tells which page follows: the
	 * reply's DefFunction, else the page that asked for the login, else 0 (back).
	 */
	public int bindAccount(TztRequest request, AccountInfo info, boolean showStatus) {
		String token = request.responseData.getString("Token");
		if (!AppUtils.isEmpty(token)) {
			info.token = token;
		}
		String name = request.responseData.getString("UserName");
		if (!AppUtils.isEmpty(name)) {
			info.accountName = name;
		}
		String key = request.responseData.getString("CheckKEY"); // the session's key, checked on resume (41081)
		if (!AppUtils.isEmpty(key)) {
			AppSession.getInstance().pendingTag = key;
		}
		int next = request.responseData.getInt("DefFunction", 0);
		return next > 0 ? next : AppSession.resolveStatus(0);
	}

	/** Makes the stored account the chosen one of the list. */
	public void loadAccountsFor(String account, Vector<AccountInfo> list) {
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i) != null && account != null && account.equals(list.get(i).accountNo)) {
				onSelectionChanged(i);
				return;
			}
		}
	}

	public void hideDialog() {
		session.hideKeyboard();
	}

	@Override
	public void setTitle() {
		pageState.title = isCreditLogin() ? "融资融券登录" : "交易登录";
		Logger.debug("BasePage2", pageState.title);
	}
}
