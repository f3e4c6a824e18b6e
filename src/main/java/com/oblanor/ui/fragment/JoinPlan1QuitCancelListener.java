/*
 * Click listener paired with JoinPlan1QuitConfirmListener, holding the same kind of
 * JoinPlan1Fragment reference set at construction.
 */
package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan1QuitCancelListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1QuitCancelListener(JoinPlan1Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Setting this listener makes a view clickable, but a click does nothing.
	 */
	public void onClick(View v) {
	}
}
