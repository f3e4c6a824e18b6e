/*
 * Carries the plan list reply: result, tip and planList, whose PlanListItemDao rows hold name,
 * image, defend, join count, total amount and description strings.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class PlanListDao {
	
	private int result;// 操作结果
	private String tip;// 提示信息 
	private ArrayList<PlanListItemDao> planList;// 理财计划列表
	
	
	
	public ArrayList<PlanListItemDao> getPlanList() {
		return planList;
	}
	public void setPlanList(ArrayList<PlanListItemDao> planList) {
		this.planList = planList;
	}
	public int getResult() {
		return result;
	}
	public String getTip() {
		return tip;
	}
	
	
	
	
	/**
	 * A non-static inner class, so rows built in code need an enclosing PlanListDao, as in
	 * list.new PlanListItemDao().
	 */
	public class PlanListItemDao{
		
		private String planName;// 计划帐户
		private String planImg;// 计划图标URL
		private String planDefend;// 计划保策略
		/**
		 * Counts and amounts are strings, so sorting rows by them compares text: "9" sorts after
		 * "10".
		 */
		private String planJoinNum;// 计划加入人数
		private String planTotalAmt;// 计划总金额
		private String planDesc;// 计划简介
		
		public String getPlanName() {
			return planName;
		}
		public String getPlanImg() {
			return planImg;
		}
		public String getPlanDefend() {
			return planDefend;
		}
		public String getPlanJoinNum() {
			return planJoinNum;
		}
		public String getPlanTotalAmt() {
			return planTotalAmt;
		}
		public String getPlanDesc() {
			return planDesc;
		}
		public void setPlanName(String planName) {
			this.planName = planName;
		}
		public void setPlanImg(String planImg) {
			this.planImg = planImg;
		}
		public void setPlanDefend(String planDefend) {
			this.planDefend = planDefend;
		}
		public void setPlanJoinNum(String planJoinNum) {
			this.planJoinNum = planJoinNum;
		}
		public void setPlanTotalAmt(String planTotalAmt) {
			this.planTotalAmt = planTotalAmt;
		}
		public void setPlanDesc(String planDesc) {
			this.planDesc = planDesc;
		}
		
	}
	

}
