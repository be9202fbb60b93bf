package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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
 * 风险揭示 (2051): the product options of setting "tztriskoptions" ("name,action,needsInput|..."),
 * the risk text (string tztaddfengxianwarning) to read and accept, and an extra input row for the
 * options that ask for one. Confirming sends the chosen option's action.
 */
public class ParentForm extends PageLayout {
	public boolean riskAccepted = false;
	public TextView riskText;
	public CheckBox riskCheck;
	public String[][] optionRows;
	public LinearLayout extraRow;
	public tztEditText extraInput;
	public int selectedIndex = 0;

	public ParentForm(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		optionRows = AppUtils.parseTable(AppSession.getSystemSettings().getValue("tztriskoptions", 0));
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		if (optionRows != null && optionRows.length > 0) {
			String[] names = new String[optionRows.length];
			for (int i = 0; i < optionRows.length; i++) {
				names[i] = optionRows[i][0];
			}
			Spinner spinner = new Spinner(getContext());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_spinner_item, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new SelectionListener(this));
			addView(spinner);
		}
		extraRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 1);
		extraInput = createEditText("请输入", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		extraRow.addView(extraInput);
		extraRow.setVisibility(View.GONE);
		addView(extraRow);

		LinearLayout riskRow = createRowLayout(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 1);
		riskCheck = new CheckBox(getContext());
		riskCheck.setChecked(riskAccepted);
		riskCheck.setOnCheckedChangeListener(new RiskCheckListener(this));
		riskRow.addView(riskCheck);
		riskText = createSimpleText(riskAccepted ? "我同意，已经阅读风险提示" : "点击阅读风险提示信息");
		riskText.setOnClickListener(new RiskWarningClickListener(this));
		riskRow.addView(riskText);
		addView(riskRow);
		loadButtonConfigs();
	}

	@Override
	public void createReq(boolean flag) {
		if (getChildCount() == 0) {
			onLayoutReady();
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent e) {
		if (e.buttonId == 1104) {
			submit();
		} else {
			super.onbtnClicked(e);
		}
	}

	void submit() {
		if (!riskAccepted) {
			startDialog(941, "", "请先阅读并同意风险提示", 3);
			return;
		}
		if (optionRows == null || selectedIndex >= optionRows.length || optionRows[selectedIndex].length < 2) {
			BackPage();
			return;
		}
		TztRequest req = new TztRequest(AppUtils.parseInt(optionRows[selectedIndex][1]), 1, this);
		req.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest req) {
		if (extraRow != null && extraRow.getVisibility() == View.VISIBLE) {
			req.addParam("Content", extraInput.getText().toString());
		}
		req.addParam("RiskAccepted", riskAccepted ? "1" : "0");
		return null;
	}

	@Override
	public void getData(TztRequest req) {
		startDialog(941, "", req.errorNo >= 0 ? "提交成功" : req.errorMessage, 3);
		if (req.errorNo >= 0) {
			BackPage();
		}
	}

	@Override
	public void DealDialogAction(int id, int value, String result) {
		if (id == 2051) {
			// The disclosure was read and confirmed.
			riskAccepted = value == 23;
			if (riskCheck != null) {
				riskCheck.setChecked(riskAccepted); // the box follows 同意
			}
			if (riskText != null) {
				riskText.setText(riskAccepted ? "我同意，已经阅读风险提示" : "点击阅读风险提示信息");
			}
		} else {
			super.DealDialogAction(id, value, result);
		}
	}
}
