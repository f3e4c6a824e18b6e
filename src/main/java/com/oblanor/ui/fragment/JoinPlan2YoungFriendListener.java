/*
 * Register entry for JoinPlan2Fragment: an explicit intent to RegisterActivity, with the
 * fragment's host activity as context and no extras added.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class JoinPlan2YoungFriendListener implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2YoungFriendListener(JoinPlan2Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Builds the registration intent and leaves starting it to the fragment's startRegister.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				RegisterActivity.class);
		fragment.startRegister(intent);
	}
}
