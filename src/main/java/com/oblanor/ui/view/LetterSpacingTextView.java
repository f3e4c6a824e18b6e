/*
 * TextView that keeps the raw text and displays a spanned copy with a non-breaking space between
 * characters. Each setText or setSpacing rebuilds the display through applySpacing, while getText
 * returns the raw text.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.oblanor.R;

public class LetterSpacingTextView extends TextView {

	private float spacing = 0.0f;
	/**
	 * Field initializers run after the TextView constructor returns, so text set during it is
	 * reset to this empty string; initAttributes then reloads the text from the styled attribute.
	 */
	private CharSequence text = "";

	public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public LetterSpacingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public LetterSpacingTextView(Context context) {
		super(context);
	}

	public float getSpacing() {
		return this.spacing;
	}

	@Override
	public CharSequence getText() {
		return this.text;
	}

	private void applySpacing() {
		if (this.text == null)
			return;
		// Puts a non-breaking space between each pair of characters, so "abc" becomes five
		// characters with the letters at 0, 2 and 4.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < this.text.length(); i++) {
			builder.append(this.text.charAt(i));
			if (i + 1 < this.text.length()) {
				builder.append("\u00A0");
			}
		}
		SpannableString finalText = new SpannableString(builder.toString());
		if (builder.toString().length() > 0) {
			// The extra i++ makes the loop step by two, so only the letters get a black
			// background.
			for (int i = 0; i <= builder.toString().length() - 1; i++) {
				finalText.setSpan(new BackgroundColorSpan(Color.BLACK), i, i + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;
			}
		}
		if (builder.toString().length() > 1) {
			for (int i = 1; i < builder.toString().length(); i++) {
				// Odd indices hold the spaces, scaled by (spacing + 1) / 10: spacing 9 keeps
				// normal width and spacing 0 shrinks them to a tenth.
				finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;
			}
		}

		super.setText(finalText, BufferType.SPANNABLE);
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
		applySpacing();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text = text;
		applySpacing();
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LetterSpacingTextView);
		this.text = a.getString(1);
		this.setSpacing(a.getFloat(0, 0.0f));
		a.recycle();
	}
}
