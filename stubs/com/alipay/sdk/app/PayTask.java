/*
 * Stand-in for the Alipay payment SDK, which no registry serves. No Alipay app or account is
 * reachable here, so pay answers "not paid" (resultStatus 6001). Only a test may call
 * setPaid(true); then pay answers status 9000 with the result Alipay gives for a paid order: the
 * order info without its sign part, then &success="true", then the &sign_type=...&sign="..." part.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paid;

	/** For tests only: whether pay answers paid. Nothing in the app calls it. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * The activity is ignored in this stub, while Alipay's PayTask uses it to open its payment
	 * screen; isShowPayLoading is ignored here too.
	 */
	public PayTask(Activity activity) {
	}

	/** orderInfo ends with &sign="..."&sign_type="..." as the app builds it. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (!paid) {
			return "resultStatus={6001};memo={未支付};result={}";
		}
		int signAt = orderInfo.indexOf("&sign=\"");
		int signTypeAt = orderInfo.indexOf("&sign_type=");
		String unsigned = orderInfo.substring(0, signAt);
		String signPart = orderInfo.substring(signAt, signTypeAt);
		String signTypePart = orderInfo.substring(signTypeAt);
		return "resultStatus={9000};memo={};result={" + unsigned + "&success=\"true\"" + signTypePart
				+ signPart + "}";
	}
}
