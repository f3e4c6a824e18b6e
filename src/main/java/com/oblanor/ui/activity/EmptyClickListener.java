/*
 * Click listener whose onClick does nothing. It only keeps a reference to the
 * PayDetailsCancelClickListener it was built with.
 */
package com.oblanor.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	EmptyClickListener(PayDetailsCancelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

	}

	final PayDetailsCancelClickListener listener;
}
