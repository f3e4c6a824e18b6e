/*
 * Opens TextActivity from the header's context when clicked; the intent carries no extras, so that
 * screen receives no plan or other data.
 */
package com.oblanor.ui.view;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.TextActivity;

class OpenTextClickListener implements View.OnClickListener {

	final PlanDetailJoinHeaderView header;

	OpenTextClickListener(PlanDetailJoinHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(this.header.context, TextActivity.class);

		this.header.context.startActivity(i);

	}

}
