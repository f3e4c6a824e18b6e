/*
 * Scrolls the view so its vertical position equals the content view's top padding, with the
 * horizontal scroll set to zero.
 */
package com.oblanor.ui.view;

class ScrollToTopRunnable implements Runnable {

	final OverScrollView overScrollView;

	ScrollToTopRunnable(OverScrollView overScrollView) {
		this.overScrollView = overScrollView;
	}

	@Override
	public void run() {

		overScrollView.scrollTo(0, overScrollView.contentView.getPaddingTop());

	}

}
