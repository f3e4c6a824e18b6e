/*
 * Encodes text as a QR code with ZXing, turns the module matrix into a black-and-white ARGB
 * bitmap, and optionally draws a centred logo over it. decodeResource loads a logo from resources
 * for that purpose. Encoding failures reach the caller as WriterException.
 */
package com.oblanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成中间带logo的二维码
 */
public class QrCodeUtil {

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * logo缩放到二维码宽度的1/5画在中间；纠错级别H，被logo遮住的部分仍可识别
	 */
	public static Bitmap createQrCode(Bitmap logo, String text, int width, int height) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A margin of 1 module leaves a thin quiet zone instead of ZXing's wider default.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
		// The size is read back from the matrix rather than reusing width and height, because the
		// writer can return a larger matrix than requested.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Set modules become opaque black and the rest opaque white, stored row by row to
				// match setPixels with stride w.
				pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		if (logo != null) {
			// For a 500x500 code, the logo is scaled into a 100x100 square whose top-left corner
			// is at (200, 200).
			int logoSize = Math.min(w, h) / 5;
			int left = (w - logoSize) / 2;
			int top = (h - logoSize) / 2;
			Canvas canvas = new Canvas(bitmap);
			// A null source rectangle draws the whole logo, scaled to fit the destination square.
			canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
		}
		return bitmap;
	}
}
