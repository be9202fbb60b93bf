package com.zalravel.android.simple.base;

/**
 * How a broker configuration frames its pages: margins and spacing in pixels, and whether a border
 * and a background are drawn.
 */
public class PageStyle {
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int spacing;
    public boolean showBorder;
    public boolean showBackground;
}
