/*
 * Confirm handler bound to one JoinPlan1Fragment at construction; all the quitting logic lives in
 * that fragment.
 */
package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan1QuitConfirmListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1QuitConfirmListener(JoinPlan1Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A click only calls quitPlan on the owning fragment.
	 */
	public void onClick(View v) {
		fragment.quitPlan();
	}
}
