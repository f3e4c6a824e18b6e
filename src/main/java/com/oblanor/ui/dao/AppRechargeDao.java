/*
 * Carries a recharge reply's result code, trandId, signature and notify address as plain fields
 * with accessors.
 */
package com.oblanor.ui.dao;

public class AppRechargeDao {
	/**
	 * No setter exists for this field, so it stays 0 unless it is filled reflectively.
	 */
	private int result;// 是否成功
	private String trandId;// 返回交易流水号
	private String sign;// 返回签名
	
public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	private String notify_url;//返回通知地址

	public int getResult() {
		return result;
	}

	public String getTrandId() {
		return trandId;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setTrandId(String trandId) {
		this.trandId = trandId;
	}

}
