/*
 * Tests registration from the login screen through to logging in with the new account, the
 * send-code countdown, the order of field checks and the two term links. The success screen must
 * leave no stored user, no logged-in state and no login flag, and it ignores back, so the new user
 * returns only through its login link. In the checks test, one bad value per field means each fix
 * shows the next rule in order.
 */
package com.oblanor.ui.activity;

import android.graphics.Canvas;
import android.text.StaticLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.ui.view.CenterTextView;
import com.oblanor.global.AppState;
import com.oblanor.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static com.oblanor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void registerFromLoginEndsOnASuccessScreenThatClearsTheSessionAndLeadsToLogin() {
		// A session exists first so the checks on the success screen show that it clears it.
		loggedIn("13800138000", "张三", ADULT_ID, "abc123");
		LoginActivity login = open(LoginActivity.class, null);
		click(login.getLeftText());
		RegisterActivity register = (RegisterActivity) follow();
		// the centred tips draw a text given after layout
		CenterTextView tips = register.findViewById(R.id.textView_tips);
		// The text is set after layout, and drawing is what makes the view build the layout read
		// below by reflection.
		tips.setText("提示");
		tips.draw(new Canvas());
		assertEquals("提示", ReflectionHelpers.<StaticLayout>getField(tips, "layout").getText().toString());
		type(register, R.id.editText_name, "李四");
		type(register, R.id.editText_identify_code, ADULT_ID);
		type(register, R.id.edittext_phone, "13900139000");
		click(register.sendCodeButton);
		type(register, R.id.editText_validate_code, BackendServer.lastCode("13900139000", 1));
		type(register, R.id.editText_password, "xyz789");
		// Submit stays disabled until the second password is typed.
		assertFalse(register.submitButton.isEnabled());
		type(register, R.id.editText_password_second, "xyz789");
		click(register.submitButton);

		RegisterSuccessActivity success = (RegisterSuccessActivity) follow();
		assertNull(DatabaseManager.create(success).getUser());
		assertFalse(AppState.loggedIn);
		assertFalse(SettingsStore.getInstance(success).getBoolean(AppState.loginFlagKey));
		// The success screen consumes back and stays open.
		success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(success.isFinishing());
		click(success.findViewById(R.id.textView_login));
		login = (LoginActivity) follow();
		type(login, R.id.login_phone_edit, "13900139000");
		type(login, R.id.login_password_edit, "xyz789");
		click(login.loginButton);
		// Logging in with the new phone and password stores the new user.
		assertEquals("李四", DatabaseManager.create(login).getUser().getRealName());
	}

	@Test
	public void sendCodeChecksThePhoneThenCountsDownSixtySeconds() throws InterruptedException {
		RegisterActivity register = open(RegisterActivity.class, null);
		TextView send = register.sendCodeButton;
		click(send);
		assertEquals("请输入手机号", shown());
		// Ten digits is too short for a phone number.
		type(register, R.id.edittext_phone, "1380013800");
		click(send);
		assertEquals("请输入正确的手机号", shown());

		type(register, R.id.edittext_phone, "13800138000");
		send.performClick();
		// Up to 500 rounds of 10 ms (five seconds) of real time plus looper idling, until the
		// request turns the button off.
		for (int i = 0; i < 500 && send.isEnabled(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The countdown starts at 60, shows 59 after one second of looper time, and after 60 more
		// seconds the label returns and the button is enabled again.
		assertEquals("60秒", send.getText().toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", send.getText().toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("发送验证码", send.getText().toString());
		assertTrue(send.isEnabled());
	}

	@Test
	public void submitChecksNameIdPhoneAndPasswordInOrderThenTheServerChecksTheCode() {
		RegisterActivity register = open(RegisterActivity.class, null);
		int[] ids = { R.id.editText_name, R.id.editText_identify_code, R.id.edittext_phone,
				R.id.editText_validate_code, R.id.editText_password, R.id.editText_password_second };
		// Every field gets a bad value first, so each step below fails on exactly one rule.
		String[] bad = { "abc", "1101", "1380013800", "1", "ab12", "x" };
		for (int i = 0; i < ids.length; i++) {
			type(register, ids[i], bad[i]);
		}
		// field to set (or -1), its value, and the message the submit then gets
		String[] steps = { "-1", "", "请输入正确姓名",
				"0", "张三", "请输入正确身份证号",
				"1", "110105194912310021", "请输入正确身份证号",
				"1", ADULT_ID, "请输入正确的手机号",
				"2", "13800138000", "密码长度必须为6~16位",
				"4", "ab 1234", "密码不能包含空格",
				"4", "ab中文1234", "密码不能包含中文字符",
				"4", "123456", "密码不能为纯数字",
				"4", "ab-1234", "密码为字母、数字或下划线",
				"4", "abc123", "两次密码输入不一致",
				"5", "abc123", "验证码错误" };
		for (int i = 0; i < steps.length; i += 3) {
			int field = Integer.parseInt(steps[i]);
			if (field >= 0) {
				type(register, ids[field], steps[i + 1]);
			}
			click(register.submitButton);
			assertEquals(steps[i + 2], shown());
		}
	}

	@Test
	public void termsAndDisclaimerOpenTheirPages() {
		RegisterActivity register = open(RegisterActivity.class, null);
		click(register.findViewById(R.id.textView_platform_terms));
		click(register.findViewById(R.id.textView_disclaimer));
		// getNextStartedActivity hands back the most recently started intent first, so the pages
		// are listed in reverse click order.
		for (String page : new String[] { "DisclaimerLliabilityApp.action", "PlatformConventionApp.action" }) {
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
					.getStringExtra("jumpUrl").endsWith(page));
		}
	}
}
