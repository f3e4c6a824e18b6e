/*
 * Binds news items to rows showing an image, a title and a description, and reuses row views
 * through NewsViewHolder tags. Each row's container gets a NewsItemClickListener, which opens the
 * item in WebViewActivity under the list title held in title.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.util.DensityUtil;
import com.oblanor.ui.dao.NewsListViewDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 新闻列表Adapter
 */
public class NewsListAdapter extends BaseAdapter {

	private ArrayList<NewsListViewDao.NewsList> newsList;
	/**
	 * Package-visible so NewsItemClickListener can start activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	/**
	 * One title for the whole list, passed to every article opened from it.
	 */
	String title;
	

	public NewsListAdapter(Context context, ArrayList<NewsListViewDao.NewsList> newsList,
			String title) {
		this.title = title;
		this.context = context;
		this.newsList = newsList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses rounded 4 dp corners and the same error image while loading, for an empty URI and
		// on failure. Caching is left at the loader's defaults.
		displayOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this.context, 4.0F)))
				.showImageOnLoading(R.drawable.error_image)
				.showImageForEmptyUri(R.drawable.error_image)
				.showImageOnFail(R.drawable.error_image).build();
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.news_list_item, parent, false);
			holder = new NewsViewHolder();
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.new_list_item);
			holder.image=(ImageView) convertView
					.findViewById(R.id.list_item_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.list_item_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.list_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// There is no null check here, so every item in newsList must be non-null.
		NewsListViewDao.NewsList listDao = newsList.get(position);
		final String imageUrl = listDao.getNewsImg();		
		final String titleName = listDao.getNewsTitle();
		final String desc = listDao.getNewsDesc();
		
		// This runs on every bind, so a recycled row's ImageView is pointed at the current item's
		// image.
		ImageLoader.getInstance().displayImage(
				imageUrl,
				holder.image,
				displayOptions);
		holder.titleView.setText(titleName);
		holder.descView.setText(desc);
		// Replaced on every bind, so taps follow the item the recycled row now shows.
		holder.container.setOnClickListener(new NewsItemClickListener(this, listDao));  
		return convertView;
	}
	 
}
