/*
 * Handles the "more" area of an index row. It opens NewsListViewActivity with the section title as
 * ListTitleName and the section's news detail URL as RequestUrl, logging that URL first.
 */
package com.oblanor.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.oblanor.util.MessageUtil;
import com.oblanor.ui.activity.NewsListViewActivity;
import com.oblanor.ui.dao.IndexListDao;

class NewsDetailClickListener implements View.OnClickListener {
	private IndexListAdapter adapter;
	private IndexListDao item;

	NewsDetailClickListener(IndexListAdapter adapter, IndexListDao item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		MessageUtil.log("listDao.getNewsDetailUrl()======" + item.getNewsDetailUrl());
		Intent intent = new Intent(adapter.context,
				NewsListViewActivity.class);
		intent.putExtra("ListTitleName", item.getTitleName());
		intent.putExtra("RequestUrl", item.getNewsDetailUrl());
		adapter.context.startActivity(intent);
	}
}
