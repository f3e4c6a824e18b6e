/*
 * Confirm handler for the update dialog from AppUtil: it opens the update URL with an ACTION_VIEW
 * intent, started from the activity passed in.
 */
package com.oblanor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 更新对话框-立即更新：打开下载地址
 */
class UpdateDownloadClickListener implements View.OnClickListener {
	final Activity activity;
	final String updateUrl;

	UpdateDownloadClickListener(Activity activity, String updateUrl) {
		this.activity = activity;
		this.updateUrl = updateUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
		activity.startActivity(intent);
	}
}
