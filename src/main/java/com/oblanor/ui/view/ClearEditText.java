/*
 * EditText that shows a clear icon in the right compound-drawable slot only while it has focus and
 * holds text, and empties the field when a touch is released over that icon. Text changes and
 * focus changes both go through setClearIconVisible, which swaps only the right drawable. A static
 * helper builds a horizontal shake animation.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 带清除按钮的EditText 当该文本框出现焦点并且输入内容的时候出现清除按钮，单击清除输入框内容
 * 
 */
public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearIcon;

	/*
	 * 构造函数
	 */
	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Uses a right drawable given in XML if there is one, otherwise a fallback resource.
		// Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(2130903044);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible?clearIcon:null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
				right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only while the icon is shown, since hiding it puts null in slot 2.
		if (getCompoundDrawables()[2] != null) {
			boolean flag = false;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Hit-tests on x only: with width 300, right padding 10 and a 40px icon, releases
				// between 250 and 290 clear the field. setText then fires onTextChanged, which
				// hides the icon.
				flag = event.getX() > getWidth() - getPaddingRight()
						- clearIcon.getIntrinsicWidth()
						&& event.getX() < getWidth() - getPaddingRight();
				if (flag) {
					setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 
	 * @param count
	 *            抖动次数
	 * @return 抖动动画
	 */
	public static Animation createShakeAnimation(int count) {
		Animation translateAnim = new TranslateAnimation(0, 10, 0, 0);
		// CycleInterpolator repeats the 0 to 10px sway count times within the 1000ms, so 5 gives
		// one sway every 200ms.
		translateAnim.setInterpolator(new CycleInterpolator(count));
		translateAnim.setDuration(1000);
		return translateAnim;
	}

	public void setShakeAnimation() {
		this.setAnimation(createShakeAnimation(5));
	}
}
