package com.elnoza.activity;

import android.app.Activity;

/**
 * 测试用的空界面
 */
public class CeshiActivity extends Activity
{
}
