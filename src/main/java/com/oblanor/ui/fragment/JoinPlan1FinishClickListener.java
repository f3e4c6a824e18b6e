package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan1FinishClickListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1FinishClickListener(JoinPlan1Fragment paramJoinPlan1Fragment) {
		this.fragment = paramJoinPlan1Fragment;
	}

	/**
	 * A click only calls quitPlan on the owning fragment.
	 */
	public void onClick(View paramView) {
		fragment.quitPlan();
	}
}
