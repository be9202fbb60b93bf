package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.zalravel.android.simple.layout.WebPageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric from standard input (a driver of the host, not a test: it asserts nothing).
 * Starts the stand-in server on the ports of the app's settings, launches MainActivity as a launcher would, then
 * reads commands, one a line, and prints the screen after each: show, tap ID|TEXT|CLASS|LINK, type ID TEXT, touch X Y [X2 Y2], back, menu,
 * wait MS, shot FILE.png, quit. The app's data folder is kept in target/app-data between runs. Run it with
 * JUnitCore (see README "Start"); surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a common phone's screen (Robolectric's default is 320x470)
public class AppDriver {

	private static final int START_MS = 6000;

	private static final File SAVED_DATA = new File("target/app-data");

	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();

	private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<Activity, ShadowActivity.IntentForResult>(); // how each was started

	@Test
	public void drive() throws Exception {
		StandInServer server = new StandInServer("stubs/standin/data");
		for (int port = 7778; port <= 7781; port++) {
			server.listen(port);
		}
		server.listenHttp(8889);
		// The app's data (settings, files) is kept between runs, as a phone keeps it.
		File data = RuntimeEnvironment.getApplication().getDataDir();
		copy(SAVED_DATA, data);
		new AppInitializer().init(RuntimeEnvironment.getApplication()); // the application's start, now with its saved data
		AppSession.getInstance().loadSelfStocks(); // the saved self-stocks, read before the data was in place
		AppSession.getInstance().loadFavorites(); // and the browsed stocks
		activities.add(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
		try {
			// The timed start-up screens (the head page, the splash ad) run their course first.
			settle(START_MS);
		} catch (Exception e) {
			System.out.println("! " + e);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			String[] cmd = line.trim().split(" ", 3);
			try {
				run(cmd);
				settle(100);
			} catch (Exception e) {
				System.out.println("! " + e);
				e.printStackTrace();
			}
			print();
		}
		server.stop();
		copy(data, SAVED_DATA);
	}

	private static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles()) {
				copy(f, new File(to, f.getName()));
			}
		} else if (from.isFile()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private void run(String[] cmd) throws Exception {
		Activity top = top();
		if (cmd[0].equals("tap")) {
			String key = cmd.length > 2 ? cmd[1] + " " + cmd[2] : cmd[1];
			View v = popup() == null ? null : find(popup().getContentView().getRootView(), key); // a popup's view first
			v = v != null ? v : find(root(), key);
			WebView web = v == null ? find(root(), WebView.class) : null;
			String link = web == null || !onScreen(web) ? null : link(pageUrl(web), key);
			if (link != null) {
				// A link of the shown web page, followed as the page's own tap would.
				System.out.println("> tap link " + key + " (" + link + ")");
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
				return;
			}
			for (ViewPager pager = find(root(), ViewPager.class); v == null && pager != null; pager = null) {
				// As a user would, swipe through the pager's pages to the one that holds the view (its first ten:
				// a detail page's pager of a list's stocks runs on without end), else back to the page shown.
				int shown = pager.getCurrentItem();
				for (int i = 0; v == null && i < Math.min(pager.getAdapter().getCount(), 10); i++) {
					pager.setCurrentItem(i, false);
					settle(50);
					v = find(root(), key);
				}
				if (v == null)
					pager.setCurrentItem(shown, false);
			}
			System.out.println(v == null ? "! no view " + cmd[1] : "> tap " + describe(v));
			if (v != null && v.getParent() instanceof Spinner) { // a spinner's shown item: its drop-down opens
				((View) v.getParent()).performClick();
				return;
			}
			// A tap lands on the view or on the nearest parent that takes it (a list row as a whole).
			View target = v;
			while (target != null && !target.hasOnClickListeners() && !(target.getParent() instanceof AdapterView)
					&& target.getParent() instanceof View) {
				target = (View) target.getParent();
			}
			if (target != null && !target.hasOnClickListeners() && target.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) target.getParent();
				int position = list.getPositionForView(target);
				list.performItemClick(target, position, list.getItemIdAtPosition(position));
			} else if (target != null && target.hasOnClickListeners()) {
				target.performClick();
			} else if (v != null) {
				v.performClick();
			}
		} else if (cmd[0].equals("type")) {
			editOnly = true; // a field's label may read as its hint
			View v = popup() == null ? null : find(popup().getContentView().getRootView(), cmd[1]);
			v = v != null ? v : find(root(), cmd[1]);
			editOnly = false;
			if (v instanceof EditText) {
				((EditText) v).setText(cmd.length > 2 ? cmd[2] : "");
			} else {
				System.out.println("! no edit field " + cmd[1]);
			}
		} else if (cmd[0].equals("back") || cmd[0].equals("menu")) {
			int key = cmd[0].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
			Dialog d = ShadowDialog.getLatestDialog();
			if (popup() != null && popup().isFocusable() && key == KeyEvent.KEYCODE_BACK) { // a drop-down, as Back closes it
				popup().dismiss();
			} else if (d != null && d.isShowing() && key == KeyEvent.KEYCODE_BACK) {
				d.dismiss();
			} else {
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
		} else if (cmd[0].equals("touch")) {
			// A finger on the screen at x y (pixels, as in a shot): a tap there, or a drag on to x2 y2.
			String[] at = (cmd[1] + " " + (cmd.length > 2 ? cmd[2] : "")).trim().split(" +");
			float x = Float.parseFloat(at[0]), y = Float.parseFloat(at[1]);
			float x2 = at.length > 3 ? Float.parseFloat(at[2]) : x, y2 = at.length > 3 ? Float.parseFloat(at[3]) : y;
			long down = SystemClock.uptimeMillis();
			root().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10 && (x2 != x || y2 != y); i++) {
				settle(10);
				root().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
						x + (x2 - x) * i / 10, y + (y2 - y) * i / 10, 0));
			}
			root().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
		} else if (cmd[0].equals("wait")) {
			settle(Integer.parseInt(cmd[1]));
		} else if (cmd[0].equals("shot")) {
			Bitmap b = draw(root());
			FileOutputStream out = new FileOutputStream(cmd[1]);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} else if (!cmd[0].equals("show")) {
			System.out.println("! commands: show, tap, type, touch, back, menu, wait, shot, quit");
		}
	}

	/**
	 * Runs the main looper for about ms, so that network answers (delivered on it) and timers come in; the screen is
	 * drawn when it asks, as a phone's frames draw it (custom-drawn views act on their answers when drawn).
	 */
	private void settle(int ms) throws Exception {
		for (int t = 0; t <= ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			follow();
			if (root().isDirty())
				draw(root());
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	private static Bitmap draw(View r) {
		Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
		r.draw(new Canvas(b));
		return b;
	}

	/** Brings a started activity to the front, and the one below back when the top one finishes. */
	private void follow() throws ClassNotFoundException {
		for (boolean changed = true; changed;) {
			changed = false;
			while (activities.size() > 1 && top().isFinishing()) {
				// The activity below comes back to the front, as on a phone, with the result of one it started for one.
				Activity done = activities.remove(activities.size() - 1).pause().stop().destroy().get();
				ShadowActivity.IntentForResult started = requests.remove(done);
				if (started != null && started.requestCode >= 0)
					shadowOf(top()).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				activities.get(activities.size() - 1).restart().resume();
				changed = true;
			}
			for (ActivityController<? extends Activity> a : new ArrayList<ActivityController<? extends Activity>>(activities)) {
				ShadowActivity.IntentForResult started = shadowOf(a.get()).getNextStartedActivityForResult();
				Intent next = started == null ? null : started.intent;
				if (next != null && next.getComponent() != null) {
					Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					activities.get(activities.size() - 1).pause().stop();
					activities.add(Robolectric.buildActivity(c, next).setup());
					requests.put(top(), started);
					changed = true;
				}
			}
		}
	}

	private Activity top() {
		return activities.get(activities.size() - 1).get();
	}

	/** The popup window shown last (an account drop-down, a panel page), while it stays up. */
	private static PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	private View root() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null) {
			return d.getWindow().getDecorView();
		}
		return top().getWindow().getDecorView();
	}

	private int toastsPrinted;

	private void print() {
		System.out.println("== " + top().getClass().getSimpleName());
		dump(top().getWindow().getDecorView(), 0);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null) {
			System.out.println("== dialog");
			dump(d.getWindow().getDecorView(), 0);
		}
		if (popup() != null) {
			System.out.println("== popup");
			dump(popup().getContentView().getRootView(), 0);
		}
		if (ShadowToast.shownToastCount() > toastsPrinted) { // a toast shown since the last print
			toastsPrinted = ShadowToast.shownToastCount();
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("==");
	}

	private void dump(View v, int depth) {
		if (!onScreen(v)) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			sb.append("  ");
		}
		System.out.println(sb.append(describe(v)));
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), depth + 1);
			}
		}
	}

	/** The page a web view shows: its web page's address, else the last one it loaded that is not a script. */
	private static String pageUrl(WebView web) {
		for (View v = web; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v instanceof WebPageLayout && !AppUtils.isEmpty(((WebPageLayout) v).webUrl)) {
				return ((WebPageLayout) v).webUrl;
			}
		}
		String url = shadowOf(web).getLastLoadedUrl();
		return url == null || url.startsWith("javascript:") ? null : url;
	}

	/** The address of the link labelled text on the page at url, or null. */
	private String link(final String url, String text) throws Exception {
		if (url == null || !url.startsWith("http://127.0.0.1")) {
			return null;
		}
		final String[] page = { "" };
		Thread read = new Thread() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					page[0] = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				} catch (Exception e) {
					page[0] = "";
				}
			}
		};
		read.start();
		while (read.isAlive()) {
			settle(20); // the page's server may answer on the main looper
		}
		Matcher m = Pattern.compile("<a [^>]*href=\"([^\"]+)\"[^>]*>([^<]*)</a>").matcher(page[0]);
		while (m.find()) {
			if (m.group(2).trim().equals(text)) {
				return new URL(new URL(url), m.group(1)).toString();
			}
		}
		return null;
	}

	/** Visible, and not a page a pager holds beside the one it shows. */
	private static boolean onScreen(View v) {
		if (v.getParent() instanceof ViewPager) {
			ViewPager pager = (ViewPager) v.getParent();
			if (v.getLeft() >= pager.getScrollX() + pager.getWidth() || v.getRight() <= pager.getScrollX()) {
				return false;
			}
		}
		return v.getVisibility() == View.VISIBLE;
	}

	private String describe(View v) {
		StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
		String id = idName(v);
		if (id != null) {
			sb.append(" #").append(id);
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		} else if (v instanceof TextView && ((TextView) v).getHint() != null) {
			sb.append(" (").append(((TextView) v).getHint()).append(')'); // an empty field's or button's hint
		}
		if (v instanceof WebView && pageUrl((WebView) v) != null) {
			sb.append(' ').append(pageUrl((WebView) v));
		}
		if (v instanceof Checkable) {
			sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
		}
		if (!v.isEnabled()) {
			sb.append(" [disabled]");
		}
		return sb.toString();
	}

	private String idName(View v) {
		if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return (T) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T f = find(((ViewGroup) v).getChildAt(i), type);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	private boolean editOnly;

	private View find(View v, String key) {
		if (!onScreen(v)) {
			return null;
		}
		if ((!editOnly || v instanceof EditText) && (key.equals(idName(v)) || key.equals(v.getClass().getSimpleName())
				|| (v instanceof TextView && key.equals(((TextView) v).getText().toString()))
				|| (v instanceof TextView && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null
						&& key.equals(((TextView) v).getHint().toString())))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), key);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
