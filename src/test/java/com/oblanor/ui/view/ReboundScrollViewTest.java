/*
 * Builds a ReboundScrollView in the order inflation would, with 1000 px of content, and lays it
 * out at 300 by 400 by hand. Pulling down at the top offsets the content by half the pull, and
 * release puts it back. Pushing up from the top leaves the content unoffset.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReboundScrollViewTest {

	@Test
	public void contentFollowsHalfAPullAtTheTopAndSpringsBackOnRelease() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// as a layout inflates it: the constructor, its child, then onFinishInflate
		ReboundScrollView scroll = new ReboundScrollView(activity, Robolectric.buildAttributeSet().build());
		View content = new View(activity);
		content.setMinimumHeight(1000);
		scroll.addView(content);
		scroll.onFinishInflate();
		// The view has no window, so measure and layout are called directly to give it and its
		// child their bounds.
		scroll.measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(400, EXACTLY));
		scroll.layout(0, 0, 300, 400);

		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 180, 0));
		// The pull from y 100 to 180 is 80 px, and half of it moves the content's top to 40.
		assertEquals(40, content.getTop());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 180, 0));
		// The content is back at 0 as soon as the release returns, with no looper idling needed.
		assertEquals(0, content.getTop());

		// pushed up from the top, the content is not offset: the view scrolls it
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 50, 180, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 50, 100, 0));
		assertEquals(0, content.getTop());
	}
}
