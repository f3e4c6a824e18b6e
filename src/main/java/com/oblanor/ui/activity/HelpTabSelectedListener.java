package com.oblanor.ui.activity;

import android.support.design.widget.cb;
import android.support.design.widget.cg;

/**
 * 帮助中心tab页切换监听类-TAB-选中时返回
 */
class HelpTabSelectedListener implements cb
{
    final HelpActivity activity;

    HelpTabSelectedListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(cg p)
    {
    }

    @Override
    public void b(cg p)
    {
    }

    @Override
    public void a(cg cTab)
    {
        activity.viewPager.setCurrentItem(cTab.c());
        activity.tabIndex = cTab.c();
    }
}
