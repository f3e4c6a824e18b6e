package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Result 1 calls startCountdown on the new-phone screen; any other result shows the server tip. A null
 * parse result is ignored.
 */
class VerNewPhoneVerifyCallback extends HttpCallback {
     final VerNewPhoneActivity verNewPhoneActivity;

     VerNewPhoneVerifyCallback(VerNewPhoneActivity verNewPhoneActivity) {
          this.verNewPhoneActivity = verNewPhoneActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    verNewPhoneActivity.startCountdown();
               } else {
                    MessageUtil.showDialog(verNewPhoneActivity, dao.getTip());
               }
          }
     }
}
