package com.zalravel.android.simple.base;

/**
 * The rectangle of a custom-drawn page (FormBase) or of a part of it, given by its edges.
 */
public class FormRect extends PageRect {
    public FormRect() {
        super();
    }

    public FormRect(PageRect r) {
        super(r);
    }

    public FormRect(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
