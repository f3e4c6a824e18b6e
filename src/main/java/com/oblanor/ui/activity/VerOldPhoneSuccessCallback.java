package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Result 1 opens VerNewPhoneActivity and finishes this screen, so back skips the old-phone step.
 * Other results show the server tip.
 */
class VerOldPhoneSuccessCallback extends HttpCallback {
     final VerOldPhoneActivity verOldPhoneActivity;

     VerOldPhoneSuccessCallback(VerOldPhoneActivity verOldPhoneActivity) {
          this.verOldPhoneActivity = verOldPhoneActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    Intent intent = new Intent(verOldPhoneActivity, VerNewPhoneActivity.class);
                    verOldPhoneActivity.startActivity(intent);
                    verOldPhoneActivity.finish();
               } else {
                    MessageUtil.showDialog(verOldPhoneActivity, dao.getTip());
               }
          }
     }
}
