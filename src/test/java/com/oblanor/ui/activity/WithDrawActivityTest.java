/*
 * Drives the withdrawal screen against the test backend; submit types an amount, taps withdraw and
 * reads back any message dialog. One test runs the full chain: a paid, exited plan opened from My
 * Plans sets the balance, then the limits, the confirm and result screens, and the return to an
 * updated plans list. Another checks the bank choice for account type 2, and a third what happens
 * when the server is down. login, paid, tab, dialog, next and assertBackIsConsumed come from the
 * static import of MyJoinPlanActivityTest.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.global.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.oblanor.Screens.text;
import static com.oblanor.ui.activity.MyJoinPlanActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

	/**
	 * The screen under test, which submit types into and taps, so each test must set it before
	 * calling submit.
	 */
	private WithDrawActivity withdraw;

	@Before
	public void setUp() {
		Screens.reset();
		login();
	}

	@Test
	public void withdrawsWithinWhatTheServerAllowsAndTheBalanceFalls() {
		// With 20.00 paid into plan 1 and the plan then exited on the server, the screen reports
		// 20.00 both as the balance and in the hint as the amount allowed this time.
		paid("1", "20.00");
		Screens.post("outPlan", "userId", AppState.userId, "planId", "1");
		MyJoinPlanActivity plans = Screens.open(MyJoinPlanActivity.class, null);
		Screens.click(tab(plans, 0).findViewById(R.id.register_wuyou_withdraw_part));
		withdraw = (WithDrawActivity) Screens.follow();
		assertEquals("20.00元 本次可提现金额:20.00元", text(withdraw, R.id.tv_withdrawal_balance)
				+ " " + withdraw.amountInput.getHint());
		// For this account type the bank layout stays hidden; the second test shows it appearing
		// for accountType 2.
		assertEquals(View.GONE, withdraw.findViewById(R.id.ll_bank).getVisibility());
		// The three amounts cover both limits: 4.99 is under the 5 yuan minimum, 20.01 is over the
		// 20.00 allowed, and 12.5 passes with no dialog and moves on to the confirmation screen,
		// which shows it as 12.50.
		assertEquals("提现金额最低为5元", submit("4.99"));
		assertEquals("您的余额不足", submit("20.01"));
		assertNull(submit("12.5"));
		Activity confirm = Screens.follow();
		assertEquals("12.50元 提现账户: 大病无忧计划", text(confirm, R.id.tv_withdraw_amount, R.id.tv_account_atype));
		Screens.click(confirm.findViewById(R.id.tv_submit));
		Activity done = Screens.follow();
		assertEquals("提现成功", text(done, R.id.tv_pay_reason));
		// Back on the result screen is consumed, so the user can only leave through its button.
		assertBackIsConsumed(done);
		Screens.click(done.findViewById(R.id.tv_result_submit));
		// The result button finishes all four screens and starts one fresh plans list, whose
		// balance is 20.00 − 12.50 = 7.50; the final null shows nothing else was started.
		assertTrue(done.isFinishing() && confirm.isFinishing() && withdraw.isFinishing() && plans.isFinishing());
		assertEquals("7.50元", text(tab((MyJoinPlanActivity) Screens.follow(), 0), R.id.join_plan_balance));
		assertNull(Screens.follow());
	}

	@Test
	public void paidBothWaysEitherWayCanBeChosen() {
		// Plan 2 receives money twice: once through the pay-details screen while PayTask is set to
		// succeed, and once through paid.
		PayTask.setPaid(true);
		Screens.click(Screens.open(PayDetailsActivity.class, new Intent().putExtra("Amount", "10.00")
				.putExtra("planId", "2")).findViewById(R.id.btn_affirmpay));
		PayTask.setPaid(false);
		paid("2", "10.00");
		Screens.post("outPlan", "userId", AppState.userId, "planId", "2");
		// accountType 2 shows the bank layout; picking the second option and submitting 20 (the
		// two 10.00 payments) puts withDrawType "2" in the intent for WithDrawDetailActivity.
		withdraw = Screens.open(WithDrawActivity.class, new Intent().putExtra("accountType", "2"));
		assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_bank).getVisibility());
		Screens.click(withdraw.findViewById(R.id.img_select_two));
		submit("20");
		assertEquals("2", next(WithDrawDetailActivity.class).getStringExtra("withDrawType"));
	}

	@Test
	public void beforeTheServerTellsTheMaximumOrWithNoNumberNothingIsWithdrawn() {
		// With the server down the allowed maximum never arrives, so even 10 is refused as too
		// much, and "1,5" is not read as a number and gets the minimum message.
		BackendServer.setDown(true);
		withdraw = Screens.open(WithDrawActivity.class, new Intent().putExtra("accountType", "1"));
		assertEquals("您的余额不足", submit("10"));
		assertEquals("提现金额最低为5元", submit("1,5"));
	}

	/** Types the amount, taps withdraw and returns the message shown, if any. */
	private String submit(String amount) {
		ShadowDialog.reset();
		Screens.type(withdraw, R.id.edit_withdrawal, amount);
		Screens.click(withdraw.findViewById(R.id.tv_submit));
		return dialog() == null ? null : text(dialog(), R.id.content);
	}
}
