package com.oblanor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws its text through a StaticLayout centered across the full view width.
 */
public class CenterTextView extends TextView {
	private TextPaint paint;
	private StaticLayout layout;

	/**
	 * Constructor that is called when inflating a view from XML.
	 * 
	 * @param context
	 *            the Context
	 * @param attrs
	 *            the attributes of the XML tag that is inflating the view.
	 */
	public CenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds the centered layout from the current text, size and color.
	 */
	private void updateLayout() {
		paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(getTextSize());
		paint.setColor(getCurrentTextColor());

		// The wrap width is the whole view width, so padding is not taken into account.
		layout = new StaticLayout(getText(), paint, getWidth(),
				Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on every draw, so a text or color set after layout shows too.
		updateLayout();
		layout.draw(canvas);
	}

}
