/*
 * Rotating one-line ticker that cycles a list of strings through two alternating TextViews with an
 * entering animation. start and setData drive showNext, which swaps the visible view, wraps the
 * index and shows the next string. stop cancels both animations and any queued callback and resets
 * the position. index, running and currentView are shared between these calls and clickCurrent,
 * which reports the item on screen to the listener.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblanor.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextHorizontal extends FrameLayout {

    public ScrollTextHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScrollTextHorizontal(Context context) {
        super(context);
        initViews();
    }

    /**
     * Never null once setData has run, because null input is replaced by an empty list.
     */
    private List<String> texts;

    TextView currentView;
    private TextView firstTextView, secondTextView;
    private OnItemClickListener itemClickListener;

    private Animation inAnimation;
    Animation outAnimation;
    Runnable scrollRunnable;

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_scroll_text_horizontal, this);
        rootView.setOnClickListener(new ToggleClickListener(this));

        firstTextView = (TextView) rootView.findViewById(R.id.item1);
        secondTextView = (TextView) rootView.findViewById(R.id.item2);

        inAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.in_from_right);
        outAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.in_from_up);

        scrollRunnable = new ScrollRunnable(this);
        inAnimation.setAnimationListener(new InAnimationListener(this));
        outAnimation.setAnimationListener(new OutAnimationListener(this));
    }

    long interval = 2000;
    /**
     * Position of the next string to show; after showNext it is one past the string on screen.
     */
    private int index = 0;

    boolean running = false;

    /**
     * Returns at once unless start has set running. The view is toggled before the empty check, so
     * an empty list still flips visibility. With three strings the index runs 0, 1, 2, then 3
     * exceeds 2 and wraps to 0.
     */
    final void showNext() {
        if (!running)
            return;
        toggleView();
        if (texts == null || texts.size() == 0 || currentView == null) {
            return;
        }
        if (index > texts.size() - 1) {
            index = 0;
        }
        currentView.setText(texts.get(index++));
        currentView.startAnimation(inAnimation);
    }

    /**
     * The first toggle shows firstTextView, and each later toggle swaps to the other view.
     */
    private boolean showingFirst = true;

    private void toggleView() {
        if (showingFirst) {
            showingFirst = false;
            firstTextView.setVisibility(View.VISIBLE);
            secondTextView.setVisibility(View.GONE);
            currentView = firstTextView;
        } else {
            showingFirst = true;
            firstTextView.setVisibility(View.GONE);
            secondTextView.setVisibility(View.VISIBLE);
            currentView = secondTextView;
        }
    }

    /**
     * getHandler is null while the view is detached, so the callback removal is skipped in that
     * case.
     */
    public void stop() {
        if (inAnimation.hasStarted()) {
            inAnimation.cancel();
        }
        if (outAnimation.hasStarted()) {
            outAnimation.cancel();
        }
        if (scrollRunnable != null && getHandler() != null) {
            getHandler().removeCallbacks(scrollRunnable);
        }
        running = false;
        index = 0;
    }

    /**
     * Has no effect while already running; otherwise it shows the first string synchronously.
     */
    public void start() {
        if (!running) {
            running = true;
            showNext();
        }
    }

    public void clickCurrent() {
        if (texts == null || texts.size() == 0) {
            return;
        }
        // index already points past the item on screen, so index - 1 is what the listener
        // receives; it is bounded here, and after stop() (index 0) nothing is reported.
        if (index < 1 || index > texts.size()) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, null, index - 1, 0);
        }
    }

    /**
     * Clears any listener, so callers must call setListener after setData, not before.
     */
    public void setData(List<String> newTexts) {
        stop();
        setListener(null);
        if (newTexts != null) {
            texts = newTexts;
        } else {
            texts = new ArrayList<String>();
        }
        start();
    }

    public void setListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

}
