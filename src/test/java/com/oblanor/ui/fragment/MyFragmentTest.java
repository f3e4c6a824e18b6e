/*
 * Logs in, opens the Me tab and taps every row, checking that each row starts its matching screen.
 * It then opens account detail and checks the masked ID and phone, plus the register date read
 * back from the local database.
 */
package com.oblanor.ui.fragment;

import android.app.Activity;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.ui.activity.AccountDetailActivity;
import com.oblanor.ui.activity.HelpActivity;
import com.oblanor.ui.activity.MyJoinPlanActivity;
import com.oblanor.ui.activity.MyMessageActivity;
import com.oblanor.ui.activity.MyQrCodeActivity;
import com.oblanor.ui.activity.MyShareActivity;
import com.oblanor.ui.activity.OnlineServiceActivity;
import com.oblanor.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.oblanor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void meTabRowsOpenTheirScreensAndAccountDetailShowsTheMaskedUser() {
		Activity main = loggedIn("13800138000", "张三", ADULT_ID, "abc123");
		click(main.findViewById(R.id.me));
		// rows and screens are paired by index, so a row added or moved must change both arrays at
		// the same position.
		int[] rows = { R.id.home_my_person_layout, R.id.home_my_account_detail_layout, R.id.home_my_join_plan_layout,
				R.id.home_my_share_layout, R.id.home_my_message_layout, R.id.home_my_help_layout,
				R.id.home_my_service_layout, R.id.home_my_setting_layout };
		Class<?>[] screens = { MyQrCodeActivity.class, AccountDetailActivity.class, MyJoinPlanActivity.class,
				MyShareActivity.class, MyMessageActivity.class, HelpActivity.class, OnlineServiceActivity.class,
				SettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(main.findViewById(rows[i]));
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// only the screen started by its own click.
			assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity().getComponent().getClassName());
		}
		Activity detail = open(AccountDetailActivity.class, null);
		// The date is read from the database instead of being written into the test, and the
		// length check keeps endsWith from passing on an empty date.
		String date = DatabaseManager.create(detail).getUser().getRegisterDate();
		assertTrue(date.length() > 0);
		// The ID keeps its first four and last four characters with ten asterisks between, and the
		// phone keeps three and four characters around four asterisks.
		assertTrue(describe(detail).endsWith(
				" | 张三 | 身份证号 | 1101**********002X | 绑定手机 | 138****8000 | 注册日期 | " + date));
	}
}
