/*
 * Confirms a withdrawal by parsing the reply into RegisterDao. Every parsed reply opens
 * WithDrawResultActivity with the boolean extra PayResult. The extra is true when the result flag
 * is 1 and false for any other flag.
 */
package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 提现确认回调函数
 */
class WithDrawDetailCallback extends HttpCallback
{
    final WithDrawDetailActivity activity;

    WithDrawDetailCallback(WithDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
        // Only a null parse opens no result screen. The detail screen is not finished in either
        // case, so Back from the result screen returns to it.
        if (dao != null)
        {
            if (dao.getResult() == 1)
            {
                Intent intent = new Intent(activity, WithDrawResultActivity.class);
                intent.putExtra("PayResult", true);
                activity.startActivity(intent);
            }else
            {
                Intent intent = new Intent(activity, WithDrawResultActivity.class);
                intent.putExtra("PayResult", false);
                activity.startActivity(intent);
            }
        }
    }
}
