package com.oblanor;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric, with the backend stand-in
 * answering. It launches the manifest's launcher activity twice (the first launch and a later one),
 * follows every screen that the app starts and prints each one: activity, title and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		backend.BackendServer.start();
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("== launch " + launch);
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			while (intent != null) {
				Activity activity = Robolectric.buildActivity(loadClass(intent), intent).setup().get();
				Screens.settle();
				System.out.println(Screens.describe(activity));
				intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> loadClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
