/*
 * Lists the user's messages in a pull-to-refresh XListView, fetched 15 at a time by page number.
 * The scroll callbacks record the last visible index, and when scrolling stops at the end of the
 * list they advance currentPage and set needLoadMore. The next onLoadMore then sends that one
 * request. MyMessageListCallback receives each reply with a rebuild flag, and MyMessageHandler
 * gets a message 1.5 s after every refresh or load call.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.adapter.MessageListAdapter;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.MessageDao;
import com.oblanor.ui.view.XListView.XListView;
import com.oblanor.ui.view.XListView.XListViewListener;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Program Name:    我的消息.
 */

public class MyMessageActivity extends BaseAcitvity implements AbsListView.OnScrollListener, XListViewListener {

	private XListView listView;
	List<MessageDao.MessageItem> messages;
	MessageListAdapter adapter;

	private int lastVisibleIndex = 0; // 最后的可视项索引

	/**
	 * One-based page sent to the server; onRefresh resets it to 1.
	 */
	int currentPage = 1; // 当前页
	boolean loading = false; // 是否正在加载
	boolean needLoadMore = false; // 是否需要执行加载

	private Handler handler = new MyMessageHandler(this);

	// 加载我的消息列表
	private void loadMessages(boolean rebuild) {
		MessageUtil.log("currentPage========" + currentPage);
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("currentPage", String.valueOf(currentPage));
		params.put("recordsPerPage", "15");

		RxVolley.post("http://www.app-backend.example/hhb/appUser/listMessage.action", params,
				new MyMessageListCallback(this, rebuild));
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.xlv_my_message);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);

		listView.setXListViewListener(this);
		listView.setOnScrollListener(this);
		messages = new ArrayList<>();
		adapter = new MessageListAdapter(this, messages);
		listView.setAdapter(adapter);
	}

	/**
	 * Ends both the refresh and the load-more indicators, because either gesture may be in
	 * progress.
	 */
	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		MessageUtil.log("上拉刷新");
		loading = false;
		currentPage = 1;
		loadMessages(true);
		// The delayed message 0 is queued whether or not the response has arrived.
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	public void onLoadMore() {
		// Requests only when a page was armed by onScrollStateChanged; clearing the flag stops
		// repeated load-more callbacks from sending the same page twice.
		if (needLoadMore) {
			loadMessages(false);
			needLoadMore = false;
		}
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("消息");
		inflateContentLayout(R.layout.activity_my_measage);
		initListView();
		loadMessages(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with first item 5 and 12 visible rows, this gives 15, which equals an adapter
		// count of 15 when one full page is loaded.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = adapter.getCount();
		MessageUtil.log("lastIndex====="+lastIndex+"========visibleLastIndex"+ lastVisibleIndex + loading);
		// Example: with 15 messages loaded and the list idle at lastVisibleIndex 15, currentPage
		// goes from 1 to 2 and the next onLoadMore fetches page 2.
		if (!loading && scrollState == SCROLL_STATE_IDLE && lastVisibleIndex == lastIndex) {
			currentPage++;
			MessageUtil.log("currentPage+++========"+currentPage);
			needLoadMore = true;
		}
	}
}
