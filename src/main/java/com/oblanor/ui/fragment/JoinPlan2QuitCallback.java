/*
 * Handles the reply to quitting the second plan. Result 1 reloads the fragment's join info and
 * shows a fixed confirmation message; any other result shows the reply's tip text in a dialog.
 */
package com.oblanor.ui.fragment;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 项目描述： 我的计划-------计划2-->退出计划
 */
class JoinPlan2QuitCallback extends HttpCallback{
	final JoinPlan2Fragment fragment;

    JoinPlan2QuitCallback(JoinPlan2Fragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String t) {
        MessageUtil.log("url====" + t);
        RegisterDao info = GsonUtil.fromJson(
                t, RegisterDao.class);
        // A null parse result ends the callback without showing any dialog.
        if (info != null) {
            if (info.getResult() == 1) {
                fragment.loadJoinInfo();
                MessageUtil.showDialog(fragment.getActivity(), "您已退出大病无忧计划");
            } else {
                MessageUtil.showDialog(fragment.getActivity(), info.getTip());
            }
        }
    }
}
