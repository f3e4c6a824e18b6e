/*
 * Checks the app version reply on the main screen and parses it into VersionDao. It shows the
 * update dialog, with the force flag and update URL, only when both the result flag and the update
 * flag are 1. Otherwise nothing is shown.
 */
package com.oblanor.ui.activity;

import com.oblanor.ui.dao.VersionDao;
import com.oblanor.util.AppUtil;
import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * 主页面-获取App版本信息
 */
class MainVersionCallback extends HttpCallback
{
    final MainActivity activity;

    MainVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t)
    {
        MessageUtil.log("t========" + t);
        VersionDao version = GsonUtil.fromJson(t, VersionDao.class);
        if (version != null)
        {
            // Unlike the other reply handlers here, a failed result flag shows no tip or dialog.
            if (version.getResult() == 1 && version.getUpdateFlag() == 1)
                AppUtil.showUpdateDialog(activity, null, version.getForceFlag(), version.getUpdateUrl());
        }
    }
}
