/*
 * Every tap, whichever view it lands on, goes to ScrollTextHorizontal.clickCurrent; the view
 * argument is not read.
 */
package com.oblanor.ui.view;

import android.view.View;

/**
 * 点击滚动文字：报告当前显示的那条
 */
class ToggleClickListener implements View.OnClickListener {

	final ScrollTextHorizontal scrollTextHorizontal;

	ToggleClickListener(ScrollTextHorizontal scrollTextHorizontal) {
		this.scrollTextHorizontal = scrollTextHorizontal;
	}

	@Override
	public void onClick(View view) {
		scrollTextHorizontal.clickCurrent();
	}
}
