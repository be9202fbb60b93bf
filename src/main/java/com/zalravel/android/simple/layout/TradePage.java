package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

/**
 * 基金/理财交易 (the trade entry pages 2501-2506, 2514, 2516-2518, 2527, 2537): account, fund or
 * product code and amount. A full code is queried with the page's action (Mode 0: Title, Price,
 * MaxCount, Grid of accounts); the order goes out with the same action and Mode 1 after
 * confirmation.
 */
public class TradePage extends PageLayout {
	public static boolean sending = false;
	public AppSession sharedSettings;
	public String[][] accounts;
	public int accountIndex = 0;
	public tztEditText codeEdit;
	public tztEditText productCodeEdit;
	public tztEditText amountEdit;
	public String lastCode = "";
	public String lastProductCode = "";
	public TextView accountView;
	public TextView infoView;
	boolean ordering = false;

	public TradePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		sharedSettings = appState;
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		accountView = createSimpleText(accountText());
		accountView.setOnClickListener(new AccountPickerListener(this));
		addView(accountView);
		codeEdit = createEditText("基金代码", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.addTextChangedListener(new CodeInputWatcher(this, codeEdit));
		addView(codeEdit);
		productCodeEdit = createEditText("产品代码", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		productCodeEdit.addTextChangedListener(new ProductCodeWatcher(this, productCodeEdit));
		addView(productCodeEdit);
		amountEdit = createEditText("金额/份额", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		addView(amountEdit);
		infoView = createSimpleText("");
		addView(infoView);
		loadButtonConfigs();
	}

	String accountText() {
		return accounts != null && accountIndex < accounts.length ? accounts[accountIndex][0] : "选择账号";
	}

	@Override
	public void createReq(boolean flag) {
		if (codeEdit == null) {
			onLayoutReady();
			return;
		}
		if (sending) {
			return;
		}
		sending = true;
		TztRequest request = new TztRequest(pageState.pageType, 1, this);
		request.silent = flag;
		request.sendRequest();
	}

	/** A product code was entered: the product is queried with the fund code. */
	public void onCodeInput() {
		createReq(true);
	}

	/** The account choice (dialog 936) is open. */
	public void onChoiceShown() {
		clearDialogInfo();
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			if (AppUtils.isEmpty(codeEdit.getText().toString()) || AppUtils.isEmpty(amountEdit.getText().toString())) {
				startDialog(941, "", "请输入代码和金额", 3);
				return;
			}
			startDialog(pageState.pageType, "", "代码：" + codeEdit.getText() + "\r\n金额/份额："
					+ amountEdit.getText() + "\r\n是否确认提交?", 0);
		} else {
			super.onbtnClicked(e);
		}
	}

	@Override
	public void DealDialogAction(int id, int value, String result) {
		if (id == 936) {
			accountIndex = value;
			accountView.setText(accountText());
		} else if (id == pageState.pageType && value == 23) {
			ordering = true;
			sending = false;
			createReq(false);
		} else {
			super.DealDialogAction(id, value, result);
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("Mode", ordering ? "1" : "0");
		request.addParam("FundCode", codeEdit.getText().toString());
		request.addParam("ProductCode", productCodeEdit.getText().toString());
		if (ordering) {
			request.addParam("Amount", amountEdit.getText().toString());
		}
		if (accounts != null && accountIndex < accounts.length) {
			request.addParam("WTAccount", accounts[accountIndex][0]);
		}
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		sending = false;
		if (ordering) {
			ordering = false;
			startDialog(937, "", AppUtils.isEmpty(request.errorMessage) ? "提交成功" : request.errorMessage, 1);
			return;
		}
		String grid = request.responseData.getString("Grid");
		if (!AppUtils.isEmpty(grid)) {
			accounts = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		}
		String title = request.responseData.getString("Title");
		pendingMessage = (title == null ? "" : title) + "  " + request.responseData.getString("MaxCount", "");
		AppSession.activity.runOnUiThread(new TradeInfoRunnable(this));
	}

	void showInfo() {
		accountView.setText(accountText());
		infoView.setText(pendingMessage);
	}
}
