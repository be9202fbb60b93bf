package com.zalravel.android.simple.base;

/**
 * What the push service's connection is asked to do: TConnectReconn makes it connect again (after
 * the server addresses changed).
 */
public enum ConnectionState {
    TConnectReconn
}
