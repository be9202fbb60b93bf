package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

/**
 * 代码交易 (4091 bond code query 7104, 12318 trade code 5014): a code is entered on the keyboard
 * and confirmed, or sent with the button; the answer's message and Grid lines show below. Back
 * leaves the page; forward queries the code again.
 */
public class TradeCodePage extends PageLayout {
	public tztEditText codeEdit;
	LinearLayout resultLayout;

	public TradeCodePage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		pageState.pageCode = pageType;
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getContext());
		Button back = createButton("返回", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		back.setOnClickListener(new BackClickListener2(this));
		bar.addView(back);
		codeEdit = createEditText("请输入代码", LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.setInputHelper(new TradeInputHelper(this));
		bar.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button query = createButton("查询", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		query.setOnClickListener(new ButtonClickListener(this));
		bar.addView(query);
		Button forward = createButton("刷新", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		forward.setOnClickListener(new ForwardClickListener(this));
		bar.addView(forward);
		addView(bar);
		resultLayout = new LinearLayout(getContext());
		resultLayout.setOrientation(LinearLayout.VERTICAL);
		addView(resultLayout);
	}

	@Override
	public void createReq(boolean flag) {
		if (codeEdit == null) {
			onLayoutReady();
		}
	}

	public void onBackClick() {
		BackPage();
	}

	public void onForwardClick() {
		new TradeInputHelper(this).onConfirm();
	}

	/** A button of the page: type 1 sends the code. */
	public void handleViewEvent(View view, int type, String value) {
		if (type == 1) {
			new TradeInputHelper(this).onConfirm();
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", codeEdit.getText().toString());
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		pendingMessage = request.errorMessage;
		String grid = request.responseData.getString("Grid");
		pageState.rows = AppUtils.isEmpty(grid) ? null
				: TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		AppSession.activity.runOnUiThread(new TradeCodeResultRunnable(this));
	}

	void showResult() {
		showRows(resultLayout, pendingMessage, pageState.rows);
	}
}
