/*
 * Merges one page of the message-list reply into the activity's messages and redraws the adapter.
 * The refresh flag, fixed when the callback is built, or a current page of 1 replaces the existing
 * items. Later pages append to them.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.MessageDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

/**
 * 我的消息-消息列表回调函数
 */
class MyMessageListCallback extends HttpCallback
{
    final MyMessageActivity activity;
    final boolean refresh;

    MyMessageListCallback(MyMessageActivity activity, boolean refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        MessageDao message = GsonUtil.fromJson(t, MessageDao.class);
        if (message != null)
        {
            if (message.getResult() == 1)
            {
                ArrayList<MessageDao.MessageItem> messageList = message.getMessageList();
                // A null or empty list changes nothing: existing items stay and loading is not
                // touched.
                if (messageList != null && messageList.size() > 0)
                {
                    // Example: a page of 12 items sets loading to true, while a full page of 15
                    // leaves it as it was.
                    if (messageList.size() < 15)
                        activity.loading = true;
                    if (refresh)
                        activity.messages.clear();
                    // Either condition alone clears the list, so a refresh on page 1 clears it
                    // twice with the same result.
                    if (activity.currentPage == 1)
                        activity.messages.clear();
                    activity.messages.addAll(messageList);
                    MessageUtil.log("messageList.size()====" + activity.messages.size());
                    activity.adapter.notifyDataSetChanged();
                    // Clearing after addAll empties only the parsed response list; the copied
                    // items remain in messages.
                    messageList.clear();
                }
            }
        }
    }
}
