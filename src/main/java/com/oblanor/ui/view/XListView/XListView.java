/*
 * Wraps its own scroll listener around the caller's: initViews registers this object with
 * ListView, and the overridden setOnScrollListener only stores the caller's, so both see every
 * event. The header's height is the pull state at the top, and footerPull is added to the footer's
 * base height at the bottom. refreshing and loadingMore block re-entry until stopRefresh and
 * stopLoadMore, which the listener's owner must call when its work ends.
 */
package com.oblanor.ui.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblanor.util.DensityUtil;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部和底部都是代码里建的 TextView。
 * 列表在顶部时下拉头部超过其刷新高度后松手即刷新；列表到底时上拉松手、点击底部，
 * 或开了自动加载时滚动停在底部，即加载更多。调用者设的滚动监听照样被调用。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private static final float OFFSET_RADIO = 1.8f; // 拖动阻尼：手指移动 1.8px，头部/底部伸长 1px

	private OnScrollListener scrollListener; // 调用者的滚动监听
	private XListViewListener listViewListener;

	private TextView headerView;
	private TextView footerView;
	private int headerHeight; // 刷新时头部的高度，也是松手刷新所需的下拉高度
	private int footerHeight; // 底部平时的高度，也是松手加载所需的上拉距离
	private int footerPull = 0; // 底部被上拉的距离

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;
	private boolean enableAutoLoad = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;

	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		initViews(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// Uses super because this class's setOnScrollListener only records the caller's listener.
		super.setOnScrollListener(this);

		headerHeight = DensityUtil.dip2px(context, 60.0F);
		footerHeight = DensityUtil.dip2px(context, 50.0F);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		headerView.setText("下拉刷新");
		// The header starts at height 0, hidden; its height is the pull distance the user sees.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("查看更多");
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
		footerView.setOnClickListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部在第一次设置适配器时加上，保证它是最后一行
		if (!footerAdded) {
			footerAdded = true;
			// Added before super wraps the adapter; the flag keeps later setAdapter calls from
			// adding a second footer.
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			// Only the header collapses here; a refresh already running keeps its flag until
			// stopRefresh.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// Disabling also hides the footer, since setFooterPull sizes it to 0 when pull load is
		// off.
		setFooterPull(0);
	}

	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		// Ignored when no refresh is running, so a late or repeated call changes nothing.
		if (refreshing) {
			refreshing = false;
			headerView.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			// Only the label returns; the footer's height is left as it is.
			footerView.setText("查看更多");
		}
	}

	private void startRefresh() {
		if (!enablePullRefresh || refreshing) {
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新...");
		// The header is held at headerHeight during the refresh, and the move handler no longer
		// resizes it because refreshing blocks that branch.
		setHeaderHeight(headerHeight);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// enablePullLoad also gates clicks and auto load, since all three paths come through here.
		if (!enablePullLoad || loadingMore) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载...");
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
		// Negative heights clamp to 0. The label flips only past headerHeight: at a density of 3
		// that is 180px, so a height of 181 shows release-to-refresh while 180 still shows
		// pull-to-refresh.
		params.height = Math.max(height, 0);
		headerView.setLayoutParams(params);
		if (!refreshing) {
			headerView.setText(params.height > headerHeight ? "松开刷新数据" : "下拉刷新");
		}
	}

	private void setFooterPull(int pull) {
		footerPull = Math.max(pull, 0);
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerView.getLayoutParams();
		// With pull load off, the footer is 0 high whatever footerPull holds.
		params.height = enablePullLoad ? footerHeight + footerPull : 0;
		footerView.setLayoutParams(params);
		if (!loadingMore) {
			footerView.setText(footerPull > footerHeight ? "松开载入更多" : "查看更多");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 先交给 ListView，松手时它先报告滚动停止，再判断是否刷新或加载
		boolean result = super.onTouchEvent(ev);
		// A lastY of −1 means no gesture is being tracked; seeding it here keeps the first deltaY
		// at 0 even if ACTION_DOWN was missed.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header's current height doubles as the accumulated pull distance.
			int headerPull = headerView.getLayoutParams().height;
			// The header branch is checked first, so when the top and bottom are both visible, a
			// downward move grows only the header. Each move adds deltaY / OFFSET_RADIO, so 90px
			// of finger travel adds 50px.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (headerPull > 0 || deltaY > 0)) {
				// 在顶部下拉：头部变高
				setHeaderHeight((int) (headerPull + deltaY / OFFSET_RADIO));
			} else if (enablePullLoad && !loadingMore && footerAdded
					&& getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || deltaY < 0)) {
				// 在底部上拉：底部变高
				setFooterPull((int) (footerPull - deltaY / OFFSET_RADIO));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手
			lastY = -1;
			// A header taller than headerHeight starts a refresh, and startRefresh snaps it to
			// exactly headerHeight; a shorter one collapses to 0 with no refresh.
			if (!refreshing && headerView.getLayoutParams().height > 0) {
				if (headerView.getLayoutParams().height > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			// startLoadMore runs before setFooterPull(0), so loadingMore is already set and the
			// footer keeps its loading label while shrinking back; at a density of 2, a load needs
			// more than 100px of pull.
			if (footerPull > 0) {
				if (footerPull > footerHeight) {
					startLoadMore();
				}
				setFooterPull(0);
			}
			break;
		}
		// Returns ListView's own result, so the pull handling never changes whether the event
		// counts as consumed.
		return result;
	}

	@Override
	public void onClick(View view) {
		// 点击底部加载更多
		startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The caller's listener hears each state change first, before any automatic load starts.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		// 自动加载：滚动停下时底部可见
		if (enableAutoLoad && footerAdded && scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			// startLoadMore ignores calls while a load is running or pull load is off, so repeated
			// idle states start only one load.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
