package com.oblanor.ui.activity;

import com.oblanor.R;

class RegisterCountdownTask implements Runnable {
     final RegisterActivity registerActivity;

     RegisterCountdownTask(RegisterActivity registerActivity) {
          this.registerActivity = registerActivity;
     }

     @Override
     public void run() {
          // The task reposts itself each second while countdownSeconds is above 1, decrementing
          // first; 60 shows "59秒" after one tick. At 1 resetCountdown runs; at 0 or below it
          // stops.
          if (registerActivity.countdownSeconds > 1) {
               registerActivity.countdownSeconds--;
               registerActivity.sendCodeButton.setTextColor(registerActivity.getResources().getColor(R.color.color_c7c7c7));
               registerActivity.sendCodeButton.setText(registerActivity.countdownSeconds + "秒");
               registerActivity.postDelayed(this, 1000L);
          } else if (registerActivity.countdownSeconds == 1) {
               registerActivity.resetCountdown();
          }
     }
}
