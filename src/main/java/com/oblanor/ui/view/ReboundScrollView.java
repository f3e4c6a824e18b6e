/*
 * ScrollView that lets its single content child be dragged past the top or bottom edge and springs
 * it back on release. onFinishInflate takes the first child, and onLayout records that child's
 * normal bounds. dispatchTouchEvent shifts the child by half the finger travel while an edge pull
 * is under way, then animates it back to the recorded bounds. Touch events are always passed on to
 * the normal scroll handling as well.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 一款实现回弹效果的ScrollView
 */
public class ReboundScrollView extends ScrollView {
    private View contentView;
    private float touchStartY;
    /**
     * Bounds of the content child from the last layout pass; every drag offset, and the reset on
     * release, counts from this rectangle.
     */
    private Rect originalRect = new Rect();

    /**
     * Whether the content sat at an edge when the current drag started or was last re-anchored.
     */
    private boolean atTop = false, atBottom = false;


    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 如果处于底部 (contentView的高度  - 滚动的高度  = ScrollView 高度)
     */
    private boolean isAtBottom() {
        // For example, content 1000 px tall in a 600 px view scrolled by 400 px gives 0, which
        // counts as the bottom.
        if (contentView.getHeight()
                - this.getHeight() - this.getScrollY() < 1) {
            return true;
        }
        return false;
    }

    public boolean isAtTop() {
        // Also true when the content's bottom lies above the visible bottom, so content shorter
        // than the view counts as being at the top.
        return this.getScrollY() == 0 || (contentView.getHeight() < this.getHeight() + this.getScrollY());
    }

    /**
     * 滑动距离的处理，产生回弹效果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger pulls past an edge (down at the top, up at the bottom), the start
                // point keeps moving, so the offset counts only from the edge.
                float deltaY = ev.getY() - touchStartY;
                if (atTop && deltaY > 0 || atBottom && deltaY < 0) {
                    // Half the finger travel, truncated twice: a pull of 81.7 px becomes 81, then
                    // an offset of 40 px.
                    int offSet = (int) ((int) deltaY * 0.5f);
                    contentView.layout(originalRect.left,
                            originalRect.top + offSet, originalRect.right,
                            originalRect.bottom + offSet);
                } else {
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 达到回弹的效果
                TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                animation.setDuration(300);
                contentView.startAnimation(animation);
                contentView.layout(originalRect.left,
                        originalRect.top, originalRect.right, originalRect.bottom);
                atTop = false;
                atBottom = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is tracked; with no children contentView stays null and touches
            // pass straight through.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }
}
