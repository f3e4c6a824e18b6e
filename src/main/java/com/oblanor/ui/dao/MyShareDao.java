/*
 * Carries three count strings (ywwjCount, dbwyCount, yqCount) together with result and tip; the
 * counts have setters, while result and tip have only getters.
 */
package com.oblanor.ui.dao;

public class MyShareDao {

	/**
	 * Without a setter this stays 0 unless it is filled reflectively.
	 */
	private int result;// 操作结果
	private String tip;// 提示信息     
	private String ywwjCount;// 已完成计划
	private String dbwyCount;// 待返回盈亏
	private String yqCount;// 逾期款

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public String getYwwjCount() {
		return ywwjCount;
	}

	public String getDbwyCount() {
		return dbwyCount;
	}

	public String getYqCount() {
		return yqCount;
	}

	public void setYwwjCount(String ywwjCount) {
		this.ywwjCount = ywwjCount;
	}

	public void setDbwyCount(String dbwyCount) {
		this.dbwyCount = dbwyCount;
	}

	public void setYqCount(String yqCount) {
		this.yqCount = yqCount;
	}


}
