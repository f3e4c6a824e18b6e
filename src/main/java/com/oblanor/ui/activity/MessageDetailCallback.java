/*
 * Logs the message-detail reply, parses it into RegisterDao and tests its result flag. Neither
 * outcome changes the screen or shows a dialog.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 消息详情回调函数
 */
class MessageDetailCallback extends HttpCallback
{
    final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
        // A null parse skips the flag test altogether.
        if (dao != null)
        {
            if (dao.getResult() == 1)
            {

            }
        }
    }
}
