/*
 * Tests the message list. The server writes messages when the user registers, recharges, leaves
 * the plan and withdraws, and the list shows them fifteen per page, newest first. The row count is
 * the messages shown plus two rows that are not messages, the first being the pull-down header.
 * Drags made of touch events pull to refresh or load the next page, a tap opens a detail that the
 * server marks read, and delete removes a row only when the server agrees.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.Screens;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

	/**
	 * Set by open, then used by row and drag.
	 */
	private ListView list;

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** Logs in user 1, lets the server write its messages (registration, recharge, n withdrawals) and opens "my messages". */
	private MyMessageActivity open(int withdrawals) {
		// Windows made from here on are in touch mode, as a phone's are once a finger is on them.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		Activity main = Screens.loggedIn("13800000001", "张三", Screens.ADULT_ID, "abc123");
		// The 1 recharged for plan 1 shows as 1.00 in the recharge message the server writes once
		// the payment is marked paid.
		String order = Screens.post("appWXRecharge", "userId", "1", "planId", "1", "total_fee", "1", "body", "充值",
				"spbill_create_ip", "127.0.0.1", "trade_type", "APP", "limit_pay", "");
		// The regex keeps only the value of out_trade_no from the JSON answer.
		BackendServer.markWxPaid(order.replaceAll(".*\"out_trade_no\":\"([^\"]*)\".*", "$1"));
		if (withdrawals > 0) {
			// The plan is left once before any withdrawal is made.
			Screens.post("outPlan", "userId", "1", "planId", "1");
		}
		for (int i = 0; i < withdrawals; i++) {
			Screens.post("doWithdraw", "userId", "1", "withdrawAmt", "0.01", "withdrawType", "0", "accountType", "1");
		}
		Screens.click(main.findViewById(R.id.me));
		Screens.click(main.findViewById(R.id.home_my_message_layout));
		MyMessageActivity messages = (MyMessageActivity) Screens.follow();
		list = (ListView) messages.findViewById(R.id.xlv_my_message);
		return messages;
	}

	/** Message i's row (the list's first row is the pull-down header). */
	private View row(int i) {
		// Child indexes count from the first visible row, and + 1 skips the header: with position
		// 0 first visible, message 0 is child 1.
		return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
	}

	private TextView title(int i) {
		return (TextView) row(i).findViewById(R.id.tv_message_title);
	}

	/** A finger drags the list from fromY to toY slowly, then lifts. */
	private void drag(int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// There are forty moves 50 ms apart. y reaches toY at move 30 and holds there for the last
		// ten, so the finger is still when it lifts.
		for (int i = 1; i <= 40; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * Math.min(i, 30) / 30, 0));
		}
		// The lift comes at 2050 ms, 50 ms after the last move at 2000 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, 100, toY, 0));
		Screens.settle();
	}

	@Test
	public void pagesOfFifteenNewestFirstAndTheNextPageAtTheBottom() {
		open(14);
		// The server holds 17 messages here; the first page shows 15 of them.
		assertEquals(15 + 2, list.getCount());
		assertEquals("提现申请", title(0).getText().toString());
		// Dragging up past the bottom loads the remaining 2 messages, and a further drag finds no
		// more.
		drag(400, -600);
		assertEquals(17 + 2, list.getCount());
		drag(400, -600);
		assertEquals(17 + 2, list.getCount());
		// Newest first: registration, the oldest, is last at index 16, with the recharge just
		// before it.
		assertEquals("注册成功", title(16).getText().toString());
		assertEquals("充值成功", title(15).getText().toString());
	}

	@Test
	public void aTapOpensTheDetailAndTheServerMarksItRead() {
		MyMessageActivity messages = open(0);
		int unread = messages.getResources().getColor(R.color.text_color_unread);
		int read = messages.getResources().getColor(R.color.text_color_read);
		assertEquals(unread, title(0).getCurrentTextColor());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_unread).getVisibility());

		// With no withdrawals, the newest message, row 0, is the recharge message.
		Screens.click(row(0).findViewById(R.id.message_container));
		Activity detail = Screens.follow();
		assertEquals("充值成功", ((TextView) detail.findViewById(R.id.tv_messageTitle)).getText().toString());
		assertEquals("您已为大病无忧计划充值1.00元。", ((TextView) detail.findViewById(R.id.tv_messageInfo)).getText().toString());
		detail.finish();

		// Pulled down, the list shows what the server now holds: the first read, the second still unread.
		drag(100, 500);
		assertEquals(read, title(0).getCurrentTextColor());
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.iv_unread).getVisibility());
		assertEquals(unread, title(1).getCurrentTextColor());
		assertEquals("注册成功", title(1).getText().toString());
		assertTrue(Screens.post("listMessage", "userId", "1", "currentPage", "1", "recordsPerPage", "15")
				.contains("\"messageTitle\":\"充值成功\",\"messageInfo\":\"您已为大病无忧计划充值1.00元。\",\"messageStatus\":1"));
	}

	@Test
	public void swipeDeleteRemovesTheRowOnlyOnTheServersWord() {
		open(0);
		Screens.click(row(0).findViewById(R.id.delete));
		// The server agreed to the delete: 2 messages become 1, and with the two other rows the
		// count is 3.
		assertEquals(1 + 2, list.getCount());
		assertEquals("注册成功", title(0).getText().toString());
		assertFalse(Screens.post("listMessage", "userId", "1", "currentPage", "1", "recordsPerPage", "15").contains("充值成功"));

		// Already gone on the server (deleted elsewhere): the server refuses and the row stays.
		Screens.post("delMessage", "userId", "1", "messageId", "1");
		// The server refuses this time, so the count stays 3.
		Screens.click(row(0).findViewById(R.id.delete));
		assertEquals(1 + 2, list.getCount());
	}

	@Test
	public void twoRowsDeletedBeforeEitherAnswerEachRemoveTheirOwn() throws InterruptedException {
		open(1);
		String third = title(2).getText().toString();
		// The click sends the first delete, but no settle follows, so its answer is not yet
		// handled.
		row(0).findViewById(R.id.delete).performClick();
		// Waits in real time without running the main looper, until the first request's thread is
		// done.
		while (Screens.requestInFlight()) {
			Thread.sleep(10); // the first answer then waits on the main thread, before the second
		}
		// Row 1 is still the second message, because row 0 has not been removed yet.
		row(1).findViewById(R.id.delete).performClick();
		Screens.settle();
		// Once both answers are handled, the former third row comes first, so each answer removed
		// the row it was sent for, not a row at a shifted position.
		assertEquals(third, title(0).getText().toString());
	}
}
