/*
 * Handles the share-count reply by parsing it into MyShareDao. When the result flag is 1, it
 * passes the data to showShareCounts. Any other flag shows the server tip in a dialog over the
 * share screen.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.MyShareDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 我的分享-获得分享次数回调函数
 */
class MyShareCallback extends HttpCallback
{
    final MyShareActivity activity;

    MyShareCallback(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        MyShareDao shareTime = GsonUtil.fromJson(t, MyShareDao.class);
        // A null parse leaves the screen unchanged and shows no message.
        if (shareTime != null)
        {
            if (shareTime.getResult() == 1)
                activity.showShareCounts(shareTime);
            else
                MessageUtil.showDialog(activity, shareTime.getTip());
        }
    }
}
