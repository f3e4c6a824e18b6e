/*
 * Hides the middle of a phone or ID number with one star per hidden character, keeping the first
 * and last digits readable.
 */
package com.oblanor.util;

/**
 * 手机号、身份证号脱敏显示
 */
public class MaskUtils {

	public static boolean isEmpty(String str) {
		return AppUtil.isEmpty(str);
	}

	/**
	 * 保留前3位和后4位，如 138****5678
	 */
	public static String maskMobile(String mobile) {
		// Null, empty or too-short strings come back unchanged; a 7-character number keeps all 3 +
		// 4 digits and gets no stars.
		if (isEmpty(mobile) || mobile.length() < 7) {
			return mobile;
		}
		return mobile.substring(0, 3) + stars(mobile.length() - 7) + mobile.substring(mobile.length() - 4);
	}

	/**
	 * 保留前4位和后4位，如 1101**********1234
	 */
	public static String maskIdCard(String idCard) {
		if (isEmpty(idCard) || idCard.length() < 8) {
			return idCard;
		}
		// An 18-character ID keeps 4 + 4 characters and gets 10 stars.
		return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
	}

	private static String stars(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append('*');
		}
		return sb.toString();
	}
}
