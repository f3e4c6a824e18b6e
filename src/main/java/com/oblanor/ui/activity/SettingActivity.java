/*
 * Lists account settings: taps open the mobile-change, password-change and about screens. Logout
 * asks for confirmation through a dialog whose listeners are built with this activity. The
 * notification switch starts from the stored "isShowNotifi" flag, which is true when unset, and
 * its changes go to SettingNotificationSwitchListener. The masked bound mobile is loaded from the
 * local user row in onResume rather than once at creation.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.ui.view.MessageDialogBuilder;
import com.oblanor.ui.view.switchButton.SwitchButton;
import com.oblanor.util.MaskUtils;
import com.oblanor.util.MessageUtil;
import com.oblanor.util.SettingsStore;

public class SettingActivity extends BaseAcitvity implements OnClickListener {

	/**
	 * Kept as a field because onResume, not initViews, fills it.
	 */
	private TextView mobileText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitleText("设置");

		inflateContentLayout(R.layout.activity_setting);

		initViews();
	}

	private void initViews() {
		mobileText = (TextView) findViewById(R.id.textView_mobile);
		RelativeLayout changeMobileLayout = (RelativeLayout) findViewById(R.id.layout_change_mobile);
		RelativeLayout changeLoginPasswordLayout = (RelativeLayout) findViewById(R.id.layout_change_login_password);
		SwitchButton notific = (SwitchButton) findViewById(R.id.notific);
		RelativeLayout disLayout = (RelativeLayout) findViewById(R.id.layout_disclaimer);
		RelativeLayout logoutLayout = (RelativeLayout) findViewById(R.id.layout_logout);

		changeMobileLayout.setOnClickListener(this);
		changeLoginPasswordLayout.setOnClickListener(this);
		disLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);

		notific.setChecked(SettingsStore.getInstance(SettingActivity.this).getBooleanDefaultTrue("isShowNotifi"));
		// Only writes the JPush stopped state to the log; the switch position comes from the
		// stored flag, not from this value.
		MessageUtil.log("JPushInterface.isPushStopped(getApplicationContext())==="+JPushInterface.isPushStopped(getApplicationContext()));
		notific.setOnCheckedChangeListener(new SettingNotificationSwitchListener(this));
	}

	private void showLogoutDialog() {
		MessageDialogBuilder builder = new MessageDialogBuilder(this);
		builder.build().setTitle("确认退出登录?")
				.setConfirmButton("确认", new SettingLogoutClickListener(this))
				.setCancelButton("取消", new SettingNoOpClickListener(this))
				.show();
	}

	@Override
	public void onClick(View view) {
		Intent i;
		switch (view.getId()) {
		case R.id.layout_change_mobile:
			i = new Intent(this, VerOldPhoneActivity.class);
			startActivity(i);
			break;
		case R.id.layout_change_login_password:
			i = new Intent(this, ChangeLoginActivity.class);
			startActivity(i);
			break;
		case R.id.layout_disclaimer:
			i = new Intent(this, AboutJiaJiaBaoActivity.class);
			startActivity(i);
			break;
		case R.id.layout_logout:
			// When AppState.loggedIn is false, the tap does nothing and no dialog appears.
			if (AppState.loggedIn) {
				showLogoutDialog();
			}
			break;
		
		}
	}

	/**
	 * Runs on every resume, so a mobile changed on another screen shows on return. With no stored
	 * user row, no mobile is shown.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		DatabaseManager dm = DatabaseManager.create(this);
		UserDao user = dm.getUser();
		if (user != null) {
			String mobile = user.getBindMobile();
			mobileText.setText(MaskUtils.maskMobile(mobile));
		}
	}

}
