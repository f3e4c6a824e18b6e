/*
 * Opens the QR code screen from a logged-in main screen through the me tab, then checks the image
 * three ways. The bitmap must match the view's size, ZXing must decode it back to the register
 * link carrying recommendId 1, and Robolectric's drawing record must show the logo centred. A
 * pre-draw pass then checks the bitmap is kept rather than rebuilt. A Robolectric content resolver
 * plays the picture store so the bytes written by the save button can be read back.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.ui.base.BaseAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** The person header of "me" opens the QR code of this user's register link with the logo; "save picture" saves it. */
	@Test
	public void theQrCodeOfTheRegisterLinkFillsTheImageAndIsSaved() throws Exception {
		Activity main = Screens.loggedIn("13800000001", "张三", Screens.ADULT_ID, "abc123");
		Screens.click(main.findViewById(R.id.me));
		Screens.click(main.findViewById(R.id.home_my_person_layout));
		Activity qr = Screens.follow();
		ImageView image = (ImageView) qr.findViewById(R.id.qr_code_img);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Equal sizes show the bitmap is made for the view as laid out rather than at a fixed
		// size; with a logo 48 wide as a fifth, that size is 240, and (240 - 48) / 2 = 96 gives
		// the logo's corner asserted below.
		assertEquals(image.getWidth(), bitmap.getWidth());
		assertEquals(image.getHeight(), bitmap.getHeight());
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// RGBLuminanceSource reads the ARGB pixels row by row, HybridBinarizer reduces them to
		// black and white, and QRCodeReader throws when it finds no code, which fails the test.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
				.getText();
		assertEquals("http://www.app.example/hhb/mobileWeb/wapRegister.action?recommendId=1", text);
		// The logo sits in the middle, a fifth of the width (Robolectric's bitmaps record what is drawn on them).
		assertTrue(shadowOf(bitmap).getDescription().endsWith("mipmap/logo_s at (96,96) with height=48 and width=48"));
		// Made once: the next frame keeps it.
		qr.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
		// assertSame compares identity, so a fresh bitmap with identical pixels would still fail
		// here.
		assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

		// The phone's picture store (none here): the row the app inserts writes to this stream.
		ShadowContentResolver store = shadowOf(qr.getContentResolver());
		// Fixing the next insert id at 1 makes the inserted row's URI EXTERNAL_CONTENT_URI with /1
		// appended, the URI the stream below is registered under.
		store.setNextDatabaseIdForInserts(1);
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		store.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
		// The title bar's left text acts as the save button on this screen.
		Screens.click(((BaseAcitvity) qr).getLeftText());
		assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
		// JPEG data begins with the bytes 0xFF 0xD8, so these two checks show the picture was
		// compressed as JPEG.
		assertEquals((byte) 0xff, picture.toByteArray()[0]); // a JPEG
		assertEquals((byte) 0xd8, picture.toByteArray()[1]);
		// Only the prefix of the display name is asserted.
		assertTrue(store.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME)
				.startsWith("qrcode_"));
	}
}
