/*
 * Animates a fling by stepping the view's scroller, scrolling vertically to its current offset and
 * reposting itself until the scroller finishes.
 */
package com.oblanor.ui.view;

class FlingRunnable implements Runnable {

	final OverScrollView overScrollView;

	FlingRunnable(OverScrollView overScrollView) {
		this.overScrollView = overScrollView;
	}

	@Override
	public void run() {
		overScrollView.scroller.computeScrollOffset();
		overScrollView.scrollTo(0, overScrollView.scroller.getCurrY());

		if (!overScrollView.scroller.isFinished()) {

			overScrollView.post(this);

		}
	}
}
