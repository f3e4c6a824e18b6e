/*
 * Turns the order-query reply into a result screen for PayDetailsActivity. When the reply parses
 * with result 1, status 1 opens PayResultActivity with PayResult true, and any other status opens
 * it with false. A reply that fails to parse, or carries another result, opens nothing.
 */
package com.oblanor.ui.activity;

import android.content.Intent;

import com.oblanor.ui.dao.OrderQueryDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

class OrderQueryCallback extends HttpCallback {
	OrderQueryCallback(PayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		MessageUtil.log("wxresult====" + t);
		OrderQueryDao dao = GsonUtil.fromJson(t, OrderQueryDao.class);
		if (dao != null) {
			int rechargeResult = dao.getResult();
			if (rechargeResult == 1) {
				int status = dao.getStatus();
				if (status == 1) {
					// 充值成功
					Intent intent = new Intent(activity, PayResultActivity.class);
					intent.putExtra("PayResult", true);
					activity.startActivity(intent);
				} else {
					// 充值失败
					Intent intent = new Intent(activity, PayResultActivity.class);
					intent.putExtra("PayResult", false);
					activity.startActivity(intent);
				}
			}
		}

	}

	final PayDetailsActivity activity;
}
