/*
 * Applies the plan-list reply to PlanFragment. A failed request shows the empty state. A parsed
 * reply with result 1 shows the list and replaces planItems with the returned plans before
 * notifying the adapter.
 */
package com.oblanor.ui.fragment;

import com.oblanor.ui.dao.PlanListDao;
import com.oblanor.ui.dao.PlanListDao.PlanListItemDao;
import com.oblanor.util.GsonUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

class PlanListCallback extends HttpCallback{
	final PlanFragment fragment;

    PlanListCallback(PlanFragment fragment) {
		this.fragment = fragment;
	}

	public void onFailure(int errorNo,String strMsg){
    	super.onFailure(errorNo, strMsg);
    	fragment.showEmptyState();
    }

    public void onSuccess(String response) {
        PlanListDao info = GsonUtil.fromJson(
                response, PlanListDao.class);
        // A null parse result or any result other than 1 leaves the current list and views as they
        // are.
        if (info == null) {
            return;
        }
        if (info.getResult() == 1) {
        	fragment.showListState();
            ArrayList<PlanListItemDao> lists = info.getPlanList();
            fragment.planItems.clear();
            if (lists != null && lists.size() > 0) {
            	fragment.planItems.addAll(lists);
                lists.clear();
            }
            fragment.planAdapter.notifyDataSetChanged();
        }
    }
}
