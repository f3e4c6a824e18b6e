/*
 * Stand-in for the WeChat SDK's answer (the WeChat pay SDK gets a stand-in because it pays only
 * through the WeChat app, which can't run here): errCode 0 is paid, -2 is not paid.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

	/**
	 * Only errCode here; the SDK's BaseResp also has errStr, transaction and openId.
	 */
	public int errCode;
}
