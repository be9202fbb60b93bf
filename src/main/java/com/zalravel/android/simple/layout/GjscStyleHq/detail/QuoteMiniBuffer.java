/*
 * Three zero-filled long arrays of length n, indexed in parallel, for open, close and volume
 * values.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class QuoteMiniBuffer {
    public long[] openPrices;
    public long[] closePrices;
    public long[] volumes;

    public QuoteMiniBuffer(final int n) {
        this.openPrices = new long[n];
        this.closePrices = new long[n];
        this.volumes = new long[n];
    }
}
