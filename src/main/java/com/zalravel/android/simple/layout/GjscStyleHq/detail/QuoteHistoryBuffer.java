/*
 * Parallel arrays for n quote slots: 13 long arrays, each allocated by the constructor with length
 * n and zeroed. The fields are package-private, so only classes in this package reach them
 * directly.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class QuoteHistoryBuffer {
    long[] openPrices;
    long[] highPrices;
    long[] lowPrices;
    long[] closePrices;
    long[] volumes;
    long[] amounts;
    long[] turnovers;
    long[] dates;
    long[] times;
    long[] bidPrices;
    long[] askPrices;
    long[] bidVolumes;
    long[] askVolumes;

    /**
     * n = 0 yields empty arrays rather than nulls.
     */
    public QuoteHistoryBuffer(final int n) {
        this.openPrices = new long[n];
        this.highPrices = new long[n];
        this.lowPrices = new long[n];
        this.closePrices = new long[n];
        this.volumes = new long[n];
        this.amounts = new long[n];
        this.turnovers = new long[n];
        this.dates = new long[n];
        this.times = new long[n];
        this.bidPrices = new long[n];
        this.askPrices = new long[n];
        this.bidVolumes = new long[n];
        this.askVolumes = new long[n];
    }
}
