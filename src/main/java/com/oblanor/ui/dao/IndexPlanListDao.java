/*
 * One plan entry: an int planId plus name, image and description strings, each with a getter and a
 * setter.
 */
package com.oblanor.ui.dao;

public class IndexPlanListDao {
	/**
	 * Unlike the string fields, which default to null, this reads 0 when it is never set.
	 */
	private int planId;
	private String planName;
	private String planImg;
	private String planDesc;

	public int getPlanId() {
		return planId;
	}

	public String getPlanName() {
		return planName;
	}

	public String getPlanImg() {
		return planImg;
	}

	public String getPlanDesc() {
		return planDesc;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setPlanImg(String planImg) {
		this.planImg = planImg;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}

}
