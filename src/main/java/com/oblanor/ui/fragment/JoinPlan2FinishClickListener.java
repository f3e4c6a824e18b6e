package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan2FinishClickListener implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2FinishClickListener(JoinPlan2Fragment paramJoinPlan2Fragment) {
		this.fragment = paramJoinPlan2Fragment;
	}

	/**
	 * A click only calls quitPlan on the owning fragment.
	 */
	public void onClick(View paramView) {
		fragment.quitPlan();
	}
}
