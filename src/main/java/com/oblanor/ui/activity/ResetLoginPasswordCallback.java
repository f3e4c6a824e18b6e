package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * The toast and dialog go through the static currentActivity rather than the held instance. Only
 * finish() uses the instance passed in. A null parse result does nothing.
 */
class ResetLoginPasswordCallback extends HttpCallback {
     final ResetLoginPassWordActivity resetLoginPassWordActivity;

     ResetLoginPasswordCallback(ResetLoginPassWordActivity resetLoginPassWordActivity) {
          this.resetLoginPassWordActivity = resetLoginPassWordActivity;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    // The success toast is shown before finish so it appears as the screen closes.
                    MessageUtil.showToast(ResetLoginPassWordActivity.currentActivity, "重置密码成功");
                    resetLoginPassWordActivity.finish();
               } else {
                    MessageUtil.showDialog(ResetLoginPassWordActivity.currentActivity, dao.getTip());
               }
          }
     }
}
