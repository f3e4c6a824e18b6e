package com.oblanor.ui.activity;

import com.oblanor.R;

class VerNewPhoneCountdownTask implements Runnable {
     final VerNewPhoneActivity verNewPhoneActivity;

     VerNewPhoneCountdownTask(VerNewPhoneActivity verNewPhoneActivity) {
          this.verNewPhoneActivity = verNewPhoneActivity;
     }

     @Override
     public void run() {
          // The task reposts itself each second while countdownSeconds is above 1, decrementing
          // first; 60 shows "59秒" after one tick. At 1 resetCountdown runs; at 0 or below it
          // stops.
          if (verNewPhoneActivity.countdownSeconds > 1) {
               verNewPhoneActivity.countdownSeconds--;
               verNewPhoneActivity.sendCodeButton.setTextColor(verNewPhoneActivity.getResources().getColor(R.color.color_c7c7c7));
               verNewPhoneActivity.sendCodeButton.setText(verNewPhoneActivity.countdownSeconds + "秒");
               verNewPhoneActivity.postDelayed(this, 1000L);
          } else if (verNewPhoneActivity.countdownSeconds == 1) {
               verNewPhoneActivity.resetCountdown();
          }
     }
}
