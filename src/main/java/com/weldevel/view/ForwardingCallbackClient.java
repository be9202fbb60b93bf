/*
 * Passes each scroll, over-scroll and touch callback from the web view engine to the matching
 * forward method on owner.target. Arguments go through unchanged, and the target's result is
 * returned. The target is read from the CallbackHolder on every call, so replacing owner.target
 * redirects later events without creating a new client.
 */
package com.weldevel.view;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

class ForwardingCallbackClient implements WebViewCallbackClient {
	
	final CallbackHolder owner;
	
	ForwardingCallbackClient(CallbackHolder owner) {
		this.owner = owner;
	}

	@Override
	public void computeScroll(View view) {
		owner.target.forwardComputeScroll(view);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event, View view) {
		// The returned value decides whether the event counts as consumed, so the target fully
		// controls dispatch.
		return owner.target.forwardDispatchTouchEvent(event, view);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event, View view) {
		return owner.target.forwardInterceptTouchEvent(event, view);
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY, View view) {
		owner.target.forwardOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
		owner.target.forwardScrollChanged(l, t, oldl, oldt, view);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, View view) {
		return owner.target.forwardTouchEvent(event, view);
	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent,
			View view) {
			// Passes all ten arguments through in their original order; reordering them would
			// silently swap scroll ranges or limits.
			return owner.target.forwardOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
	}
	
}
