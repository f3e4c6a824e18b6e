package com.oblanor.ui.activity;

import com.oblanor.ui.dao.PlanDetailDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;

/**
 * Fills the plan detail screen from the load response. A null parse result or any result other
 * than 1 leaves every view as it was.
 */
class PlanDetailLoadCallback extends HttpCallback {
     final PlanDetailActivity planDetailActivity;

     PlanDetailLoadCallback(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t========" + t);
          PlanDetailDao dao = GsonUtil.fromJson(t, PlanDetailDao.class);
          if (dao != null && dao.getResult() == 1) {
               String imgUrl = dao.getPlanImg();
               planDetailActivity.headerView.setData(imgUrl);

               String status = dao.getPlanDesc1();
               String price = dao.getPlanDesc2();
               planDetailActivity.joinStatus = dao.getJoinStatus();
               // A joinStatus of exactly "0" picks the join label; any other value picks the
               // my-plan label.
               if (planDetailActivity.joinStatus.equals("0")) {
                    planDetailActivity.joinButton.setText("立即加入");
               } else {
                    planDetailActivity.joinButton.setText("我的计划");
               }

               planDetailActivity.joinHeaderView.setData(status, price, planDetailActivity.joinStatus);

               String earnAmount = dao.getPlanAmt();
               String peopleCount = dao.getUserCount();
               planDetailActivity.recordHeaderView.setData(earnAmount, peopleCount);

               planDetailActivity.statusText.setText(status);
               planDetailActivity.priceText.setText(price);

               ArrayList<ArrayList<String>> infoList = dao.getPlanInfoList();
               // Old rows are always dropped and new rows copied in when the response carries at
               // least one; the adapter is notified either way.
               planDetailActivity.members.clear();
               if (infoList != null && infoList.size() > 0) {
                    planDetailActivity.members.addAll(infoList);
                    // addAll copied the row references into members, so clearing the parsed list
                    // afterwards leaves members intact.
                    infoList.clear();
               }
               planDetailActivity.adapter.notifyDataSetChanged();
          }
     }
}
