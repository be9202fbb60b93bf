package com.zalravel.android.simple.layout.hkstocktong;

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
import com.zalravel.android.simple.tool.Logger;

import java.text.DecimalFormat;

/**
 * 港股通买卖 (16010 buy, 16011 sell): code, price and count with steppers, entrust method (dialog
 * 950) and the count available. The code is queried with 5106 (Title, Price, MaxCount, PriceStep,
 * EntrustMethods "name,type|..."); the order goes out as 110 after confirmation (dialog 16010 or
 * 16011).
 */
public class HkStockTradePage extends PageLayout {
	public tztEditText codeEdit;
	public tztEditText priceEdit;
	public tztEditText countEdit;
	public TextView priceView;
	public TextView countView;
	public TextView buyNumView;
	public TextView maxCountView;
	public View entrustView;
	public TextView entrustText;
	public String[][] entrustItems;
	public String[][] entrustMethods;
	public int entrustIndex = 0;
	public String maxCount = "";
	public int defaultVolume = 0;
	public String stockCode = "";
	public String stockName = "";
	String queriedCode = "";
	String askedPrice = ""; // the price 可买 was asked at (empty: the quoted one)
	double priceStep = 0.001;
	int countStep = 100;
	boolean buy;

	public HkStockTradePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		buy = pageType != 16011;
		pageState.title = buy ? "港股通买入" : "港股通卖出";
		String code = AppUtils.getPageParam("PARAM_STOCKCODE", true);
		if (!AppUtils.isEmpty(code)) {
			stockCode = code;
		}
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		addView(createTitleView(pageState.title));

		LinearLayout codeRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
		codeRow.addView(createSimpleText("证券代码"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)); // the label as wide as its text, the field the rest
		codeEdit = createEditText("请输入港股代码", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.setText(stockCode);
		codeEdit.setOnTouchListener(new StockCodeTouchListener(this));
		codeEdit.addTextChangedListener(new HkCodeWatcher(this, false));
		codeRow.addView(codeEdit, rowShare());
		addView(codeRow);

		LinearLayout priceRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		LinearLayout priceSub = createStepper("-");
		priceSub.setOnClickListener(new PriceSubClickListener(this, priceSub));
		priceRow.addView(priceSub);
		priceEdit = createEditText("委托价格", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		priceEdit.addTextChangedListener(new HkCodeWatcher(this, true));
		priceRow.addView(priceEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout priceAdd = createStepper("+");
		priceAdd.setOnClickListener(new PriceAddClickListener(this, priceAdd));
		priceRow.addView(priceAdd);
		addView(priceRow);

		LinearLayout countRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		LinearLayout countSub = createStepper("-");
		countSub.setOnClickListener(new CountSubClickListener(this, countSub));
		countRow.addView(countSub);
		countEdit = createEditText(buy ? "买入数量" : "卖出数量", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		countRow.addView(countEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout countAdd = createStepper("+");
		countAdd.setOnClickListener(new CountAddClickListener(this, countAdd));
		countRow.addView(countAdd);
		addView(countRow);

		LinearLayout infoRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		priceView = createSimpleText("");
		countView = createSimpleText("");
		buyNumView = createSimpleText("");
		maxCountView = createSimpleText("");
		infoRow.addView(priceView, rowShare());
		infoRow.addView(countView, rowShare());
		infoRow.addView(buyNumView, rowShare());
		infoRow.addView(maxCountView, rowShare());
		addView(infoRow);

		LinearLayout entrustRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 1);
		entrustRow.addView(createSimpleText("委托方式"), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		entrustText = createSimpleText(entrustName());
		entrustRow.addView(entrustText, rowShare());
		entrustView = entrustRow;
		entrustRow.setOnClickListener(new EntrustModeClickListener(this));
		addView(entrustRow);

		LinearLayout buttons = new LinearLayout(getContext());
		TextView submit = createButton(buy ? "买入" : "卖出", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		submit.setTag(String.valueOf(pageState.pageType));
		submit.setOnClickListener(new TagClickListener(this));
		buttons.addView(submit);
		TextView reset = createButton("重填", LinearLayout.LayoutParams.WRAP_CONTENT, 10); // a gap after 买入
		reset.setTag("1101");
		reset.setOnClickListener(new TagClickListener(this));
		buttons.addView(reset);
		addView(buttons);
	}

	LinearLayout createStepper(String sign) {
		LinearLayout stepper = new LinearLayout(getContext());
		TextView text = createSimpleText(sign);
		text.setPadding(spacing * 2, 0, spacing * 2, 0);
		stepper.addView(text);
		return stepper;
	}

	String entrustName() {
		String[][] items = entrustItems != null ? entrustItems : entrustMethods;
		if (items != null && entrustIndex < items.length && items[entrustIndex].length > 0) {
			return items[entrustIndex][0];
		}
		return "";
	}

	@Override
	public void createReq(boolean auto) {
		if (codeEdit == null) {
			onLayoutReady();
		}
		if (!AppUtils.isEmpty(stockCode)) {
			queriedCode = "";
			queryStock(stockCode);
		}
	}

	/** A price stepped or typed for the stock shown to buy: its 可买 asked again at it (可卖 takes no price). */
	void priceChanged() {
		String price = priceEdit.getText().toString();
		if (buy && !AppUtils.isEmpty(stockName) && !AppUtils.isEmpty(price) && !price.equals(askedPrice)
				&& stockCode.equals(queriedCode)) {
			queriedCode = "";
			queryStock(stockCode);
		}
	}

	/** Asks 5106 for a code not yet queried. */
	public void queryStock(String code) {
		if (AppUtils.isEmpty(code) || code.equals(queriedCode)) {
			return;
		}
		if (!code.equals(stockCode) && priceEdit != null) {
			clearStockShown(); // another stock: its own quoted price, name and 可买, not the last one's
		}
		stockCode = code;
		queriedCode = code;
		TztRequest request = new TztRequest(5106, 1, this);
		request.remark = code;
		request.silent = false;
		request.sendRequest();
	}

	/** Empties the last stock's quoted price, name and 可买 line. */
	void clearStockShown() {
		priceEdit.setText("");
		priceView.setText("");
		stockName = "";
		maxCount = "";
		buyNumView.setText(getBuyNum());
	}

	public void priceUp() {
		stepPrice(priceStep);
	}

	public void priceDown() {
		stepPrice(-priceStep);
	}

	void stepPrice(double step) {
		double value = AppUtils.toDouble(priceEdit.getText().toString(), 0.0D) + step;
		priceEdit.setText(new DecimalFormat("##0.000").format(value < 0 ? 0 : value));
	}

	/** An equal share of a row's width (a text made full width would leave the row's other views none). */
	static LinearLayout.LayoutParams rowShare() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	}

	public void countUp() {
		stepCount(countStep);
	}

	public void countDown() {
		stepCount(-countStep);
	}

	void stepCount(int step) {
		int value = Math.max(AppUtils.parseInt(countEdit.getText().toString()), 0) + step; // an empty count is 0
		countEdit.setText(value > 0 ? String.valueOf(value) : "");
	}

	/** 可买 or (on 16011) 可卖, as shown. */
	public String getBuyNum() {
		return (buy ? "可买:" : "可卖:") + formatCount(maxCount, 0);
	}

	/** value in decimals places; 2, the callers' type of a share count, whole (as BasePage.formatVolume). */
	public String formatCount(String value, int decimals) {
		if (AppUtils.isEmpty(value)) {
			return "";
		}
		decimals = decimals == 2 ? 0 : decimals;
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

	/** Shows a count line and logs where it came from. */
	public void showError(String text, String source) {
		if (maxCountView != null) {
			maxCountView.setText(text);
		}
		logEvent(source);
	}

	public void refreshEntrust() {
		if (entrustText != null) {
			entrustText.setText(entrustName());
		}
	}

	public void logEvent(String text) {
		Logger.log("HkStockTradePage", text);
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		if (event.buttonId == 1101) {
			codeEdit.setText(""); // its watcher drops the last stock: not shown, nor asked again when an order's answer comes
			countEdit.setText("");
			maxCountView.setText("");
		} else if (event.buttonId == pageState.pageType) {
			submit();
		} else {
			super.onbtnClicked(event);
		}
	}

	void submit() {
		String price = priceEdit.getText().toString();
		String count = countEdit.getText().toString();
		if (AppUtils.isEmpty(queriedCode) || !queriedCode.equals(codeEdit.getText().toString())) { // the code shown
			startDialog(941, "", "请输入港股代码", 3);
		} else if (AppUtils.toDouble(price, 0.0D) <= 0) {
			startDialog(941, "", "价格错误，请重新输入", 3);
		} else if (AppUtils.parseInt(count) <= 0) {
			startDialog(941, "", "数量错误，请重新输入", 3);
		} else {
			startDialog(pageState.pageType, "", "股票代码：" + stockCode + "\r\n股票名称：" + stockName
					+ "\r\n委托价格：" + price + "\r\n委托数量：" + count + "\r\n委托方式：" + entrustName()
					+ "\r\n是否同意发出该笔委托?", 0);
		}
	}

	@Override
	public void DealDialogAction(int id, int value, String result) {
		if (id == 950) {
			entrustIndex = value;
			refreshEntrust();
		} else if (id == pageState.pageType && value == 23) {
			new TztRequest(110, 1, this).sendRequest();
		} else {
			super.DealDialogAction(id, value, result);
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.sendWithDefaultCode(); // the login's token, as the trade link may be a new one
		request.addParam("StockCode", stockCode);
		request.addParam("Direction", buy ? "B" : "S");
		if (request.action == 5106) {
			askedPrice = priceEdit.getText().toString();
			request.addParam("Price", askedPrice);
		}
		if (request.action == 110) {
			String[][] items = entrustItems != null ? entrustItems : entrustMethods;
			request.addParam("Price", priceEdit.getText().toString());
			request.addParam("Volume", countEdit.getText().toString());
			request.addParam("WTAccountType", "HKACCOUNT");
			if (items != null && entrustIndex < items.length && items[entrustIndex].length > 1) {
				request.addParam("PriceType", items[entrustIndex][1]);
			}
		}
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		if (request.action == 110) {
			startDialog(937, "", AppUtils.isEmpty(request.errorMessage) ? "委托已发出" : request.errorMessage, 1);
			queriedCode = ""; // the order took cash or shares: 可买/可卖 asked again
			queryStock(stockCode);
			return;
		}
		if (request.action != 5106 || !queriedCode.equals(request.remark)) {
			return; // not a stock's answer, or of a code left before it came
		}
		String name = request.responseData.getString("Title");
		stockName = name == null ? "" : name;
		String max = request.responseData.getString("MaxCount");
		maxCount = max == null ? "" : max;
		String step = request.responseData.getString("PriceStep");
		if (!AppUtils.isEmpty(step)) {
			priceStep = AppUtils.toDouble(step, priceStep);
		}
		String methods = request.responseData.getString("EntrustMethods");
		if (!AppUtils.isEmpty(methods)) {
			entrustItems = AppUtils.parseTable(methods);
			entrustMethods = entrustItems;
			if (entrustIndex >= entrustItems.length) {
				entrustIndex = 0;
			}
		}
		String price = request.responseData.getString("Price");
		AppSession.activity.runOnUiThread(new HkQuoteRunnable(this, price));
		AppSession.activity.runOnUiThread(new BuyNumRefreshRunnable(this));
	}

	@Override
	public void SetReqErrorMsg(String message, int reqType, TztRequest request) {
		if (request.action == 5106 && queriedCode.equals(request.remark)) {
			queriedCode = ""; // the code shown not answered: no order for it, and asked again when typed again
		}
		super.SetReqErrorMsg(message, reqType, request);
		AppSession.activity.runOnUiThread(new MaxCountErrorRunnable(this));
	}

	/** Shows a 5106 answer. */
	void showQuote(String price) {
		if (!AppUtils.isEmpty(price) && AppUtils.isEmpty(priceEdit.getText().toString())) {
			askedPrice = price; // 可买 came at it
			priceEdit.setText(price);
		}
		priceView.setText(stockName);
		refreshEntrust();
	}
}
