/*
 * Confirm handler bound to one JoinPlan2Fragment at construction; all the quitting logic lives in
 * that fragment.
 */
package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan2QuitConfirmListener implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2QuitConfirmListener(JoinPlan2Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A click only calls quitPlan on the owning fragment.
	 */
	public void onClick(View v) {
		fragment.quitPlan();
	}
}
