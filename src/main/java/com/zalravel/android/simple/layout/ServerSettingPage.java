/*
 * Builds and applies the server settings page for the hq, jy and zx links that the client config
 * enables. The constructor fills addressList and portList through initData before onLayoutReady
 * reads them. onLayoutReady inflates the form, fills its text views from the shared settings or
 * the first list entry, and wires the picker and toggle listeners. Confirming runs
 * isSpecialPlatform, which writes the text views back into the shared address settings, rebuilds
 * the links, saves the toggle state and logs the session out.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.ListState;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnoza.R;
import com.elnoza.manager.ConfigPrefs;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.tztMsgService;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ConnectionState;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.localserver.LocalWebServer;

import java.util.ArrayList;

public class ServerSettingPage extends PageLayout {
	/** The page's state under the names this page reads. */
	public ListState AppState = pageState;
	/**
	 * Holds the reference appState had when fields were initialized, after the super constructor
	 * ran.
	 */
	public AppSession SharedSettings = appState;
	/**
	 * Starts from hqAddress.forcePort. ToggleClickListener flips it on each click, and
	 * isSpecialPlatform sets it to true.
	 */
	boolean editable;
	Spinner transactionSpinner, transactionPortSpinner, serverSpinner,
			serverPortSpinner, zxSpinner, zxPortSpinner;
	private LinearLayout headerLayout2;
	private LinearLayout row2Layout, row3Layout, row4Layout;
	private TextView titleView6;
	private ToggleButton toggleButton;
	/**
	 * Filled by initData with distinct, non-empty strings in first-seen order. Read by the pickers
	 * and by onLayoutReady's fallback text.
	 */
	ArrayList<String> addressList = new ArrayList<String>();
	ArrayList<String> portList = new ArrayList<String>();
	TextView transactionText, transactionPortText, serverText, serverPortText;
	LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private ImageView transactionImg, transactionPortImg, serverImg,
			serverPortImg;
	private Button confirmButton;
	private int backgroundColor = -3750202;

	/**
	 * Both listeners are built during field initialization and keep this page as their owner.
	 */
	View.OnClickListener pickerClickListener = new PickerClickListener(this),
			toggleClickListener = new ToggleClickListener(this);

	public ServerSettingPage(Activity activity, View parentlayout,
			int layoutId, PageRect bounds) {
		super(activity, parentlayout, bounds, layoutId, false);
		AppState.layoutId = layoutId;
		if (AppSession.clientConfig.clientId == 1602) {
			// Only for client id 1602 are the bounds recomputed, before anything is laid out.
			pageBounds = adjustBounds(true, pageBounds);
		}
		// setTitle also shows the title dialog, so the title is set before any data is loaded.
		setTitle();
		editable = SharedSettings.hqAddress.forcePort;
		// Runs before the layout is built, because onLayoutReady takes its fallback text from
		// addressList.
		initData();
		if (!editable) {
			// Clearing inputAddress makes onLayoutReady show the first list entry instead of a
			// stored address.
			if (AppSession.clientConfig.hasHqServer()) {
				SharedSettings.hqAddress.inputAddress = "";
			}
			if (AppSession.clientConfig.hasJyServer()) {
				SharedSettings.defaultRequest.inputAddress = "";
			}
			if (AppSession.clientConfig.hasZxServer()) {
				SharedSettings.zxAddress.inputAddress = "";
			}
		}
		updateBackgroundColor();
	}

	/**
	 * A null view is ignored. Enabled and clickable both follow editable as it is at the moment of
	 * the call.
	 */
	void setViewEnabled(View view) {
		if (view == null)
			return;
		view.setEnabled(editable);
		view.setClickable(editable);
	}

	/**
	 * Client id 1202 takes the theme background color; every other id keeps the field's starting
	 * value.
	 */
	private void updateBackgroundColor() {
		int clientId = AppSession.clientConfig.clientId;
		switch (clientId) {
		case 1202:
			backgroundColor = AppUtils.themeBgColor;
			break;
		default:
			backgroundColor = -3750202;
			break;
		}
	}

	public void isSpecialPlatform() {
		// Because editable is true, every enabled server is stored with forcePort true.
		editable = true;
		if (editable) {
			if (AppSession.clientConfig.hasHqServer()) {
				// The hq address and port come from the text views that the pickers were given.
				String tempTransactionAddress = transactionText.getText()
						.toString();
				String transactionPort = transactionPortText.getText()
						.toString();
				SharedSettings.hqAddress.forcePort = editable;
				SharedSettings.hqAddress.inputAddress = tempTransactionAddress;
				SharedSettings.hqAddress.port = AppUtils.toInt(transactionPort);
				// When hq is set explicitly, the jhAddress entry is reset to an empty input
				// without a forced port.
				if (SharedSettings.jhAddress != null) {
					SharedSettings.jhAddress.forcePort = false;
					SharedSettings.jhAddress.inputAddress = "";
				}
			}
			if (AppSession.clientConfig.hasJyServer()) {
				String tempServerAddress = serverText.getText().toString();
				String serverPort = serverPortText.getText().toString();
				SharedSettings.defaultRequest.forcePort = editable;
				SharedSettings.defaultRequest.inputAddress = tempServerAddress;
				SharedSettings.defaultRequest.port = AppUtils.toInt(serverPort);
			}
			if (AppSession.clientConfig.hasZxServer()) {
				// zx has no text view on this form, so its address and port are taken from the
				// lists at indices retryCount and lastHeight.
				String tempZxAddress = addressList.get(retryCount);
				String zxport = portList.get(lastHeight);
				SharedSettings.zxAddress.forcePort = editable;
				SharedSettings.zxAddress.inputAddress = tempZxAddress;
				SharedSettings.zxAddress.port = AppUtils.toInt(zxport);
			}
		} else {
			if (AppSession.clientConfig.hasHqServer()) {
				SharedSettings.hqAddress.forcePort = editable;
				SharedSettings.hqAddress.inputAddress = "";
				SharedSettings.hqAddress.port = AppUtils.toInt(AppSession.getSystemSettings()
						.getValue("tztHqPort", 0));
			}
			if (AppSession.clientConfig.hasJyServer()) {
				SharedSettings.defaultRequest.forcePort = editable;
				SharedSettings.defaultRequest.inputAddress = "";
				SharedSettings.defaultRequest.port = AppUtils.toInt(AppSession.getSystemSettings()
						.getValue("tztJyPort", 0));
			}
			if (AppSession.clientConfig.hasZxServer()) {
				SharedSettings.zxAddress.forcePort = editable;
				SharedSettings.zxAddress.inputAddress = "";
				SharedSettings.zxAddress.port = AppUtils.toInt(AppSession.getSystemSettings()
						.getValue("tztZxPort", 0));
			}
		}
		// The settings are saved before every link is closed and built again from them, and the
		// local server is started if it is not running yet.
		SharedSettings.saveAddressConfig();
		SharedSettings.closeLinks(-1);
		SharedSettings.loadAddressConfig();
		SharedSettings.startLocalServer();
		SharedSettings.registerPage(SharedSettings.asViewGroup(hostView));
		// If auto push is on and the message service exists, it is marked for reconnection over
		// the rebuilt links.
		if (SharedSettings.autoPushMsg && tztMsgService.getInstance() != null) {
			tztMsgService.getInstance().connectState = ConnectionState.TConnectReconn;
		}
		startDialog(941, "", "服务器设置成功", 1);
		// The toggle state is stored under "ToggleButton", the same key onLayoutReady reads to
		// restore it.
		ConfigPrefs.putValue(getContext(), "ToggleButton",
				Boolean.valueOf(toggleButton.isChecked()));
		SharedSettings.resetSession(); // the credit login with it, as 退出 ends it
		// The logout runs last, after the new addresses are saved and the links rebuilt.
		SharedSettings.handleLogout(2128, this, 0, false);
	}

	public void showPageTitle() {
		showTitledDialog(AppState.title, "", "", AppState.layoutId);
	}

	@Override
	public void onLayoutReady() {
		// Clearing first keeps repeated calls from createReq and createBackReq from stacking
		// duplicate forms.
		removeAllViews();
		titleView6 = createTitleView("服务器设置");
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The layout is looked up by its resource name and sized to the page width.
		View view = inflater.inflate(
				AppUtils.getLayoutId(getContext(), "layout_serversetting"), null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getPageWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		boolean toggleButtonValue = ConfigPrefs.getBoolean(getContext(),
				"ToggleButton");
		toggleButton = (ToggleButton) view.findViewById(R.id.toggleButton);
		toggleButton.setChecked(toggleButtonValue);
		toggleButton.setOnClickListener(toggleClickListener);

		transactionText = (TextView) view.findViewById(R.id.transaction_text);
		transactionImg = (ImageView) view.findViewById(R.id.transaction_img);
		// For example, with an empty inputAddress and addressList ["a", "b"], the field shows "a".
		// With an empty list, the stored value is shown.
		if (SharedSettings.hqAddress.inputAddress.equals("") && addressList.size() > 0) {
			transactionText.setText(new StringBuilder(String
					.valueOf(addressList.get(0))).toString());
		} else {
			transactionText.setText(new StringBuilder(String
					.valueOf(SharedSettings.hqAddress.inputAddress)).toString());
		}
		transactionImg.setOnClickListener(pickerClickListener);

		transactionPortText = (TextView) view
				.findViewById(R.id.transaction_port_text);
		transactionPortImg = (ImageView) view
				.findViewById(R.id.transaction_port_img);
		// The port field shows the stored int port, which initData also adds to portList, so the
		// picker can usually find it.
		transactionPortText.setText(new StringBuilder(String
				.valueOf(SharedSettings.hqAddress.port)).toString());
		transactionPortImg.setOnClickListener(pickerClickListener);

		serverText = (TextView) view.findViewById(R.id.server_text);
		serverImg = (ImageView) view.findViewById(R.id.server_img);
		serverText.setText(new StringBuilder(String
				 .valueOf(SharedSettings.defaultRequest.inputAddress)).toString());
		if (SharedSettings.defaultRequest.inputAddress.equals("") && addressList.size() > 0) {
			serverText.setText(new StringBuilder(String
					.valueOf(addressList.get(0))).toString());
		} else {
			serverText.setText(new StringBuilder(String
					.valueOf(SharedSettings.defaultRequest.inputAddress)).toString());
		}
		serverImg.setOnClickListener(pickerClickListener);

		serverPortText = (TextView) view.findViewById(R.id.server_port_text);
		serverPortImg = (ImageView) view.findViewById(R.id.server_port_img);
		serverPortText.setText(new StringBuilder(String
				.valueOf(SharedSettings.defaultRequest.port)).toString());
		serverPortImg.setOnClickListener(pickerClickListener);

		// The confirm button uses the picker listener, which sends the R.id.btn click to
		// isSpecialPlatform.
		confirmButton = (Button) view.findViewById(R.id.btn);
		confirmButton.setOnClickListener(pickerClickListener);

		// The title view is added before the form so that it sits above it, unless the config
		// hides titles.
		if (!AppSession.clientConfig.hideTitle)
			addView(titleView6);
		addView(view);
		// For client id 1602, each row layout that has been assigned is darkened.
		if (AppSession.clientConfig.clientId == 1602) {
			int dakColor = Color.rgb(34, 34, 34);
			if (headerLayout2 != null)
				headerLayout2.setBackgroundColor(dakColor);
			if (row2Layout != null)
				row2Layout.setBackgroundColor(dakColor);

			if (row3Layout != null)
				row3Layout.setBackgroundColor(dakColor);

			if (row4Layout != null)
				row4Layout.setBackgroundColor(dakColor);
		}
	}

	@Override
	public void createBackReq(boolean createBack) {
		// initData runs first so that the text fields are filled from lists that match the current
		// settings.
		initData();
		onLayoutReady();
		super.createBackReq(createBack);
	}

	@Override
	public void createReq(boolean newFlag) {
		// Unlike createBackReq, the lists are not rebuilt here; the ones built in the constructor
		// are used.
		onLayoutReady();
		reloadData();
	}

	@Override
	public synchronized void getData(TztRequest data) {
	}

	@Override
	public void initData() {
		// When hqAddress is null nothing is rebuilt, and both lists keep their old entries.
		if (SharedSettings.hqAddress != null) {
			// Both lists are rebuilt from scratch, so entries of servers that are now disabled do
			// not linger.
			if (portList.size() > 0)
				portList.clear();
			if (addressList.size() > 0)
				addressList.clear();
			// fallback server addresses for clients 1000-1099
			if (AppSession.clientConfig.clientId >= 1000
					&& AppSession.clientConfig.clientId < 1100) {
				// The fallback applies only when the config is disabled or the account key equals
				// the fixed value. Even then, a non-empty hostAddress is left alone.
				if (!AppSession.clientConfig.isEnabled()
						|| AppSession.accountKey.equals("13900000000")) {
					if(AppSession.clientConfig.hasHqServer()){
						if(AppUtils.isEmpty(SharedSettings.hqAddress.hostAddress))
							SharedSettings.hqAddress.hostAddress = "203.0.113.145&203.0.113.146&";
					}
					if(AppSession.clientConfig.hasJyServer()){
						if(AppUtils.isEmpty(SharedSettings.defaultRequest.hostAddress))
							SharedSettings.defaultRequest.hostAddress = "203.0.113.145&203.0.113.146&";
					}
					if(AppSession.clientConfig.hasZxServer()){
						if(AppUtils.isEmpty(SharedSettings.zxAddress.hostAddress))
							SharedSettings.zxAddress.hostAddress = "203.0.113.145&203.0.113.146&";
					}
				}
			}

			// tempAddress collects "&"-joined addresses from every enabled server, and port
			// collects the portText values.
			String tempAddress = "";
			String port = "";

			if (AppSession.clientConfig.hasHqServer()) {
				// Each server's own port is listed first, compared as text so that it is not added
				// twice.
				if(!portList.contains(new StringBuilder(String.valueOf(SharedSettings.hqAddress.port)).toString()))
					portList.add(new StringBuilder(String.valueOf(SharedSettings.hqAddress.port)).toString());
				// jhAddress must be non-null whenever hq or zx is enabled. Addresses are joined
				// with "&". For example, common "a&" plus hq "b" becomes "a&b&", and then extras
				// "c&" give "a&b&c&".
				tempAddress = new StringBuilder(String.valueOf(tempAddress))
					.append(SharedSettings.jhAddress.currentAddress).toString();
				tempAddress = new StringBuilder(String.valueOf(tempAddress))
						.append(SharedSettings.hqAddress.currentAddress).toString();
				if (!tempAddress.endsWith("&"))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append("&").toString();
				if (!AppUtils.isEmpty(SharedSettings.hqAddress.hostAddress))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append(SharedSettings.hqAddress.hostAddress).toString();
				// Unlike the addresses, nothing is inserted between sources. Each portText must
				// end in "&" for its last port to stay separate: "80&" plus "81&" splits into "80"
				// and "81".
				port = new StringBuilder(String.valueOf(port))
						.append(SharedSettings.hqAddress.portText).toString();
			}

			if (AppSession.clientConfig.hasJyServer()) {
				if(!portList.contains(new StringBuilder(String.valueOf(SharedSettings.defaultRequest.port)).toString()))
					portList.add(new StringBuilder(String.valueOf(SharedSettings.defaultRequest.port)).toString());
				tempAddress = new StringBuilder(String.valueOf(tempAddress))
						.append(SharedSettings.defaultRequest.currentAddress).toString();
				if (!tempAddress.endsWith("&"))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append("&").toString();
				if (!AppUtils.isEmpty(SharedSettings.defaultRequest.hostAddress))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append(SharedSettings.defaultRequest.hostAddress).toString();

				port = new StringBuilder(String.valueOf(port))
						.append(SharedSettings.defaultRequest.portText).toString();
			}
			
			// zx appends jhAddress.currentAddress again; the repeated entries are dropped by the
			// contains check below.
			if (AppSession.clientConfig.hasZxServer()) {
				if(!portList.contains(new StringBuilder(String.valueOf(SharedSettings.zxAddress.port)).toString()))
					portList.add(new StringBuilder(String.valueOf(SharedSettings.zxAddress.port)).toString());
				tempAddress = new StringBuilder(String.valueOf(tempAddress))
						.append(SharedSettings.jhAddress.currentAddress).toString();
				tempAddress = new StringBuilder(String.valueOf(tempAddress))
						.append(SharedSettings.zxAddress.currentAddress).toString();
				if (!tempAddress.endsWith("&"))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append("&").toString();
				if (!AppUtils.isEmpty(SharedSettings.zxAddress.hostAddress))
					tempAddress = new StringBuilder(String.valueOf(tempAddress))
							.append(SharedSettings.zxAddress.hostAddress).toString();
				port = new StringBuilder(String.valueOf(port))
						.append(SharedSettings.zxAddress.portText).toString();
			}

			// Empty pieces are skipped and repeats dropped, so "a&b&a&" becomes ["a", "b"] in that
			// order.
			String[] addressList_t  = AppUtils.split(tempAddress, "&");
			if(addressList_t  != null && addressList_t.length > 0){
				for (int i = 0; i < addressList_t.length; i++) {
					String str = addressList_t[i];
					if(!AppUtils.isEmpty(str)){
						if(!addressList.contains(str))
							addressList.add(str);
					}
				}
			}
			// These ports are added after the per-server ports from above, so the server ports
			// keep the front of the list.
			String[] portArrays = AppUtils.split(port, "&");
			if (portArrays != null && portArrays.length > 0) {
				for (int i = 0; i < portArrays.length; i++) {
					String str = portArrays[i];
					if(!AppUtils.isEmpty(str)){
						if(!portList.contains(str))
							portList.add(str);
					}
				}
			}
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent data) {
		// Button 1104 applies the settings like the confirm button, 1105 goes back, and every
		// other id is left to the base page.
		switch (data.buttonId) {
		case 1104:
			isSpecialPlatform();
			break;
		case 1105:
			BackPage();
			break;
		default:
			super.onbtnClicked(data);
			break;
		}
	}

	@Override
	public byte[] setData(TztRequest dataParam) {
		return null;
	}

	@Override
	public void setTitle() {
		// The title is stored before showPageTitle reads it from AppState.
		AppState.title = "服务器设置";
		showPageTitle();
	}

}
