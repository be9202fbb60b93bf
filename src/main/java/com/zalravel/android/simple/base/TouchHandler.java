package com.zalravel.android.simple.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * The edit box's own touch handler: records the press time, empties a box marked clearOnTouch,
 * lets the clear icon take its taps and passes the event on to a listener set by the page. The
 * EditText's own handling still runs.
 */
class TouchHandler implements View.OnTouchListener {
    final tztEditText owner;

    TouchHandler(tztEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.touchDownTime = System.currentTimeMillis();
            if (owner.clearOnTouch) {
                owner.setText("");
            }
        }
        if (owner.showClearIcon && owner.drawableTouchListener.onTouch(v, event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && owner.pageInfo != null) {
            owner.pageInfo.onEditTextFocus(owner.peer == null ? owner : owner.peer);
        }
        if (owner.userTouchListener != null) {
            return owner.userTouchListener.onTouch(v, event);
        }
        return false;
    }
}
