// Stand-in for the Thinkive framework's com.android.thinkive.framework.network.NetWorkState: the kind of the
// active network connection.
package com.android.thinkive.framework.network;

public enum NetWorkState {
	NET_WORK_NONE, NET_WORK_WIFI, NET_WORK_2G, NET_WORK_3G, NET_WORK_4G, NET_WORK_UNKNOWN
}
