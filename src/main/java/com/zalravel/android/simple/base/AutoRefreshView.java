package com.zalravel.android.simple.base;

/**
 * Marks a page whose poll timer (RefreshTask type 0) asks it for fresh data with createReq(true).
 */
public interface AutoRefreshView extends PageView {
}
