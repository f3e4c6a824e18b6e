/*
 * Opens WebViewActivity for the first of the two entries in an index row. The screen is titled
 * with the row's title and loads dataUrl, which IndexListAdapter leaves null when the row has
 * fewer than two entries or a null first entry.
 */
package com.oblanor.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.oblanor.ui.activity.WebViewActivity;
import com.oblanor.ui.dao.IndexListDao;

class FirstDataClickListener implements View.OnClickListener {
	private IndexListAdapter adapter;
	private IndexListDao item;
	private String dataUrl;
	FirstDataClickListener(IndexListAdapter adapter,IndexListDao item,String dataUrl){
		this.adapter=adapter;
		this.item=item;
		this.dataUrl=dataUrl;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra("titleName",item.getTitleName());
		intent.putExtra("jumpUrl",dataUrl);
		adapter.context.startActivity(intent);
	}
}
