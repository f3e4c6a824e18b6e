/*
 * Generic paged news list: the caller passes a title and a relative request path in the
 * ListTitleName and RequestUrl extras, and pages of 10 are posted to the backend host plus that
 * path. onRefresh resets to page 1 and rebuilds, onScrollStateChanged arms needLoadMore at the end
 * of the list, and onLoadMore sends one request. NewsListViewHandler gets a message 1.5 s after
 * each gesture.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;

import com.oblanor.R;
import com.oblanor.ui.adapter.NewsListAdapter;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.NewsListViewDao;
import com.oblanor.ui.view.XListView.XListView;
import com.oblanor.ui.view.XListView.XListViewListener;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

public class NewsListViewActivity extends BaseAcitvity implements AbsListView.OnScrollListener, XListViewListener {

	private XListView listView;
	ArrayList<NewsListViewDao.NewsList> newsList;
	NewsListAdapter adapter;

	private int lastVisibleIndex = 0; // 最后的可视项索引

	int currentPage=1; // 当前页
	boolean loading = false; // 是否正在加载
	boolean needLoadMore = false; // 是否需要执行加载

	private Handler handler = new NewsListViewHandler(this);

	private String listTitle;
	/**
	 * Relative path appended to a host that already ends with a slash, so the path is expected
	 * without a leading one.
	 */
	private String requestUrl;

	/**
	 * rebuild is passed to NewsListCallback, true for the first load and refresh and false for
	 * appended pages.
	 */
	private void loadNews(boolean rebuild) {
		HttpParams params = new HttpParams();
		params.put("currentPage", String.valueOf(currentPage));
		params.put("recordsPerPage", "10");

		MessageUtil.log("requestUrl========"+requestUrl);

		RxVolley.post("http://www.app-backend.example/" + requestUrl, params, new NewsListCallback(this, rebuild));
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.xlv_newsList);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);

		listView.setXListViewListener(this);
		listView.setOnScrollListener(this);
		newsList = new ArrayList<>();
		// listTitle is also handed to the adapter, so it has to be read from the intent before
		// this runs.
		adapter = new NewsListAdapter(this, newsList, listTitle);
		listView.setAdapter(adapter);
	}

	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		MessageUtil.log("上拉刷新");
		loading = false;
		currentPage = 1;
		loadNews(true);
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	public void onLoadMore() {
		MessageUtil.log("下拉加载");
		if (needLoadMore){
			loadNews(false);
			needLoadMore = false;
		}
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read first because both the title bar and initListView depend on them.
		listTitle = getIntent().getStringExtra("ListTitleName");
		requestUrl = getIntent().getStringExtra("RequestUrl");
		inflateContentLayout(R.layout.activity_news_listview);
		setTitleText(listTitle);
		initListView();
		loadNews(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with first item 8 and 12 visible rows this gives 18, which does not match an
		// adapter count of 20 until two more rows scroll in.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = adapter.getCount();
		MessageUtil.log("lastIndex====="+lastIndex+"========visibleLastIndex"+ lastVisibleIndex);
		if (!loading && scrollState == SCROLL_STATE_IDLE && lastVisibleIndex == lastIndex){
			// The page is derived from the item count rather than incremented; for example, 20
			// items gives 20/10+1 = 3.
			currentPage=(adapter.getCount()/10)+1;
			needLoadMore = true;
		}
	}
}
