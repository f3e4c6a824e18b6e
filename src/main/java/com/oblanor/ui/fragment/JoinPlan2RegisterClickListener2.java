package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class JoinPlan2RegisterClickListener2 implements View.OnClickListener {
	final JoinPlan2Fragment fragment;

	JoinPlan2RegisterClickListener2(JoinPlan2Fragment paramJoinPlan2Fragment) {
		this.fragment = paramJoinPlan2Fragment;
	}

	/**
	 * Builds the registration intent and leaves starting it to the fragment's startRegister.
	 */
	public void onClick(View paramView) {
		Intent localIntent = new Intent(fragment.getActivity(),
				RegisterActivity.class);
		fragment.startRegister(localIntent);
	}
}
