package com.zalravel.android.simple.base;

/**
 * What the push service's connection is asked to do: TConnectReconn (set after the server
 * addresses changed; nothing reads it).
 */
public enum ConnectionState {
    TConnectReconn
}
