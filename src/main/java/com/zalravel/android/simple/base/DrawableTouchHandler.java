package com.zalravel.android.simple.base;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Empties the edit box when its right-hand (clear) icon is tapped.
 */
class DrawableTouchHandler implements View.OnTouchListener {
    final tztEditText owner;

    DrawableTouchHandler(tztEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable icon = owner.getCompoundDrawables()[2];
        if (icon == null) {
            return false;
        }
        int iconLeft = owner.getWidth() - owner.getPaddingRight() - icon.getBounds().width();
        if (event.getX() < iconLeft) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.setText("");
        }
        return true;
    }
}
