/*
 * Stand-in for the WeChat SDK's pay request (the WeChat pay SDK gets a stand-in because it pays
 * only through the WeChat app, which can't run here): the order fields the app fills in.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also has extData and signType fields, which this stub leaves out.
 */
public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
