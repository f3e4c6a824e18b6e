package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Result 1 opens RegisterSuccessActivity. The register screen is not finished, so it stays on the
 * back stack. Other results show the server tip, and a null parse result is ignored.
 */
class RegisterSuccessCallback extends HttpCallback {
     final RegisterActivity registerActivity;

     RegisterSuccessCallback(RegisterActivity registerActivity) {
          this.registerActivity = registerActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    Intent intent = new Intent(registerActivity, RegisterSuccessActivity.class);
                    registerActivity.startActivity(intent);
               } else {
                    MessageUtil.showDialog(registerActivity, dao.getTip());
               }
          }
     }
}
