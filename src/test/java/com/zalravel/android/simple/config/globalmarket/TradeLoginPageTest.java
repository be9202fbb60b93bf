package com.zalravel.android.simple.config.globalmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TradeLoginPageTest {

	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer("stubs/standin/data");
		int port = server.listen(0);
		Robolectric.buildActivity(MainActivity.class).setup();
		idle(150);
		System.out.println("START " + MainActivity.pInitRectThread.viewGroup.getCurrentFormBase(null));
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(port), 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void idle(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void dump(View v, String ind) {
		String s = ind + v.getClass().getSimpleName();
		try { s += " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
		if (v instanceof TextView) s += " \"" + ((TextView) v).getText() + "\"";
		System.out.println(s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void explore() throws Exception {
		ViewGroupBase vg = MainActivity.pInitRectThread.viewGroup;
		vg.onViewAction(null, null, 2050, "", false, true);
		idle(20);
		TradeLoginPage p = (TradeLoginPage) vg.getCurrentFormBase(null);
		p.accountEdit.setText("880001");
		p.passwordEdit.setText("111111");
		p.codeEdit.setText(p.codeText.getText());
		AppSession.getInstance().tradeAccount = ""; // TEMP
		p.loginButton.performClick();
		idle(150);
		System.out.println("LOGGED " + AppSession.accountLoggedIn + " " + AppSession.accountInfo.accountNo + " tok=" + AppSession.accountInfo.token);
		System.out.println("PAGE " + vg.getCurrentFormBase(null));
		AppSession.getSystemSettings().stockTradeMenu = new String[][] { { "tradebuybar", "立即买入,2103|" } }; // TEMP
		AppUtils.saveParam("PARAM_STOCKCODE", "600000");
		vg.onViewAction(null, null, 2103, "", true, true);
		idle(60);
		System.out.println("PAGE2 " + vg.getCurrentFormBase(null));
		dump(vg, "");
	}
}
