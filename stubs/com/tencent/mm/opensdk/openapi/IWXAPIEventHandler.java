/*
 * Stand-in for the WeChat SDK's event handler (the WeChat pay SDK gets a stand-in because it pays
 * only through the WeChat app, which can't run here): IWXAPI.handleIntent hands it the answer.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
