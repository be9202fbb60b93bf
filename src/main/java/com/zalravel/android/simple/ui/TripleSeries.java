/*
 * Holds three long arrays, each allocated zero-filled with the same length c by the constructor.
 */
package com.zalravel.android.simple.ui;

class TripleSeries {
    public long[] buffer1;

    public long[] buffer2;

    public long[] buffer3;

    public TripleSeries(int c) {
        buffer1 = new long[c];
        buffer2 = new long[c];
        buffer3 = new long[c];
    }
}
