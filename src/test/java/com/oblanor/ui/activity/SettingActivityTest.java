/*
 * Tests the settings screen reached from the me tab. It checks the masked mobile, the push switch
 * in both JPush and SettingsStore and across a reopened screen, the about page, and logout behind
 * a confirm dialog with the state left afterwards. The change-password and change-mobile flows are
 * checked against the server and the local database. started reads the next intent Robolectric
 * recorded.
 */
package com.oblanor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.util.Encryptor;
import com.oblanor.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static com.oblanor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void settingsFromTheMeTabSwitchPushOpenAboutAndLogOutAfterAsking() {
		MainActivity main = (MainActivity) loggedIn("13800138000", "张三", ADULT_ID, "abc123");
		click(main.findViewById(R.id.me));
		click(main.findViewById(R.id.home_my_setting_layout));
		SettingActivity settings = (SettingActivity) follow();
		// The mask keeps the first three and last four digits: 13800138000 becomes 138****8000.
		assertEquals("138****8000", text(settings.findViewById(R.id.textView_mobile)));
		CompoundButton notific = settings.findViewById(R.id.notific);
		assertTrue(notific.isChecked());
		click(notific);
		assertTrue(JPushInterface.isPushStopped(settings));
		// A fresh settings screen reads the stored choice, so switching push off must persist.
		assertFalse(open(SettingActivity.class, null).<CompoundButton>findViewById(R.id.notific).isChecked());
		click(notific);
		assertFalse(JPushInterface.isPushStopped(settings));
		assertTrue(SettingsStore.getInstance(settings).getBoolean("isShowNotifi"));

		click(settings.findViewById(R.id.layout_disclaimer));
		assertEquals(AboutJiaJiaBaoActivity.class.getName(), started().getComponent().getClassName());

		click(settings.findViewById(R.id.layout_logout));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认退出登录?", text(ask.findViewById(R.id.title)));
		click(ask.findViewById(R.id.cancel));
		// Cancelling the dialog leaves the session intact.
		assertTrue(AppState.loggedIn);
		click(settings.findViewById(R.id.layout_logout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		assertNull(DatabaseManager.create(settings).getUser());
		assertFalse(AppState.loggedIn);
		assertFalse(SettingsStore.getInstance(settings).getBoolean(AppState.loginFlagKey));
		// Logout returns to the main screen's first tab, IndexId "0", and finishes settings.
		Intent back = started();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("0", back.getStringExtra("IndexId"));
		assertTrue(settings.isFinishing());
		click(main.findViewById(R.id.me));
		// With no session the me tab leads to login.
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		// With no stored user, settings opens with no mobile and logout asks nothing.
		settings = open(SettingActivity.class, null);
		assertEquals("", text(settings.findViewById(R.id.textView_mobile)));
		// The dialog record is cleared so an earlier dialog cannot be mistaken for one shown by
		// this tap.
		ShadowDialog.reset();
		click(settings.findViewById(R.id.layout_logout));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void changePasswordChecksTheRulesAndTheOldPassword() {
		loggedIn("13800138000", "张三", ADULT_ID, "abc123");
		click(open(SettingActivity.class, null).findViewById(R.id.layout_change_login_password));
		ChangeLoginActivity change = (ChangeLoginActivity) follow();
		// The old password stays wrong through the rule checks; the confirmation is made to match
		// only afterwards, so the old-password check is the last rule left.
		type(change, R.id.change_login_oldpwd, "abc124");
		type(change, R.id.change_login_confirm, "new457");
		checkNewPasswordRules(change, R.id.change_login_newpwd, change.submitButton);
		type(change, R.id.change_login_confirm, "new456");
		click(change.submitButton);
		assertEquals("原密码错误", shown());
		type(change, R.id.change_login_oldpwd, "abc123");
		click(change.submitButton);
		assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(change.isFinishing());
		// The server accepting the new password shows the change reached it.
		assertTrue(post("toLogin", "userMobile", "13800138000", "userPwd", Encryptor.getInstance().encrypt("new456"))
				.contains("\"result\":1"));
	}

	@Test
	public void changeMobileVerifiesBothMobilesAndStoresTheNewOne() {
		loggedIn("13800138000", "张三", ADULT_ID, "abc123");
		// The controller is kept so this screen can be paused and resumed later to show the new
		// mobile.
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		click(settings.get().findViewById(R.id.layout_change_mobile));
		VerOldPhoneActivity old = (VerOldPhoneActivity) follow();
		assertEquals("138****8000", text(old.findViewById(R.id.tv_user_old_phone)));
		// A code entered before any was sent is refused.
		type(old, R.id.edt_ver, "000000");
		click(old.nextButton);
		assertEquals("验证码错误", shown());
		click(old.sendCodeButton);
		assertFalse(old.sendCodeButton.isEnabled());
		// The old phone's code is send type 2 and the new phone's is type 3.
		type(old, R.id.edt_ver, BackendServer.lastCode("13800138000", 2));
		click(old.nextButton);
		assertTrue(old.isFinishing());

		VerNewPhoneActivity next = (VerNewPhoneActivity) follow();
		type(next, R.id.edittext_phone, "1390013900");
		click(next.sendCodeButton);
		assertEquals("请输入正确的手机号", shown());
		type(next, R.id.edittext_phone, "13900139000");
		click(next.sendCodeButton);
		assertFalse(next.sendCodeButton.isEnabled());
		type(next, R.id.editText_validate_code, BackendServer.lastCode("13900139000", 3));
		click(next.submitButton);
		assertEquals("绑定手机修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(next.isFinishing());
		assertEquals("13900139000", DatabaseManager.create(next).getUser().getBindMobile());
		// Pausing and resuming reloads the mobile, now masked as 139****9000.
		settings.pause().resume();
		assertEquals("139****9000", text(settings.get().findViewById(R.id.textView_mobile)));
	}

	/**
	 * Each call removes the intent it returns, so repeated calls read older intents.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
