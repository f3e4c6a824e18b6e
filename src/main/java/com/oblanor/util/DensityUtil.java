/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel; at density
 * 2.0, 50dp becomes 100px.
 */
package com.oblanor.util;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
