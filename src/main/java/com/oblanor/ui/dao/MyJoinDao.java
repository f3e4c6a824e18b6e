/*
 * Lists the plans a user has joined: joinPlanList holds MyJoinItemDao rows, next to a result code
 * and tip that have no setters. Each row keeps its counts, balances, amounts and dates as strings,
 * and only joinStatus as an int, so callers must parse the text before comparing or adding values.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class MyJoinDao {

	private ArrayList<MyJoinItemDao> joinPlanList;// 加入列表
	private int result;// 操作结果
	private String tip;// 提示信息

	public ArrayList<MyJoinItemDao> getJoinPlanList() {
		return joinPlanList;
	}

	public void setJoinPlanList(ArrayList<MyJoinItemDao> joinPlanList) {
		this.joinPlanList = joinPlanList;
	}

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}
	
	/**
	 * A non-static inner class, so rows built in code need an enclosing MyJoinDao, as in list.new
	 * MyJoinItemDao(), and each row keeps a reference to it.
	 */
	public class MyJoinItemDao {

		private String helpCount;// '助人次数',
		private String userBalance;// '个人账户余额',
		/**
		 * This is the only numeric field in a row; it reads 0 when it is never set.
		 */
		private int joinStatus;// '加入状态',
		private String userName;// '匿名',
		private String helpAmt;// '本次助人金额',
		private String beginDate;// '起始日期',
		private String joinDate;// '加入日期',
		private String joinSerNo;// '加入流水号'
		public String getHelpCount() {
			return helpCount;
		}
		public String getUserBalance() {
			return userBalance;
		}
		public int getJoinStatus() {
			return joinStatus;
		}
		public String getUserName() {
			return userName;
		}
		public String getHelpAmt() {
			return helpAmt;
		}
		public String getBeginDate() {
			return beginDate;
		}
		public String getJoinDate() {
			return joinDate;
		}
		public String getJoinSerNo() {
			return joinSerNo;
		}
		public void setHelpCount(String helpCount) {
			this.helpCount = helpCount;
		}
		public void setUserBalance(String userBalance) {
			this.userBalance = userBalance;
		}
		public void setJoinStatus(int joinStatus) {
			this.joinStatus = joinStatus;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public void setHelpAmt(String helpAmt) {
			this.helpAmt = helpAmt;
		}
		public void setBeginDate(String beginDate) {
			this.beginDate = beginDate;
		}
		public void setJoinDate(String joinDate) {
			this.joinDate = joinDate;
		}
		public void setJoinSerNo(String joinSerNo) {
			this.joinSerNo = joinSerNo;
		}
		
	}

}
