/*
 * Opens a tapped news item in WebViewActivity and loads the item's news URL. The screen is titled
 * with the adapter's list-wide title, not with the item's own headline.
 */
package com.oblanor.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.WebViewActivity;
import com.oblanor.ui.dao.NewsListViewDao;

class NewsItemClickListener implements View.OnClickListener {
	private NewsListAdapter adapter;
	private NewsListViewDao.NewsList newsItem;

	NewsItemClickListener(NewsListAdapter adapter, NewsListViewDao.NewsList listDao) {
		this.adapter = adapter;
		this.newsItem = listDao;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra("titleName", adapter.title);
		intent.putExtra("jumpUrl", newsItem.getNewsUrl());
		adapter.context.startActivity(intent);
	}
}
