package com.oblanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 保存图片到系统相册
 */
public class ImageUtil {

	public static void saveImage(Context context, Bitmap bitmap) {
		// Inserts the bitmap into the system gallery, titled "qrcode_" plus the current time in
		// milliseconds, with no description.
		MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
				"qrcode_" + System.currentTimeMillis(), null);
	}
}
