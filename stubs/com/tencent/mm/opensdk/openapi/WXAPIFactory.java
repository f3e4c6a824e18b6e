/*
 * Stand-in for the WeChat SDK's factory (the WeChat pay SDK gets a stand-in because it pays only
 * through the WeChat app, which can't run here). The IWXAPI it makes stands for the WeChat app
 * itself: it counts as installed, and sendReq answers a PayReq the way that app does, by starting
 * <package>.wxapi.WXPayEntryActivity with an intent that handleIntent turns into a BaseResp.
 * The answer is errCode -2 (not paid); only a test may call setPaid(true) to make it 0 (paid).
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private static volatile boolean paid;

	/** For tests only: whether the pay answer is paid (0) or not (-2). Nothing in the app calls it. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Ignores appId and checkSignature, unlike the WeChat SDK, which uses them.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
				// Only onResp with a plain BaseResp, unlike the WeChat SDK, which hands a pay
				// answer on as PayResp.
				handler.onResp(resp);
				return true;
			}
		};
	}
}
