/*
 * Sets a CircleFlowIndicator on a five-page ViewFlow, with a 4 px radius, 20 px spacing and a 100
 * ms fade-out. It checks where the dot is drawn after selecting page 2, that a new page count asks
 * for a layout, and that the indicator hides once its fade delay has passed.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.oblanor.R;
import com.oblanor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleFlowIndicatorTest {

	@Test
	public void dotFollowsTheViewFlowAndFadesOutAfterItsDelay() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CircleFlowIndicator indicator = new CircleFlowIndicator(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.radius, "4px").addAttribute(R.attr.spacing, "20px")
				.addAttribute(R.attr.fadeOut, "100").build());
		ViewFlow flow = new ViewFlow(activity);
		for (int i = 0; i < 5; i++) {
			flow.addView(new View(activity));
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(flow, new LinearLayout.LayoutParams(300, 200));
		layout.addView(indicator);
		activity.setContentView(layout);
		flow.setFlowIndicator(indicator);
		Screens.settle();

		flow.setSelection(2);
		final float[] dotX = new float[1];
		// The Canvas subclass keeps the x of the last circle drawn, which for page 2 lands at the
		// radius plus two spacings: 4 + 2·20 = 44.
		indicator.draw(new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				dotX[0] = cx;
			}
		});
		assertEquals(View.VISIBLE, indicator.getVisibility());
		assertEquals(4 + 2 * 20, dotX[0], 0.01);

		// more pages widen it: a new measure is asked for
		indicator.setCircleFlowIndicator(8);
		assertTrue(indicator.isLayoutRequested());

		Thread.sleep(300); // the fade timer counts real milliseconds on a background thread
		// The timer runs on another thread, so settle is still needed to run the main-thread work
		// it leaves before the indicator reads as GONE.
		Screens.settle();
		assertEquals(View.GONE, indicator.getVisibility());
	}
}
