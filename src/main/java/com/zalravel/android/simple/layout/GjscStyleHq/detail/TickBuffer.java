/*
 * Allocates four zeroed long arrays of length n; prevValues, selected and states are not allocated
 * here and start null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class TickBuffer {
    long[] openPrices;
    long[] highPrices;
    long[] lowPrices;
    long[] closePrices;
    long[] prevValues;
    boolean[] selected;
    int[] states;

    public TickBuffer(final int n) {
        this.openPrices = new long[n];
        this.highPrices = new long[n];
        this.lowPrices = new long[n];
        this.closePrices = new long[n];
    }
}
