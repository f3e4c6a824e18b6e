/*
 * Parses an Alipay result string once in the constructor and keeps only resultStatus and result;
 * memo is ignored. Both fields stay null for null input or when the key is absent.
 */
package com.oblanor.util;

/**
 * 支付宝支付结果：resultStatus={..};memo={..};result={..}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	/**
	 * key={ 之后到下一个 }; 或到最后一个 } 为止的内容；没有该项时为null
	 */
	private static String getValue(String rawResult, String key) {
		String prefix = key + "={";
		int start;
		if (rawResult.startsWith(prefix)) {
			start = prefix.length();
		} else {
			// Looking for ';key={' rather than 'key={' stops a key from matching where its name
			// only ends another field's name.
			int at = rawResult.indexOf(";" + prefix);
			if (at < 0) {
				return null;
			}
			start = at + 1 + prefix.length();
		}
		int end = rawResult.indexOf("};", start);
		if (end < 0) {
			// The last field has no trailing ';', so its end is the final '}'. For
			// "resultStatus={a};memo={};result={b}", result becomes "b".
			end = rawResult.lastIndexOf("}");
		}
		if (end < start) {
			return null;
		}
		return rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
