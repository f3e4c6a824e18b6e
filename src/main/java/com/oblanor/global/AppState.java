package com.oblanor.global;

/**
 * App全局状态
 */
public class AppState {

	// 登陆状态Key
	public static String loginFlagKey = "loginflag";

	// 是否已登陆
	public static boolean loggedIn = false;

	//存放用户信息，用户ID
	public static String userId="0";
}
