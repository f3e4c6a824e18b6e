/*
 * Wraps one shared Gson instance so that malformed JSON gives null to the caller instead of an
 * exception.
 */
package com.oblanor.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json解析
 */
public class GsonUtil {

	private static Gson gson = new Gson();

	/**
	 * Json格式不正确时返回null
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return gson.fromJson(json, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
