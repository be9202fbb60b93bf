package com.zalravel.android.simple.base;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows an edit box's clear icon only while the box holds text.
 */
class TextWatcherAdapter implements TextWatcher {
    final PageLayout owner;
    final tztEditText item;
    private Drawable clearIcon;

    TextWatcherAdapter(PageLayout owner, tztEditText item) {
        this.owner = owner;
        this.item = item;
        this.clearIcon = item.getCompoundDrawables()[2];
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!item.showClearIcon) {
            return;
        }
        if (clearIcon == null) {
            clearIcon = item.getCompoundDrawables()[2];
        }
        if (clearIcon != null) {
            item.setClearDrawable(s.length() > 0 ? clearIcon : null, true);
        }
    }
}
