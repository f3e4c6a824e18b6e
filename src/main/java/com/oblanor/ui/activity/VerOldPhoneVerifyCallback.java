package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Result 1 calls startCountdown on the old-phone screen; any other result shows the server tip. A null
 * parse result is ignored.
 */
class VerOldPhoneVerifyCallback extends HttpCallback {
     final VerOldPhoneActivity verOldPhoneActivity;

     VerOldPhoneVerifyCallback(VerOldPhoneActivity verOldPhoneActivity) {
          this.verOldPhoneActivity = verOldPhoneActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    verOldPhoneActivity.startCountdown();
               } else {
                    MessageUtil.showDialog(verOldPhoneActivity, dao.getTip());
               }
          }
     }
}
