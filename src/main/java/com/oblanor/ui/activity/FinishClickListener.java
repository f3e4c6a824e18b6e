/*
 * Click listener that closes the activity held by its PayDetailsCancelClickListener, reaching it
 * through that listener's activity field.
 */
package com.oblanor.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {
	FinishClickListener(PayDetailsCancelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.finish();
	}

	final PayDetailsCancelClickListener listener;
}
