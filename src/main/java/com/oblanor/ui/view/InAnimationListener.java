/*
 * Closes the in, pause, out cycle that ScrollRunnable and OutAnimationListener continue. Clearing
 * ScrollTextHorizontal.running stops the cycle here, because no further scrollRunnable is posted.
 */
package com.oblanor.ui.view;

import android.view.animation.Animation;

/**
 * 进入动画结束：interval 之后执行 scrollRunnable
 */
class InAnimationListener implements Animation.AnimationListener {

	final ScrollTextHorizontal scrollTextHorizontal;

	InAnimationListener(ScrollTextHorizontal scrollTextHorizontal) {
		this.scrollTextHorizontal = scrollTextHorizontal;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (scrollTextHorizontal.running) {
			scrollTextHorizontal.postDelayed(scrollTextHorizontal.scrollRunnable, scrollTextHorizontal.interval);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
