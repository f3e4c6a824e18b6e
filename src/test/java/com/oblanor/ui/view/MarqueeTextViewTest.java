/*
 * Runs MarqueeTextView as its own Runnable on the paused main looper and records the x of each
 * step through a scroll-change listener. It should step 2 px about every 50 ms, stop while a
 * finger is down, and go on after release. A quick tap must still leave one chain of steps, and
 * with a text it wraps back to 0 once the whole text has passed.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarqueeTextViewTest {

	@Test
	public void stepsTwoPixelsEvery50MsExceptWhileAFingerHoldsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarqueeTextView marquee = new MarqueeTextView(activity);
		// onTouch needs a detector that only code in this package can give it
		marquee.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());
		marquee.setOnTouchListener(marquee);
		activity.setContentView(marquee);
		List<Integer> steps = new ArrayList<>();
		marquee.setOnScrollChangeListener((v, x, y, oldX, oldY) -> steps.add(x));
		// Posting the view starts the chain; each run schedules the next one.
		marquee.post(marquee);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		// 500 ms at one step per 50 ms gives about ten steps, and the first step lands at 2.
		assertTrue(steps.size() >= 10 && steps.contains(2));

		marquee.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		steps.clear();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, steps.size());

		marquee.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(steps.contains(2));

		// a quick tap, lifted before the pending step runs, leaves one chain: 2 px per 50 ms
		marquee.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		marquee.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		steps.clear();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		// A second chain would roughly double the steps at 2 px in 500 ms, so the count is capped
		// at ten.
		assertTrue(Collections.frequency(steps, 2) <= 10);

		// with a text it passes 2 px, scrolls the whole text out, then wraps to 0
		marquee.setText("互助计划公告：本期分摊已完成，感谢每一位会员");
		// Passing width at 2 px per 50 ms takes about 25·width ms, so waiting 40·width + 1000 ms
		// always includes the wrap.
		int width = (int) marquee.getPaint().measureText(marquee.getText().toString());
		steps.clear();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40L * width + 1000));
		int wrap = steps.lastIndexOf(0);
		// The wrap comes on the first step that passes the width, so the value before the last 0
		// is above the width by at most one 2 px step.
		assertTrue(steps.contains(4) && wrap > 0 && steps.get(wrap - 1) > width && steps.get(wrap - 1) <= width + 2);
	}
}
