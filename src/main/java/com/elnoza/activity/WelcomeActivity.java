/*
 * First-run guide: five inflated page layouts are kept in a list and shown in a ViewPager through
 * an inner adapter that adds and removes those same view objects, so each page is built once and
 * reused. The start button sits on the fifth page and closes the guide through
 * WelcomeFinishListener. Back also clears the first-launch flag before the default back handling.
 */
package com.elnoza.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnoza.R;
import com.zalravel.android.simple.app.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
	private ViewPager guidePager;
	private List<View> guidePages;
	private Button startButton;

	private void initGuidePages(){
		guidePager=(ViewPager) findViewById(R.id.welcome_main_viewpager);
		View guid1 = View.inflate(this, R.layout.welcome_guid1, null);
		View guid2 = View.inflate(this, R.layout.welcome_guid2, null);
		View guid3 = View.inflate(this, R.layout.welcome_guid3, null);
		View guid4 = View.inflate(this, R.layout.welcome_guid4, null);
		View guid5 = View.inflate(this, R.layout.welcome_guid5, null);
		guidePages=new ArrayList<>();
		guidePages.add(guid1);
		guidePages.add(guid2);
		guidePages.add(guid3);
		guidePages.add(guid4);
		guidePages.add(guid5);
		// The button is looked up on guid5, the page view that contains it, not on the activity
		// layout.
		startButton=(Button) guid5.findViewById(R.id.wlecome_guide3_start);
		GuidePagerAdapter adapter=new GuidePagerAdapter();
		guidePager.setAdapter(adapter);
		startButton.setOnClickListener(new WelcomeFinishListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_main);
		initGuidePages();
	}
	
	@Override
	public void onBackPressed() {
		MainActivity.pre.setFirstLaunch(false); // left by Back: seen, as its start button marks it
		super.onBackPressed();
	}

	/**
	 * Backed by guidePages: getCount is the list size, instantiateItem adds the stored view for
	 * the position and returns it as the page key, and isViewFromObject matches by identity.
	 */
	private class GuidePagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The stored view is removed so it can be added again when the pager returns to that
			// position; addView fails on a view that still has a parent.
			container.removeView(guidePages.get(position));
		}

		@Override
		public int getCount() {
			return guidePages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(guidePages.get(position));
			return guidePages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
}
