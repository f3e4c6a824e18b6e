/*
 * Stand-in for the WeChat SDK's request base class (the WeChat pay SDK gets a stand-in because it
 * pays only through the WeChat app, which can't run here): what IWXAPI.sendReq takes.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty in this stub; the SDK's BaseReq also carries transaction and openId fields.
 */
public abstract class BaseReq {
}
