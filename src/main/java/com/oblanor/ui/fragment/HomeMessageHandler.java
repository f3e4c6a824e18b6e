/*
 * Calls stopRefresh on the home fragment for every message it receives, ignoring the message's
 * contents.
 */
package com.oblanor.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler{
	final HomeFragment fragment;

    HomeMessageHandler(HomeFragment fragment) {
       this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.stopRefresh();
    }
}
