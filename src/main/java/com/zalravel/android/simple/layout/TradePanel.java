package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券委托 (PageNavigator 4001-4006, 4022, 4023): the order page for the credit account, with
 * buttons to step through the accounts and the favourite stocks, the account and stock inputs,
 * a status line and, for repayments, the choice of the serial number (流水号) to repay. The
 * credit type of the order is the page type (CreditType).
 */
public class TradePanel extends BasePage {
	public tztEditText accountInput;
	public tztEditText codeInput;
	public tztEditText stockInput;
	public TextView codeEcho;
	public TextView statusView;
	public String accountValue = "";
	public String currentAccount = "";
	public String pendingText = "";
	public String lastCode = "";
	public boolean queryEnabled = true;
	/** Set on the repayment pages, whose serial number (流水号) is cleared by a new code. */
	public boolean clearOnQuery;
	public List<String[]> streamNos = new ArrayList<String[]>();
	public int streamIndex = -1;
	public Button accountButton;
	public Button switchAccountButton;
	public Button stockNextButton;
	public Button stockPrevButton;
	public Button accountNextButton;
	public Button accountPrevButton;
	public Button streamButton;
	/** Left unbuilt: TradeButtonListener gives these two no action. */
	public Button noticeButton;
	public Button secondButton;
	int favouriteIndex = -1;
	/** The account and stock steppers, each a row of its own under the account and code rows. */
	LinearLayout accountBar;
	LinearLayout stockBar;

	public TradePanel(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		tradeDirection = (pageType == 4002 || pageType == 4004 || pageType == 4006) ? 1 : 0;
	}

	@Override
	public void initViews() {
		super.initViews();
		codeInput = stockCodeInput;
		stockInput = stockCodeInput;
		codeInput.addTextChangedListener(new AccountInputWatcher(this, codeInput));

		accountBar = createRow(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		accountPrevButton = barButton(accountBar, "<", 1);
		accountInput = createEditText("股东账号", LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		accountInput.addTextChangedListener(new AccountInputWatcher(this, accountInput));
		accountBar.addView(accountInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		accountNextButton = barButton(accountBar, ">", 2);
		accountButton = barButton(accountBar, "账号", 3);
		switchAccountButton = barButton(accountBar, "切换", 4);
		TextView fill = createLabel("填入", LinearLayout.LayoutParams.WRAP_CONTENT, appState.middleFontSize, inputHeight, 0);
		fill.setOnClickListener(new CodeFillListener(this));
		accountBar.addView(fill);

		stockBar = createRow(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		stockPrevButton = barButton(stockBar, "上一只", 5);
		stockNextButton = barButton(stockBar, "下一只", 6);
		if (pageState.pageType == 4005 || pageState.pageType == 4006 || pageState.pageType == 4023) {
			streamButton = barButton(stockBar, "", 7); // shows the chosen serial number, which a new code clears
			streamButton.setHint("流水号");
			clearOnQuery = true;
		}

		statusView = createLabel(pendingText, LinearLayout.LayoutParams.WRAP_CONTENT, appState.middleFontSize,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0); // beside the count, which takes the row's rest
		sellableRow.addView(statusView);
	}

	@Override
	protected void addRowsToLayout() {
		super.addRowsToLayout();
		addView(accountBar, indexOfChild(accountRow) + 1);
		addView(stockBar, indexOfChild(codeRow) + 1);
		String title = AppUtils.getPageParam("PARAM_TITLE", false); // the credit menu's item (融资买入...), which setTitle takes next
		if (!AppUtils.isEmpty(title))
			addView(createTitleView(title), 0); // a phone shows no title bar (applyTitle's is the pad's)
	}

	Button barButton(LinearLayout bar, String text, int id) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setMinWidth(0); // as wide as its text, so the bar keeps room for its input
		button.setMinimumWidth(0);
		button.setId(id);
		button.setOnClickListener(new TradeButtonListener(this));
		bar.addView(button);
		return button;
	}

	/** The code field is queried by its watcher (AccountInputWatcher); a code being changed shows no stock. */
	@Override
	void onCodeChanged(String code) {
		if (code != null && code.length() < codeMaxLength && !AppUtils.isEmpty(stockName)) {
			lastCode = ""; // asked again when typed again
			super.onCodeChanged(code); // not the last stock's name, price and count beside it
		}
	}

	/** The cleared form takes its code again: the watcher queries a code unlike the last one. */
	@Override
	public void resetInputs() {
		lastCode = "";
		if (statusView != null)
			hideHint(); // nor the last stock's name beside the count
		super.resetInputs();
	}

	@Override
	public void createReq(boolean isFromPush) {
		if (codeInput != null && !submitPending) {
			stockCode = codeInput.getText().toString();
			if (!stockCode.equals(queriedStockCode)) { // another stock: not the last one's name, price and count
				clearOrderFields();
				showOrderValues();
				hideHint(); // the name beside the count, as 重填 empties it
			}
		}
		super.createReq(isFromPush);
	}

	@Override
	public byte[] setData(TztRequest req) {
		req.tokenMode = 1; // the credit login's token
		req.setParam("CreditType", String.valueOf(pageState.pageType)); // the order's and its stock query's (可买, 流水号)
		return super.setData(req);
	}

	@Override
	protected byte[] buildRequestBody(TztRequest req) {
		super.buildRequestBody(req);
		if (streamIndex >= 0 && streamIndex < streamNos.size()) {
			req.setParam("SerialNo", streamNos.get(streamIndex)[0]);
		}
		return null;
	}

	@Override
	public void SetReqErrorMsg(String message, int reqType, TztRequest request) {
		lastCode = ""; // the code not answered (a failed link, a refusal): asked again when typed again
		super.SetReqErrorMsg(message, reqType, request);
	}

	@Override
	protected boolean handleRequestResult(TztRequest req) {
		boolean result = super.handleRequestResult(req);
		if (!result) {
			lastCode = ""; // an answer of a code since changed: that code asked again when typed again
		}
		loadAccountInfo(); // the answer's account, for 填入
		String grid = req.result.getString("SerialGrid");
		streamNos.clear();
		streamIndex = -1; // none chosen of the new list (the code watcher empties its button)
		if (!AppUtils.isEmpty(grid)) {
			String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
			for (int i = 0; rows != null && i < rows.length; i++) {
				if (rows[i] != null) {
					streamNos.add(rows[i]);
				}
			}
		}
		pendingText = stockName;
		AppSession.activity.runOnUiThread(new TextRefreshRunnable(this));
		return result;
	}

	@Override
	public void DealDialogAction(int id, int value, String result) {
		if (id == 950) {
			streamIndex = value;
			if (streamButton != null && value >= 0 && value < streamNos.size()) {
				streamButton.setText(streamNos.get(value)[0]);
			}
		} else {
			super.DealDialogAction(id, value, result);
			if (id == 936) {
				showAccount(accountIndex);
			}
		}
	}

	public void nextAccount() {
		if (accounts != null && accounts.length > 0) {
			showAccount((accountIndex + 1) % accounts.length);
		}
	}

	public void prevAccount() {
		if (accounts != null && accounts.length > 0) {
			showAccount((accountIndex + accounts.length - 1) % accounts.length);
		}
	}

	public void showAccount(int index) {
		if (accounts == null || index < 0 || index >= accounts.length) {
			return;
		}
		accountIndex = index;
		accountValue = accounts[index][0];
		currentAccount = accountValue;
		if (accountInput != null) {
			accountInput.setText(accountValue);
		}
		refreshSelection();
	}

	/** Steps through the favourite stocks. */
	public void nextStock() {
		stepStock(1);
	}

	public void prevStock() {
		stepStock(-1);
	}

	void stepStock(int step) {
		if (AppUtils.isEmptyList(AppSession.infoItems)) {
			return;
		}
		int size = AppSession.infoItems.size();
		int from = favouriteIndex < 0 && step < 0 ? 0 : favouriteIndex; // none shown yet: 上一只 takes the last
		favouriteIndex = ((from + step) % size + size) % size;
		StockInfo info = AppSession.infoItems.get(favouriteIndex);
		stockInput.setText(info.code);
	}

	/** Keeps the account of the last answer for 填入. */
	public void loadAccountInfo() {
		if (accounts != null && accountIndex < accounts.length) {
			accountValue = accounts[accountIndex][0];
		}
	}

	public void refreshView() {
		refreshSelection();
	}

	public void showHint() {
		pendingText = "请输入6位证券代码";
		statusView.setText(pendingText);
	}

	public void hideHint() {
		pendingText = "";
		statusView.setText(pendingText);
	}

	public void refreshData() {
		queryEnabled = true;
		createReq(false);
	}

	public void retryLoad() {
		lastCode = "";
		refreshData();
	}
}
