package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

/**
 * 参数设置 (PageNavigator 2135, 2136, 2138, 2140): the parameter rows of the page's query
 * (Grid "name|code|label1|label2|value1|value2|..."): a row is chosen, its two values are edited
 * (numbers only) and sent back with the page type as action and Mode 1.
 */
public class ParamSettingView extends PageLayout {
	public static final int COL_LABEL1 = 2;
	public static final int COL_LABEL2 = 3;
	static final int COL_VALUE1 = 4;
	static final int COL_VALUE2 = 5;
	public Spinner indexSpinner;
	public Spinner paramSpinner;
	public Spinner valueSpinner;
	public tztEditText input3;
	public tztEditText input4;
	public String lastValid3 = "";
	public String lastValid4 = "";
	public TextView label1View;
	public TextView label2View;
	public String label1Text = "";
	public String label2Text = "";
	public int selectedRow = 0;
	public int selectedIndex = 0;
	public int selectedIndexValue = 0;
	boolean submitting = false;

	public ParamSettingView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		String[] names = new String[pageState.options == null ? 0 : pageState.options.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = pageState.options[i] == null ? "" : pageState.options[i][0];
		}
		paramSpinner = createSpinner("", names);
		paramSpinner.setOnItemSelectedListener(new ParamSelectListener(this));
		addView(paramSpinner);
		indexSpinner = createSpinner("", names);
		indexSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
		addView(indexSpinner);
		valueSpinner = createSpinner("", new String[] { "关闭", "开启" });
		valueSpinner.setOnItemSelectedListener(new IndexSelectListener(this));
		addView(valueSpinner);
		label1View = createSimpleText(label1Text);
		addView(label1View);
		input3 = numberInput();
		addView(input3);
		label2View = createSimpleText(label2Text);
		addView(label2View);
		input4 = numberInput();
		addView(input4);
		loadButtonConfigs();
	}

	tztEditText numberInput() {
		tztEditText input = createEditText("", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.addTextChangedListener(new NumberInputWatcher(this, input));
		return input;
	}

	/** Shows the values of the chosen row. */
	public void refreshValues() {
		if (pageState.options == null || selectedIndex >= pageState.options.length) {
			return;
		}
		String[] row = pageState.options[selectedIndex];
		if (row == null) {
			return;
		}
		lastValid3 = row.length > COL_VALUE1 ? row[COL_VALUE1] : "";
		lastValid4 = row.length > COL_VALUE2 ? row[COL_VALUE2] : "";
		input3.setText(lastValid3);
		input4.setText(lastValid4);
	}

	@Override
	public void createReq(boolean flag) {
		if (input3 == null) {
			onLayoutReady();
		}
		submitting = false;
		new TztRequest(pageState.pageType, 1, this).sendRequest();
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			submitting = true;
			new TztRequest(pageState.pageType, 1, this).sendRequest();
		} else {
			super.onbtnClicked(e);
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		if (submitting && pageState.options != null && selectedIndex < pageState.options.length) {
			request.addParam("Mode", "1");
			request.addParam("ParamCode", pageState.options[selectedIndex].length > 1 ? pageState.options[selectedIndex][1] : "");
			request.addParam("Value1", input3.getText().toString());
			request.addParam("Value2", input4.getText().toString());
			request.addParam("Enabled", String.valueOf(selectedIndexValue));
		} else {
			request.addParam("Mode", "0");
		}
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		if (submitting) {
			submitting = false;
			startDialog(941, "", AppUtils.isEmpty(request.errorMessage) ? "设置成功" : request.errorMessage, 3);
			return;
		}
		String grid = request.responseData.getString("Grid");
		if (!AppUtils.isEmpty(grid)) {
			pageState.options = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
			AppSession.activity.runOnUiThread(new LayoutRefreshRunnable(this));
		}
	}
}
