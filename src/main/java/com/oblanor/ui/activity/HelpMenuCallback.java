/*
 * Receives the help-center menu reply and parses it into HelpDao. When the result flag is 1, it
 * passes the menu list to addHelpTabs. Any other flag shows the server tip in a dialog.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.HelpDao;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.List;
import java.util.Map;

/**
 * 帮助中心-菜单回调函数
 */
class HelpMenuCallback extends HttpCallback
{
    final HelpActivity activity;

    HelpMenuCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("url====" + t);
        HelpDao helpMenu = GsonUtil.fromJson(t, HelpDao.class);
        if (helpMenu != null)
        {
            if (helpMenu.getResult() == 1)
            {
                // Each menu entry maps keys to lists of string maps, which is the shape
                // addHelpTabs takes.
                List<Map<String, List<Map<String, String>>>> menuList = helpMenu.getHelpMenu();
                // A null or empty menu list builds no tabs and shows no message.
                if (menuList != null && menuList.size() > 0)
                {
                    activity.addHelpTabs(menuList);
                }
            } else
                MessageUtil.showDialog(activity, helpMenu.getTip());
        }
    }
}
