/*
 * Carries a register reply's result and tip, both read-only here.
 */
package com.oblanor.ui.dao;

public class RegisterDao {

	private int result;// 操作结果

	public int getResult() {
		return result;
	}

	private String tip;// 提示信息 

	public String getTip() {
		return tip;
	}

}
