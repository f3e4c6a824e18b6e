/*
 * Handles the login reply by parsing the body into UserDao. When the result flag is 1, it hands
 * the user object to onLoginSuccess. Any other flag shows the server tip in a dialog on
 * LoginActivity.activity.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 登录回调函数
 */
class LoginCallback extends HttpCallback
{
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        UserDao user = GsonUtil.fromJson(t, UserDao.class);
        // A null parse produces no callback and no dialog.
        if (user != null)
        {
            if (user.getResult() == 1)
                activity.onLoginSuccess(user);
            else
                MessageUtil.showDialog(LoginActivity.activity, user.getTip());
        }
    }
}
