/*
 * Checks the guide shown at a first launch. It has three pages, the enter view is visible only on
 * the last page, and a tap on that view finishes the guide and opens the main screen.
 */
package com.oblanor.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.oblanor.R;
import com.oblanor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void onlyTheLastOfThreePagesShowsTheEnterTextWhichOpensMain() {
		// After a fresh reset this is a first launch, so the screen that the launcher activity
		// starts is the guide.
		Screens.launch();
		GuideActivity guide = (GuideActivity) Screens.follow();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		View enter = guide.findViewById(R.id.page);
		assertEquals(3, pager.getAdapter().getCount());
		// The sequence goes back to pages 1 and 2, so the visibility is checked on leaving the
		// last page as well as on reaching it.
		int[] pages = { 0, 1, 2, 1, 2 };
		int[] shown = { View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE };
		for (int i = 0; i < pages.length; i++) {
			pager.setCurrentItem(pages[i]);
			// settle runs anything the page change posted before the visibility is read.
			Screens.settle();
			assertEquals("page " + pages[i], shown[i], enter.getVisibility());
		}
		Screens.click(enter);
		assertTrue(guide.isFinishing());
		assertTrue(Screens.follow() instanceof MainActivity);
	}
}
