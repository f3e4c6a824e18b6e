package com.oblanor.ui.activity;

import android.view.View;

/**
 * onClick does nothing, so an attached view takes taps without effect.
 */
class SettingNoOpClickListener implements View.OnClickListener {
     final SettingActivity settingActivity;

     SettingNoOpClickListener(SettingActivity settingActivity) {
          this.settingActivity = settingActivity;
     }

     @Override
     public void onClick(View view) {
     }
}
