/*
 * Changes only measurement; scrolling, adapters and touch remain ListView's own.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：量出全部行的高度，不自己滚动
 */
public class NoListView extends ListView {

	public NoListView(Context context) {
		super(context);
	}

	public NoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in a MeasureSpec's 30 size bits. Under AT_MOST with that
		// bound, ListView measures every row and reports their total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
