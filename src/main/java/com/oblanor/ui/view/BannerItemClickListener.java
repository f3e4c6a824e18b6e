/*
 * Reads the header view's bannerTitles and bannerActions at the tapped position and passes them as
 * the titleName and jumpUrl extras, starting from the header view's context.
 */
package com.oblanor.ui.view;

import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.oblanor.ui.activity.WebViewActivity;

/**
 * 点击首页轮播图：打开该位置的网页
 */
class BannerItemClickListener implements OnItemClickListener {

	final HomeHeaderView headerView;

	BannerItemClickListener(HomeHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(headerView.getContext(), WebViewActivity.class);
		// Both lists must follow the banner page order for the extras to match the tapped image.
		intent.putExtra("titleName", headerView.bannerTitles.get(position));
		intent.putExtra("jumpUrl", headerView.bannerActions.get(position));
		headerView.getContext().startActivity(intent);
	}
}
