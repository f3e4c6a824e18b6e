/*
 * Home screen: a pull-to-refresh XListView with a HomeHeaderView header, fed by a POST to the
 * index endpoint, plus an empty layout that resends the request when tapped. onActivityCreated
 * must call initViews before loadData, because the show, hide and stop helpers dereference the
 * views initViews finds. The header's turning starts in onResume and stops in onPause. onRefresh
 * both reloads and schedules a delayed message to the handler.
 */
package com.oblanor.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblanor.R;
import com.oblanor.ui.adapter.IndexListAdapter;
import com.oblanor.ui.dao.IndexListDao;
import com.oblanor.ui.view.HomeHeaderView;
import com.oblanor.ui.view.XListView.XListView;
import com.oblanor.ui.view.XListView.XListViewListener;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener, XListViewListener{
	
	private LinearLayout emptyLayout;
	private XListView listView;
	HomeHeaderView headerView;
	
	IndexListAdapter adapter;
	List<IndexListDao> dataList;
	
	/**
	 * Built when the field is initialised, with a reference to this fragment; onRefresh sends it
	 * message 0 1500 ms after starting a reload.
	 */
	private Handler handler = new HomeMessageHandler(HomeFragment.this);
	
	/**
	 * TargetApi only silences lint API-level checks for this method; it adds no runtime version
	 * guard.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews() {
		
		emptyLayout = (LinearLayout)getView().findViewById(R.id.empty_layout);
		emptyLayout.setOnClickListener(this);
		
		listView = (XListView)getView().findViewById(R.id.index_list);
		listView.setPullRefreshEnable(true);
		// Load-more is off, which matches the empty onLoadMore, so only pull-to-refresh reaches
		// this listener.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(HomeFragment.this);
		
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with a null root, and the cast requires the root element of item_home_header to
		// be a HomeHeaderView. The header is added before setAdapter.
		headerView = (HomeHeaderView)inflater.inflate(R.layout.item_home_header, null, false);
		listView.addHeaderView(headerView);
		
		dataList = new ArrayList<IndexListDao>();
		adapter = new IndexListAdapter(getActivity(), (ArrayList<IndexListDao>) dataList);
		listView.setAdapter(adapter);
	}
	
	
	/**
	 * 停止刷新
	 */
	final void stopRefresh() {
		// The three helpers are package-visible and not called inside this class; they assume
		// initViews already ran, otherwise listView or emptyLayout is still null.
		listView.stopRefresh();
	}
	

	/**
	 * 显示空提示布局
	 */
	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	
	/**
	 * 显示内容列表
	 */
	final void showListView() {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 向服务器请求首页数据
	 */
	private void loadData() {
		
		HttpParams params = new HttpParams();
		
		String url = "http://www.server.example/hhb/app/index.action";
		MessageUtil.log("url===="+url);
		RxVolley.post(url, params, new HomeIndexCallback(HomeFragment.this));
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        // On KitKat and later the first inflated view is discarded and fragment_home_kitkat is
        // returned instead, so both layouts need the empty_layout and index_list ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fragmentView = inflater.inflate(R.layout.fragment_home_kitkat, container, false);
        }
		return fragmentView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onActivityCreated(Bundle sis) {
		
		super.onActivityCreated(sis);
		initViews();
		loadData();
	}


	@Override
	public void onResume() {
		
		super.onResume();
		headerView.setStartTurning(2000);	//设置轮播间隔时间
	}


	@Override
	public void onPause() {
		
		super.onPause();
		headerView.setStopTurning();		//停止轮播
	}
	

	@Override
	public void onRefresh() {
		
		loadData();
		handler.sendEmptyMessageDelayed(0, 1500);
	}


	@Override
	public void onLoadMore() {
		//暂无加载更多功能
	}


	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
			case R.id.empty_layout:
				loadData();
				break;
		}
	}
}
