/*
 * Checks the launch flow through the shared Screens helper. The first launch goes from the splash
 * screen to the guide, and any later launch goes straight to the main screen. A login stored with
 * Screens.loggedIn survives a new application onCreate.
 */
package com.oblanor.ui.activity;

import com.oblanor.Screens;
import com.oblanor.global.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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

	@Test
	public void aRestartKeepsTheStoredLogin() {
		Screens.loggedIn("13800138000", "张三", Screens.ADULT_ID, "abc123");
		String userId = AppState.userId;
		// Both in-memory fields are cleared first, so the asserts below pass only if onCreate
		// reads the login back from where Screens.loggedIn stored it.
		AppState.loggedIn = false;
		AppState.userId = "0";
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(AppState.loggedIn);
		assertEquals(userId, AppState.userId);
	}
}
