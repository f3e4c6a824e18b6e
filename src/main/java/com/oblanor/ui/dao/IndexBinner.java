/*
 * Getter-only holder filled reflectively from a reply; each of the three strings stays null when
 * its key is missing.
 */
package com.oblanor.ui.dao;

/**
 * One home page banner: image, the page it opens, and that page's title.
 */
public class IndexBinner {

	private String imgUrl;// 图片地址
	private String imgAction;// 点击打开的页面地址
	private String title;// 页面标题

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgAction() {
		return imgAction;
	}

	public String getTitle() {
		return title;
	}

}
