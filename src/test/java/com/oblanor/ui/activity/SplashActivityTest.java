package com.oblanor.ui.activity;

import com.oblanor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void firstLaunchShowsTheGuideAndALaterOneTheMainScreen() {
		assertTrue(Screens.launch() instanceof SplashActivity);
		assertTrue(Screens.follow() instanceof GuideActivity);
		Screens.launch();
		assertTrue(Screens.follow() instanceof MainActivity);
	}
}
