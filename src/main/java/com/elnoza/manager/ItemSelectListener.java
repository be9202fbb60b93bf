/*
 * Handles a tap on a row of the account drop-down: the row's text is formatted, stored in shared
 * static fields, shown in the edit text, and the popup is closed.
 */
package com.elnoza.manager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elnoza.adapter.AccountListAdapter;
import com.zalravel.android.simple.config.globalmarket.TradeLoginPage;
import com.zalravel.android.simple.layout.BasePage2;

class ItemSelectListener implements AdapterView.OnItemClickListener {//单项选择事件
	private final AccountListAdapter adapter;
	//列表适配器
	private final EditText editText;
	//文本（Edit）
	private final PopupWindow popupWindow;
	//弹出窗口

	ItemSelectListener(AccountListAdapter adapter, EditText editText, PopupWindow popupWindow) {
		this.adapter = adapter;
		this.editText = editText;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,			int position, long id) {
		// TradeLoginPage.accountText receives the formatted text while BasePage2.selectedItem
		// keeps the unformatted row text, so the two static fields can differ.
		TradeLoginPage.accountText = TradeLoginPage.formatAccount(adapter.getItem(position)//从选中位置获得数据
				.toString());
		BasePage2.selectedItem = adapter.getItem(position).toString();
		editText.setText(TradeLoginPage.accountText);
		popupWindow.dismiss();
	}
}
