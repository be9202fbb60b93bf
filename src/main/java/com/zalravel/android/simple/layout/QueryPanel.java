package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.tztEditText;

/**
 * 融资融券查询 (PageNavigator 4025-4027, 4060): the credit account's positions (117) or the
 * securities that can be borrowed (403) for a code, by account and channel. The answer's Grid
 * rows show as the table; its ExtraGrid rows as the lines below.
 */
public class QueryPanel extends PageLayout {
	public Spinner accountSpinner;
	public Spinner channelSpinner;
	public Spinner typeSpinner;
	public int accountIndex = 0;
	public int channelIndex = 0;
	public String[][] accounts;
	public String[][] extraRowData;
	public tztEditText codeInput;
	public TextView codeEcho;
	public TextView hintView;
	public String lastCode = "";
	public String stockCode = "";
	public String stockName = "";
	public boolean queryEnabled = true;
	public int queryType = 0;
	public boolean confirmed = false;
	public View pageId;
	LinearLayout rowsLayout;
	LinearLayout extraLayout;
	int queryAction = 117;

	public QueryPanel(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		pageId = parent;
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		typeSpinner = createSpinner("", new String[] { "持仓查询", "可融券查询" });
		typeSpinner.setOnItemSelectedListener(new SpinnerSelectListener2(this));
		addView(typeSpinner);
		accountSpinner = createSpinner("", accountNames());
		accountSpinner.setOnItemSelectedListener(new AccountSpinnerListener(this));
		addView(accountSpinner);
		channelSpinner = createSpinner("", new String[] { "普通", "融资", "融券" });
		channelSpinner.setOnItemSelectedListener(new ChannelSpinnerListener(this));
		addView(channelSpinner);
		LinearLayout codeRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		codeInput = createEditText("证券代码", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeInput.setSingleLine(); // the keyboard's Enter adds no line break to the code
		codeInput.addTextChangedListener(new CodeInputWatcher2(this, codeInput));
		codeRow.addView(codeInput);
		codeEcho = createSimpleText("");
		codeRow.addView(codeEcho);
		addView(codeRow);
		hintView = createSimpleText("");
		addView(hintView);
		rowsLayout = new LinearLayout(getContext());
		rowsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rowsLayout);
		extraLayout = new LinearLayout(getContext());
		extraLayout.setOrientation(LinearLayout.VERTICAL);
		addView(extraLayout);
		buildButtonBar(new String[][] { { "查询", "1104" }, { "返回", "1105" } });
	}

	String[] accountNames() {
		if (accounts == null || accounts.length == 0) {
			return new String[] { "" };
		}
		String[] names = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			names[i] = accounts[i][0];
		}
		return names;
	}

	@Override
	public void createReq(boolean auto) {
		if (codeInput == null) {
			onLayoutReady();
		}
		sendQuery(queryAction, queryType); // also for a typed code (CodeInputWatcher2 clears queryEnabled first)
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			new ConfirmCallback(this).onConfirm();
		} else {
			super.onbtnClicked(e);
		}
	}

	/** Sends query action with QueryType type. */
	public void sendQuery(int action, int type) {
		queryAction = action;
		TztRequest request = new TztRequest(action, 1, this, 1); // with the credit login's token
		request.addParam("QueryType", String.valueOf(type));
		request.sendRequest();
	}

	/** The query type of the type spinner: 0 positions (117), else borrowable securities (403). */
	public void applyQueryType(int type) {
		queryAction = queryType == 0 ? 117 : 403;
		sendQuery(queryAction, type);
	}

	public void reloadQuery(int type, int startPos, int flags) {
		pageState.startPos = startPos < 0 ? 0 : startPos;
		applyQueryType(type);
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.sendWithDefaultCode();
		request.addParam("StockCode", lastCode.equals(codeInput.getText().toString()) ? lastCode : ""); // the code in the field (lastCode stays once it is cleared)
		request.addParam("StartPos", String.valueOf(pageState.startPos));
		request.addParam("Channel", String.valueOf(channelIndex)); // the account by the credit login's token: accounts holds the answer's rows
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		confirmed = false;
		String grid = request.responseData.getString("Grid");
		accounts = AppUtils.isEmpty(grid) ? new String[0][] // no rows: the table empties
				: TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		String extra = request.responseData.getString("ExtraGrid");
		extraRowData = AppUtils.isEmpty(extra) ? null
				: TztRequest.parseLines(extra, TztRequest.countChar(extra, '\n') + 1);
		String title = request.responseData.getString("Title");
		if (!AppUtils.isEmpty(title)) {
			stockName = title;
			stockCode = lastCode;
		}
		AppSession.activity.runOnUiThread(new DataRefreshRunnable(this));
	}

	/** The rows as a table (a column's cells under its header), scrolled sideways past the screen's width. */
	public void refreshRows() {
		rowsLayout.removeAllViews();
		TableLayout table = new TableLayout(getContext());
		for (int i = 0; accounts != null && i < accounts.length; i++) {
			TableRow row = new TableRow(getContext());
			for (int j = 0; accounts[i] != null && j < accounts[i].length; j++) {
				TextView cell = createSimpleText(accounts[i][j]);
				cell.setPadding(0, 0, appState.scaleToWidth(12), 0);
				row.addView(cell);
			}
			table.addView(row);
		}
		HorizontalScrollView scroll = new HorizontalScrollView(getContext());
		scroll.addView(table);
		rowsLayout.addView(scroll);
	}

	public void refreshExtraRows() {
		extraLayout.removeAllViews();
		for (int i = 0; extraRowData != null && i < extraRowData.length; i++) {
			extraLayout.addView(createSimpleText(extraRowData[i] == null ? "" : android.text.TextUtils.join(" ", extraRowData[i])));
		}
	}

	/** The stock of the last answer (its name, else the typed code) beside the code. */
	public void loadAccountInfo() {
		if (codeEcho != null) {
			codeEcho.setText(AppUtils.isEmpty(stockName) ? lastCode : stockName);
		}
	}

	public void showHint() {
		hintView.setText("请输入6位证券代码");
	}

	public void hideHint() {
		hintView.setText("");
	}

	public void refreshView() {
		requestRedraw();
	}
}
