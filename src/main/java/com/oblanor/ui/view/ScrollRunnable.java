/*
 * Posted by InAnimationListener after interval. The running and currentView checks let a stopped
 * or empty ScrollTextHorizontal drop the pending step.
 */
package com.oblanor.ui.view;

/**
 * 当前文字停留 interval 之后：开始退出动画
 */
class ScrollRunnable implements Runnable {

	final ScrollTextHorizontal scrollTextHorizontal;

	ScrollRunnable(ScrollTextHorizontal scrollTextHorizontal) {
		this.scrollTextHorizontal = scrollTextHorizontal;
	}

	@Override
	public void run() {
		if (scrollTextHorizontal.running && scrollTextHorizontal.currentView != null) {
			scrollTextHorizontal.currentView.startAnimation(scrollTextHorizontal.outAnimation);
		}
	}
}
