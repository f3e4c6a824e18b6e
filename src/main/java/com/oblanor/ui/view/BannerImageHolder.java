/*
 * createView and UpdateUI share the imageView field. The first builds the view stretched to the
 * page bounds; the second fills it using the header view's bannerImageOptions.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页轮播图的一页：一张图片，按地址由 ImageLoader 加载
 */
class BannerImageHolder implements Holder<String> {

	final HomeHeaderView headerView;
	private ImageView imageView;

	BannerImageHolder(HomeHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// Needs createView to have run on this holder first, or imageView is still null.
		ImageLoader.getInstance().displayImage(data, imageView, headerView.bannerImageOptions);
	}
}
