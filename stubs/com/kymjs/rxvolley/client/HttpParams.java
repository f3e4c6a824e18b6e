/*
 * Stand-in for RxVolley's request parameters (RxVolley is not served by any registry): the
 * name/value pairs that RxVolley.post sends as a form body.
 */
package com.kymjs.rxvolley.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** The pairs as an application/x-www-form-urlencoded body; a null value is sent empty. */
	public String toFormBody() throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
			if (e.getValue() != null) {
				body.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return body.toString();
	}
}
