/*
 * Starts app-wide services once per process: push messaging with debug output off, the login flag
 * and user id copied from SettingsStore into AppState's static fields, and the shared ImageLoader
 * singleton that the list adapters use.
 */
package com.oblanor.global;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.util.MessageUtil;
import com.oblanor.util.SettingsStore;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyAppLication extends Application {
		
	@Override
	public void onCreate() {
		super.onCreate();
		MessageUtil.log("安装应用");
		//极光推送初始化
		JPushInterface.init(this);
		//关闭jpush的debug
		JPushInterface.setDebugMode(false);
		
		//是否已经登陆
		AppState.loggedIn=SettingsStore.getInstance(getApplicationContext()).getBoolean(AppState.loginFlagKey);
		AppState.userId=SettingsStore.getInstance(getApplicationContext()).getString("");
		
	    // Loader threads run two steps below normal priority so they compete less with the UI
	    // thread. Each image is kept in memory at one size only, in a weakly referenced cache. The
	    // newest queued request loads first, which suits scrolling lists.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
        .threadPriority(Thread.NORM_PRIORITY - 2) //线程优先级减二
        .denyCacheImageMultipleSizesInMemory()
        .memoryCache(new WeakMemoryCache())
        .tasksProcessingOrder(QueueProcessingType.LIFO) //设置为后进先出的加载机制
        .build();
	    // This must run before any adapter calls ImageLoader.getInstance().displayImage, because
	    // the singleton has no configuration until then.
	    ImageLoader.getInstance().init(config);
	}
}
