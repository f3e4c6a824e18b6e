/*
 * Read-only holder with no setters or constructor, so it can only be filled reflectively. The
 * field names are the keys it is matched against, which is why out_trade_no keeps its underscore.
 * A missing key leaves its field at null, or 0 for result.
 */
package com.oblanor.ui.dao;

/**
 * WeChat pay order reply: the fields of the pay request, and the order number for the order query.
 */
public class AppWXRechargeDao {

	private int result;// 操作结果
	private String appid;// 应用ID
	private String partnerid;// 商户号
	private String prepayid;// 预支付交易会话ID
	private String noncestr;// 随机字符串
	private String timestamp;// 时间戳
	private String sign;// 签名
	private String out_trade_no;// 商户订单号

	public int getResult() {
		return result;
	}

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

}
