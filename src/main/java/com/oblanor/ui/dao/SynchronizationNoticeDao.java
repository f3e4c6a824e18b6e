/*
 * Carries a notice reply's result, tip and string status, all read-only, with no setters.
 */
package com.oblanor.ui.dao;

public class SynchronizationNoticeDao {

	private int result;// 操作结果
	private String tip;// 提示信息 
	private String status;// 订单状态

	public int getResult() {
		return result;
	}
	public String getTip() {
		return tip;
	}
	public String getStatus() {
		return status;
	}



}
