/*
 * Keeps the order form's fee popup and three hold radios in step with the amount field. On each
 * text change it computes price times amount from EditCost and EditCount, shows the fee popup and
 * calls scheduleRefresh when both parse, and dismisses the popup otherwise. It then unchecks all
 * three hold radios and resets their drawables, so a typed amount never leaves a fraction preset
 * marked.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;

/*** 持有数量监听之一 */
class HoldAmountWatcher implements TextWatcher{
	final TradeOrderView page;
    HoldAmountWatcher(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * On every amount edit, shows the fee for price times amount and schedules its popup's close once
	 * both fields parse; otherwise the popup closes. Example: price 10.5 and amount 200 give money
	 * 2100.0.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both texts must be non-empty as well as pass the format checks before the parse calls
		// below run.
		if(TradeOrderView.isDecimal(page.EditCost.getText().toString()) && !page.EditCost.getText().toString().equals("") && 
				page.isDigits(page.EditCount.getText().toString()) && !page.EditCount.getText().toString().equals("")){
			double price = Double.parseDouble(page.EditCost.getText().toString());
			long amount = Long.parseLong(page.EditCount.getText().toString());
			double money = price * amount;
			page.showFeePopup(money);
			page.scheduleRefresh();
		}
		else{
			page.dismissFeePopup();
		}
		page.holdRadioFirst.setChecked(false);
		// Page state 2103 uses the plain drawable names and other states the doubled suffix,
		// matching the unselected names RadioCheckListener picks for tags 1 to 3.
		if(page.pageState.code == 2103){
			page.holdRadioFirst.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio1"));
		}
		else{
			page.holdRadioFirst.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio11"));			
		}
		
		page.holdRadioSecond.setChecked(false);
		if(page.pageState.code == 2103){
			page.holdRadioSecond.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio2"));
		}
		else{
			page.holdRadioSecond.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio22"));			
		}
		
		page.holdRadioThird.setChecked(false);
		if(page.pageState.code == 2103){
			page.holdRadioThird.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio3"));
		}
		else{
			page.holdRadioThird.setButtonDrawable(AppUtils.getResId(page.getContext(), "tzt_trade_hold_radio33"));			
		}
	}	
}
