/*
 * Applies a hold-fraction preset when one of the tagged radio buttons changes. On check, tag 1
 * copies n_sMaxCount into the amount field, tag 2 writes half of it and tag 3 a third, each cut
 * down to a multiple of 100; a blank maximum leaves the amount alone. Checked or not, the button's
 * drawable then switches between the selected and plain names for its tag, with the tag doubled
 * when page state is not 2103.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtils;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener{
	final TradeOrderView page;
    RadioCheckListener(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getTag() != null){
			String tag = buttonView.getTag().toString();
			if(tag.equals("1")){
				if(isChecked){
					if(!AppUtils.isBlank(page.n_sMaxCount)){
						page.EditCount.setText(String.valueOf(page.n_sMaxCount));
					}
				}
			}
			else if(tag.equals("2")){
				if(isChecked){
					if(!AppUtils.isBlank(page.n_sMaxCount)){
						int amount = AppUtils.parseInt(page.n_sMaxCount) / 2;
						// Example: a maximum of 1050 gives 525, then 525 - 25 = 500.
						amount = amount - amount % 100;
						page.EditCount.setText(String.valueOf(amount));
					}
				}
			}
			else if(tag.equals("3")){
				if(isChecked){
					if(!AppUtils.isBlank(page.n_sMaxCount)){
						int amount = AppUtils.parseInt(page.n_sMaxCount) / 3;
						amount = amount - amount % 100;
						page.EditCount.setText(String.valueOf(amount));
					}
				}
			}
			if(page.pageState.code == 2103){
				buttonView.setButtonDrawable(AppUtils.getResId(page.getContext(), isChecked ? "tzt_trade_hold_radio_sel" + tag : "tzt_trade_hold_radio" + tag));
			}
			else{
				buttonView.setButtonDrawable(AppUtils.getResId(page.getContext(), isChecked ? "tzt_trade_hold_radio_sel" + tag + tag : "tzt_trade_hold_radio" + tag + tag));				
			}
		}
	}
}
