/*
 * Gathers the home screen reply: result and tip, four lists (banners, news groups, plain-string
 * join entries and plans) and four figures kept as strings. Only result and tip lack setters, so
 * they stay 0 and null unless they are filled reflectively. Every list field starts as null, not
 * as an empty list, until a setter or deserializer supplies it, so callers must check before
 * iterating.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class IndexDao {
	private int result;// 操作结果
	private String tip;
	private ArrayList<IndexBinner> bannerList;
	private ArrayList<IndexListDao> newsList;
	private ArrayList<String> joinList;
	private ArrayList<IndexPlanListDao> planList;

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public ArrayList<IndexBinner> getBannerList() {
		return bannerList;
	}

	public ArrayList<IndexListDao> getNewsList() {
		return newsList;
	}

	public ArrayList<String> getJoinList() {
		return joinList;
	}

	public ArrayList<IndexPlanListDao> getPlanList() {
		return planList;
	}

	public void setBannerList(ArrayList<IndexBinner> bannerList) {
		this.bannerList = bannerList;
	}

	public void setNewsList(ArrayList<IndexListDao> newsList) {
		this.newsList = newsList;
	}

	public void setJoinList(ArrayList<String> joinList) {
		this.joinList = joinList;
	}

	public void setPlanList(ArrayList<IndexPlanListDao> planList) {
		this.planList = planList;
	}

	/**
	 * These figures are strings, so callers parse them before doing any arithmetic or numeric
	 * comparison.
	 */
	private String userCount;
	private String helpCount;
	private String totalAmt;
	private String totalUser;

	public String getHelpCount() {
		return helpCount;
	}

	public void setHelpCount(String helpCount) {
		this.helpCount = helpCount;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public String getTotalUser() {
		return totalUser;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setTotalUser(String totalUser) {
		this.totalUser = totalUser;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

}
