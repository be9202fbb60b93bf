/*
 * A ViewPager that installs its own page-change handler, infers which way the user dragged from
 * successive pixel offsets, and passes page selections and that direction to an optional
 * OnSwipeListener. The handler shares state with the pager: scroll-state changes set dragging,
 * onPageScrolled reads dragging and updates the direction flags and lastOffset, and entering the
 * settling state reports the flags.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

public class Gjviewpager extends ViewPager {

    private boolean movedForward = false;
    private boolean movedBackward = false;
    private boolean dragging = false;

    /**
     * Starts at -1, so the first offset of zero or more seen during a drag counts as forward.
     */
    private int lastOffset = -1;

    public Gjviewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPageListener();
    }

    private void setupPageListener() {
        // A later setOnPageChangeListener call on this pager would replace this handler and stop
        // every swipe callback.
        setOnPageChangeListener(new PageChangeHandler());
    }

    public class PageChangeHandler implements OnPageChangeListener {

        @Override
        public void onPageSelected(int page) {
            if (listener != null) {
                listener.onPageSelected3(page);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_DRAGGING) {
                dragging = true;
            } else {
                dragging = false;
            }
            // report the drag direction once the pager starts settling, then reset it
            if (state == SCROLL_STATE_SETTLING) {
                if (listener != null) {
                    listener.onScrollSettled(movedForward, movedBackward);
                }
                movedForward = false;
                movedBackward = false;
            }

        }

        @Override
        public void onPageScrolled(int where, float offset, int arg2) {
        	// direction is derived from how the pixel offset changes while dragging
        	if (dragging){
        		// Example: lastOffset 120, then arg2 80, means the offset shrank, so the drag is
        		// backward; equal offsets clear both flags.
        		if(lastOffset > arg2){
        			movedBackward = true;
        			movedForward = false;
        		}
        		else if(lastOffset < arg2){
        			movedBackward = false;
        			movedForward = true;
        		}
        		else if (lastOffset == arg2){
        			movedForward = false;
        			movedBackward = false;
        		}
        	}

            Log.i("meityitianViewPager", "meityitianViewPager onPageScrolled  last :arg2  ,"+lastOffset+":"+arg2);
            // Updated on every callback, dragging or not, so the next comparison uses the most
            // recent offset.
            lastOffset = arg2;
        }

    }

    public interface OnSwipeListener {
        void onScrollSettled(boolean forward, boolean backward);
        void onPageSelected3(int page);// 页面滑动的时候从旧到新

    }

    private OnSwipeListener listener = null;

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }
}
