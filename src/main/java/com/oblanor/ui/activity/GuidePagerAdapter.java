package com.oblanor.ui.activity;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器，引导页滑动控件
 **/
class GuidePagerAdapter extends bo {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        container.addView(activity.dots.get(position));//添加当前view到容器中
        return activity.dots.get(position);//返回当前view
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean a(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    @Override
    public int b() {
        return activity.dots.size();
    }

}
