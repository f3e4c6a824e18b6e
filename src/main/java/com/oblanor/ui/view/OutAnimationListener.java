/*
 * Unlike InAnimationListener, this does not check running, so a slide-out already under way still
 * advances ScrollTextHorizontal to its next line.
 */
package com.oblanor.ui.view;

import android.view.animation.Animation;

/**
 * 退出动画结束：显示下一条
 */
class OutAnimationListener implements Animation.AnimationListener {

	final ScrollTextHorizontal scrollTextHorizontal;

	OutAnimationListener(ScrollTextHorizontal scrollTextHorizontal) {
		this.scrollTextHorizontal = scrollTextHorizontal;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		scrollTextHorizontal.showNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
