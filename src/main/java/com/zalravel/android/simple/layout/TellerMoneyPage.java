package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.app.DatePickerDialog;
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

import java.util.Calendar;

/**
 * 银证转账 (PageNavigator 4103-4105, 4107-4112, 4114-4116): amount, fund and bank passwords and the transfer
 * date; the request's action is the page type (transfer in, out, balance, history). The answer's
 * message and Grid lines show below.
 */
public class TellerMoneyPage extends PageLayout {
	public static boolean requestInProgress = false;
	public int year;
	public int month;
	public int day;
	public DatePickerDialog.OnDateSetListener dateSetListener;
	tztEditText amountInput;
	tztEditText fundPasswordInput;
	tztEditText bankPasswordInput;
	LinearLayout resultLayout;

	public TellerMoneyPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		dateSetListener = new DatePickerDateSetListener(this);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		amountInput = inputRow("转账金额", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		fundPasswordInput = inputRow("资金密码", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		bankPasswordInput = inputRow("银行密码", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		LinearLayout dateRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 1);
		dateRow.addView(createSimpleText("日期"));
		TextView dateText = createSimpleText("");
		dateText.setTag("tellermoney_ht_tellermoneydate");
		dateText.setOnClickListener(new DatePickerClickListener(this));
		updateDateText(dateText);
		dateRow.addView(dateText);
		addView(dateRow);
		resultLayout = new LinearLayout(getContext());
		resultLayout.setOrientation(LinearLayout.VERTICAL);
		addView(resultLayout);
		loadButtonConfigs();
	}

	tztEditText inputRow(String label, int inputType) {
		LinearLayout row = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		row.addView(createSimpleText(label));
		tztEditText input = createEditText(label, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		input.setInputType(inputType);
		row.addView(input);
		addView(row);
		return input;
	}

	/** Shows the chosen date (yyyyMMdd). */
	public void updateDateText(TextView view) {
		if (view != null) {
			view.setText(dateString());
		}
	}

	String dateString() {
		return String.format("%04d%02d%02d", year, month + 1, day);
	}

	@Override
	public void createReq(boolean flag) {
		if (amountInput == null) {
			onLayoutReady();
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			if (requestInProgress) {
				return;
			}
			requestInProgress = true;
			new TztRequest(pageState.pageType, 1, this).sendRequest();
		} else {
			super.onbtnClicked(e);
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("MoneyAmount", amountInput.getText().toString());
		request.addParam("FundPassword", fundPasswordInput.getText().toString());
		request.addParam("BankPassword", bankPasswordInput.getText().toString());
		request.addParam("BeginDate", dateString());
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		requestInProgress = false;
		pendingMessage = request.errorMessage;
		String grid = request.responseData.getString("Grid");
		pageState.rows = AppUtils.isEmpty(grid) ? null
				: TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		AppSession.activity.runOnUiThread(new TellerResultRunnable(this));
	}

	void showResult() {
		showRows(resultLayout, pendingMessage, pageState.rows);
	}
}
