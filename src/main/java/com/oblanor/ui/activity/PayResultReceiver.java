/*
 * Receives the payment-outcome broadcast for PayDetailsActivity and reads its "data" extra. "0"
 * starts the activity's order query, and any other non-null value opens PayResultActivity marked
 * as failed. The pay button is re-enabled on every delivery, including ones without data, so the
 * user can pay again.
 */
package com.oblanor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblanor.util.MessageUtil;

//支付结果广播接收
class PayResultReceiver extends BroadcastReceiver {
	//广播发送的数据
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String returns = bundle.getString("data");
		MessageUtil.log("result============" + returns);
		activity.payButton.setEnabled(true);
		if (returns != null) {
			if (returns.equals("0")) {
				// 支付成功
				activity.queryOrder();
			} else {
				// 支付失败
				Intent payIntent = new Intent(activity, PayResultActivity.class);
				payIntent.putExtra("PayResult", false);
				activity.startActivity(payIntent);
			}
		}

	}

	PayResultReceiver(PayDetailsActivity activity) {
		this.activity = activity;
	}

	final PayDetailsActivity activity;
}
