package com.oblanor.ui.activity;

import android.widget.CompoundButton;

import com.oblanor.util.MessageUtil;
import com.oblanor.util.SettingsStore;

import cn.jpush.android.api.JPushInterface;

class SettingNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
     final SettingActivity settingActivity;

     SettingNotificationSwitchListener(SettingActivity settingActivity) {
          this.settingActivity = settingActivity;
     }

     @Override
     public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          MessageUtil.log("arg1=====" + isChecked);
          // Turning off calls stopPush only when isPushStopped reports false; turning on calls
          // resumePush only when isPushStopped reports true.
          if (!isChecked) {
               if (!JPushInterface.isPushStopped(settingActivity.getApplicationContext())) {
                    JPushInterface.stopPush(settingActivity.getApplicationContext());
               }
          } else if (JPushInterface.isPushStopped(settingActivity.getApplicationContext())) {
               JPushInterface.resumePush(settingActivity.getApplicationContext());
          }
          // The switch state is saved under "isShowNotifi" whichever branch ran.
          SettingsStore.getInstance(settingActivity).putBoolean("isShowNotifi", isChecked);
     }
}
