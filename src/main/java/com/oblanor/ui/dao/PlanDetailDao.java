/*
 * Describes one plan's detail reply: amount, help count, join status, image, two description
 * strings, user count, and a planInfoList table. Every field except result and tip has a setter.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class PlanDetailDao {

	private int result;// 操作结果
	private String tip;// 提示信息
	private String planAmt;// 计划金额
	private String helpCount;// 计划本周助人次
	/**
	 * This is a String here, while MyJoinItemDao keeps joinStatus as an int, so compare it as
	 * text.
	 */
	private String joinStatus;// 加入状态
	private String planImg;// 计划图标地址
	/**
	 * A table of rows, each row a list of strings; planInfoList.get(0).get(1) reads the second
	 * cell of the first row, and neither level is checked for null here.
	 */
	private ArrayList<ArrayList<String>> planInfoList;// 计划资料列表
	private String planDesc1;// 计划简介1
	private String planDesc2;// 计划简介2
	private String userCount;// 用户数量
	

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public String getJoinStatus() {
		return joinStatus;
	}

	public String getPlanImg() {
		return planImg;
	}

	public String getPlanDesc1() {
		return planDesc1;
	}

	public String getPlanDesc2() {
		return planDesc2;
	}

	public String getUserCount() {
		return userCount;
	}


	public String getPlanAmt() {
		return planAmt;
	}

	public String getHelpCount() {
		return helpCount;
	}

	public void setPlanAmt(String planAmt) {
		this.planAmt = planAmt;
	}

	public void setHelpCount(String helpCount) {
		this.helpCount = helpCount;
	}

	public void setJoinStatus(String joinStatus) {
		this.joinStatus = joinStatus;
	}

	public void setPlanImg(String planImg) {
		this.planImg = planImg;
	}

	public void setPlanDesc1(String planDesc1) {
		this.planDesc1 = planDesc1;
	}

	public void setPlanDesc2(String planDesc2) {
		this.planDesc2 = planDesc2;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}



	public ArrayList<ArrayList<String>> getPlanInfoList() {
		return planInfoList;
	}

	public void setPlanInfoList(ArrayList<ArrayList<String>> planInfoList) {
		this.planInfoList = planInfoList;
	}

}
