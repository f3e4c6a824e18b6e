/*
 * Counts ticks of at least one millisecond on a background thread until fadeOutDelay is reached.
 * reset zeroes the count from another thread, which is why the fields are volatile. When the loop
 * ends, running turns false, and onPostExecute, on the main thread, starts a fade-out that reports
 * to the indicator's animationListener.
 */
package com.oblanor.ui.view;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

/**
 * 指示器的淡出计时：CircleFlowIndicator 的 fadeOutDelay 毫秒内没有再滚动（reset），就让指示器淡出
 */
class FadeOutTimer extends AsyncTask<Void, Void, Void> {

	final CircleFlowIndicator indicator;

	volatile boolean running = true;

	private volatile int elapsed = 0;

	FadeOutTimer(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * 重新开始计时
	 */
	void reset() {
		elapsed = 0;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			while (elapsed < indicator.fadeOutDelay) {
				Thread.sleep(1);
				elapsed++;
			}
		} catch (InterruptedException e) {
			// 被打断时立即淡出
		}
		running = false;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		indicator.animation = AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_out);
		indicator.animation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.animation);
	}
}
