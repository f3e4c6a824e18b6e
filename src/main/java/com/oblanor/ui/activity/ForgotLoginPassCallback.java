/*
 * Handles the server reply to the forgot-login-password request. It logs the raw body and parses
 * it into ForgotLoginPassDao. When the result flag is 1, it opens ResetLoginPassWordActivity with
 * the returned userId and closes the current screen. Any other flag shows the server tip in a
 * dialog.
 */
package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.ui.dao.ForgotLoginPassDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 找回登录密码-找回密码回调函数
 */
class ForgotLoginPassCallback extends HttpCallback
{
    final ForgotLoginPassWordActivity activity;

    ForgotLoginPassCallback(ForgotLoginPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t==" + t);
        ForgotLoginPassDao forgot = GsonUtil.fromJson(t, ForgotLoginPassDao.class);
        // When the parse yields null, neither branch runs and the user sees no screen change or
        // message.
        if (forgot != null)
        {
            if (forgot.getResult() == 1)
            {
                String userId = forgot.getUserId();
                Intent intent = new Intent(ForgotLoginPassWordActivity.activity, ResetLoginPassWordActivity.class);
                intent.putExtra("userId", userId);
                activity.startActivity(intent);
                // Finishing after startActivity takes the forgot-password screen off the back
                // stack, so Back from the reset screen does not return here.
                activity.finish();
            }else
                MessageUtil.showDialog(ForgotLoginPassWordActivity.activity, forgot.getTip());
        }
    }
}
