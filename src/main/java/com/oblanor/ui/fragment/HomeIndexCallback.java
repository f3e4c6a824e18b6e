/*
 * Handles the home page HTTP reply. A failed request shows the fragment's empty view. A parsed
 * reply with result 1 switches to the list, fills the header view, and replaces the fragment's
 * dataList with the news items before refreshing the adapter.
 */
package com.oblanor.ui.fragment;

import com.oblanor.ui.dao.IndexDao;
import com.oblanor.ui.dao.IndexListDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

class HomeIndexCallback extends HttpCallback{
	final HomeFragment fragment;

    HomeIndexCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        fragment.showEmptyView();
    }

    public void onSuccess(String response) {
        MessageUtil.log("t==========================" + response);
        IndexDao info = GsonUtil
                .fromJson(response, IndexDao.class);
        MessageUtil.log("index==========================" + (info != null ? info.getUserCount() : null));
        // A null parse result or any result other than 1 leaves the current views and list
        // untouched.
        if (info != null && info.getResult() == 1) {
            fragment.showListView();
            fragment.headerView.setData(info);
            ArrayList<IndexListDao> lists = info.getNewsList();
            fragment.dataList.clear();
            if (lists != null && lists.size() > 0) {
                fragment.dataList.addAll(lists);
                // Clearing the parsed list after copying does not empty dataList, because addAll
                // has already copied the element references into it.
                lists.clear();
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
