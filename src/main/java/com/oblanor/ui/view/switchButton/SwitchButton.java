/*
 * A clickable toggle drawn entirely in onDraw: a rounded track that fills the view and a white
 * knob whose side follows the checked state. setChecked redraws after every change. onMeasure asks
 * for 50x30dp unless the parent's measure spec forces another size.
 */
package com.oblanor.ui.view.switchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.oblanor.util.DensityUtil;

/**
 * 开关按钮：点击切换选中状态，画一个圆角底和一个圆钮，开时圆钮在右、底为绿色
 */
public class SwitchButton extends CompoundButton {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		super(context);
		init();
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// All three constructors route here; without it the view gets no click events, so the
		// CompoundButton would never toggle.
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Forces onDraw to move the knob and recolour the track, for programmatic calls as well as
		// clicks.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 默认 50x30dp
		setMeasuredDimension(resolveSize(DensityUtil.dip2px(getContext(), 50.0F), widthMeasureSpec),
				resolveSize(DensityUtil.dip2px(getContext(), 30.0F), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// Half the height gives the track semicircular ends and a knob that reaches the top and
		// bottom edges; at 30dp tall the radius is 15dp, and the knob is inset by 2px.
		float radius = height / 2;

		// 底
		paint.setColor(isChecked() ? 0xff4cd964 : 0xffd8d8d8);
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// 圆钮
		paint.setColor(Color.WHITE);
		float cx = isChecked() ? width - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
