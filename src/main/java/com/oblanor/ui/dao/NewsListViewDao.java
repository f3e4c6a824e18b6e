/*
 * Getter-only reply holder filled reflectively: result and tip sit at the top level, and the items
 * use the nested static type. newsList is null, not empty, when the reply omits it.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

/**
 * News list page reply.
 */
public class NewsListViewDao {

	private int result;// 操作结果
	private String tip;// 提示信息
	private ArrayList<NewsList> newsList;// 新闻列表

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public ArrayList<NewsList> getNewsList() {
		return newsList;
	}

	/**
	 * One news item.
	 */
	public static class NewsList {

		private String newsTitle;// 新闻标题
		private String newsDesc;// 新闻简介
		private String newsImg;// 新闻图片
		private String newsUrl;// 新闻链接

		public String getNewsTitle() {
			return newsTitle;
		}

		public String getNewsDesc() {
			return newsDesc;
		}

		public String getNewsImg() {
			return newsImg;
		}

		public String getNewsUrl() {
			return newsUrl;
		}
	}

}
