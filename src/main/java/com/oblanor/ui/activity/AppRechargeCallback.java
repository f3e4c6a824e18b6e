/*
 * Handles the server reply to the Alipay recharge order request made by PayDetailsActivity. Only a
 * reply that parses with result 1 moves on, to startAlipay with the parsed AppRechargeDao. A
 * failed request, an unparseable reply or any other result re-enables the pay button, so the user
 * can try again.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.AppRechargeDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

class AppRechargeCallback extends HttpCallback {
	AppRechargeCallback(PayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		activity.payButton.setEnabled(true);
	}

	@Override
	public void onSuccess(String t) {
		MessageUtil.log("url====" + t);
		AppRechargeDao dao = GsonUtil.fromJson(t, AppRechargeDao.class);
		if (dao != null) {
			int result = dao.getResult();
			if (result == 1) {
				activity.startAlipay(dao);
			} else {
				activity.payButton.setEnabled(true);
			}
		} else {
			activity.payButton.setEnabled(true);
		}
	}

	final PayDetailsActivity activity;
}
