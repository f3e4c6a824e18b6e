/*
 * Click listener built around a PlanDetailJoinHeaderView; whatever other state the header holds, a
 * tap here always leads to RegisterActivity.
 */
package com.oblanor.ui.view;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class OpenRegisterAgeLimitClickListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OpenRegisterAgeLimitClickListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {

		// Opens registration from the header's context at click time, with no extras passed.
		Intent i = new Intent(this.header.context, RegisterActivity.class);
		this.header.context.startActivity(i);

	}

}
