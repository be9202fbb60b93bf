package com.weldevel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.elnoza.R;
import com.elnoza.view.xlistview.XListView;
import com.zalravel.android.simple.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news list with no news server: a process of its own, where no stand-in has ever answered. */
@RunWith(RobolectricTestRunner.class)
public class ProductListViewWithoutServerTest {
	@Test
	public void withoutTheServerTheListShowsItsRetryArea() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = ProductListViewTest.newsPage(activity);
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.canNotGetConnected), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.progress_root).getVisibility());
		XListView list = (XListView) page.findViewById(R.id.xListView);
		for (int pulls = 2; pulls <= 3; pulls++) { // a pull after a failed one tries again
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
				list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
			for (int i = 0; i < 500 && ShadowToast.shownToastCount() < pulls; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(pulls, ShadowToast.shownToastCount());
		}
	}
}
