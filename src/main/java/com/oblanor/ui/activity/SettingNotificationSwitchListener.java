package com.oblanor.ui.activity;

import android.widget.CompoundButton;

import com.oblanor.util.MessageUtil;
import com.oblanor.util.SettingsStore;

class SettingNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
     final SettingActivity settingActivity;

     SettingNotificationSwitchListener(SettingActivity settingActivity) {
          this.settingActivity = settingActivity;
     }

     @Override
     public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          MessageUtil.log("arg1=====" + b);
          // Turning off calls stopPush only when isPushStopped reports false; turning on calls
          // resumePush only when isPushStopped reports true.
          if (!b) {
               if (!cn.jpush.android.api.JPushInterface.isPushStopped(settingActivity.getApplicationContext())) {
                    cn.jpush.android.api.JPushInterface.stopPush(settingActivity.getApplicationContext());
               }
          } else if (cn.jpush.android.api.JPushInterface.isPushStopped(settingActivity.getApplicationContext())) {
               cn.jpush.android.api.JPushInterface.resumePush(settingActivity.getApplicationContext());
          }
          // The switch state is saved under "isShowNotifi" whichever branch ran.
          SettingsStore.getInstance(settingActivity).putBoolean("isShowNotifi", b);
     }
}
