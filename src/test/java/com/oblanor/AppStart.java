/*
 * Prints every screen reached from two launches after a single reset. Each launch opens the
 * launcher activity, then keeps opening the intent that the previous screen started until none is
 * queued.
 */
package com.oblanor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app in its host, Robolectric, with the backend stand-in
 * answering. It launches the manifest's launcher activity twice (the first launch and a later one),
 * follows every screen that the app starts and prints each one: activity, title and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		// Reset runs once only, so the second launch starts from the state that the first launch
		// left behind.
		Screens.reset();
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("== launch " + launch);
			for (Activity screen = Screens.launch(); screen != null; screen = Screens.follow()) {
				System.out.println(Screens.describe(screen));
			}
		}
	}
}
