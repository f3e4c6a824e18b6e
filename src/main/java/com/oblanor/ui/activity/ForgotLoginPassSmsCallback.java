/*
 * Reacts to the send-verification-code reply by parsing it into RegisterDao. When the result flag
 * is 1, it starts the resend countdown on the activity. Any other flag shows the server tip in a
 * dialog.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 找回登录密码-发送验证码回调函数
 */
class ForgotLoginPassSmsCallback extends HttpCallback
{
    final ForgotLoginPassWordActivity activity;

    ForgotLoginPassSmsCallback(ForgotLoginPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t==" + t);
        RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
        if (dao != null)
        {
            // The countdown starts only after the server accepts the send. A null parse runs
            // neither branch, so there is no countdown and no dialog.
            if (dao.getResult() == 1)
                activity.startCountdown();
            else
                MessageUtil.showDialog(ForgotLoginPassWordActivity.activity, dao.getTip());
        }
    }
}
