/*
 * Pages sit side by side at multiples of the view's width, and currentPage is the only paging
 * state. Layout realigns scrollX to it, a drag moves scrollX freely within the pages, and release
 * snaps to the rounded page through setSelection. The indicator hears every scroll through
 * onScrolled and every page choice through onViewSelected.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 横向翻页的容器：子视图并排，每页与本视图同宽，横向拖动松手后停在最近的一页。
 * 滚动和翻页都报告给指示器。
 */
public class ViewFlow extends ViewGroup {

	private ViewFlowListener indicator;
	private int currentPage = 0;
	private float lastX;
	private final int touchSlop;

	public ViewFlow(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setFlowIndicator(ViewFlowListener indicator) {
		this.indicator = indicator;
		// Needs a non-null indicator, since setViewFlow is called on it; this links the two both
		// ways.
		indicator.setViewFlow(this);
	}

	/**
	 * 翻到第 position 页并告诉指示器
	 */
	public void setSelection(int position) {
		if (getChildCount() == 0) {
			return;
		}
		// Clamped to 0..childCount−1: with 3 children, setSelection(5) lands on page 2, at scrollX
		// 2 × width.
		currentPage = Math.max(0, Math.min(position, getChildCount() - 1));
		scrollTo(currentPage * getWidth(), 0);
		if (indicator != null) {
			indicator.onViewSelected(getChildAt(currentPage), currentPage);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child is forced to exactly this view's size, whatever its own layout params
			// ask for.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Restores the page position after a size change; without it, a new width would leave
		// scrollX between pages.
		if (getScrollX() != currentPage * width) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过 touchSlop 就由本视图接管拖动
			if (Math.abs(ev.getX() - lastX) > touchSlop) {
				lastX = ev.getX();
				// Returning true takes the gesture from the child, which then gets ACTION_CANCEL,
				// and later events come to onTouchEvent.
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			// Finger motion maps one to one onto scrollX, clamped to 0..(childCount−1) × width, so
			// no drag shows space past the first or last page.
			int scrollX = getScrollX() + (int) (lastX - ev.getX());
			lastX = ev.getX();
			scrollTo(Math.max(0, Math.min(scrollX, maxScroll)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停在最近的一页
			if (getWidth() > 0) {
				// Example: with width 400, scrollX 620 gives 1.55 and rounds to page 2, while 580
				// gives 1.45 and rounds to page 1.
				setSelection(Math.round((float) getScrollX() / getWidth()));
			}
			break;
		}
		// Always consuming keeps the whole gesture in this view, including an ACTION_DOWN on empty
		// space.
		return true;
	}
}
