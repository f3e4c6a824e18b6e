/*
 * Debug logging under a single tag, short toasts, and a message-only dialog built through
 * MessageDialogBuilder.
 */
package com.oblanor.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.oblanor.ui.view.MessageDialogBuilder;

/**
 * 日志、Toast与提示对话框
 */
public class MessageUtil {

	private static final String TAG = "oblanor";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void showToast(Context context, String msg) {
		// Toast needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 只有内容和一个确定按钮的提示对话框
	 */
	public static void showDialog(Context context, String msg) {
		new MessageDialogBuilder(context).build().setMessage(msg).show();
	}
}
