package com.oblanor.ui.activity;

import android.support.design.widget.cb;
import android.support.design.widget.cg;

/**
 * 我参加的方案页面-滑动页面与TAB切换监听类
 */
class MyJoinPlanTabListener implements cb
{
    final MyJoinPlanActivity activity;

    MyJoinPlanTabListener(MyJoinPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(cg p){
    }

    @Override
    public void b(cg p){
    }

    @Override
    public void a(cg cTab){
        activity.viewPager.setCurrentItem(cTab.c());
    }
}
