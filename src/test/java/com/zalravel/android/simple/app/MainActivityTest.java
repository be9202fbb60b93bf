package com.zalravel.android.simple.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnoza.activity.WelcomeActivity;
import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.layout.IntroPageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	public static void settle(int ms) throws InterruptedException {
		for (int t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return (T) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T f = find(((ViewGroup) v).getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The contrast (1 to 21) of a text's colour on the picture behind it (its own or its nearest parent's; NATIVE graphics). */
	public static double contrastOf(View text, int colour) {
		View v = text;
		while (!(v.getBackground() instanceof android.graphics.drawable.BitmapDrawable))
			v = (View) v.getParent();
		android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getBackground()).getBitmap();
		return contrast(colour, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
	}

	/** The contrast (1 to 21) of two colours. */
	public static double contrast(int a, int b) {
		double la = android.graphics.Color.luminance(a) + 0.05, lb = android.graphics.Color.luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	/** The text view under v that shows text, or null. */
	public static android.widget.TextView labelled(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()))
			return (android.widget.TextView) v;
		android.widget.TextView found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = labelled(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	/** Starts the app as the launcher does and walks the first-run intro to the main page. */
	public static MainActivity startToMainPage() throws Exception {
		return startToMainPage(Robolectric.buildActivity(MainActivity.class).setup());
	}

	static MainActivity startToMainPage(ActivityController<MainActivity> started) throws Exception {
		MainActivity activity = started.get();
		IntroPageView intro = null;
		for (int t = 0; t < 50 && intro == null; t++) {
			settle(200);
			intro = find(MainActivity.pInitRectThread.viewGroup, IntroPageView.class);
		}
		assertNotNull("the head page leads on to the intro pages", intro);
		ViewPager pager = find(intro, ViewPager.class);
		pager.setCurrentItem(pager.getAdapter().getCount() - 2);
		settle(200);
		find(pager, Button.class).performClick();
		settle(1500);
		return activity;
	}

	@Test
	public void headPageLeadsThroughTheIntroToTheMainTabPage() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue("a device lets it reach its local and news servers by http", (main.get().getApplicationInfo().flags
				& android.content.pm.ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
		startToMainPage(main);
		assertNotNull("the main tab page follows the intro", find(MainActivity.pInitRectThread.viewGroup, MainTabPage.class));
		assertEquals("行情", MainTabPage.titleView3.getText().toString());
		// The next start's splash (its key check armed, as in a new process) skips the intro it has seen.
		AppSession.getInstance().keyFailCount = 0;
		ViewGroupBase group = MainActivity.pInitRectThread.viewGroup;
		group.handleAction(find(group, MainTabPage.class), 0, "http://action:2004");
		settle(4500);
		assertNull(find(group, IntroPageView.class));
		assertNotNull(find(group, MainTabPage.class));
		Configuration turned = new Configuration(main.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		turned.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
		main.configurationChange(turned); // the phone turned, its dark theme on: the page kept, not the start again
		settle(500);
		assertNotNull(find(MainActivity.pInitRectThread.viewGroup, MainTabPage.class));
	}

	@Test
	public void guideOfTheFirstStartIsLeftByBack() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent guide = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
		main.pause().stop().restart().resume(); // Back on the guide: the main page is shown again
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertTrue("the guide does not come back", next == null || !guide.getComponent().equals(next.getComponent()));
		Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get().onBackPressed();
		next = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity(); // a later start
		assertTrue("no guide at a later start", next == null || !guide.getComponent().equals(next.getComponent()));
	}
}
