/*
 * Wires a screen's title bar from views found in the activity's layout: back closes the activity,
 * the title is set, and an optional extra item opens a help screen.
 */
package com.elnoza.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoza.R;

/**
 * 页面标题栏
 *
 */
public class TitleBar {
	Activity activity;
	private TextView titleView;
	private ImageView backButton;
	private TextView moreView;
	private String title;
	private boolean showMore;

	public TitleBar( Activity activity, String title, boolean showMore) {
		this.activity = activity;
		this.showMore = showMore;
		this.title = title;
		// Views are found by id in the activity, so its content view must already be set or the
		// lookups return null.
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) activity.findViewById(R.id.back_iv);
		backButton.setOnClickListener(new BackClickListener(this));

		titleView = (TextView) activity.findViewById(R.id.title_name_tv);
		titleView.setText(title);

		moreView = (TextView) activity.findViewById(R.id.more_iv);
		if (showMore)
			moreView.setVisibility(View.VISIBLE);
		else
			moreView.setVisibility(View.GONE);
	}

	/**
	 * 设置标题栏的更多项及其点击动作
     */
	public void setMoreItem(String title, int action)
	{
		moreView.setText(title);
		moreView.setOnClickListener(new MoreClickListener(this,action));
	}

}
