/*
 * Tests the login and forgotten-password flows against the backend server. The first test launches
 * twice so the second launch reaches the main screen. It then logs in from the me tab, first with
 * a wrong password and then with the right one, and checks what is stored and shown. The second
 * test resets the password through the forgot and reset screens, checks each new-password rule,
 * and logs in with the new password.
 */
package com.oblanor.ui.activity;


import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.oblanor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void meTabAsksForLoginWhichStoresTheUserShownOnTheMeTab() {
		register("13800138000", "张三", ADULT_ID, "abc123");
		// The first launch's next screen is followed and dropped. After the second launch, the
		// next screen is the main screen.
		launch();
		follow();
		launch();
		MainActivity main = (MainActivity) follow();
		click(main.findViewById(R.id.me));
		LoginActivity login = (LoginActivity) follow();
		type(login, R.id.login_phone_edit, "13800138000");
		// The button stays disabled with only the phone typed and turns on once a password is
		// typed too.
		assertFalse(login.loginButton.isEnabled());
		type(login, R.id.login_password_edit, "abc124");
		assertTrue(login.loginButton.isEnabled());
		click(login.loginButton);
		assertEquals("手机号或密码错误", shown());

		type(login, R.id.login_password_edit, "abc123");
		click(login.loginButton);
		// On success the login starts the main screen and finishes itself. The settings then hold
		// the login flag and the same user id as AppState.
		assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		SettingsStore settings = SettingsStore.getInstance(login);
		assertTrue(settings.getBoolean(AppState.loginFlagKey));
		assertEquals(AppState.userId, settings.getString(""));
		click(main.findViewById(R.id.me));
		// Back on the main screen, the me tab shows the name and the mobile with four middle
		// digits masked: the 11 digits show as the first 3, then ****, then the last 4.
		assertEquals("张三", text(main.findViewById(R.id.home_my_info_name_text)));
		assertEquals("138****8000", text(main.findViewById(R.id.home_my_info_mobile_text)));
	}

	@Test
	public void forgotPasswordFromLoginSetsANewPasswordThatLogsIn() {
		register("13800138000", "张三", ADULT_ID, "abc123");
		LoginActivity login = open(LoginActivity.class, null);
		// The button with id login_btn_register opens the forgotten-password screen, as the cast
		// on the next line shows.
		click(login.findViewById(R.id.login_btn_register));
		ForgotLoginPassWordActivity forgot = (ForgotLoginPassWordActivity) follow();
		int phone = R.id.forgot_login_password_phone_edit;
		type(forgot, phone, "13900139000");
		click(forgot.sendCodeButton);
		// A number that is not registered gets a message and no code.
		assertEquals("该手机号未注册", shown());
		type(forgot, phone, "13800138000");
		click(forgot.sendCodeButton);
		// Once a code is sent, the send button is disabled.
		assertFalse(forgot.sendCodeButton.isEnabled());
		// Code type 2 is read back from the server. The phone is then cut to 10 digits, so the
		// next step gets the invalid-number message instead of going on.
		type(forgot, R.id.forgot_login_password_code_edit, BackendServer.lastCode("13800138000", 2));
		type(forgot, phone, "1380013800");
		click(forgot.nextButton);
		assertEquals("请输入正确的手机号", shown());
		type(forgot, phone, "13800138000");
		click(forgot.nextButton);
		assertTrue(forgot.isFinishing());

		ResetLoginPassWordActivity reset = (ResetLoginPassWordActivity) follow();
		// The repeat is typed first and stays "new457" throughout the rule checks. The last rule's
		// password, "new456", therefore fails only because it does not match the repeat.
		type(reset, R.id.editText_password_repeat, "new457");
		checkNewPasswordRules(reset, R.id.editText_password, reset.submitButton);
		// With a matching repeat, the reset succeeds with a toast and the screen finishes.
		type(reset, R.id.editText_password_repeat, "new456");
		click(reset.submitButton);
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.isFinishing());

		login = open(LoginActivity.class, null);
		type(login, R.id.login_phone_edit, "13800138000");
		type(login, R.id.login_password_edit, "new456");
		click(login.loginButton);
		// The successful login saved the user in the database, read here through a new
		// DatabaseManager.
		assertEquals("张三", DatabaseManager.create(login).getUser().getRealName());
	}
}
