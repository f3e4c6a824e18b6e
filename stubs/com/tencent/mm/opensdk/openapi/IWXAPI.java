/*
 * Stand-in for the WeChat SDK's API object (the WeChat pay SDK gets a stand-in because it pays
 * only through the WeChat app, which can't run here). WXAPIFactory makes the one implementation.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Four methods here, while the SDK's IWXAPI also declares others such as unregisterApp, openWXApp
 * and getWXAppSupportAPI.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
