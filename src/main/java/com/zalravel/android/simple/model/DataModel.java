package com.zalravel.android.simple.model;

/**
 * Data held for the session (AppSession.dataModel).
 */
public class DataModel {
}
