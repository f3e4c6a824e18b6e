/*
 * Feeds three texts to ScrollTextHorizontal and moves the paused main looper forward one 2700 ms
 * cycle at a time. The two item views take turns showing the next text, a tap reports the position
 * of the text on show, and the list wraps back to the first text.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScrollTextHorizontalTest {

	@Test
	public void cyclesItsTextsAndATapReportsTheOneShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScrollTextHorizontal scroll = new ScrollTextHorizontal(activity);
		activity.setContentView(scroll);
		final int[] tapped = {-1};
		scroll.setData(Arrays.asList("甲", "乙", "丙"));
		scroll.setListener((parent, view, position, id) -> tapped[0] = position);
		TextView first = (TextView) scroll.findViewById(R.id.item1);
		TextView second = (TextView) scroll.findViewById(R.id.item2);
		assertEquals("甲", first.getText().toString());

		// enters in 300 ms, stays 2000 ms, leaves in 300 ms; then the other view shows the next text
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
		assertEquals(View.GONE, first.getVisibility());
		assertEquals("乙", second.getText().toString());
		// After one cycle the text on show is at index 1, so the listener receives 1.
		scroll.performClick();
		assertEquals(1, tapped[0]);

		// the last line's tap reports its own position
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
		assertEquals("丙", first.getText().toString());
		scroll.performClick();
		assertEquals(2, tapped[0]);

		// After the third cycle the index wraps, (2 + 1) % 3 = 0, and the first text shows again,
		// now in the second view.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
		assertEquals("甲", second.getText().toString());
	}
}
