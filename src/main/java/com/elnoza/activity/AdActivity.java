/*
 * Shows an advertisement image with a countdown label; the picture and link addresses come from
 * the "adPicUrl" and "adLinkUrl" extras. loadAd starts the image load, pauses, then starts a Timer
 * that runs AdCountdownTask repeatedly while countdown starts at 4. Taps on the image go to
 * AdClickListener and taps on the time area to AdSkipListener. onDestroy cancels the timer so its
 * task stops once the screen is gone.
 */
package com.elnoza.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elnoza.R;

import java.util.Timer;

public class AdActivity extends BaseActivity
{
	String adLinkUrl;

	private String adPicUrl;

	Timer timer = null;

	int countdown = 4;

	private ImageView imageView;

	private LinearLayout timeRoot;

	TextView timeView;

	Handler countdownHandler = new AdHandler(this);

	private void initViews()
	{
		imageView = (ImageView)findViewById(R.id.img);
		timeRoot = (LinearLayout)findViewById(R.id.time_root);
		timeView = (TextView)findViewById(R.id.time);
	}

	private void loadAd()
	{
		// Decoding with an integer sample size and RGB_565, two bytes per pixel, keeps memory low;
		// the image is cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT) //
									.cacheInMemory(true) //
									.cacheOnDisk(true) //
									.bitmapConfig(Bitmap.Config.RGB_565) //
									.build();
		ImageLoader.getInstance().displayImage(adPicUrl, imageView, options);

		try
		{
			// This runs inside onCreate on the main thread, so the screen is held for one second
			// before the countdown starts.
			Thread.sleep(1000L);
		} catch (InterruptedException localInterruptedException)
		{
			localInterruptedException.printStackTrace();
		}

		startTimer();
		timeView.setVisibility(View.VISIBLE);
	}

	private void startTimer()
	{
		timer = new Timer();
		AdCountdownTask task = new AdCountdownTask(this);
		// First run without delay, then every 1300 ms until cancel is called.
		timer.schedule(task, 0L, 1300L);
	}

	private void bindListeners()
	{
		imageView.setOnClickListener(new AdClickListener(this));
		timeRoot.setOnClickListener(new AdSkipListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);

		adPicUrl = getIntent().getStringExtra("adPicUrl");
		adLinkUrl = getIntent().getStringExtra("adLinkUrl");

		initViews();
		loadAd();
		bindListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (this.timer != null)
		{
			this.timer.cancel();
			this.timer = null;
		}
	}
}
