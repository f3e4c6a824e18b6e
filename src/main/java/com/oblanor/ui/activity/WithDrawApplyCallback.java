/*
 * Handles the withdrawal-application reply by parsing it into ApplyWithdrawDao. When the result
 * flag is 1, it passes the data to showWithdrawInfo. Any other flag shows the server tip in a
 * dialog over the withdraw screen.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.ApplyWithdrawDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 提现申请回调函数
 */
class WithDrawApplyCallback extends HttpCallback
{
    final WithDrawActivity activity;

    WithDrawApplyCallback(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        ApplyWithdrawDao withdraw = GsonUtil.fromJson(t, ApplyWithdrawDao.class);
        // A null parse leaves the screen unchanged with no message.
        if (withdraw != null)
        {
            if (withdraw.getResult() == 1)
                activity.showWithdrawInfo(withdraw);
            else
                MessageUtil.showDialog(activity, withdraw. getTip());
        }
    }
}
