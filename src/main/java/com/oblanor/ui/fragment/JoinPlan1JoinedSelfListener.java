/*
 * Click listener holding its JoinPlan1Fragment in a final field set once by the package-private
 * constructor.
 */
package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan1JoinedSelfListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1JoinedSelfListener(JoinPlan1Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Setting this listener makes a view clickable, but a click does nothing.
	 */
	public void onClick(View v) {
	}
}
