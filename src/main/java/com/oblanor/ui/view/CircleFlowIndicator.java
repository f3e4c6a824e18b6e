/*
 * Draws a row of pageCount circles with a larger active dot whose horizontal position follows the
 * scroll of a ViewFlow. setViewFlow must run before onScrolled. onScrolled reads the flow's width,
 * wraps the scroll x into one cycle of pages and redraws, and onDraw turns that offset into the
 * dot's x. Each scroll makes the view visible and restarts the fade-out timer when fadeOutDelay is
 * positive. When the animation ends, the view is hidden. Unless the parent fixes the size, the
 * view measures itself to just fit the row.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.oblanor.R;

public class CircleFlowIndicator extends View implements Animation.AnimationListener,
		ViewFlowListener {

	private ViewFlow viewFlow;

	private FadeOutTimer fadeOutTimer;

	Animation animation;

    private float radius = 4.0f;
	private float spacing;
    private float selectedExtraRadius = 0.5f;

	int fadeOutDelay = 0;

	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int currentOffset = 0;

	private int pageWidth = 0;

	public Animation.AnimationListener animationListener = this;

    private int pageCount;

	private boolean snapToPage = false;

	public CircleFlowIndicator(Context context) {
		super(context);

		// Default spacing is the centre-to-centre distance of three radii: 12 at radius 4, which
		// leaves a gap of one radius between circles.
		spacing = radius + radius * 2;
        pageCount = 5;

		setupPaints(Color.WHITE, Color.WHITE, 1, 0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		spacing = radius + radius * 2;
		pageCount = 5;

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CunliCircleFlowIndicator);

		// Attributes are read by index from the styleable array. The defaults, fillType 1 and
		// strokeStyle 0, give a filled active dot over outlined circles.
		int fillType = typedArray.getInt(6, 1);
		int activeColor = typedArray.getColor(0, Color.WHITE);
		int strokeStyle = typedArray.getInt(5, 0);
		int strokeColor = typedArray.getColor(1, 0x44ffffff);
		radius = typedArray.getDimension(2, 4.0f);
		spacing = typedArray.getDimension(7, radius + radius * 2);
		selectedExtraRadius = typedArray.getDimension(8, 0.5f);
		fadeOutDelay = typedArray.getInt(4, 0);
		snapToPage = typedArray.getBoolean(3, false);
		typedArray.recycle();

		setupPaints(activeColor, strokeColor, fillType, strokeStyle);
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Adds the circle diameters, the gaps between them, the padding and one pixel. With 5
			// pages, radius 4, spacing 12 and no padding this is 4*4 + 40 + 1 = 57, just past the
			// 56 pixels the last circle reaches.
			float ideaWidth = (pageCount - 1) * (spacing - 2 * radius)
					+ (getPaddingLeft() + getPaddingRight() + pageCount * 2 * radius) + 1;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min((int) ideaWidth, specSize);
			} else {
				result = (int) ideaWidth;
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			float idealHeight = radius * 2 + getPaddingTop() + getPaddingBottom() + 1;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min((int) idealHeight, specSize);
			} else {
				result = (int) idealHeight;
			}
		}
		return result;
	}

    /**
     * @param fillColor
     *            指定填充颜色
     * @param strokeColor
     *            指定边框颜色
     * @param fillType
     *            指定填充风格
     * @param strokeType
     *            指定边框风格
     */
	private void setupPaints(int fillColor, int strokeColor, int fillType,
			int strokeType) {
		// strokeType 1 fills the inactive circles and any other value outlines them; fillType 0
		// outlines the active dot and any other value fills it.
		switch (strokeType) {
		case 1:
			inactivePaint.setStyle(Paint.Style.FILL);
			break;

		default:
			inactivePaint.setStyle(Paint.Style.STROKE);
			break;
		}
		inactivePaint.setColor(strokeColor);

		switch (fillType) {
		case 0:
			activePaint.setStyle(Paint.Style.STROKE);
			break;

		default:
			activePaint.setStyle(Paint.Style.FILL);
			break;
		}
		activePaint.setColor(fillColor);
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		setVisibility(View.VISIBLE);

		restartFadeOutTimer();

		pageWidth = viewFlow.getWidth();
		// Wraps h into one cycle of pageCount pages, skipping the modulo when the product is 0 to
		// avoid dividing by zero. For example, width 720 with 5 pages turns h = 4680 into 1080.
		currentOffset = pageWidth * pageCount != 0 ? h % (pageWidth * pageCount)
				: h;
		invalidate();
	}

	@Override
	public void onViewSelected(View view, int position) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// When an animation reporting to this listener ends, the indicator leaves the layout until
		// the next onScrolled makes it visible again.
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        int count = pageCount;

        int paddingLeft = getPaddingLeft();

        // 绘制圆圈
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(paddingLeft + radius + (i * spacing), getPaddingTop()
					+ radius, radius, inactivePaint);
		}

		// 绘制圆点
		float cx = pageWidth != 0 ? currentOffset * spacing / pageWidth : 0;
		// cx scales the offset from page widths to circle spacings. With pageWidth 720, spacing 12
		// and offset 1080, cx = 18, halfway between the second and third circles; a zero pageWidth
		// leaves the dot on the first circle. The dot is drawn last so it sits on top.
		canvas.drawCircle(paddingLeft + radius + cx, getPaddingTop() + radius,
				radius + selectedExtraRadius, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * 设置圆点的总数
	 *
	 * @param viewCount
	 */
	public void setCircleFlowIndicator(int viewCount) {
		// The width depends on pageCount, so a new measure pass is asked for as well.
		this.pageCount = viewCount;
		requestLayout();
		invalidate();
	}

	/**
	 * set fill color
	 */
	public void setFillColor(int c) {
		activePaint.setColor(c);
		invalidate();
	}

	public void setStrokeColor(int c) {
		inactivePaint.setColor(c);
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		restartFadeOutTimer();
		this.viewFlow = viewFlow;
		// The width is read at once, so it is 0 if the flow has not been laid out yet, until the
		// next onScrolled reads it again.
		pageWidth = this.viewFlow.getWidth();
		invalidate();
	}

	private void restartFadeOutTimer() {
		if (fadeOutDelay > 0) {
			// A timer that is still running is reset instead of started again, so only one
			// timer runs at a time. Nothing happens when fadeOutDelay is 0 or less.
			if (fadeOutTimer == null || !fadeOutTimer.running) {
				fadeOutTimer = new FadeOutTimer(this);
				fadeOutTimer.execute();
			} else {
				fadeOutTimer.reset();
			}
		}
	}
}
