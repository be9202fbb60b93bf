package com.zalravel.android.simple.app;

import com.zalravel.android.simple.tool.Logger;

/**
 * Server addresses of one server type (0 quote, 1 trade, 2 info, 3 jh): the host list from the
 * settings, the one in use, a forced one and one the user typed, each "host&host&...", and the
 * port. Kept in cache file 33 by AppSession.load/saveAddressConfig.
 */
public class AddressConfig {
	public int type;
	/** host list from tzt_SystermSetting.ini */
	public String hostAddress = "";
	/** host list in use */
	public String currentAddress = "";
	/** forced host list; when set, only it is used */
	public String forcedAddress = "";
	/** host list typed in the server settings page, tried first */
	public String inputAddress = "";
	public int port = 7778;
	public String portText = "";
	/** keeps the port when the settings are read again */
	public boolean forcePort = false;

	public AddressConfig(int type) {
		this.type = type;
	}

	/** puts the fields in their normal form after they were read */
	public void apply() {
		if (port < 0) {
			port = 7778;
		}
		if (AppUtils.isEmpty(currentAddress) || currentAddress.equals("&")) {
			currentAddress = hostAddress;
		}
		if (AppUtils.isEmpty(portText)) {
			portText = port + "&";
		}
	}

	/** takes the settings' host list as the one in use when none is set yet */
	public void commit() {
		apply();
	}

	/** the host list to link to: the forced one alone, else the typed one before the one in use */
	public String getAddressList(String caller) {
		String list;
		if (!AppUtils.isEmpty(forcedAddress)) {
			list = forcedAddress;
		} else {
			list = AppUtils.isEmpty(inputAddress) ? currentAddress : inputAddress + "&" + currentAddress;
		}
		if (list == null) {
			list = "";
		}
		if (!list.endsWith("&")) {
			list += "&";
		}
		Logger.log("AddressConfig", caller + " type=" + type + " address=" + list);
		return list;
	}

	public String getPortList() {
		if (forcePort || AppUtils.isEmpty(portText)) {
			return port + "&";
		}
		return portText.endsWith("&") ? portText : portText + "&";
	}

	/** puts a host (the one the balancer answered) first in the list in use; a chosen one is also kept as the typed one */
	public void setAddress(String address, boolean chosen) {
		currentAddress = address + ("&" + currentAddress).replace("&" + address + "&", "&");
		if (chosen) {
			inputAddress = address;
		}
	}
}
