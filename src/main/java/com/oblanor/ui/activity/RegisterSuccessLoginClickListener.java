package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens LoginActivity. The success screen is not finished, so back returns to it.
 */
class RegisterSuccessLoginClickListener implements View.OnClickListener {
     final RegisterSuccessActivity registerSuccessActivity;

     RegisterSuccessLoginClickListener(RegisterSuccessActivity registerSuccessActivity) {
          this.registerSuccessActivity = registerSuccessActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(registerSuccessActivity, LoginActivity.class);
          registerSuccessActivity.startActivity(intent);
     }
}
