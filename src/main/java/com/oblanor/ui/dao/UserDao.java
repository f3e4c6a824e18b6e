/*
 * Holds a user profile from a reply: id, identity card, real name, register date, status, int sex,
 * string age and bound mobile, plus result and tip. It is the only reply type here that implements
 * Serializable and gives result and tip setters, so it can be built fully in code and placed in a
 * Bundle or Intent extra.
 */
package com.oblanor.ui.dao;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing fields changes it, and older serialized copies then fail to read.
 */
public class UserDao implements Serializable{

	private int result;// 操作结果
	private String tip;// 提示信息
	private String id;// 用户ID
	
	
	private String idCard;// 身份证
	private String realName;// 真实姓名
	private String registerDate;// 注册日期
	private String userStatus;// 状态
	private int sex;// 性别
	private String age;// 年龄
	private String bindMobile;// 绑定手机号

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public String getId() {
		return id;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getRealName() {
		return realName;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public int getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}
	
	public String getBindMobile() {
		return bindMobile;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setAge(String age) {
		this.age = age;
	}
	
	public void setResult(int result) {
		this.result = result;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}




}
