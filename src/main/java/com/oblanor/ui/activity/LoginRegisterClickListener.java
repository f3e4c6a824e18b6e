/*
 * Opens RegisterActivity from the login screen's register button. The login screen is not
 * finished, so Back returns to it.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 登录界面-注册按钮
 */
class LoginRegisterClickListener implements View.OnClickListener
{
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(LoginActivity.activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
