/*
 * Stops the news list's pull-to-refresh indicator. Every message handled here ends in stopRefresh
 * on the activity, whatever its what value.
 */
package com.oblanor.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 新闻列表-下拉刷新更新UI处理句柄
 */
class NewsListViewHandler extends Handler
{
    final NewsListViewActivity activity;

    NewsListViewHandler(NewsListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.stopRefresh();
    }
}
