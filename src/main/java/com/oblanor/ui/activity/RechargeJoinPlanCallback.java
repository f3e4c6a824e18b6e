package com.oblanor.ui.activity;

import com.oblanor.ui.dao.JoinPlanDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Handles the join-plan response. Result 1 hands the parsed dao to showJoinStatus; any other
 * result shows the server tip. A null parse result does nothing.
 */
class RechargeJoinPlanCallback extends HttpCallback {
     final RechargeActivity rechargeActivity;

     RechargeJoinPlanCallback(RechargeActivity rechargeActivity) {
          this.rechargeActivity = rechargeActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("url====" + t);
          JoinPlanDao dao = GsonUtil.fromJson(t, JoinPlanDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    rechargeActivity.showJoinStatus(dao);
               } else {
                    MessageUtil.showDialog(rechargeActivity, dao.getTip());
               }
          }
     }
}
