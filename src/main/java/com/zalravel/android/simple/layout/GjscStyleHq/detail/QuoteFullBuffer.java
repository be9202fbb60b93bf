/*
 * Holds n quote slots as 34 long arrays, each allocated by the constructor with length n and
 * zero-filled, so index i selects slot i in all of them. Unlike QuoteColumnBuffer and
 * QuoteDetailBuffer, it has no int or String arrays and sets no non-zero defaults.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class QuoteFullBuffer {
    public long[] openPrices;
    public long[] highPrices;
    public long[] lowPrices;
    public long[] closePrices;
    public long[] volumes;
    public long[] amounts;
    public long[] turnovers;
    public long[] dates;
    public long[] times;
    public long[] bidPrices;
    public long[] askPrices;
    public long[] bidVolumes;
    public long[] askVolumes;
    public long[] prevCloses;
    public long[] upperLimits;
    public long[] lowerLimits;
    /**
     * highestPrices and lowestPrices are arrays separate from highPrices and lowPrices; writing to
     * one pair leaves the other unchanged.
     */
    public long[] highestPrices;
    public long[] lowestPrices;
    public long[] settlePrices;
    public long[] openInterests;
    public long[] preSettles;
    public long[] buyPrices;
    public long[] sellPrices;
    public long[] buyVolumes;
    public long[] sellVolumes;
    public long[] ratios;
    public long[] ratioChanges;
    public long[] amplitudes;
    public long[] avgPrices;
    public long[] netValues;
    public long[] holdings;
    public long[] holdingChanges;
    public long[] extraValues1;
    public long[] extraValues2;

    /**
     * Element storage grows as 34 × 8 × n bytes: for n = 100 that is 27,200 bytes before array
     * headers. A negative n throws NegativeArraySizeException, and n = 0 gives empty arrays.
     */
    public QuoteFullBuffer(final int n) {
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
        this.prevCloses = new long[n];
        this.upperLimits = new long[n];
        this.lowerLimits = new long[n];
        this.highestPrices = new long[n];
        this.lowestPrices = new long[n];
        this.settlePrices = new long[n];
        this.openInterests = new long[n];
        this.preSettles = new long[n];
        this.buyPrices = new long[n];
        this.sellPrices = new long[n];
        this.buyVolumes = new long[n];
        this.sellVolumes = new long[n];
        this.ratios = new long[n];
        this.ratioChanges = new long[n];
        this.amplitudes = new long[n];
        this.avgPrices = new long[n];
        this.netValues = new long[n];
        this.holdings = new long[n];
        this.holdingChanges = new long[n];
        this.extraValues1 = new long[n];
        this.extraValues2 = new long[n];
    }
}
