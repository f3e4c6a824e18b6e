package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Result 1 calls startCountdown on the register screen; any other result shows the server tip. A null
 * parse result is ignored.
 */
class RegisterVerifyCallback extends HttpCallback {
     final RegisterActivity registerActivity;

     RegisterVerifyCallback(RegisterActivity registerActivity) {
          this.registerActivity = registerActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    registerActivity.startCountdown();
               } else {
                    MessageUtil.showDialog(registerActivity, dao.getTip());
               }
          }
     }
}
