/*
 * Pages a fixed list of fragments in a ViewPager, reading tab titles from titles at the same
 * index. The page count comes from fragments alone, so titles needs at least as many entries or
 * getPageTitle throws.
 */
package com.oblanor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 帮助列表视图滑动的Pager Adapter
 */
public class HelpFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;

	public HelpFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments=fragments;
		this.titles=titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
