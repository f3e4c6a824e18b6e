package com.oblanor.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
     final SplashActivity splashActivity;

     SplashHandler(SplashActivity splashActivity) {
          this.splashActivity = splashActivity;
     }

     @Override
     public void handleMessage(Message msg) {
          // 1000 routes to the main screen and 1001 to the guide. Any other what reaches only the
          // base handler.
          switch (msg.what) {
               case 1000:
                    splashActivity.goToMain();
                    break;
               case 1001:
                    splashActivity.goToGuide();
                    break;
          }
          super.handleMessage(msg);
     }
}
