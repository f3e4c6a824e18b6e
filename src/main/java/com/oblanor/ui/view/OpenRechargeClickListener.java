/*
 * Opens RechargeActivity from the header's context, passing the header's plan id under the extra
 * key planId. The header's fields are read at click time, not at construction.
 */
package com.oblanor.ui.view;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RechargeActivity;

class OpenRechargeClickListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OpenRechargeClickListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(this.header.context, RechargeActivity.class);
		i.putExtra("planId", header.planId);
		this.header.context.startActivity(i);

	}

}
