/*
 * Carries an order query reply: result, tip and an int status, of which only status has a setter.
 */
package com.oblanor.ui.dao;

public class OrderQueryDao {

	private int result;// 操作结果
	private String tip;// 提示信息 
	private int status;// 到账状态

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
