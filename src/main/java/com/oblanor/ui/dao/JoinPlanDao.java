/*
 * Carries a join-plan reply: result, tip, a withdrawal amount string and an int status; result and
 * tip have no setters, so they stay 0 and null unless set reflectively.
 */
package com.oblanor.ui.dao;

public class JoinPlanDao {

	private int result;// 操作结果

	public int getResult() {
		return result;
	}

	private String tip;// 提示信息 

	private String withdrawalAmt;//本周可提现金额

	private int status;// 操作状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTip() {
		return tip;
	}

	public String getWithdrawalAmt() {
		return withdrawalAmt;
	}

	public void setWithdrawalAmt(String withdrawalAmt) {
		this.withdrawalAmt = withdrawalAmt;
	}

}
