/*
 * Merges one page of the news-list reply into the activity's newsList and redraws the adapter. A
 * current page of 1 or the refresh flag given at construction clears the old items first. Later
 * pages append to them.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.NewsListViewDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

/**
 * 新闻列表-新闻列表回调函数
 */
class NewsListCallback extends HttpCallback
{
    final NewsListViewActivity activity;
    final boolean refresh;

    NewsListCallback(NewsListViewActivity activity, boolean refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String t)
    {
        NewsListViewDao news = GsonUtil.fromJson(t, NewsListViewDao.class);
        if (news != null)
        {
            if (news.getResult() == 1)
            {
                // The raw body is logged only after the result flag is 1; a failed flag logs just
                // the tip and shows nothing to the user.
                MessageUtil.log("t========" + t);
                ArrayList<NewsListViewDao.NewsList> newsList = news.getNewsList();
                if (newsList != null && newsList.size() > 0)
                {
                    // Example: a page of 7 items sets loading to true, while 10 leaves it
                    // unchanged. The threshold here is 10, not the 15 used by the message list.
                    if (newsList.size() < 10)
                        activity.loading = true;
                    if (activity.currentPage == 1)
                        activity.newsList.clear();
                    if (refresh)
                        activity.newsList.clear();
                    activity.newsList.addAll(newsList);
                    activity.adapter.notifyDataSetChanged();
                    // Clearing after addAll empties only the parsed response list; the items stay
                    // in the activity's newsList.
                    newsList.clear();
                }
            } else
                MessageUtil.log(" news.getTip()=======" + news.getTip());
        }
    }
}
