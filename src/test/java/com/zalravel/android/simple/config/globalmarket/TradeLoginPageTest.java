package com.zalravel.android.simple.config.globalmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderViewTest;
import com.zalravel.android.simple.layout.hkstocktong.TabbedPage;
import com.zalravel.android.simple.localserver.LocalWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Trade login (2050) as the app opens it through its PhoneViewGroup, against the stand-in trade server. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginPageTest {

	public static StandInServer server;

	@Rule
	public final TestRule app = app();

	/** Around each test: startApp before, the stand-in stopped after. */
	public static TestRule app() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				startApp();
			}

			@Override
			protected void after() {
				server.stop();
				System.clearProperty("standin.minute"); // a trading minute a test fixed ends with it
				System.clearProperty("standin.days");
				AppSession.getInstance().favoritesReady = true; // 行情设置's 自动刷新, which a test turned off
			}
		};
	}

	/** Starts the stand-in and the app, lets it reach its start page and points the trade link at the stand-in. */
	public static void startApp() throws Exception {
		if (MainActivity.pInitRectThread != null && MainActivity.pInitRectThread.viewGroup != null) {
			MainActivity.pInitRectThread.viewGroup.releaseTimer(); // an earlier test's pages stop polling, as at the app's exit
			MainActivity.pInitRectThread.viewGroup.ensureTimer();
		}
		server = new StandInServer("stubs/standin/data");
		int port = server.listen(0);
		Robolectric.buildActivity(MainActivity.class).setup();
		idle(150);
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(port), 0);
	}

	/** The trade server restarted: the sessions it knew are gone; the trade link goes to the new one. */
	public static void restartTradeServer() throws Exception {
		server.stop();
		server = new StandInServer("stubs/standin/data");
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
	}

	/** Points the quote link at the stand-in too (the pages that ask for quotes). */
	public static void quotesFromStandIn() throws Exception {
		AppUtils.hqConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
	}

	public static void idle(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static ViewGroupBase group() {
		return MainActivity.pInitRectThread.viewGroup;
	}

	/** Opens pageType as the user does from a menu and returns the page shown. */
	public static Object open(int pageType) throws Exception {
		group().onViewAction(null, null, pageType, "", true, true);
		idle(40);
		return group().getCurrentFormBase(null);
	}

	/** Fills the login form (with the captcha shown) and presses 登录. */
	public static TradeLoginPage login(String account, String password) throws Exception {
		return login((TradeLoginPage) open(2050), account, password);
	}

	public static TradeLoginPage login(TradeLoginPage p, String account, String password) throws Exception {
		p.accountEdit.setText(account);
		p.passwordEdit.setText(password);
		p.codeEdit.setText(p.codeText.getText());
		p.loginButton.performClick();
		idle(60);
		return p;
	}

	/** The text of the dialog shown last, "" when none. */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : text(d.getWindow().getDecorView());
	}

	public static String text(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	@Test
	public void loginKeepsAccountAndLeavesPage() throws Exception {
		TradeLoginPage p = login("880001", "111111");
		assertTrue(AppSession.accountLoggedIn);
		assertEquals("880001", AppSession.accountInfo.accountNo);
		assertNotNull(AppSession.accountInfo.token);
		assertEquals("880001", AppSession.getInstance().defaultAccount);
		AppSession.getInstance().defaultAccount = "";
		AppSession.getInstance().loadConfig(); // as the next start reads the settings
		assertEquals("880001", AppSession.getInstance().defaultAccount);
		assertTrue(group().getCurrentFormBase(null) != p);
		AppSession.getInstance().defaultAccount = ""; // the next start, a new process: only what was saved
		new com.zalravel.android.simple.app.AppInitializer().init(RuntimeEnvironment.getApplication());
		assertEquals("880001", ((TradeLoginPage) open(2050)).accountEdit.getText().toString()); // 记住账号
	}

	@Test
	public void loginGoesOnToThePageThatAskedForIt() throws Exception {
		// bank transfer (2129) asks for the trade login first; after it, its tabs open with nothing focused
		login((TradeLoginPage) open(2129), "880001", "111111");
		TabbedPage tabs = (TabbedPage) group().getCurrentFormBase(null);
		assertEquals("\u8d44\u91d1\u8f6c\u5165", tabs.tabButtons2.get(0).getText().toString());
		assertEquals(3, tabs.tabButtons2.size());
		open(1019); // another page (关于), then back: the tabs' refresh timer runs again
		AppSession.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppSession.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(10);
		assertTrue(group().getCurrentFormBase(null) == tabs);
		assertNotNull(tabs.pollTask);
	}

	@Test
	public void accountArrowPicksARecentAccountTheLastUsedFirst() throws Exception {
		login("880001", "111111");
		Thread.sleep(1100); // the logins' times are kept to the second
		login("880002", "222222");
		Thread.sleep(1100);
		login("880001", "111111"); // used again
		TradeLoginPage p = (TradeLoginPage) open(2050);
		ImageView arrow = (ImageView) p.findViewById(R.id.countSpinner); // shown with two recent accounts
		assertTrue(arrow.isShown() && arrow.getDrawable() != null);
		arrow.performClick();
		PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView accounts = (ListView) drop.getContentView().findViewById(R.id.listView);
		assertEquals("880001", accounts.getAdapter().getItem(0));
		accounts.performItemClick(null, 1, 1);
		assertEquals("880002", p.accountEdit.getText().toString());
	}

	@Test
	public void sessionIsCheckedOnReturnToTheAppAndEndsWhenTheServerNoLongerKnowsIt() throws Exception {
		login("880002 ", "222222"); // a space typed after the account, which the server takes without it
		login((TradeLoginPage) open(4020), "880002", "222222"); // and the credit login of that account
		ReflectionHelpers.callInstanceMethod(AppSession.activity, "onResume"); // back to the app: its key checked, kept
		idle(40);
		assertTrue(AppSession.accountLoggedIn);
		open(2106); // 资金查询, a local trade page, shown
		restartTradeServer(); // the session's key is no longer known
		ReflectionHelpers.callInstanceMethod(AppSession.activity, "onResume"); // the user comes back
		idle(40);
		assertFalse(AppSession.accountLoggedIn);
		assertEquals("\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", ShadowToast.getTextOfLatestToast()); // 登录已失效，请重新登录
		String answer = TradeOrderViewTest.fetch(LocalWebServer.getBaseUrl() + "/reqajax?action=403"); // the page's next ask
		assertTrue(answer, answer.contains("\"Relogin\":\"1\"")); // goes on to the login (grid.js)
		login("880002", "222222");
		assertTrue(open(4000) instanceof TradeLoginPage); // 融资融券: its own login again, the server forgot it too
	}

	@Test
	public void accountNotRememberedIsNotFilledIn() throws Exception {
		login("880001", "111111"); // remembered: the next login page fills it in
		TradeLoginPage p = (TradeLoginPage) open(2050);
		p.reminderCheck.setChecked(false); // 记住账号 unticked
		login(p, "880001", "111111");
		assertTrue(AppSession.accountLoggedIn);
		TradeLoginPage next = (TradeLoginPage) open(2050);
		assertEquals("", next.accountEdit.getText().toString());
		AppSession.accountInfo.accountNo = "";
		login(next, "880001", "111111"); // typed again: that account logs in
		assertEquals("880001", AppSession.accountInfo.accountNo);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		TradeLoginPage p = login("880001", "000000");
		assertFalse(AppSession.accountLoggedIn);
		assertTrue(dialogText().contains("\u4ea4\u6613\u5bc6\u7801\u9519\u8bef"));
		assertEquals("880001", p.accountEdit.getText().toString()); // the account kept for another try
		assertTrue(group().getCurrentFormBase(null) == p);
		assertFalse(AppSession.getInstance().isPopupShowing()); // no second login form over it
	}

	@Test
	public void wrongOrNoCaptchaNoAccountOrNoPasswordSendsNothing() throws Exception {
		TradeLoginPage p = (TradeLoginPage) open(2050);
		p.accountEdit.setText("880001");
		p.passwordEdit.setText("111111");
		assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, p.codeEdit.getInputType()); // its digits on the number pad
		p.codeEdit.setText("1");
		p.loginButton.performClick();
		idle(30);
		assertFalse(AppSession.accountLoggedIn);
		assertTrue(dialogText().contains("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e"));
		p.passwordEdit.setText(""); // the new captcha typed right, no password
		p.codeEdit.setText(p.captchaCode);
		p.loginButton.performClick();
		idle(30);
		assertFalse(AppSession.accountLoggedIn);
		assertTrue(dialogText(), dialogText().contains("\u4ea4\u6613\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a")); // 交易密码不能为空
		p.passwordEdit.setText("111111");
		p.accountEdit.setText(""); // no account
		p.loginButton.performClick();
		idle(30);
		assertTrue(dialogText(), dialogText().contains("\u4ea4\u6613\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a")); // 交易账号不能为空
		p.accountEdit.setText("880001");
		p.codeEdit.setText(""); // no captcha
		p.loginButton.performClick();
		idle(30);
		assertFalse(AppSession.accountLoggedIn);
		assertTrue(dialogText(), dialogText().contains("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a")); // 验证码不能为空, under its label
	}
}
