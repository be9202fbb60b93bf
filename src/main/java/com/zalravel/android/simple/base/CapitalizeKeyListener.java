package com.zalravel.android.simple.base;

import android.text.Editable;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;

import java.util.Locale;

/**
 * Text key listener that turns letters into capitals, both for hardware keys and (through the input
 * type) for the soft keyboard.
 */
class CapitalizeKeyListener extends TextKeyListener {
    final PageLayout owner;

    CapitalizeKeyListener(PageLayout owner, TextKeyListener.Capitalize cap, boolean autoText) {
        super(cap, autoText);
        this.owner = owner;
    }

    @Override
    public int getInputType() {
        return super.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(view, content, keyCode, event);
        String text = content.toString();
        String upper = text.toUpperCase(Locale.ENGLISH);
        if (!text.equals(upper)) {
            content.replace(0, content.length(), upper);
        }
        return handled;
    }
}
