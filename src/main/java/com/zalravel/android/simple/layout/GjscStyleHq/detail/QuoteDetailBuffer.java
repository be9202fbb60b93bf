/*
 * Holds n quote slots as parallel arrays, one per field, all allocated in the constructor with
 * length n, so index i selects slot i in every array. types and decimals are int arrays and the
 * rest are long; every entry starts at zero and nothing here writes to them afterwards.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class QuoteDetailBuffer {
    public long[] openPrices;
    public long[] highPrices;
    public long[] lowPrices;
    public long[] closePrices;
    public long[] volumes;
    public long[] amounts;
    public long[] turnovers;
    public long[] bidPrices;
    public long[] askPrices;
    public long[] bidVolumes;
    public long[] askVolumes;
    public long[] dates;
    public int[] types;
    public long[] times;
    public int[] decimals;
    public long[] prevCloses;
    public long[] upperLimits;
    public long[] lowerLimits;
    public long[] ratios;
    public long[] changes;
    public long[] amplitudes;

    /**
     * For n = 5, each of the 21 arrays gets five zeroed entries; a negative n throws
     * NegativeArraySizeException.
     */
    public QuoteDetailBuffer(final int n) {
        this.dates = new long[n];
        this.types = new int[n];
        this.decimals = new int[n];
        this.openPrices = new long[n];
        this.highPrices = new long[n];
        this.lowPrices = new long[n];
        this.closePrices = new long[n];
        this.volumes = new long[n];
        this.amounts = new long[n];
        this.turnovers = new long[n];
        this.bidPrices = new long[n];
        this.askPrices = new long[n];
        this.bidVolumes = new long[n];
        this.askVolumes = new long[n];
        this.times = new long[n];
        this.prevCloses = new long[n];
        this.upperLimits = new long[n];
        this.lowerLimits = new long[n];
        this.ratios = new long[n];
        this.changes = new long[n];
        this.amplitudes = new long[n];
    }
}
