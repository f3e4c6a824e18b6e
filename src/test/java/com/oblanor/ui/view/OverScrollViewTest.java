/*
 * Puts 1000 px of content inside an OverScrollView. The view pads the content by its own height
 * above and below and starts scrolled to the content's top. A drag past the top moves into the
 * padding and springs back on release, and a strong fling stops at the content's bottom.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.oblanor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverScrollViewTest {

	@Test
	public void restsOnItsContentAndSpringsOrFlingsBackIntoIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OverScrollView scroll = new OverScrollView(activity, Robolectric.buildAttributeSet().build());
		LinearLayout content = new LinearLayout(activity);
		content.addView(new View(activity), 100, 1000);
		scroll.addView(content);
		activity.setContentView(scroll);
		Screens.settle();
		// The height is only known once settle has laid the view out, and every later check is
		// measured from it.
		int height = scroll.getHeight();
		// one view's height of padding above and below the content; the content's top shows
		assertEquals(height, content.getPaddingTop());
		assertEquals(height, scroll.getScrollY());

		// Dragging down 200 px scrolls the view above the content's top and into the top padding.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 50, 300, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, 300, 0));
		assertTrue(scroll.getScrollY() < height);
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 50, 300, 0));
		// Settling lets the spring back finish before the scroll is read.
		Screens.settle();
		assertEquals(height, scroll.getScrollY());

		scroll.fling(20000);
		// FlingRunnable posts itself again at once, so the clock must move between its runs
		while (!scroll.scroller.isFinished()) {
			// Each 16 ms step moves the clock forward, so the scroller sees time pass on every run
			// and can finish.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(getMainLooper()).runOneTask();
		}
		// stops where the content's bottom (1000 below its top) meets the view's bottom
		assertEquals(1000, scroll.getScrollY());
	}
}
