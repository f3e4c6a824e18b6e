/*
 * Handles a successful HTTP reply for JoinPlan2Fragment. The body is logged, parsed with GsonUtil
 * into MyJoinDao, and at most one MyJoinItemDao reaches the fragment's bindJoinInfo, so the
 * fragment is bound only once the reply arrives.
 */
package com.oblanor.ui.fragment;

import com.oblanor.ui.dao.MyJoinDao;
import com.oblanor.ui.dao.MyJoinDao.MyJoinItemDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

class JoinPlan2InfoCallback extends HttpCallback{
	final JoinPlan2Fragment fragment;

    JoinPlan2InfoCallback(JoinPlan2Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only onSuccess is overridden; all other HttpCallback events keep the library's base
	 * behaviour.
	 */
	public void onSuccess(String t) {
        MessageUtil.log("url====" + t);
        MyJoinDao info = GsonUtil.fromJson(
                t, MyJoinDao.class);
        // A response that fails to parse is dropped silently. A result other than 1 shows the
        // server's tip.
        if (info != null) {
            if (info.getResult() == 1) {
                ArrayList<MyJoinItemDao> listItems = info
                        .getJoinPlanList();
                // Only the first plan entry is bound. With an empty or missing list, bindJoinInfo
                // is not called.
                if (listItems != null && listItems.size() > 0) {
                    MyJoinItemDao item = listItems.get(0);
                    fragment.bindJoinInfo(item);
                }
            } else {
                // The dialog uses the fragment's activity as read when the reply is delivered.
                MessageUtil.showDialog(fragment.getActivity(), info.getTip());
            }
        }
    }
}
