/*
 * Receives the WeChat Pay result. onCreate hands the launching intent to the SDK, which calls back
 * onResp. onResp broadcasts the error code and finishes the activity; onReq does nothing.
 */
package com.oblanor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把支付结果以广播发给 PayDetailsActivity 的 PayResultReceiver，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// This must run after wxApi is created; with this activity as the handler, the SDK's
		// callback arrives in onResp.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 广播支付结果，"0" 为支付成功
		Intent intent = new Intent("wxpayentryactivity.broadcast.action");
		// The code is sent as text, so receivers compare it against the string form.
		intent.putExtra("data", String.valueOf(resp.errCode));
		sendBroadcast(intent);
		finish();
	}
}
