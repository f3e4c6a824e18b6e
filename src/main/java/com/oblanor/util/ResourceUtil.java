/*
 * Simple resource lookups: a string array by id, and drawable ids resolved from their names.
 */
package com.oblanor.util;

import android.content.Context;
import android.content.res.Resources;

import com.oblanor.R;

import java.util.ArrayList;

/**
 * 读取资源
 */
public class ResourceUtil {

	public static String[] getStringArray(Context context, int resId) {
		return context.getResources().getStringArray(resId);
	}

	/**
	 * 按名称取drawable的资源id，顺序与names一致
	 */
	public static ArrayList<Integer> getDrawableIds(String[] names, Resources res) {
		// R's package is used as the resource package, so names must be this app's drawables; an
		// unknown name adds 0 to the list.
		String packageName = R.class.getPackage().getName();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (String name : names) {
			ids.add(res.getIdentifier(name, "drawable", packageName));
		}
		return ids;
	}
}
