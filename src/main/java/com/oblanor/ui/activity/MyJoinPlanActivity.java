/*
 * Shows two pages of joined plans in a ViewPager, with a TabLayout bound to the pager through
 * TabFragmentAdapter and a title-bar button that opens ShareDialog. A static instance field points
 * at the live screen from onCreate until that same screen is destroyed.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.oblanor.R;
import com.oblanor.ui.adapter.TabFragmentAdapter;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.fragment.JoinPlan1Fragment;
import com.oblanor.ui.fragment.JoinPlan2Fragment;
import com.oblanor.ui.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Program Name:    我参与的计划.
 */

public class MyJoinPlanActivity extends BaseAcitvity implements View.OnClickListener {

	ViewPager viewPager;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this object, so other
	 * code sees null once the screen is gone.
	 */
	public static MyJoinPlanActivity instance = null;

	private int tabIndex = 0; // "大病无忧计划" 为0, "意外无惧计划" 为1


	private void initViews() {
		RelativeLayout rightButton = getRightButton();
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		List<Fragment> fragmentList = new ArrayList<>();
		// Titles and fragments pair by position in the adapter, so both lists must stay in the
		// same order and have the same length.
		List<String> mTabTitles = new ArrayList<>();
		mTabTitles.add("大病无忧计划");
		mTabTitles.add("意外无惧计划");
		for (int i = 0; i < mTabTitles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(i)));
		}
		// Page 0 is JoinPlan2Fragment under the first title and page 1 is JoinPlan1Fragment under
		// the second; swapping these adds swaps which content each tab shows.
		JoinPlan2Fragment joinPlan2 = new JoinPlan2Fragment();
		JoinPlan1Fragment joinPlan1 = new JoinPlan1Fragment();
		fragmentList.add(joinPlan2);
		fragmentList.add(joinPlan1);
		TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList, mTabTitles);
		viewPager.setAdapter(adapter);
		// Tabs are bound to the pager and then refreshed from the adapter's titles, so a tab
		// change moves the pager; MyJoinPlanTabListener is attached last.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(adapter);
		tabLayout.setOnTabSelectedListener(new MyJoinPlanTabListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the right title-bar button is handled; clicks on other views do nothing.
		switch (v.getId()) {
			case R.id.btn_right:
				new ShareDialog(this)
						.build()
						.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setTitleText("我参与的计划");
		inflateContentLayout(R.layout.activity_my_join_plan);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this screen's own reference is dropped; a newer instance keeps its own.
		if (instance == this) {
			instance = null;
		}
	}
}
