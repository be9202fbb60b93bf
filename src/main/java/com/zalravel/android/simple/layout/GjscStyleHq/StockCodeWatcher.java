package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;
import com.zalravel.android.simple.tool.Logger;

import java.util.Collections;
import java.util.regex.Pattern;

class StockCodeWatcher implements TextWatcher{
	private final tztEditText editText;
	final TradeOrderView page;
	StockCodeWatcher(TradeOrderView tradeOrderView, tztEditText codeEdit) {
		this.page = tradeOrderView;
		editText = codeEdit;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Acts only for page.EditCode. A null stockCode becomes "" so the comparison below cannot
	 * throw.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Pattern.compile("[0-9]");
		if (editText == page.EditCode) {
			String STRcodeCode = editText.getText().toString();
			Logger.log("SetTextChanged", "STOCK.str=" + STRcodeCode + ";m_sStockCode=" + page.n_sStockCode);
			if(page.n_sStockCode == null){
				page.n_sStockCode = "";
			}
			// A new stock loads only on a six-character code that differs from the current one,
			// and only once initialLoad is true. The page cache is cleared (all but the main page, so
			// Back returns to the tab it was left on), data is requested,
			// focus moves to the amount field and the code length limit is raised to 100.
			if (STRcodeCode.length() == 6  && !STRcodeCode.equals(page.n_sStockCode) && editText.hashCode() == page.EditCode.hashCode() && page.initialLoad) {
				page.appState.asViewGroup(page.hostView).actionHandler.pageViews.keySet()
						.retainAll(Collections.singleton(String.valueOf(AppUtils.mainPageType)));
				page.n_sStockCode = STRcodeCode;
				page.IsSetStockCountView = false;
				clearShownStock(); // the last stock's name, price and book not shown for this one
				AppUtils.putParam("PARAM_STOCKCODE",page.n_sStockCode);
				page.createReq(false);
				// 焦点移到股票数量
				page.EditCount.setFocusable(true);
				page.EditCount.setFocusableInTouchMode(true);
				page.EditCount.requestFocus();
				page.EditCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
				page.updateCountDisplay(page.n_sStockCode);
			}
			else if(STRcodeCode.length()<6){
				boolean shown = !page.n_sStockCode.isEmpty();
				page.n_sStockCode = ""; // while a code is typed no stock is loaded: the last one is not ordered
				if (shown) { // nor its price, book, limits and 可买 shown beside the code
					clearShownStock();
				}
				page.initialLoad = true;
				page.EditCode.setEnabled(true);
				page.dismissFeePopup();
				if((page.pageIndex == 1 || STRcodeCode.length() == 5) && page.pages != null && page.pages.size() > page.pageIndex){
					if(page.pages.get(page.pageIndex) instanceof ListPage){
						((ListPage)page.pages.get(page.pageIndex)).updateList((StockInfo) null, 0);
					}
				}
			}
		}
	}	

	/** Empties the last stock's price, book, limits and 可买, and draws the emptied form. */
	private void clearShownStock() {
		page.clearInputs();
		page.EditCost.setText("");
		page.n_sPrice = "";
		page.setPendingReq(new TztRequest(0, 0, null));
	}
}
