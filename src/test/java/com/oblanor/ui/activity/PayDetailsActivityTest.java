/*
 * Tests the payment screen, using login, dialog, tab and assertBackIsConsumed imported from
 * MyJoinPlanActivityTest. PayTask and WXAPIFactory each hold a static paid switch that tearDown
 * turns off again, so each test sets it to choose the payment outcome. result taps pay and follows
 * the screens that start, stepping over WeChat's entry screen, up to the result title.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static com.oblanor.Screens.text;
import static com.oblanor.ui.activity.MyJoinPlanActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayDetailsActivityTest {

	private PayDetailsActivity pay;

	@Before
	public void setUp() {
		Screens.reset();
		login();
	}

	@After
	public void tearDown() {
		// The switches are static and outlive the test, so without this reset a paid switch would
		// leak into the next test.
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
	}

	@Test
	public void alipayFailsUnpaidAndWhenPaidTheServerJoinsAndTheResultLeadsToMyPlans() {
		RechargeActivity recharge = Screens.open(RechargeActivity.class, new Intent().putExtra("planId", "1"));
		Screens.click(recharge.findViewById(R.id.money_two));
		Screens.click(recharge.findViewById(R.id.btn_affirmpay));
		pay = (PayDetailsActivity) Screens.follow();
		// WeChat is chosen and then Alipay, so the failure below comes from the later choice.
		Screens.click(pay.findViewById(R.id.pay_weixin));
		Screens.click(pay.findViewById(R.id.pay_zhifubao));
		assertEquals("充值失败", result());
		PayTask.setPaid(true);
		Screens.click(pay.findViewById(R.id.btn_affirmpay));
		Activity done = Screens.follow();
		assertEquals("充值成功", text(done, R.id.result_title));
		assertBackIsConsumed(done);
		Screens.click(done.findViewById(R.id.confirm_btn));
		// Confirming closes the result, payment and recharge screens together before my plans
		// opens.
		assertTrue(done.isFinishing() && pay.isFinishing() && recharge.isFinishing());
		MyJoinPlanActivity plans = (MyJoinPlanActivity) Screens.follow();
		// The money_two preset arrives in plan 1 as a balance of 50.00.
		assertEquals("50.00元 充值", text(tab(plans, 0), R.id.join_plan_balance, R.id.item_join_action));
		// Nothing starts after my plans.
		assertNull(Screens.follow());
	}

	@Test
	public void wechatAnswersThroughItsEntryScreenAndTheServerSaysWhetherItIsPaid() {
		pay = Screens.open(PayDetailsActivity.class, new Intent().putExtra("Amount", "20.00").putExtra("planId", "2"));
		Screens.click(pay.findViewById(R.id.pay_weixin));
		assertEquals("充值失败", result());
		WXAPIFactory.setPaid(true);
		// The SDK reporting paid is not enough: until the server marks the order paid, the result
		// still reads as failed.
		assertEquals("充值失败", result());
		Screens.click(pay.findViewById(R.id.btn_affirmpay));
		// outTradeNo is read from the screen by reflection; markWxPaid returning true shows the
		// server knows that order.
		assertTrue(BackendServer.markWxPaid(ReflectionHelpers.<String>getField(pay, "outTradeNo")));
		assertTrue(Screens.follow() instanceof WXPayEntryActivity);
		assertEquals("充值成功", text(Screens.follow(), R.id.result_title));
	}

	@Test
	public void cancelAsksBeforeClosing() {
		pay = Screens.open(PayDetailsActivity.class, new Intent().putExtra("Amount", "20.00").putExtra("planId", "1"));
		Screens.click(pay.getLeftButton());
		assertEquals("是否放弃本次充值", text(dialog(), R.id.title));
		// Cancel in the dialog keeps the screen open; ok closes it.
		Screens.click(dialog().findViewById(R.id.cancel));
		assertFalse(pay.isFinishing());
		Screens.click(pay.getLeftButton());
		Screens.click(dialog().findViewById(R.id.ok));
		assertTrue(pay.isFinishing());
	}

	/** Taps pay and follows the screens it leads to (WeChat's entry screen first) up to the result's title. */
	private String result() {
		Screens.click(pay.findViewById(R.id.btn_affirmpay));
		Activity screen = Screens.follow();
		// The WeChat path starts its entry screen first, which in turn starts the result; the
		// Alipay path starts the result directly.
		return text(screen instanceof WXPayEntryActivity ? Screens.follow() : screen, R.id.result_title);
	}
}
