/*
 * Lets the user edit the address of an Ajax request served by the local web server, and remembers
 * the part after the server's base address. onLayoutReady builds a titled section holding a label
 * and an input that is pre-filled with urlPrefix plus appGlobals.inputAjaxUrl. Button 1104 runs
 * submitUrl, which saves the whole text as a parameter, cuts the prefix back off into inputAjaxUrl
 * and moves to page 1608. Button 1105 goes back to the previous page.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.localserver.LocalWebServer;

/**
 * 测试AJAX页面
 */
public class AjaxTestPage extends PageLayout {
	/** The page's state under the names this page reads. */
	public AppSession appGlobals = appState;

	/**
	 * Null until onLayoutReady creates it, so submitUrl only works after the layout has been
	 * built.
	 */
	EditText urlInput;
	/**
	 * Field initialisers run after the superclass constructor returns, so the prefix is read once
	 * per page; the input shows it and submitUrl strips that many characters back off.
	 */
	String urlPrefix = LocalWebServer.getBaseUrl() + "/";

	public AjaxTestPage(Activity context, View parent, int pageType, PageRect bounds) {
		super(context, parent, bounds, pageType, false);
		// Set before setTitle, because showTitle passes pageState.pageType on to the title dialog.
		pageState.pageType = pageType;
		setTitle();
	}

	public void submitUrl() {
		pageState.serverUrl = urlInput.getText().toString();
		AppUtils.setParam("PARAM_HTTPServer", pageState.serverUrl);
		// The cut goes by length alone: with a 20-character prefix and a 27-character entry, the
		// last 7 characters become inputAjaxUrl; an entry no longer than the prefix leaves the
		// previous value in place.
		if (pageState.serverUrl.length() > urlPrefix.length()) {
			appGlobals.inputAjaxUrl = pageState.serverUrl.substring(urlPrefix.length(), pageState.serverUrl.length());
		}
		ChangePage(1608, true); // the page of PARAM_HTTPServer, as the trade login's 找回密码 opens it
	}

	public void showTitle() {
		showTitledDialog(pageState.title, "", "", pageState.pageType);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		TextView title = createTitleView("测试Ajax");
		LinearLayout group = createSectionLayout(
				AppUtils.getResourceId(getContext(), "tzt_tablegroupcellheader"), 1);
		group.setOrientation(LinearLayout.VERTICAL);
		TextView label = createCellView("Ajax网址", LinearLayout.LayoutParams.FILL_PARENT,
				appGlobals.middleFontSize, LinearLayout.LayoutParams.FILL_PARENT, 0);
		urlInput = createEditText("请输入网址", LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Filling the box with the prefix plus the saved tail means that, if the text is left
		// unchanged, submitUrl's cut gives back the same tail.
		urlInput.setText(urlPrefix + appGlobals.inputAjaxUrl);
		group.addView(label);
		group.addView(urlInput);
		// In embedded mode the title view is left out and only the input section is shown.
		if (!AppSession.clientConfig.embeddedMode)
			addView(title);
		addView(group);
		loadButtonConfigs();
	}

	@Override
	public void createReq(boolean direction) {
		// Rebuilds every view from scratch, so text that was typed but not submitted is replaced
		// by the saved address before the data is reloaded.
		onLayoutReady();
		reloadData();
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		switch (event.buttonId) {
		case 1104:
			submitUrl();
			break;
		case 1105:
			BackPage();
			break;
		default:
			super.onbtnClicked(event);
			break;
		}
	}

	@Override
	public void setTitle() {
		pageState.title = "测试Ajax";
		showTitle();
	}
}
