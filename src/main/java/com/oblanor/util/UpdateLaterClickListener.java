/*
 * Cancel handler for the optional update dialog; its click does nothing.
 */
package com.oblanor.util;

import android.view.View;

/**
 * 更新对话框-以后再说：只关闭对话框
 */
class UpdateLaterClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
