/*
 * Handles the reply to quitting the first plan. On result 1 it reloads the fragment's join info
 * and shows a fixed confirmation dialog; otherwise it shows the reply's tip text in a dialog.
 */
package com.oblanor.ui.fragment;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

class JoinPlan1QuitCallback extends HttpCallback{
	final JoinPlan1Fragment fragment;

    JoinPlan1QuitCallback(JoinPlan1Fragment fragment) {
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
                MessageUtil.showDialog(fragment.getActivity(), "您已退出意外无惧计划");
            } else {
                MessageUtil.showDialog(fragment.getActivity(), info.getTip());
            }
        }
    }
}
