/*
 * Generates the user's QR code once the image view has been measured. On the first pre-draw pass
 * it unregisters itself and stores the view's measured width and height in MyQrCodeActivity's
 * static fields. It then builds a bitmap with the logo resource for a registration link ending in
 * AppState.userId, and shows it.
 */
package com.oblanor.ui.activity;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.google.zxing.WriterException;
import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.util.QrCodeUtil;

/**
 * 我的二维码-获取输入框高度与宽度并生成二维码监听类
 */
class MyQrCodePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final ViewTreeObserver observer;
    final MyQrCodeActivity activity;

    MyQrCodePreDrawListener(MyQrCodeActivity activity, ViewTreeObserver observer)
    {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw()
    {
        // The observer taken before attach is merged into the window's and dies; the listener is
        // then removed from the view's current observer.
        if (observer.isAlive())
        {
            observer.removeOnPreDrawListener(this);
        } else
        {
            activity.qrImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Measured sizes exist only after layout, so the bitmap is sized here rather than when the
        // listener is added.
        MyQrCodeActivity.qrHeight = activity.qrImageView.getMeasuredHeight();
        MyQrCodeActivity.qrWidth = activity.qrImageView.getMeasuredWidth();
        Bitmap logo = QrCodeUtil.decodeResource(activity, R.mipmap.logo_s);
        try
        {
            activity.qrBitmap = QrCodeUtil.createQrCode(logo, "http://www.app.example/hhb/mobileWeb/wapRegister.action?recommendId=" + AppState.userId, MyQrCodeActivity.qrWidth, MyQrCodeActivity.qrHeight);
            activity.qrImageView.setImageBitmap(activity.qrBitmap);
        } catch (WriterException e)
        {
            e.printStackTrace();
        }
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
