package com.elnoza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.manager.UserPrefs;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.MainActivityTest;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The account jobs against the in-process stand-in: login, register, password reset, edit name/sex, binding a QQ sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer("stubs/standin/data");
		// TztRequest bizType 1 takes the trade (jy) connection
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
		MainActivity.pre = new UserPrefs(RuntimeEnvironment.getApplication()); // set by MainActivity.onCreate
		AppSession.userId = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until the activity finishes or the field is non-empty, or about 5 s pass. */
	private static void await(Activity a, String field) throws Exception {
		for (int i = 0; i < 250; i++) {
			if (field == null ? a.isFinishing() : !"".equals(ReflectionHelpers.getField(a, field))) {
				return;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps the button with the link down; gives its label once 网络连接失败 is shown, the link back. */
	private static String tappedLinkDown(TextView button) throws Exception {
		TztNetWork.RequestConnection link = AppUtils.jyConnection;
		java.net.ServerSocket none = new java.net.ServerSocket(0);
		none.close();
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(none.getLocalPort()), 0);
		button.performClick();
		for (int i = 0; i < 250 && !"网络连接失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AppUtils.jyConnection = link;
		return button.getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the view on the login screen and starts the activity it asks for. */
	private static Activity from(int id) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(id).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get();
	}

	private LoginActivity login(String psw) throws Exception {
		return login("13800000001", psw);
	}

	private LoginActivity login(String tel, String psw) throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.login_name_et, tel);
		type(a, R.id.login_psw_et, psw);
		a.findViewById(R.id.login_btn).performClick();
		await(a, null);
		return a;
	}

	@Test
	public void loginStoresUserAndFinishes() throws Exception {
		assertTrue(login("123456").isFinishing());
		assertEquals("10001", AppSession.userId);
		assertEquals("10001", MainActivity.pre.getUserId());
		assertEquals("张三", MainActivity.pre.getUserName());
	}

	@Test
	public void wrongPasswordKeepsLoginOpen() throws Exception {
		LoginActivity a = login("000000");
		assertFalse(a.isFinishing());
		assertNull(AppSession.userId);
		assertEquals("登录", ((android.widget.Button) a.findViewById(R.id.login_btn)).getText().toString());
		EditText name = (EditText) a.findViewById(R.id.login_name_et);
		name.getText().append(" "); // a space typed after the number: dropped
		assertEquals("138 0000 0001", name.getText().toString());
		name.setText("1380000000"); // a digit short
		a.findViewById(R.id.login_btn).performClick();
		assertEquals("用户名请输入正确的手机号", ShadowToast.getTextOfLatestToast()); // refused before it is sent
		name.setText("13800000001");
		((EditText) a.findViewById(R.id.login_psw_et)).setText(""); // no password
		a.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerWithSmsCodeSavesUserAndOpensMain() throws Exception {
		RegisterActivity a = (RegisterActivity) from(R.id.zhuce_tv);
		type(a, R.id.edit_tel, "1390000000"); // a digit short: no code asked for it
		a.findViewById(R.id.text_yanzhengma).performClick();
		assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_tel, "13900000009");
		a.findViewById(R.id.text_yanzhengma).performClick();
		type(a, R.id.edit_tel, "13900000008"); // changed before the code's answer came: the code is ...009's
		await(a, "checkCode");
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, // upright: a turn would lose the code sent
				a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
		TextView code = a.findViewById(R.id.text_yanzhengma); // its countdown readable
		assertTrue(MainActivityTest.contrast(code.getCurrentTextColor(), ((ColorDrawable) code.getBackground()).getColor()) >= 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the code button back after its 60 s, readable
		assertEquals("获取验证码", code.getText().toString());
		assertNotEquals(((ColorDrawable) code.getBackground()).getColor(), code.getCurrentTextColor());
		type(a, R.id.edit_password, "abc123");
		a.agreeBox.setChecked(true);
		assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, ((EditText) a.findViewById(R.id.edit_yanzhengma)).getInputType()); // the code's digits on the number pad
		type(a, R.id.edit_yanzhengma, a.checkCode);
		a.submitButton.performClick();
		assertEquals("当前输入号码请重新获取验证码", ShadowToast.getTextOfLatestToast()); // not ...008 registered with it
		type(a, R.id.edit_tel, "1390000000");
		a.submitButton.performClick();
		assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_tel, "13900000009");
		type(a, R.id.edit_password, ""); // its code right, no password
		a.submitButton.performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_password, "abc123");
		type(a, R.id.edit_referral, "1234567");
		a.submitButton.performClick();
		assertEquals("推荐码不能超过六位", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_referral, "");
		type(a, R.id.edit_yanzhengma, "00000");
		a.submitButton.performClick();
		assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
		String label = a.submitButton.getText().toString();
		type(a, R.id.edit_yanzhengma, a.checkCode);
		assertEquals(label, tappedLinkDown(a.submitButton)); // the loading ended, 提交 again
		a.submitButton.performClick();
		await(a, null);
		assertEquals(label, a.submitButton.getText().toString()); // its label back after the answer
		assertTrue(a.isFinishing());
		assertEquals("13900000009", MainActivity.pre.getMobile());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login("13900000009", "abc123").isFinishing()); // its password the one typed
	}

	@Test
	public void resetPasswordThenLoginWithIt() throws Exception {
		RecoverPswActivity1 a = (RecoverPswActivity1) from(R.id.f_psw_tv);
		type(a, R.id.edit_tel, "1380000000"); // a digit short: neither a code nor the next step
		for (int button : new int[] { R.id.text_yanzhengma, R.id.zhuce_btn }) {
			a.findViewById(button).performClick();
			assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		type(a, R.id.edit_tel, "13800000001");
		a.findViewById(R.id.text_yanzhengma).performClick();
		await(a, "checkCode");
		type(a, R.id.edit_tel, "13800000002"); // changed once the code came: the password reset is ...001's, whose code it is
		assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, ((EditText) a.findViewById(R.id.edit_yanzhengma)).getInputType());
		type(a, R.id.edit_yanzhengma, "00000");
		a.findViewById(R.id.zhuce_btn).performClick();
		assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast()); // a wrong code goes no further
		type(a, R.id.edit_yanzhengma, (String) ReflectionHelpers.getField(a, "checkCode"));
		a.findViewById(R.id.zhuce_btn).performClick();
		assertTrue(a.isFinishing()); // the login after step 2 opens onto the main page, not this one
		Intent next = shadowOf(a).getNextStartedActivity();
		RecoverPswActivity2 b = Robolectric.buildActivity(RecoverPswActivity2.class, next).setup().get();
		// the first field is the new password (sent), the second its confirmation
		assertEquals("\u65b0\u5bc6\u7801", ((EditText) b.findViewById(R.id.edit_tel)).getHint().toString());
		type(b, R.id.edit_tel, "newpw1");
		type(b, R.id.edit_password, "newpw2"); // mistyped: both cleared to be typed again
		b.findViewById(R.id.zhuce_btn).performClick();
		assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) b.findViewById(R.id.edit_tel)).getText().toString() + ((EditText) b.findViewById(R.id.edit_password)).getText());
		type(b, R.id.edit_tel, "newpw1");
		type(b, R.id.edit_password, "newpw1");
		assertEquals("提交", tappedLinkDown(b.findViewById(R.id.zhuce_btn)));
		b.findViewById(R.id.zhuce_btn).performClick();
		await(b, null);
		assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login("newpw1").isFinishing());
	}

	@Test
	public void editNameAndSexReturnsThem() throws Exception {
		MainActivity.pre.setUserId("10002");
		MainActivity.pre.setSex("1");
		ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get(); // 个人资料, then its two edits
		UpdateInfoActivity a = Robolectric.buildActivity(UpdateInfoActivity.class,
				new Intent().putExtra("name", "李敏")).setup().get();
		int unchanged = a.rightButton.getCurrentTextColor();
		type(a, R.id.et_name, "李小敏");
		assertNotEquals(unchanged, a.rightButton.getCurrentTextColor()); // 完成 lit once the name is edited
		assertTrue(MainActivityTest.contrast(a.rightButton.getCurrentTextColor(), android.graphics.Color.WHITE) >= 3); // readable on white
		a.rightButton.performClick();
		await(a, null);
		assertEquals("李小敏", MainActivity.pre.getUserName());
		assertEquals("1", MainActivity.pre.getSex()); // renaming keeps the sex
		UpdateInfoActivity b = Robolectric.buildActivity(UpdateInfoActivity.class,
				new Intent().putExtra("type", 1).putExtra("name", "李小敏")).setup().get();
		b.findViewById(R.id.man_root).performClick();
		await(b, null);
		assertEquals("0", MainActivity.pre.getSex());
		assertEquals("男", shadowOf(b).getResultIntent().getStringExtra("sex"));
		profile.findViewById(R.id.name_root).performClick(); // the name edit's answer handed back
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(a).getResultIntent());
		assertEquals("李小敏", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
		profile.findViewById(R.id.sex_root).performClick(); // the sex edit's
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(b).getResultIntent());
		assertEquals("男", ((TextView) profile.findViewById(R.id.sex_tv)).getText().toString());
	}

	/** Runs the main looper until the view shows the text, or about 5 s pass. */
	private static void await(TextView v, String text) throws Exception {
		for (int i = 0; i < 250 && !text.equals(v.getText().toString()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the activity asks for another one (about 5 s at most) and returns its intent. */
	private static Intent awaitStart(Activity a) throws Exception {
		Intent next = null;
		for (int i = 0; i < 250 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(a).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void qqSignInOfAnUnboundOpenidLinksItToTheMobileAccount() throws Exception {
		System.setProperty("qq.openid", "QQ-TEST-1");
		System.setProperty("qq.nickname", "QQ\u7528\u6237");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login_iv).performClick();
		Intent linking = awaitStart(login);
		assertEquals(LinkingActivity.class.getName(), linking.getComponent().getClassName());
		LinkingActivity choice = Robolectric.buildActivity(LinkingActivity.class, linking).setup().get();
		choice.findViewById(R.id.guanlian_btn).performClick();
		AccountLinkingActivity link = Robolectric.buildActivity(AccountLinkingActivity.class,
				shadowOf(choice).getNextStartedActivity()).setup().get();
		type(link, R.id.edit_tel, "13800000002");
		type(link, R.id.edit_password, "654321");
		link.findViewById(R.id.guanlian_btn).performClick();
		await(link, null);
		assertEquals("10002", AppSession.userId);
		assertEquals("1", MainActivity.pre.getSex()); // 李敏's, as her 个人资料 shows it

		AppSession.userId = null; // the next QQ sign-in finds the openid bound
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login_iv).performClick();
		await(login, null);
		assertEquals("10002", AppSession.userId);
	}

	@Test
	public void qqOrWeiboBoundOnTheProfileSignsInAsItsUserUntilUnbound() throws Exception {
		MainActivity.pre.setUserId("10001");
		MainActivity.pre.setQq("0");
		System.setProperty("qq.openid", "QQ-TEST-2");
		com.zalravel.android.simple.layout.home.HomePage.cachedWebView = new com.zalravel.android.simple.tool.web.TztWebView(
				RuntimeEnvironment.getApplication()); // the 我 page's, which links 个人资料 and is reloaded after a change
		ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
		TextView qq = profile.findViewById(R.id.qq_tv);
		profile.findViewById(R.id.qq_root).performClick(); // 未绑定: QQ's sign-in, then bound
		await(qq, "\u5df2\u7ed1\u5b9a"); // 已绑定
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login_iv).performClick();
		await(login, null);
		assertEquals("10001", AppSession.userId); // the openid now the user's

		profile.findViewById(R.id.qq_root).performClick(); // bound: asked, then unbound
		MainActivityTest.labelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a").performClick();
		await(qq, "\u672a\u7ed1\u5b9a"); // 未绑定
		assertEquals("0", MainActivity.pre.getQq());
		assertEquals(LinkingActivity.class.getName(), // a QQ sign-in again is offered linking
				awaitStart(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.qq_login_iv).getComponent().getClassName());
		System.setProperty("weibo.uid", "7654321");
		profile.findViewById(R.id.weibo_root).performClick(); // 微博 未绑定: Weibo's sign-in and its profile, then bound
		await((TextView) profile.findViewById(R.id.weibo_tv), "\u5df2\u7ed1\u5b9a");
		AppSession.userId = null;
		await(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.weibo_login_iv);
		assertEquals("10001", AppSession.userId);
	}

	@Test
	public void weiboAndWeChatSignInOfUnboundIdentitiesOfferLinkingOrANewAccount() throws Exception {
		System.setProperty("weibo.uid", "1234567");
		Intent linking = awaitStart(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.weibo_login_iv);
		assertEquals("weibo", linking.getStringArrayExtra("userinfo")[0]);
		LinkingActivity weibo = Robolectric.buildActivity(LinkingActivity.class, linking).setup().get();
		weibo.findViewById(R.id.zhuce_btn).performClick(); // 注册 instead: a new user, the Weibo identity its
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(weibo).getNextStartedActivity()).setup().get();
		type(register, R.id.edit_tel, "13900000007");
		register.findViewById(R.id.text_yanzhengma).performClick();
		await(register, "checkCode");
		type(register, R.id.edit_password, "abc123");
		type(register, R.id.edit_yanzhengma, register.checkCode);
		register.agreeBox.setChecked(true);
		register.submitButton.performClick();
		await(register, null);
		assertTrue(weibo.isFinishing());
		await(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.weibo_login_iv); // signed in as it now
		assertEquals(MainActivity.pre.getUserId(), AppSession.userId);

		System.setProperty("wechat.openid", "WX-TEST-1");
		Intent answer = awaitStart(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.weixin_login_iv);
		Activity entry = Robolectric.buildActivity(com.elnoza.wxapi.WXEntryActivity.class, answer).setup().get();
		linking = awaitStart(entry);
		assertEquals(LinkingActivity.class.getName(), linking.getComponent().getClassName());
		LinkingActivity choice = Robolectric.buildActivity(LinkingActivity.class, linking).setup().get();
		String greeting = ((TextView) choice.findViewById(R.id.name_tv)).getText().toString();
		assertFalse(greeting, greeting.contains("\u5fae\u535a")); // not the Weibo user's name before it
	}

	private static void await(Activity a, int tapped) throws Exception {
		a.findViewById(tapped).performClick();
		await(a, null);
	}

	@Test
	public void skippingTheAdWithoutAnAccountOpensLoginAndLeavesTheAd() {
		AppSession.accountKey = new String(""); // as read back from the stored preferences, not the literal
		AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
		ad.timer.cancel();
		ad.findViewById(R.id.time_root).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	private static Intent awaitStart(Activity a, int tapped) throws Exception {
		a.findViewById(tapped).performClick();
		return awaitStart(a);
	}

	@Test
	public void weBankIntroductionKeepsItsPageOverAPause() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiBankIntroduceActivity.class)
				.putExtra("url", "http://www.example.com/webank.html"); // as the function page's www. link opens it
		org.robolectric.android.controller.ActivityController<WeiBankIntroduceActivity> c = Robolectric
				.buildActivity(WeiBankIntroduceActivity.class, intent).setup();
		c.pause().resume(); // the user switches apps and back
		assertFalse(shadowOf((android.webkit.WebView) c.get().findViewById(R.id.webview)).wasDestroyCalled());
	}
}
