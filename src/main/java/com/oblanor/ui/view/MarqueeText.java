/*
 * TextView that draws one line of text itself, sliding it left by speed pixels each frame while
 * scrolling is on. setScrollText must run first: it sets the text, measures its width and resets
 * the offset. startScroll starts only if the text is wider than gap. onDraw advances the offset
 * and calls invalidate for the next frame, a tap toggles scrolling, and the offset and running
 * flag survive instance-state save and restore.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oblanor.util.MessageUtil;

public class MarqueeText extends TextView implements View.OnClickListener {

	public boolean scrolling = false;
	private float speed = 0.5f;
	private float offset = 0;
	private String scrollString = "";
	private float textWidth = 0;
	private float gap = 0;
	private float textY = 0;

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClickListener();
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	public MarqueeText(Context context) {
		super(context);
		initClickListener();
	}

	private void initClickListener() {
		setOnClickListener(this);
	}

	public void startScroll() {
		scrolling = textWidth > gap;
		invalidate();
	}

	public void setScrollText(String text, float speed, float gap) {
		MessageUtil.log("str=========" + text);
		setText(text);
		this.speed = speed;
		scrollString = getText().toString();
		textWidth = getPaint().measureText(scrollString);
		this.gap = gap;
		offset = textWidth + this.gap;
		// Baseline y for drawText, one text size below the top padding.
		textY = getTextSize() + getPaddingTop();
		getPaint().setColor(getResources().getColor(2131492917));
	}

	public void stopScroll() {
		scrolling = false;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		if (scrolling)
			stopScroll();
		else
			startScroll();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// super.onDraw is not called, so TextView's own drawing is skipped. The x position,
		// textWidth + gap - offset, starts at 0. With width 500 and gap 100 the text slides to
		// -500, where offset passes 1100; offset then resets to 500, so the text re-enters at x =
		// 100.
		canvas.drawText(scrollString, 0, scrollString.length(), textWidth + gap - offset,
				textY, getPaint());
		if (scrolling) {
			offset += speed;
			if (offset > (textWidth * 2) + gap)
				offset = textWidth;
			invalidate();
		}
	}

	public void setSpeed(float value) {
		speed = value;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.savedOffset = offset;
		ss.running = scrolling;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
		} else {
			SavedState ss = (SavedState) state;
			super.onRestoreInstanceState(ss.getSuperState());
			offset = ss.savedOffset;
			scrolling = ss.running;
		}
	}

	public static class SavedState extends BaseSavedState {

		public float savedOffset = 0;
		public boolean running = false;

		private SavedState(Parcel in) {
			super(in);
			// Fields are read in the order writeToParcel writes them: first the flag as a
			// one-element boolean array, then the offset.
			boolean[] b = new boolean[1];
			in.readBooleanArray(b);
			this.running = b[0];
			this.savedOffset = in.readFloat();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeBooleanArray(new boolean[] { running });
			out.writeFloat(savedOffset);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
