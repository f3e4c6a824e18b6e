package com.oblanor.ui.fragment;

import android.view.View;

class JoinPlan2NoOpClickListener3 implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2NoOpClickListener3(JoinPlan2Fragment paramJoinPlan2Fragment) {
		this.fragment = paramJoinPlan2Fragment;
	}

	/**
	 * Setting this listener makes a view clickable, but a click does nothing.
	 */
	public void onClick(View paramView) {
	}
}
