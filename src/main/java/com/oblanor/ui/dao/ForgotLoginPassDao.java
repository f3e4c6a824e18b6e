/*
 * Carries a forgotten-password reply holding a result code, a tip and a userId; only userId has a
 * setter.
 */
package com.oblanor.ui.dao;

public class ForgotLoginPassDao {

	private int result;// 操作结果
	
	

	private String tip;// 提示信息 
	private String userId;//   '用户ID'

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

}
