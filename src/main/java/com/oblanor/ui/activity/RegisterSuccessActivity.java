/*
 * Shows the registration-success screen and, on creation, wipes the stored login: the saved user
 * row, the in-memory AppState fields and the saved login flag. The back key is swallowed and the
 * left title button is hidden, so the login button's listener is the way off this screen.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.SettingsStore;

public class RegisterSuccessActivity extends BaseAcitvity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitleText("注册");

		inflateContentLayout(R.layout.activity_register_success);

		getLeftButton().setVisibility(View.INVISIBLE);

		bindLoginButton();
		clearLogin();
	}

	private void clearLogin() {
		DatabaseManager dm = DatabaseManager.create(this);
		UserDao user = dm.getUser();
		if (user != null) {
			dm.delete(user);
		}

		// Resetting AppState as well as storage keeps the running app and the stored settings in
		// agreement that no one is logged in.
		AppState.loggedIn = false;
		AppState.userId = "";

		SettingsStore.getInstance(this).commitString("", "");
		SettingsStore.getInstance(this).commitBoolean(AppState.loginFlagKey, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void bindLoginButton() {

		TextView login = (TextView) findViewById(R.id.textView_login);

		login.setOnClickListener(new RegisterSuccessLoginClickListener(this));
	}

}
