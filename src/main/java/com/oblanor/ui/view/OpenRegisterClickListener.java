/*
 * Opens RegisterActivity from the header's context when clicked, with no extras; the header's
 * context is read at click time.
 */
package com.oblanor.ui.view;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class OpenRegisterClickListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OpenRegisterClickListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(this.header.context, RegisterActivity.class);
		this.header.context.startActivity(i);

	}

}
