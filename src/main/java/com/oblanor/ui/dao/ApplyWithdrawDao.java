/*
 * Carries a withdraw reply: result code, tip text, an int withdraw type, and two amounts kept as
 * strings rather than numbers.
 */
package com.oblanor.ui.dao;

public class ApplyWithdrawDao {
	/**
	 * result and tip have only getters, so they keep their defaults, 0 and null, unless they are
	 * set reflectively.
	 */
	private int result;// 操作结果
	private String tip;// 提示信息
	private int withdrawType;// 提现类型
	private String withdrawAmt;// 提现金额
	private String accountAmt;// 当前账户余额
	public int getResult() {
		return result;
	}
	public String getTip() {
		return tip;
	}
	public int getWithdrawType() {
		return withdrawType;
	}
	public String getWithdrawAmt() {
		return withdrawAmt;
	}
	public String getAccountAmt() {
		return accountAmt;
	}
	public void setAccountAmt(String accountAmt) {
		this.accountAmt = accountAmt;
	}
	public void setWithdrawAmt(String withdrawAmt) {
		this.withdrawAmt = withdrawAmt;
	}
	public void setWithdrawType(int withdrawType) {
		this.withdrawType = withdrawType;
	}


}
