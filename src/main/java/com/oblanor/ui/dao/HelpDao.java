/*
 * Carries a help reply whose helpMenu nests three levels: a list of maps, each key mapping to a
 * list of string-to-string maps.
 */
package com.oblanor.ui.dao;

import java.util.List;
import java.util.Map;

public class HelpDao {

	private int result;// 操作结果

	private String tip;// 提示信息 
	private List<Map<String,List<Map<String,String>>>> helpMenu;//帮助信息菜单列表

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public List<Map<String, List<Map<String, String>>>> getHelpMenu() {
		return helpMenu;
	}

	public void setHelpMenu(List<Map<String, List<Map<String, String>>>> helpMenu) {
		this.helpMenu = helpMenu;
	}

}
