package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements View.OnTouchListener,
		Runnable {
	GestureDetector gestureDetector;
	public int scrollX;
	private int maxScroll;
	private boolean paused;

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void resumeScroll() {
		if (paused) {
			paused = false;
			// Posts only when leaving the paused state; a step still pending from before the pause
			// is dropped first, keeping a single callback chain.
			removeCallbacks(this);
			post(this);
		}
	}

	public void pauseScroll() {
		paused = true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_SCROLL:
			pauseScroll();
			break;
		default:
			resumeScroll();
			break;
		}
		// gestureDetector must be assigned before touches arrive.
		gestureDetector.onTouchEvent(event);
		// Every touch event is consumed.
		return true;
	}

	@Override
	public void run() {
		// Each run moves 2px and reposts after 50ms, about 40px per second. It wraps to 0 after
		// passing maxScroll, the width of its text, once the whole text has scrolled out.
		if (!paused) {
			maxScroll = (int) getPaint().measureText(getText().toString());
			scrollX += 2;
			scrollTo(scrollX, 0);
			if (scrollX > maxScroll) {
				scrollTo(0, 0);
				scrollX = 0;
			}
			postDelayed(this, 50);

		}
	}
}
