package com.elnoza.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 最近登录账号的下拉列表适配器
 */
public class AccountListAdapter extends ArrayAdapter<String> {

	public AccountListAdapter(Context context, List<String> accounts) {
		super(context, android.R.layout.simple_list_item_1, accounts);
	}
}
