/*
 * A form page that builds card number, password and two mobile-number fields from one line of
 * configuration text, checks them, and sends them in a request. createReq picks the line for the
 * current tab from PARAM_STOCKDETAIL_CONTENT and splits it into fieldLines. It then calls
 * onLayoutReady, which rebuilds the rows through buildFormFields for page codes 1212 and 1213.
 * Button 1104 runs isSpecialPlatform, which checks the entries and sends action 80; setData fills
 * that request, and the Grid text of the reply is kept by getData and shown by onRequestDone.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.ArrayList;
import java.util.Vector;

public class CardLoginPage extends PageLayout {
	private tztEditText cardNoEdit;
	private tztEditText passwordEdit;
	private tztEditText mobileEdit;
	private tztEditText mobileConfirmEdit;
	private tztSpinner providerSpinner;
	/**
	 * Entries of the current tab's configuration line: entry 0 becomes hsString, and
	 * buildFormFields reads row descriptors from index 3 onward.
	 */
	private String[] fieldLines;
	/**
	 * Grid field of the last response, used as the message of the dialog in onRequestDone.
	 */
	private String gridData;
	/**
	 * When true, createReq returns at once without resetting values or rebuilding the page.
	 */
	private boolean locked;
	/** Cleared by createReq; nothing sets or reads them. */
	boolean requestSent, requestDone;
	/**
	 * Values copied from the edits on a valid submit and trimmed into the request by setData;
	 * createReq resets them, seeding mobile with the session account key.
	 */
	private String mobile;
	private String cardNo;
	private String password;
	private String mobileConfirm;
	/**
	 * Configuration text of lines ending in \r\n, one line per tab, read once in the constructor
	 * and parsed by each createReq.
	 */
	private String paramContent;
	/**
	 * Row groups from the latest buildFormFields, in creation order; a new vector is made on each
	 * call.
	 */
	private Vector<LinearLayout> rowLayouts;

	public CardLoginPage(Activity activity, View container, int pageCode,
			PageRect rect) {
		super(activity, container, rect, pageCode, false);

		this.pageState.pageCode = pageCode;
		paramContent = AppUtils.getConfigString(
				"PARAM_STOCKDETAIL_CONTENT", false);
		setTitle();
		loadButtonConfigs();
	}

	/**
	 * Returns the text between the quotes of attr="..." in line, or an empty string when the
	 * attribute or its closing quote is absent. Example: for type="text" title="Card" with attr
	 * title, start moves just past title=" and the result is Card; only the first occurrence is
	 * read.
	 */
	private String getAttribute(String line, String attr) {
		int start = line.indexOf(new StringBuilder(String.valueOf(attr)).append("=\"").toString());

		if (start >= 0) {
			// Skips the attribute name plus the two characters =" to reach the first character of
			// the value.
			start += (attr.length() + 2);
			int end = line.indexOf("\"", start);

			if (end >= 0) {
				return line.substring(start, end);
			}

		}

		return "";
	}

	/**
	 * Fills providerSpinner from the comma-separated option attribute and selects the first entry,
	 * resetting lastCode to 0 so the product value matches that default. pos is the row index, so
	 * pos + 3 is the select descriptor being built; providerSpinner must already exist.
	 */
	private void isExemptPage(int pos) {
		lastCode = 0;
		ArrayList<String> providers = new ArrayList<String>();

		String options = getAttribute(fieldLines[pos + 3], "option");

		// Adds a trailing comma when there is none, so a,b becomes a,b, before splitting.
		if (!options.endsWith(","))
			options += ",";
		String[] parts = AppUtils.split(options, ',');

		for (int i = 0; i < parts.length; i++) {
			providers.add(parts[i]);
		}

		ArrayAdapter<String> providerAdapter = new ArrayAdapter<String>(
				AppSession.activity, android.R.layout.simple_spinner_item,
				providers);
		providerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		providerSpinner.setAdapter(providerAdapter);
		providerSpinner.setSelection(0);
	}

	/**
	 * Row 0 gets the header cell background and every later row the center one.
	 */
	private int rowLayoutId(int index) {
		return index == 0 ? AppUtils.getResourceId(getContext(), "tzt_tablegroupcellheader")
				: AppUtils.getResourceId(getContext(), "tzt_tablegroupcellcenter");
	}

	/**
	 * Row 0 is horizontal and all other rows vertical; text, password and select rows set vertical
	 * on their own group anyway.
	 */
	private int rowOrientation(int index) {
		if (index == 0)
			return LinearLayout.HORIZONTAL;
		else if (index == fieldLines.length - 3 - 1)
			return LinearLayout.VERTICAL;
		else
			return LinearLayout.VERTICAL;
	}

	/**
	 * Checks the four edits in order and stops at the first problem, making that field focusable
	 * and showing a dialog. Card number and password must be non-empty, both mobile numbers must
	 * be exactly 11 characters long, and the two must be equal. Only then are the texts copied and
	 * action 80 sent.
	 */
	public void isSpecialPlatform() {
		if (cardNoEdit == null || AppUtils.isEmpty(cardNoEdit.getText().toString())) {
			cardNoEdit.setFocusable(true);
			startDialog(941,
					appState.currentTitle, "卡号不能为空。",
					3);
			return;
		}

		if (passwordEdit == null || AppUtils.isEmpty(passwordEdit.getText().toString())) {
			passwordEdit.setFocusable(true);
			startDialog(941, appState.currentTitle,
					"密码不能为空。",
					3);
			return;
		}

		// Only the length is checked here, exactly 11 characters; the edit itself is set to
		// numeric input in buildFormFields.
		if (mobileEdit == null || (AppUtils.isEmpty(mobileEdit.getText().toString()))
				|| (mobileEdit.getText().toString().length() != 11)) {
			mobileEdit.setFocusable(true);
			startDialog(941, appState.currentTitle,
					"手机号码不能为空或输入有误。", 3);
			return;
		}

		if (mobileConfirmEdit == null || (AppUtils.isEmpty(mobileConfirmEdit.getText().toString()))
				|| (mobileConfirmEdit.getText().toString().length() != 11)) {
			mobileConfirmEdit.setFocusable(true);
			startDialog(941, appState.currentTitle,
					"确认手机号码不能为空或输入有误。",
					3);
			return;
		}

		if (mobileEdit.getText().toString()
				.equals(mobileConfirmEdit.getText().toString())) {
			// Copied before the request is created, because setData builds its parameters from
			// these fields and not from the edits.
			cardNo = cardNoEdit.getText().toString();
			password = passwordEdit.getText().toString();

			mobile = mobileEdit.getText().toString();
			mobileConfirm = mobileConfirmEdit.getText().toString();
			TztRequest req = new TztRequest(80, 0, this);
			req.enabled = false;
			if (req != null) {
				req.silent = false;
				req.sendRequest();
			}
		} else {
			mobileConfirmEdit.setFocusable(true);
			startDialog(941, appState.currentTitle,
					"两次输入的手机号码不一致，请重新输入。",
					3);
		}
	}

	/**
	 * Adds one row per descriptor from fieldLines[3] up to the end or the first null entry, then
	 * rebuilds the button bar. A string row adds a multi-line label. A text row adds a label and
	 * one of the four edits, and a password row adds a numeric password edit. A select row adds
	 * the provider spinner. A descriptor of any other type adds an empty row group.
	 */
	public void buildFormFields() {
		rowLayouts = new Vector<LinearLayout>();

		// Descriptors start at index 3, and rowIndex counts rows from 0, so rowIndex always equals
		// i - 3.
		int i = 3;
		int passwordCount = 0;
		int textCount = 0;
		int rowIndex = 0;
		while (i < fieldLines.length) {
			if (fieldLines[i] == null)
				break;
			String type = this.getAttribute(fieldLines[i], "type");
			String label = this.getAttribute(fieldLines[i], "title");
			AppUtils.isEmpty(this.getAttribute(fieldLines[i], "name"));

			LinearLayout group = this.createSectionLayout(
					this.rowLayoutId(rowIndex),
					rowOrientation(rowIndex));

			rowLayouts.addElement(group);

			if (type.compareTo("string") == 0) {
				TextView item = this.createCellView(label, -1,
						appState.middleFontSize, -1, 0);
				item.setSingleLine(false);
				group.addView(item);
				this.addView(group);
			} else if (type.compareTo("text") == 0) {
				group.setOrientation(LinearLayout.VERTICAL);
				TextView item = this.createCellView(label, -1,
						appState.middleFontSize, -1, 0);
				group.addView(item);
				// The count of earlier text and password rows picks the slot: 0 card number, 1
				// password, 2 mobile, 3 confirmation, and a fifth such row gets a label but no
				// edit. Example: for text, password, text, text the rows become card number,
				// password, mobile and confirmation.
				if (textCount + passwordCount == 0) {
					cardNoEdit = this.createEditText(
							label, -1, -2);
					cardNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					group.addView(cardNoEdit);
				} else if (textCount + passwordCount == 1) {
					passwordEdit = this.createEditText(
							label, -1, -2);
					passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					group.addView(passwordEdit);
				} else if (textCount + passwordCount == 2) {
					mobileEdit = this.createEditText(
							label, -1, -2);
					mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					// Prefilled with mobile, which createReq sets to the session account key.
					mobileEdit.setText(mobile);
					group.addView(mobileEdit);
				} else if (textCount + passwordCount == 3) {
					mobileConfirmEdit = this
							.createEditText(label, -1, -2);
					mobileConfirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					group.addView(mobileConfirmEdit);
				}
				this.addView(group);
				textCount++;
			} else if (type.compareTo("password") == 0) {
				group.setOrientation(LinearLayout.VERTICAL);
				TextView item = this.createCellView(label, -1,
						appState.middleFontSize, -1, 0);
				group.addView(item);
				// Replaces any password edit made by an earlier text row, and counts toward the
				// slot index used by later text rows.
				passwordEdit = this.createEditText(label, -1,
						-2);
				passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				group.addView(passwordEdit);
				this.addView(group);
				passwordCount++;
			} else if (type.compareTo("select") == 0) {
				group.setOrientation(LinearLayout.VERTICAL);
				TextView item = this.createCellView(label, -1,
						appState.middleFontSize, -1, 0);
				group.addView(item);
				providerSpinner = this.createSpinner(label);
				// Called after the spinner is created, with rowIndex, so isExemptPage reads this
				// row's descriptor.
				isExemptPage(rowIndex);
				providerSpinner
						.setOnItemSelectedListener(new ProviderSelectListener(this));
				group.addView(providerSpinner);
				this.addView(group);
			}
			i++;
			rowIndex++;
		}

		loadButtonConfigs();
	}

	@Override
	public void onRequestDone(TztRequest req) {
		this.startDialog(941, appState.currentTitle,
				gridData, 3);
	}

	@Override
	public void onLayoutReady() {
		this.removeAllViews();

		switch (pageState.pageCode) {
		case 1212:
		case 1213:
			buildFormFields();
			break;
		default:
			break;
		}
	}

	@Override
	public void createReq(boolean silent) {
		if (locked)
			return;
		requestSent = false;
		requestDone = false;
		mobileConfirm = "";
		password = "";
		cardNo = "";
		mobile = AppSession.accountKey;

		int end;
		int start;
		end = 0;
		String[] words = null;
		int count = TztRequest.countChar(paramContent, 13);
		start = 0;
		for (int i = 0; i < count; i++) {
			// Each pass takes the text up to the next \r\n and moves start past the two-character
			// terminator. Example: for a\r\nb\r\n the first pass takes a and sets start to 3, the
			// second takes b.
			end = paramContent.indexOf("\r\n", start);
			String line = paramContent.substring(start, end);
			if (i == AppSession.currentTabIndex)
				words = TztRequest.splitFields(line, 10);
			start = end + 2;
		}
		if (words != null) {
			int n = 0;
			// n counts the non-null entries and that many are copied from the front. Example:
			// words {a, b, null} gives n = 2 and fieldLines {a, b}.
			for (int i = 0; i < words.length; i++) {
				if (words[i] != null)
					n++;
			}

			fieldLines = new String[n];

			for (int i = 0; i < n; i++) {
				fieldLines[i] = words[i];
			}
			
			// Entry 0 of the line is the HsString parameter that setData sends for both page
			// codes.
			pageState.hsString = fieldLines[0];
		}
		// Runs even when no line matched the tab, in which case fieldLines keeps its earlier
		// value.
		this.onLayoutReady();
		this.reloadData();
	}

	@Override
	public synchronized void getData(TztRequest req) {
		gridData = req.responseData.getString("Grid");
		this.setPendingRequest(req);
		try {
			this.initData();
		} catch (Exception e) {
			Logger.warn("", "initData Error");
			Logger.log("error", Logger.stackTraceOf(e));
		}
		repaint();
	}
	@Override
	public void setTitle() {
		if (AppSession.clientConfig.titleEnabled) {
			if (AppUtils.isEmpty(pageState.title)) {
				pageState.title = AppUtils.getConfigString(
						"PARAM_TITLE", true);
			}

			if (pageState.title.indexOf(".") >= 0) {
				pageState.title = pageState.title.substring(
						pageState.title.indexOf(".") + 1, pageState.title.length());
			}
			stripTitleMark();
		}
	}
	public void stripTitleMark() {
		int markPos = this.pageState.title.indexOf("■");
		if (markPos >= 0) {
			this.pageState.title = this.pageState.title.substring(markPos + 1,
					this.pageState.title.length());
		}

		// Shows the title whether or not a mark was found.
		showTitledDialog(pageState.title, "",
				"", pageState.pageCode);
	}
	@Override
	public void onbtnClicked(ButtonEvent event) {
		switch (event.buttonId) {
		case 1104:
			isSpecialPlatform();
			break;
		case 1105:
			this.BackPage();
			break;
		default:
			super.onbtnClicked(event);
			break;
		}
	}

	@Override
	public void loadButtonConfigs() {
		String buttons;
		buttons = AppSession.getSystemSettings().getValue("commonyes", 3);
		buttonConfigs = AppUtils.parseButtonConfigs(buttons);
		buildButtonBar(buttonConfigs);
	}

	@Override
	public byte[] setData(TztRequest req) {
		int action = req.action;
		try {
			req.sendWithDefaultCode();
			req.addParam("StartPos", "1");
			req.addParam("MaxCount", "1");
			req.addParam("Volume", "9");
			req.addParam("StockCode", "");
			req.addParam("DeviceType", "0");
			if (pageState.pageCode == 1212) {
				req.addParam("HsString", this.pageState.hsString);
				req.addParam("product", new StringBuilder(String.valueOf(lastCode)).toString());
				req.addParam("cardNumber", cardNo.trim());
				req.addParam("cardPwd", password.trim());
				req.addParam("mobile_tel", mobile.trim());
				req.addParam("mobile_tel1", mobileConfirm.trim());
			} else {

				req.addParam("HsString", this.pageState.hsString);
				req.addParam("card_no", cardNo.trim());
				req.addParam("pin", password.trim());
				req.addParam("mobile_tel", mobile.trim());
				req.addParam("mobile_tel1", mobileConfirm.trim());
			}

		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
		return null;
	}

}
