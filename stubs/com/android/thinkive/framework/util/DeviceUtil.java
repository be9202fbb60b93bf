// Stand-in for the Thinkive framework's com.android.thinkive.framework.util.DeviceUtil: device facts read from
// the Android APIs (Settings, Build, network interfaces, the kernel's os.version).
package com.android.thinkive.framework.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e("getIpAddress: " + e);
		}
		return "";
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getBasebandVersion() {
		String radio = Build.getRadioVersion();
		return radio != null ? radio : "";
	}

	public static String getLinuxCoreVersion() {
		String version = System.getProperty("os.version");
		return version != null ? version : "";
	}

	public static String getInnerVersion() {
		return Build.DISPLAY;
	}
}
