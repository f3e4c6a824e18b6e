/*
 * Click listener keeping the PlanDetailJoinHeaderView given at construction in a package-visible
 * final field.
 */
package com.oblanor.ui.view;

import android.view.View;

/**
 * onClick does nothing, so an attached view takes taps without effect.
 */
class OverAgeSelfListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OverAgeSelfListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
	}

}
