/*
 * Groups thirty-four long arrays that the constructor allocates with one shared length, so every
 * series can be read at the same positions.
 */
package com.zalravel.android.simple.ui;

class QuoteSeries {

    /**
     * Each series field is public and non-final, so callers can read, write or replace any array
     * directly; the equal lengths set by the constructor hold only until one is reassigned.
     */
    public long[] series01;

    public long[] series02;

    public long[] series03;

    public long[] series04;

    public long[] series05;

    public long[] series06;

    public long[] series07;

    public long[] series08;

    public long[] series09;

    public long[] series10;

    public long[] series11;

    public long[] series12;

    public long[] series13;

    public long[] series14;

    public long[] series15;

    public long[] series16;

    public long[] series17;

    public long[] series18;

    public long[] series19;

    public long[] series20;

    public long[] series21;

    public long[] series22;

    public long[] series23;

    public long[] series24;

    public long[] series25;

    public long[] series26;

    public long[] series27;

    public long[] series28;

    public long[] series29;

    public long[] series30;

    public long[] series31;

    public long[] series32;

    public long[] series33;

    public long[] series34;

    /**
     * Allocates all thirty-four arrays with length capacity, zero-filled by Java default. A
     * capacity of 0 gives empty arrays, and a negative one throws NegativeArraySizeException on
     * the first allocation, so no series is set.
     */
    public QuoteSeries(int capacity) {
        series01 = new long[capacity];
        series02 = new long[capacity];
        series03 = new long[capacity];
        series04 = new long[capacity];
        series05 = new long[capacity];
        series06 = new long[capacity];
        series07 = new long[capacity];
        series08 = new long[capacity];
        series09 = new long[capacity];
        series10 = new long[capacity];
        series11 = new long[capacity];
        series12 = new long[capacity];
        series13 = new long[capacity];
        series14 = new long[capacity];
        series15 = new long[capacity];
        series16 = new long[capacity];
        series17 = new long[capacity];
        series18 = new long[capacity];
        series19 = new long[capacity];
        series20 = new long[capacity];
        series21 = new long[capacity];
        series22 = new long[capacity];
        series23 = new long[capacity];
        series24 = new long[capacity];
        series25 = new long[capacity];
        series26 = new long[capacity];
        series27 = new long[capacity];
        series28 = new long[capacity];
        series29 = new long[capacity];
        series30 = new long[capacity];
        series31 = new long[capacity];
        series32 = new long[capacity];
        series33 = new long[capacity];
        series34 = new long[capacity];
    }
}
