package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.SettingsStore;

class SettingLogoutClickListener implements View.OnClickListener {
     final SettingActivity settingActivity;

     SettingLogoutClickListener(SettingActivity settingActivity) {
          this.settingActivity = settingActivity;
     }

     @Override
     public void onClick(View view) {
          // Deletes the stored user row if one exists, then resets the in-memory login state and
          // the saved login flag.
          DatabaseManager manager = DatabaseManager.create(settingActivity);
          UserDao user = manager.getUser();
          if (user != null) {
               manager.delete(user);
          }
          AppState.loggedIn = false;
          AppState.userId = "";
          SettingsStore.getInstance(settingActivity).putString("", "");
          SettingsStore.getInstance(settingActivity).putBoolean(AppState.loginFlagKey, false);
          // Returns to MainActivity with IndexId "0" as a string extra.
          Intent intent = new Intent(settingActivity, MainActivity.class);
          intent.putExtra("IndexId", "0");
          settingActivity.startActivity(intent);
          // Finishing settings keeps back from returning to a logged-in screen.
          settingActivity.finish();
     }
}
