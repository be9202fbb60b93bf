package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

/**
 * 代码核对: a six-digit code is checked with the page's action (StockCode); the answer's rows show
 * under the code until the code changes.
 */
public class VerifyPage extends PageLayout {
	public tztEditText codeField;
	public TextView codeHint;
	public String currentCode = "";
	public boolean ready = false;
	LinearLayout rowsLayout;

	public VerifyPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		codeField = createEditText("请输入代码", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeField.addTextChangedListener(new VerifyCodeWatcher(this, codeField));
		addView(codeField);
		codeHint = createSimpleText("");
		addView(codeHint);
		rowsLayout = new LinearLayout(getContext());
		rowsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rowsLayout);
	}

	@Override
	public void createReq(boolean flag) {
		if (codeField == null) {
			onLayoutReady();
			return;
		}
		if (!AppUtils.isEmpty(currentCode)) {
			TztRequest request = new TztRequest(pageState.pageType, 1, this);
			request.silent = flag;
			request.sendRequest();
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", currentCode);
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		String grid = request.responseData.getString("Grid");
		pageState.rows = AppUtils.isEmpty(grid) ? null
				: TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		ready = true;
		AppSession.activity.runOnUiThread(new VerifyRefreshRunnable(this));
	}

	/** A new full code was entered: its rows go until the answer comes. */
	public void onValidCode() {
		rowsLayout.removeAllViews();
	}

	public void clearCodeState() {
		currentCode = "";
		ready = false;
	}

	public void resetState() {
		pageState.rows = null;
		rowsLayout.removeAllViews();
	}

	public void refreshView() {
		showRows(rowsLayout, null, pageState.rows);
	}
}
