/*
 * Holds n quote slots as parallel arrays, one per field, each allocated by the constructor with
 * length n, so index i selects slot i in every array. The constructor gives colors the value
 * AppUtils.flatColor and the four long color arrays AppUtils.defaultValue; the other numeric
 * arrays start at zero, and names is never allocated, so it stays null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppUtils;

import java.util.Arrays;

class QuoteColumnBuffer {
    public long[] lastPrices;
    public long[] prevCloses;
    public long[] openPrices;
    public long[] highPrices;
    public long[] lowPrices;
    public long[] volumes;
    public long[] amounts;
    public int[] colors;
    public long[] bidPrices;
    public long[] askPrices;
    public long[] bidVolumes;
    public long[] askVolumes;
    public long[] outerVolumes;
    public long[] innerVolumes;
    public long[] upColors;
    public long[] flatColors;
    public long[] downColors;
    public long[] suspendColors;
    /**
     * Not set by the constructor; null until a caller assigns an array.
     */
    public String[] names;

    /**
     * n of 0 gives empty arrays; a negative n throws NegativeArraySizeException at the first
     * allocation.
     */
    public QuoteColumnBuffer(final int n) {
        this.lastPrices = new long[n];
        this.prevCloses = new long[n];
        this.openPrices = new long[n];
        this.highPrices = new long[n];
        this.lowPrices = new long[n];
        this.volumes = new long[n];
        this.amounts = new long[n];
        // colors is an int array, while upColors, flatColors, downColors and suspendColors are
        // long arrays.
        this.colors = new int[n];
        Arrays.fill(this.colors, AppUtils.flatColor);
        this.bidPrices = new long[n];
        this.askPrices = new long[n];
        this.bidVolumes = new long[n];
        this.askVolumes = new long[n];
        this.outerVolumes = new long[n];
        this.innerVolumes = new long[n];
        this.upColors = new long[n];
        this.flatColors = new long[n];
        this.downColors = new long[n];
        this.suspendColors = new long[n];
        Arrays.fill(this.upColors, AppUtils.defaultValue);
        Arrays.fill(this.flatColors, AppUtils.defaultValue);
        Arrays.fill(this.downColors, AppUtils.defaultValue);
        Arrays.fill(this.suspendColors, AppUtils.defaultValue);
    }
}
