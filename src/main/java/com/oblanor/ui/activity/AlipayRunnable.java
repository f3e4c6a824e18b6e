/*
 * Blocks on the Alipay SDK's PayTask.pay call with the given order string, then hands the raw
 * result string to PayDetailsActivity's handler as a Message with what = 1. The activity's handler
 * must exist before run is called, and a running activity is needed for the PayTask.
 */
package com.oblanor.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final PayDetailsActivity activity;

	AlipayRunnable(PayDetailsActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

	final String orderInfo;
}
