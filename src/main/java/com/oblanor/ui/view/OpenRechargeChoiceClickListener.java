/*
 * Opens RechargeActivity when a PlanDetailJoinHeaderView button is tapped. The header supplies
 * both the context to start from and the plan id sent along, so it must hold both before any
 * click.
 */
package com.oblanor.ui.view;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RechargeActivity;

class OpenRechargeChoiceClickListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OpenRechargeChoiceClickListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(this.header.context, RechargeActivity.class);
		// The "planId" key must match what RechargeActivity reads; the plan id is taken at click
		// time.
		i.putExtra("planId", header.planId);
		this.header.context.startActivity(i);

	}

}
