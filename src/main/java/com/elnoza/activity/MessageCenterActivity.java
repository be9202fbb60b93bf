/*
 * Shows messages in a swipe-menu list whose menu, swipe, item-click and delete handlers live in
 * separate listener classes. onInit must run before setListeners, because it assigns listView and
 * the shared messages list that the adapter displays.
 */
package com.elnoza.activity;

import android.os.Bundle;

import com.elnoza.R;
import com.elnoza.adapter.MessageAdapter;
import com.elnoza.manager.TitleBar;
import com.elnoza.view.swipeMenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

	 List<String> messages;
	 MessageAdapter adapter;
	private SwipeMenuListView listView;

	private void setListeners() {
		listView.setOnMenuItemClickListener(new SwipeDeleteListener(this));
		listView.setOnSwipeListener(new SwipeTouchListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		onInit();
		setListeners();
	}
	
	@Override
	public void onInit() {
		super.onInit();
		new TitleBar(this, "消息中心", false);

		// 假数据，展示用，该list的String为你要展示的消息内容
		messages = new ArrayList<String>();
		// Ten entries, "消息0" to "消息9".
		for (int i = 0; i < 10; i++) {
			messages.add("消息" + i);
		}

		listView = (SwipeMenuListView) findViewById(R.id.listView);
		// step 1. create a MenuCreator
		SwipeMenuCreatorListener creator = new SwipeMenuCreatorListener(this);
		// set creator
		listView.setMenuCreator(creator);

		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);

	}


}
