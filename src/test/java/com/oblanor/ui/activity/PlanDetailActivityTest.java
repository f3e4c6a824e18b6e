/*
 * Tests the plan detail screen for a guest, for a member and for logged-in users of different
 * ages. Two helpers share the name join. The one taking user and plan ids creates a WeChat order
 * on the server and marks it paid. The one taking a screen scrolls its list so a join button is on
 * screen, taps it and returns the dialog. plan opens the screen with the extras the plans tab
 * passes. The age test builds id cards from today's date, so the same ages apply on any run date.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.global.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.BackendServer;

import static com.oblanor.Screens.text;
import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanDetailActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void thePlanShowsTheServersFiguresAndRowsAndJoiningAsksForLoginFirst() {
		Screens.register("13800000000", "张三", Screens.ADULT_ID, "abc123");
		// Joining before the screen opens gives the server figure that tv_content must show as 1.
		join("1", "1");
		PlanDetailActivity detail = plan("1");
		assertNotNull(((ImageView) detail.findViewById(R.id.image)).getDrawable());
		assertEquals("最高可获30万元互助金", text(detail, R.id.status));
		assertEquals("充值13.14元起", text(detail, R.id.price_amount));
		assertEquals("13.14", text(detail, R.id.tv_record_title));
		assertEquals("1", text(detail, R.id.tv_content));
		ListView list = (ListView) detail.findViewById(R.id.plan_detail_list);
		View floating = detail.findViewById(R.id.header_container);
		// The floating header is hidden at the top of the list and shown once row 7 is selected.
		assertEquals(View.GONE, floating.getVisibility());
		list.setSelection(7);
		Screens.settle();
		assertEquals(View.VISIBLE, floating.getVisibility());
		// The last row is a LinearLayout and the third from last a RelativeLayout, so the list
		// mixes two row layouts.
		View last = list.getChildAt(list.getChildCount() - 1);
		View third = list.getChildAt(list.getChildCount() - 3);
		assertTrue(last instanceof LinearLayout && ((TextView) last.findViewById(R.id.right_text)).getText().equals("不超过3元"));
		assertTrue(third instanceof RelativeLayout && ((TextView) third.findViewById(R.id.left_text)).getText().equals("等待期"));
		// A guest tapping join is sent to login.
		Screens.click(detail.findViewById(R.id.to_plan_join));
		assertTrue(Screens.follow() instanceof LoginActivity);
		// The right title button opens the same share grid as the share screen.
		Screens.click(detail.findViewById(R.id.btn_right));
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.shares));
	}

	@Test
	public void aMemberIsSentToMyPlans() {
		Screens.loggedIn("13800000000", "张三", "110105199003070017", "abc123");
		join(AppState.userId, "2");
		PlanDetailActivity detail = plan("2");
		// For a member of plan 2 the join button reads "my plans" and leads there.
		assertEquals("我的计划", text(detail, R.id.tv_join_action));
		Screens.click(detail.findViewById(R.id.tv_join_action));
		assertTrue(Screens.follow() instanceof MyJoinPlanActivity);
	}

	@Test
	public void anAdultChoosesForWhomAndPlanOneAddsTheHealthDeclaration() {
		Screens.loggedIn("13800000000", "张三", "110105199003070017", "abc123");
		PlanDetailActivity detail = plan("1");
		Dialog dialog = join(detail, R.id.tv_join_action);
		// line4 shows for plan 1 and opens a text page; for plan 2 it is hidden, as checked below.
		Screens.click(dialog.findViewById(R.id.line4));
		assertTrue(Screens.follow() instanceof TextActivity);
		// Cancel in this dialog leads to the register screen.
		Screens.click(dialog.findViewById(R.id.cancel));
		assertTrue(Screens.follow() instanceof RegisterActivity);
		dialog = join(plan("2"), R.id.to_plan_join);
		assertEquals(View.GONE, dialog.findViewById(R.id.line4).getVisibility());
		Screens.click(dialog.findViewById(R.id.ok));
		Activity recharge = Screens.follow();
		// Ok passes plan 2's id on to recharge.
		assertTrue(recharge instanceof RechargeActivity && recharge.getIntent().getStringExtra("planId").equals("2"));
	}

	@Test
	public void theStoredIdCardRulesOutTheTooYoungAndTheOverAgeButLetsThemJoinARelative() {
		// The id is "110105" + yyyyMMdd + "0011" with a birth date 28 days ago, so the message
		// offers 28 more days; the second user below is 67.
		Screens.loggedIn("13800000000", "张三", "110105" + LocalDate.now().minusDays(28).format(BASIC_ISO_DATE) + "0011", "abc123");
		Dialog dialog = join(plan("2"), R.id.tv_join_action);
		assertEquals("宝宝太小了哦，是不是考虑28天后加入呢", text(dialog, R.id.line2));
		Screens.click(dialog.findViewById(R.id.ok));
		// Ok in the too-young dialog starts no screen.
		assertNull(Screens.follow());
		Screens.loggedIn("13800000001", "李四", "110105" + LocalDate.now().minusYears(67).format(BASIC_ISO_DATE) + "0011", "abc123");
		dialog = join(plan("1"), R.id.to_plan_join);
		assertEquals("您已超出保障年龄范围", text(dialog, R.id.line2));
		Screens.click(dialog.findViewById(R.id.cancel));
		assertTrue(Screens.follow() instanceof RegisterActivity);
	}

	/** The plan's page as the plans tab opens it. */
	private static PlanDetailActivity plan(String id) {
		return Screens.open(PlanDetailActivity.class, new Intent().putExtra("PlanId", id).putExtra("PlanDetailTitle", "计划"));
	}

	/** The user joins the plan by a WeChat payment that the server is told is paid. */
	private static void join(String userId, String planId) {
		String order = Screens.post("appWXRecharge", "userId", userId, "planId", planId, "total_fee", "13.14");
		// out_trade_no is taken from the JSON reply so the server marks this order paid.
		BackendServer.markWxPaid(JsonParser.parseString(order).getAsJsonObject().get("out_trade_no").getAsString());
	}

	/** Taps a join button (the floating header's is reached by scrolling past row 2); returns its dialog. */
	private static Dialog join(PlanDetailActivity detail, int button) {
		((ListView) detail.findViewById(R.id.plan_detail_list)).setSelection(button == R.id.to_plan_join ? 3 : 0);
		// Row 3 scrolls past row 2 so the floating header and its to_plan_join button are on
		// screen; row 0 keeps tv_join_action visible. The list is settled before the button is
		// tapped.
		Screens.settle();
		Screens.click(detail.findViewById(button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
