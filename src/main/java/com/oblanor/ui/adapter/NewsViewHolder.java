/*
 * Caches the child views of one news row for reuse by NewsListAdapter.
 */
package com.oblanor.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 新闻列表视图的持有者
 * 
 */
class NewsViewHolder {
	TextView titleView;
	TextView descView;
	ImageView image;
	RelativeLayout container;
}
