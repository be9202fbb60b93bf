package com.zalravel.android.simple.layout;

import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.dialogText;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.idle;
import static com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest.open;
import static com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest.tap;
import static org.junit.Assert.assertTrue;

import com.zalravel.android.simple.config.globalmarket.TradeLoginPageTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 风险揭示 (2051): the disclosure read and agreed to, its product's signing sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RiskDisclosureFormTest {

	@Rule
	public final TestRule app = TradeLoginPageTest.app();

	@Test
	public void agreedDisclosureTicksTheBoxAndIsSent() throws Exception {
		ParentForm form = (ParentForm) open(2051);
		form.riskText.performClick(); // 点击阅读风险提示信息
		idle(5);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u540c\u610f"); // 同意
		idle(5);
		assertTrue(form.riskCheck.isChecked());
		tap(form, "\u786e\u5b9a"); // 确定: the first option's action, 2051, with RiskAccepted 1
		idle(40);
		assertTrue(dialogText(), dialogText().contains("\u63d0\u4ea4\u6210\u529f")); // 提交成功
	}
}
