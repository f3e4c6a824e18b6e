/*
 * Callback contract that a list view calls when the user pulls to refresh and when more items
 * should be loaded.
 */
package com.oblanor.ui.view.XListView;

/**
 * XListView 的刷新与加载更多回调
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
