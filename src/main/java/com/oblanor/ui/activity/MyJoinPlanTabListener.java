/*
 * Moves the joined-plans ViewPager to whichever tab is selected, so tapping a tab changes the
 * visible page. Reselecting or unselecting a tab has no effect, and no index is stored.
 */
package com.oblanor.ui.activity;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

/**
 * 我参加的方案页面-滑动页面与TAB切换监听类
 */
class MyJoinPlanTabListener implements OnTabSelectedListener
{
    final MyJoinPlanActivity activity;

    MyJoinPlanTabListener(MyJoinPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(Tab tab){
    }

    @Override
    public void onTabUnselected(Tab tab){
    }

    @Override
    public void onTabSelected(Tab tab){
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
