/*
 * Tests the joined-plans screen and holds helpers the other plan tests share: a logged-in user,
 * the latest dialog, a WeChat payment marked paid on the server, a tab's fragment view and the
 * next started intent. Each pager tab shows one plan. The tests read its views through the
 * adapter's fragment, click its join, quit, withdraw and relative parts, and check the dialog or
 * screen each one brings up.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.global.AppState;
import com.oblanor.ui.dao.AppWXRechargeDao;
import com.oblanor.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import static com.oblanor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJoinPlanActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void meTabShowsBothPlansAsTheServerHasThemAndJoinOpensRecharge() {
		Activity main = login();
		Screens.click(main.findViewById(R.id.me));
		Screens.click(main.findViewById(R.id.home_my_join_plan_layout));
		MyJoinPlanActivity plans = (MyJoinPlanActivity) Screens.follow();
		// Tab 0 is the first plan. With nothing paid it shows a 0.00 balance and a join action,
		// and its quit part is gone.
		View plan1 = tab(plans, 0);
		assertEquals("第0位加入大病无忧计划 张三 0.00元 加入", text(plan1, R.id.item_join_title, R.id.join_plan_name,
				R.id.join_plan_balance, R.id.item_join_action));
		assertEquals(View.GONE, plan1.findViewById(R.id.register_wuyou_quit_part).getVisibility());
		assertEquals("第0位加入意外无惧计划", text(tab(plans, 1), R.id.item_join_title));
		((TabLayout) plans.findViewById(R.id.tabs)).getTabAt(1).select();
		// Selecting the second tab moves the pager to item 1.
		assertEquals(1, plans.viewPager.getCurrentItem());
		Screens.click(plans.findViewById(R.id.btn_right));
		// The title bar's right button shows a dialog whose shares grid holds 7 items.
		assertEquals(7, ((GridView) dialog().findViewById(R.id.shares)).getCount());
		Screens.click(plan1.findViewById(R.id.register_wuyou_add_part));
		// Join on the first plan opens recharge with planId "1".
		assertEquals("1", next(RechargeActivity.class).getStringExtra("planId"));
	}

	@Test
	public void leavingAsksFirstThenTheServerLeavesAndTheTabReloads() {
		login();
		// Paying 20.00 into plan 2 gives that tab a balance and a recharge action, and shows its
		// quit part.
		paid("2", "20.00");
		MyJoinPlanActivity plans = Screens.open(MyJoinPlanActivity.class, null);
		View plan2 = tab(plans, 1);
		assertEquals("20.00元 充值", text(plan2, R.id.join_plan_balance, R.id.item_join_action));
		Screens.click(plan2.findViewById(R.id.register_wuyou_quit_part));
		assertEquals("确定退出计划?", text(dialog(), R.id.title));
		Screens.click(dialog().findViewById(R.id.cancel));
		// Cancelling the confirmation leaves the tab as it was, still offering recharge.
		assertEquals("充值", text(plan2, R.id.item_join_action));
		Screens.click(plan2.findViewById(R.id.register_wuyou_quit_part));
		// After ok, the server's answer brings a result dialog and the reloaded tab shows a
		// different action text.
		Screens.click(dialog().findViewById(R.id.ok));
		assertEquals("您已退出意外无惧计划", text(dialog(), R.id.content));
		assertEquals("重新加入", text(plan2, R.id.item_join_action));
		Screens.click(plan2.findViewById(R.id.register_wuyou_withdraw_part));
		// Withdrawing from the second plan passes accountType "2".
		assertEquals("2", next(WithDrawActivity.class).getStringExtra("accountType"));
	}

	@Test
	public void tooOldOrTooYoungToJoinOnlyARelativeCanBeRegistered() {
		// With ADULT_ID, joining the first plan is refused with an age-range message.
		Screens.loggedIn("13800000002", "李四", Screens.ADULT_ID, "abc12345");
		MyJoinPlanActivity plans = Screens.open(MyJoinPlanActivity.class, null);
		Screens.click(tab(plans, 0).findViewById(R.id.register_wuyou_add_part));
		Dialog choice = dialog();
		assertEquals("您已超出保障年龄范围", text(choice, R.id.line2));
		// ok in that dialog starts nothing, and cancel opens the register screen, where a relative
		// can be registered instead.
		Screens.click(choice.findViewById(R.id.ok));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Screens.click(choice.findViewById(R.id.cancel));
		next(RegisterActivity.class);
		// The birth date written into the ID is 20 days back from now: 20 × 86,400,000 ms,
		// formatted as yyyyMMdd.
		String born = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 20 * DateUtils.DAY_IN_MILLIS));
		Screens.loggedIn("13800000003", "小宝", "110105" + born + "0012", "abc12345");
		plans = Screens.open(MyJoinPlanActivity.class, null);
		Screens.click(tab(plans, 1).findViewById(R.id.register_wuyou_add_part));
		// Plan 2's join turns away so young a user, while its relative part still opens register.
		assertEquals("宝宝太小了哦，是不是考虑28天后加入呢", text(dialog(), R.id.line2));
		Screens.click(tab(plans, 1).findViewById(R.id.register_wuyou_for_part));
		next(RegisterActivity.class);
	}

	static Activity login() {
		// This user's ID is not ADULT_ID, and the first test shows this user can join.
		return Screens.loggedIn("13800000001", "张三", "110105199001011234", "abc12345");
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The logged-in user pays into the plan by WeChat, and WeChat tells the server it is paid. */
	static void paid(String planId, String amount) {
		// The order answer's out_trade_no is parsed, and markWxPaid records the payment on the
		// server under it.
		String order = Screens.post("appWXRecharge", "userId", AppState.userId, "planId", planId, "total_fee", amount);
		BackendServer.markWxPaid(GsonUtil.fromJson(order, AppWXRechargeDao.class).getOut_trade_no());
	}

	static View tab(MyJoinPlanActivity plans, int index) {
		// The tab's view is read through the adapter's fragment for that index; it is null until
		// that fragment's view has been created.
		return ((FragmentPagerAdapter) plans.viewPager.getAdapter()).getItem(index).getView();
	}

	/** Result screens: the back key stays on the screen. */
	static void assertBackIsConsumed(Activity screen) {
		// Both key-down and key-up are sent, so the check holds whichever of the two the screen
		// acts on.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
	}

	/** The next screen started, which must be of this type. */
	static Intent next(Class<? extends Activity> type) {
		// The intent is taken off the queue. The assertion fails with both class names when
		// another screen was started, and with a NullPointerException when none was.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
