/*
 * Tests the main screen. It covers which tab page is shown, the me tab sending a logged-out user
 * to login and the return to home after logging in, the version check's update dialog in its
 * optional and forced forms, and exiting with two back presses. Tabs are checked through the
 * fragment manager, where exactly one page fragment is added and not hidden.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.ui.fragment.HomeFragment;
import com.oblanor.ui.fragment.MyFragment;
import com.oblanor.ui.fragment.PlanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	private static MainActivity main() {
		return Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** The one tab page that is added and not hidden. */
	private static Class<?> shown(MainActivity main) {
		// The assertion fails if two pages are visible at once; null is returned when none is.
		Class<?> shown = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden()) {
				assertNull(shown);
				shown = f.getClass();
			}
		}
		return shown;
	}

	@Test
	public void tabsShowTheirPagesMeAsksForLoginAndIndexIdSwitchesBack() {
		// Built directly rather than through Screens.open, so the controller stays at hand for
		// newIntent later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
		Screens.settle();
		MainActivity main = controller.get();
		// At the server's default version, no update dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(HomeFragment.class, shown(main));
		Screens.click(main.findViewById(R.id.jjb_plan));
		assertEquals(PlanFragment.class, shown(main));
		assertTrue(main.findViewById(R.id.jjb_plan).isSelected());
		// The selected state moves with the tab.
		assertFalse(main.findViewById(R.id.fm_home).isSelected());

		Screens.click(main.findViewById(R.id.me));
		// Logged out, the me tab opens login and leaves the plan page shown.
		Activity login = Screens.follow();
		assertTrue(login instanceof LoginActivity);
		assertEquals(PlanFragment.class, shown(main));
		// The user can be registered after the login screen is open, because the server is asked
		// only when the login button is clicked.
		Screens.register("13800138000", "张三", Screens.ADULT_ID, "abc123");
		Screens.type(login, R.id.login_phone_edit, "13800138000");
		Screens.type(login, R.id.login_password_edit, "abc123");
		Screens.click(login.findViewById(R.id.login_btn_login));
		// MainActivity is singleTask: the login's intent reaches the running screen.
		controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Screens.settle();
		// The login's intent switches the running main screen back to the home page.
		assertEquals(HomeFragment.class, shown(main));
		assertTrue(main.findViewById(R.id.fm_home).isSelected());
		Screens.click(main.findViewById(R.id.me));
		assertEquals(MyFragment.class, shown(main));
		// Logged in, the me tab shows its own page and starts no screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionOffersItsDownload() {
		// With setVersion(2, 0) the dialog keeps its cancel button; the next test's (2, 1) hides
		// it.
		BackendServer.setVersion(2, 0);
		main();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());
		// ok opens the download address in an ACTION_VIEW intent.
		Screens.click(dialog.findViewById(R.id.ok));
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.app-backend.example/download/app.apk", download.getDataString());
	}

	@Test
	public void aForcedUpdateCannotBeDismissed() {
		BackendServer.setVersion(2, 1);
		main();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
		// Back does not dismiss a forced update: the dialog stays showing.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
		MainActivity main = main();
		// The app's exit ends the process; here it is stopped at System.exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing from checkExit stops System.exit, so the exception marks the exit.
				throw new SecurityException("exit " + status);
			}
		});
		int presses = 0;
		try {
			back(main);
			presses++;
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			// After 2.1 s the first press is more than two seconds old, so the second press counts
			// as a new first press and toasts again.
			Thread.sleep(2100);
			ShadowToast.reset();
			back(main);
			presses++;
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(main.isFinishing());
			// The third press comes 1.5 s after the second, inside the two seconds, so it exits.
			Thread.sleep(1500);
			back(main);
			fail("no exit");
		} catch (SecurityException e) {
			// Exactly two presses were counted before the third one threw on exit.
			assertEquals(2, presses);
		} finally {
			// The security manager is removed whether or not the exit happened, so later tests can
			// run.
			System.setSecurityManager(null);
		}
		// The exit path had already finished the activity before it called System.exit.
		assertTrue(main.isFinishing());
	}

	private static void back(MainActivity main) {
		// Only the key-down event is sent; the screen reacts to it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
