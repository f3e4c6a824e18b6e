/*
 * Implemented by page indicators; ViewFlow calls all three methods, calling setViewFlow first from
 * setFlowIndicator.
 */
package com.oblanor.ui.view;

import android.view.View;

/**
 * ViewFlow 的指示器：跟随它的滚动和翻页
 */
public interface ViewFlowListener {

	void setViewFlow(ViewFlow viewFlow);

	void onScrolled(int h, int v, int oldh, int oldv);

	void onViewSelected(View view, int position);
}
