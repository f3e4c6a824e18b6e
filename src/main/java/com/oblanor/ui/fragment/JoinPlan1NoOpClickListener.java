package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan1NoOpClickListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1NoOpClickListener(JoinPlan1Fragment paramJoinPlan1Fragment) {
		this.fragment = paramJoinPlan1Fragment;
	}

	/**
	 * Setting this listener makes a view clickable, but a click does nothing.
	 */
	public void onClick(View paramView) {
	}
}
