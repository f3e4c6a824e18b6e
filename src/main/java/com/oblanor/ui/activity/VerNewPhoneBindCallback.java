package com.oblanor.ui.activity;

import com.oblanor.db.DatabaseManager;
import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Holds the number from request time, so the local user row gets the number that was sent, not
 * whatever the field holds later.
 */
class VerNewPhoneBindCallback extends HttpCallback {
     final String newPhoneNumber;
     final VerNewPhoneActivity verNewPhoneActivity;

     VerNewPhoneBindCallback(VerNewPhoneActivity verNewPhoneActivity, String newPhoneNumber) {
          this.verNewPhoneActivity = verNewPhoneActivity;
          this.newPhoneNumber = newPhoneNumber;
     }

     @Override
     public void onSuccess(String t) {
          MessageUtil.log("t==" + t);
          RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
          if (dao != null) {
               if (dao.getResult() == 1) {
                    // Result 1 writes the new number into the stored user row before the toast,
                    // then closes the screen.
                    DatabaseManager manager = DatabaseManager.create(verNewPhoneActivity);
                    UserDao userDao = manager.getUser();
                    userDao.setBindMobile(newPhoneNumber);
                    manager.update(userDao);
                    MessageUtil.showToast(verNewPhoneActivity, "绑定手机修改成功");
                    verNewPhoneActivity.finish();
               } else {
                    MessageUtil.showDialog(verNewPhoneActivity, dao.getTip());
               }
          }
     }
}
