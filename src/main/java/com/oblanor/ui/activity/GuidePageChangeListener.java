/*
 * Watches guide-page swipes and shows the enter text only on the final page. There it also
 * attaches a GuideEnterClickListener, which reaches the activity through this listener's activity
 * field. Every other page hides the text with GONE, so it takes no layout space.
 */
package com.oblanor.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

/**
 * 页面滑动监听类
 **/
class GuidePageChangeListener implements OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 当前页为最后一页时显示进入按钮并监听
        if (position == activity.guideImages.size() - 1) {
            activity.pageText.setVisibility(View.VISIBLE);
            // A new click listener is set each time the last page is selected, replacing the one
            // set before.
            activity.pageText.setOnClickListener(new GuideEnterClickListener(this));
        } else // 如果不为最后一页，就隐藏文本框
        {
            activity.pageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
