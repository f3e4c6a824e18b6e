package com.oblanor.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler{
	final HomeFragment fragment;

    HomeMessageHandler(HomeFragment paramHomeFragment) {
       this.fragment = paramHomeFragment;
    }

    /**
     * Any message, whatever its what code, ends the home fragment's refresh.
     */
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        fragment.stopRefresh();
    }
}
