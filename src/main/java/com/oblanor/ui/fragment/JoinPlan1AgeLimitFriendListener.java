/*
 * Click listener tied to one JoinPlan1Fragment. The intent it builds uses the fragment's host
 * activity as context, names RegisterActivity and carries no extras.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class JoinPlan1AgeLimitFriendListener implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1AgeLimitFriendListener(JoinPlan1Fragment fragment) {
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
