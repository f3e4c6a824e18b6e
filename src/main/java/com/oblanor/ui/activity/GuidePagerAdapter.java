/*
 * Feeds the guide ViewPager from the activity's guideImages list. Each page object is the view
 * itself: it is added to the container when instantiated and removed when destroyed. The page
 * count follows the list size.
 */
package com.oblanor.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器，引导页滑动控件
 **/
class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.guideImages.get(position));//添加当前view到容器中
        return activity.guideImages.get(position);//返回当前view
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, so any change to guideImages has to be followed by
        // notifyDataSetChanged for the pager to stay consistent.
        return activity.guideImages.size();
    }

}
