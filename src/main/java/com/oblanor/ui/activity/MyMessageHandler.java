/*
 * Ends the pull-to-refresh state of the message list. Any message posted to this handler calls
 * stopRefresh on the activity, whatever its what code.
 */
package com.oblanor.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 我的消息-下拉刷新更新UI处理句柄
 */
class MyMessageHandler extends Handler
{
    final MyMessageActivity activity;

    MyMessageHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.stopRefresh();
    }
}
