/*
 * Parses the change-login-password reply. Result 1 shows a success toast and closes
 * ChangeLoginActivity. Any other result shows the server's tip in a dialog and leaves the screen
 * open. A reply that does not parse does nothing.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.RegisterDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

//修改登录密码请求的回调
class ChangeLoginCallback extends HttpCallback {
	ChangeLoginCallback(ChangeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		MessageUtil.log("t==" + t);
		RegisterDao dao = GsonUtil.fromJson(t, RegisterDao.class);
		if (dao != null) {
			int result = dao.getResult();
			if (result == 1) {
				// 登录密码修改成功
				MessageUtil.showToast(activity, "登录密码修改成功");
				activity.finish();
			} else {
				MessageUtil.showDialog(activity, dao.getTip());
			}
		}
	}

	final ChangeLoginActivity activity;
}
