/*
 * Caches the child views of one index row, so getView finds them through the tag instead of
 * searching the layout each time.
 */
package com.oblanor.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 主页列表视图的持有者
 * 
 */
class IndexListViewHolder {
	 TextView titleView;
	 RelativeLayout moreLayout;
	 RelativeLayout firstItemLayout;
	 RelativeLayout secondItemLayout;
	 TextView firstName;
	 TextView firstDesc;
	 TextView secondName;
	 TextView secondDesc;
	 ImageView firstImage;
	 ImageView secondImage;
}
