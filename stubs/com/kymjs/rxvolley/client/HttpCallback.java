/*
 * Stand-in for RxVolley's answer callback (RxVolley is not served by any registry). RxVolley.post
 * calls onSuccess with the response body, or onFailure with the HTTP status (-1 when no answer
 * came) and a message, on the main thread. Both do nothing unless overridden.
 */
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {

	public void onSuccess(String t) {
	}

	public void onFailure(int errorNo, String strMsg) {
	}
}
