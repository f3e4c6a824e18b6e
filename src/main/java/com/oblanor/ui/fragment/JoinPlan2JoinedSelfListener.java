/*
 * Click listener keeping its JoinPlan2Fragment in a final field set once by the package-private
 * constructor.
 */
package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan2JoinedSelfListener implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2JoinedSelfListener(JoinPlan2Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Setting this listener makes a view clickable, but a click does nothing.
	 */
	public void onClick(View v) {
	}
}
