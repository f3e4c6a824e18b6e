/*
 * Called by the banner library for each page; every holder it makes shares the same
 * HomeHeaderView, which supplies the image display options.
 */
package com.oblanor.ui.view;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * 首页轮播图的页面创建者
 */
class BannerHolderCreator implements CBViewHolderCreator<BannerImageHolder> {

	final HomeHeaderView headerView;

	BannerHolderCreator(HomeHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public BannerImageHolder createHolder() {
		return new BannerImageHolder(headerView);
	}
}
