/*
 * Shows a splash layout for three seconds, then hands off through SplashHandler, which is given
 * this activity and can reach the package-visible goToMain and goToGuide. On first launch the
 * first-launch flag is cleared before the delayed message is queued.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.util.SettingsStore;

public class SplashActivity extends BaseAcitvity {

	boolean firstLaunch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		scheduleNextScreen();
	}

	private void scheduleNextScreen() {
		firstLaunch = SettingsStore.getInstance(this).getBooleanDefaultTrue("first_pref");
		// The flag defaults to true and is written false at once, so only the first run posts
		// message 1001; later runs post 1000. This holds even if the app is closed during the
		// wait.
		if (firstLaunch) {
			SettingsStore.getInstance(this).commitBoolean("first_pref", false);
			// stop for 3 seconds
			delayHandler.sendEmptyMessageDelayed(1001, 3000L);
		} else {
			// stop for 3 seconds
			delayHandler.sendEmptyMessageDelayed(1000, 3000L);
		}
	}

	/**
	 * Finishing after starting the next screen removes the splash, so going back does not return
	 * to it.
	 */
	final void goToMain() {
		Intent main = new Intent(SplashActivity.this, MainActivity.class);
		SplashActivity.this.startActivity(main);
		SplashActivity.this.finish();
	}

	final void goToGuide() {
		Intent guide = new Intent(SplashActivity.this, GuideActivity.class);
		SplashActivity.this.startActivity(guide);
		SplashActivity.this.finish();
	}

	private Handler delayHandler = new SplashHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving during the wait drops the pending route to the main or guide screen.
		delayHandler.removeCallbacksAndMessages(null);
	}
}
