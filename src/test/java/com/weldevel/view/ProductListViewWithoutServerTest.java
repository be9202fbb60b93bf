package com.weldevel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageRect;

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
		ViewGroupBase host = ProductListViewTest.hostOf(activity.getWindow().getDecorView());
		View page = AppSession.getInstance().getHost(host).pageFactory.createPage(activity, host, 190030,
				new PageRect(0, 0, 480, 800), false, false);
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.canNotGetConnected), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.progress_root).getVisibility());
	}
}
