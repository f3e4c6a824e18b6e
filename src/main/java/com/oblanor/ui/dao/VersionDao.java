/*
 * Carries an update check reply: result, tip, two int flags and updateUrl; the flags and the URL
 * have setters, while result and tip do not.
 */
package com.oblanor.ui.dao;

public class VersionDao {

	private int result;// 操作结果
	private String tip;// 提示信息
	/**
	 * Both flags are plain ints and read 0 when they are never set.
	 */
	private int updateFlag;//  '更新标识',
	private int forceFlag;//  '强制更新',
	private String updateUrl;//  '下载更新URL'

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public int getForceFlag() {
		return forceFlag;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setForceFlag(int forceFlag) {
		this.forceFlag = forceFlag;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}


}
