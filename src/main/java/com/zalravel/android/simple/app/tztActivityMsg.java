package com.zalravel.android.simple.app;

/**
 * State of the activity's push-message handling.
 */
public class tztActivityMsg {
	/** set while a push message is being handled, so resuming does not relink the connections */
	public static boolean ISDEALPUSHReq = false;
}
