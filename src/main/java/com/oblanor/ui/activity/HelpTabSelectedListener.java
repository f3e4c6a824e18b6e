/*
 * Keeps the help center's ViewPager and tab bar in step. Selecting a tab moves the pager to the
 * same position and records that position in tabIndex. Reselecting or leaving a tab does nothing.
 */
package com.oblanor.ui.activity;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

/**
 * 帮助中心tab页切换监听类-TAB-选中时返回
 */
class HelpTabSelectedListener implements OnTabSelectedListener
{
    final HelpActivity activity;

    HelpTabSelectedListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(Tab tab)
    {
    }

    @Override
    public void onTabUnselected(Tab tab)
    {
    }

    @Override
    public void onTabSelected(Tab tab)
    {
        activity.viewPager.setCurrentItem(tab.getPosition());
        // tabIndex keeps the last selected position on the activity for its other code to read.
        activity.tabIndex = tab.getPosition();
    }
}
