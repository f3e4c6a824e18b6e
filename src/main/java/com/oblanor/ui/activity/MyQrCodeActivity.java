/*
 * Shows the user's QR code image, with a left title-bar text that saves qrBitmap through
 * ImageUtil. Sizing is left to MyQrCodePreDrawListener, which is registered on the image's tree
 * observer so that it runs after layout has measured the view.
 */
package com.oblanor.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.util.ImageUtil;
import com.oblanor.util.MessageUtil;

/**
 * Program Name:    我的家家保二维码页.
 */
public class MyQrCodeActivity extends BaseAcitvity implements View.OnClickListener {

	/**
	 * Static so that the pre-draw listener can set the measured size for the QR image.
	 */
	static int qrWidth;
	static int qrHeight;
	Bitmap qrBitmap;

	ImageView qrImageView;

	private void initViews(){
		qrImageView = (ImageView) findViewById(R.id.qr_code_img);

		TextView leftText = getLeftText();
		leftText.setVisibility(View.VISIBLE);
		leftText.setText("保存图片");
		leftText.setOnClickListener(this);
	}

	private void adjustQrSize(){
		ViewTreeObserver vto = qrImageView.getViewTreeObserver();
		// The observer itself is handed to the listener so that the listener can work with the
		// same observer it was registered on.
		vto.addOnPreDrawListener(new MyQrCodePreDrawListener(this, vto));
	}

	@Override
	public void onClick(View v) {
		// Every click on this activity's listener saves, since only the left text is registered.
		ImageUtil.saveImage(this, qrBitmap);
		MessageUtil.showToast(this, "保存图片成功");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的家家保二维码");
		inflateContentLayout(R.layout.activity_my_qrcode);
		setTitleBarColor("#FFFFFF");
		initViews();
		adjustQrSize();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
