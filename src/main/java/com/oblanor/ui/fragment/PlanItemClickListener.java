/*
 * Opens the detail screen for a tapped plan row, passing an id derived from the row position and
 * using the row's plan name as the title.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblanor.ui.activity.PlanDetailActivity;

class PlanItemClickListener implements AdapterView.OnItemClickListener {
	final PlanFragment fragment;

	PlanItemClickListener(PlanFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), PlanDetailActivity.class);
		// Position is zero-based while the id is one-based: the third row, at position 2, sends
		// PlanId "3".
		intent.putExtra("PlanId", String.valueOf(position+1));
		intent.putExtra("PlanDetailTitle", fragment.planItems.get(position).getPlanName());
		fragment.getActivity().startActivity(intent);
	}
}
