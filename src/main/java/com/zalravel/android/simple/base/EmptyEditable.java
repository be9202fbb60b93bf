package com.zalravel.android.simple.base;

import android.text.SpannableStringBuilder;

/**
 * The empty text an edit box reports while it has no buffer yet.
 */
class EmptyEditable extends SpannableStringBuilder {
    final tztEditText owner;

    EmptyEditable(tztEditText owner) {
        super("");
        this.owner = owner;
    }
}
