/*
 * Declares an activity that adds nothing to BaseActivity; all its behavior is inherited.
 */
package com.elnoza.activity;

public class WeiBankOpenActivity extends BaseActivity {
}
