/*
 * Tests the recharge screen for a user logged in by MyJoinPlanActivityTest's login. The header
 * must show the stored user with the id card masked, plus the server's plan status and fund. A
 * preset amount is carried on to the payment screen. Typed amounts are trimmed while typing and
 * checked against the bounds on pay. pay clears the dialog record first, so the message it returns
 * comes from that tap.
 */
package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.global.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.oblanor.Screens.text;
import static com.oblanor.ui.activity.MyJoinPlanActivityTest.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	private RechargeActivity recharge;

	@Before
	public void setUp() {
		Screens.reset();
		login();
	}

	@Test
	public void showsTheStoredUserAndTheServersStatusAndPaysAPreset() {
		// A payment of 20.00 into plan 1 followed by leaving the plan gives the exited status and
		// the 20.00 fund checked below.
		paid("1", "20.00");
		Screens.post("outPlan", "userId", AppState.userId, "planId", "1");
		recharge = Screens.open(RechargeActivity.class, new Intent().putExtra("planId", "1"));
		assertEquals("大病无忧计划充值 张三 1101**********1234 已退出 20.00", text(recharge, R.id.tv_title, R.id.dg_name,
				R.id.dg_idnumber, R.id.insure_status, R.id.insure_fund_amount));
		Screens.click(recharge.findViewById(R.id.money_four));
		Screens.click(recharge.findViewById(R.id.btn_affirmpay));
		// The money_four preset reaches the next screen as 200.00.
		assertEquals("200.00元", text(Screens.follow(), R.id.item_txt));
	}

	@Test
	public void typedAmountsAreTrimmedToTwoDecimalsAndOnePointAndKeptWithinTheBounds() {
		recharge = Screens.open(RechargeActivity.class, new Intent().putExtra("planId", "2"));
		// Each pair is typed text and what the field keeps: a third decimal is dropped, a second
		// point is dropped, and a lone point is cleared.
		String[][] trimmed = { { "1.234", "1.23" }, { "1.5.", "1.5" }, { ".", "" } };
		for (String[] typed : trimmed) {
			Screens.type(recharge, R.id.ed_money_amount, typed[0]);
			assertEquals(typed[1], text(recharge, R.id.ed_money_amount));
		}
		assertEquals("请输入充值金额", pay(""));
		// 13.13 and 200.01 lie one cent outside 13.14 to 200; 13.14 itself passes below, so the
		// lower bound is inclusive.
		assertEquals("充值金额为13.14~200元之间", pay("13.13"));
		assertEquals("充值金额为13.14~200元之间", pay("200.01"));
		assertEquals("充值金额为13.14~200元之间", pay("1,5")); // a comma for the point is no number
		pay("13.14");
		assertEquals("13.14元", text(Screens.follow(), R.id.item_txt));
		// "20." passes and is shown with two decimals as 20.00.
		pay("20.");
		assertEquals("20.00元", text(Screens.follow(), R.id.item_txt));
	}

	/** Types the amount, taps pay and returns the message shown, if any. */
	private String pay(String amount) {
		ShadowDialog.reset();
		Screens.type(recharge, R.id.ed_money_amount, amount);
		Screens.click(recharge.findViewById(R.id.btn_affirmpay));
		// Null means the tap showed no dialog.
		return dialog() == null ? null : text(dialog(), R.id.content);
	}
}
