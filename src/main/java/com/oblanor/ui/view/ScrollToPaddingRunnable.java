/*
 * Scrolls the view vertically to its content view's top padding, leaving the horizontal scroll at
 * zero.
 */
package com.oblanor.ui.view;

class ScrollToPaddingRunnable implements Runnable {

	final OverScrollView overScrollView;

	ScrollToPaddingRunnable(OverScrollView overScrollView) {
		this.overScrollView = overScrollView;
	}

	@Override
	public void run() {

		overScrollView.scrollTo(0, overScrollView.contentView.getPaddingTop());

	}

}
