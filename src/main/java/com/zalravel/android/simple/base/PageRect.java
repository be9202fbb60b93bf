package com.zalravel.android.simple.base;

/**
 * A page's rectangle in pixels, given by its edges (left, top, right, bottom). x, y, width and height
 * are the same rectangle as origin and size, set whenever the edges are set.
 */
public class PageRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int x;
    public int y;
    public int width;
    public int height;
    public int screenWidth;

    public PageRect() {
        this(0, 0, 0, 0);
    }

    /** a copy of r; an empty rectangle for no r (a page made off the screen, such as a file download) */
    public PageRect(PageRect r) {
        this();
        if (r != null)
            set(r.left, r.top, r.right, r.bottom);
    }

    public PageRect(int left, int top, int right, int bottom) {
        set(left, top, right, bottom);
    }

    private void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.x = left;
        this.y = top;
        this.width = right - left;
        this.height = bottom - top;
        this.screenWidth = this.width;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int getWidth() {
        return width();
    }

    public int getHeight() {
        return height();
    }

    public int getLayoutWidth() {
        return width();
    }

    public int getLayoutHeight() {
        return height();
    }

    public int getBottom() {
        return bottom;
    }

    public int getContentHeight() {
        return height();
    }

    public boolean contains(int px, int py) {
        return left < right && top < bottom && px >= left && px < right && py >= top && py < bottom;
    }

    public static boolean isEmpty(PageRect r) {
        return r == null || r.right <= r.left || r.bottom <= r.top;
    }
}
