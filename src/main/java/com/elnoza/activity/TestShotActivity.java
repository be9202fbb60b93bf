package com.elnoza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.elnoza.R;
import com.elnoza.manager.ShotCache;

public class TestShotActivity extends Activity {
	public static ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		img = (ImageView)findViewById(R.id.img);
		img.setImageBitmap(ShotCache.bitmap);
	}
}
