/*
 * Keeps the real content between two padding bands, each as tall as the view, so the resting
 * scroll range runs from paddingTop to getBottomScrollY. onMeasure sets the padding, and onLayout
 * posts a scroll back to the content. Fling and release hand the shared scroller to posted
 * runnables that bring the view back into range. contentView is the first child, taken on the
 * first measure and then kept.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 可以拉过头再弹回的 ScrollView。内容视图的上下内边距各设为本视图的高度，拉过头时露出的是内边距；
 * 松手后从顶部弹回（ScrollToTopRunnable），或从底部滑回（FlingRunnable）。惯性滑动也只在内容内。
 */
public class OverScrollView extends ScrollView {

	View contentView;

	Scroller scroller;

	private boolean paddingChanged = false;

	public OverScrollView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * 内容的底到达本视图底部时的滚动位置
	 */
	private int getBottomScrollY() {
		// Example: a 600-high view with 800 of real content lays out 600 + 800 + 600 = 2000,
		// giving 2000 − 600 − 600 = 800, while the top resting position is 600.
		return contentView.getHeight() - contentView.getPaddingBottom() - getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (contentView == null && getChildCount() > 0) {
			contentView = getChildAt(0);
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Padding changes only when the height changes, which stops setPadding's relayout from
		// repeating on every pass; the flag hands the change to onLayout.
		if (contentView != null && contentView.getPaddingTop() != height) {
			contentView.setPadding(contentView.getPaddingLeft(), height, contentView.getPaddingRight(), height);
			paddingChanged = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (paddingChanged) {
			// 内边距变了：把内容的顶部移回可见区顶端
			paddingChanged = false;
			post(new ScrollToPaddingRunnable(this));
		}
	}

	@Override
	public void fling(int velocityY) {
		if (contentView == null) {
			super.fling(velocityY);
			return;
		}
		// Bounding the fling between paddingTop and the bottom resting position keeps it out of
		// the padding. The max keeps the upper bound from dropping below paddingTop when the
		// content is shorter than the view.
		scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, contentView.getPaddingTop(),
				Math.max(contentView.getPaddingTop(), getBottomScrollY()));
		post(new FlingRunnable(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
		}
		boolean result = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		// super.onTouchEvent may already have called fling on release, and that fling is already
		// bounded. The bounce checks therefore run only when the scroller has stopped.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			int bottom = Math.max(contentView.getPaddingTop(), getBottomScrollY());
			if (getScrollY() < contentView.getPaddingTop()) {
				// 顶部拉过头：弹回
				post(new ScrollToTopRunnable(this));
			} else if (getScrollY() > bottom) {
				// 底部拉过头：滑回
				scroller.startScroll(0, getScrollY(), 0, bottom - getScrollY());
				post(new FlingRunnable(this));
			}
		}
		return result;
	}
}
