package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.RegisterActivity;

class JoinPlan1RegisterClickListener2 implements View.OnClickListener {
	final JoinPlan1Fragment fragment;

	JoinPlan1RegisterClickListener2(JoinPlan1Fragment paramJoinPlan1Fragment) {
		this.fragment = paramJoinPlan1Fragment;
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
