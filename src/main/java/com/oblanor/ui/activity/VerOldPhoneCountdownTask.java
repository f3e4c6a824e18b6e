package com.oblanor.ui.activity;

import com.oblanor.R;

class VerOldPhoneCountdownTask implements Runnable {
     final VerOldPhoneActivity verOldPhoneActivity;

     VerOldPhoneCountdownTask(VerOldPhoneActivity verOldPhoneActivity) {
          this.verOldPhoneActivity = verOldPhoneActivity;
     }

     @Override
     public void run() {
          // The task reposts itself via runDelayed each second while countdownSeconds is above 1,
          // decrementing first; 60 shows "59秒". At 1 resetCountdown runs; at 0 or below it stops.
          if (verOldPhoneActivity.countdownSeconds > 1) {
               verOldPhoneActivity.countdownSeconds--;
               verOldPhoneActivity.sendCodeButton.setTextColor(verOldPhoneActivity.getResources().getColor(R.color.color_c7c7c7));
               verOldPhoneActivity.sendCodeButton.setText(verOldPhoneActivity.countdownSeconds + "秒");
               verOldPhoneActivity.runDelayed(this, 1000L);
          } else if (verOldPhoneActivity.countdownSeconds == 1) {
               verOldPhoneActivity.resetCountdown();
          }
     }
}
