/*
 * Describes one news group: a title, a detail link and a list of IndexDataListDao entries, each
 * made of id, name, image, description and link strings.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class IndexListDao {
	
	private String titleName;
	private String newsDetailUrl;
	/**
	 * Null until it is set; callers iterating it must check for null first.
	 */
	private ArrayList<IndexDataListDao> dataList;
	
	
	public String getTitleName() {
		return titleName;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	public String getNewsDetailUrl() {
		return newsDetailUrl;
	}
	public void setNewsDetailUrl(String newsDetailUrl) {
		this.newsDetailUrl = newsDetailUrl;
	}
	public ArrayList<IndexDataListDao> getDataList() {
		return dataList;
	}
	public void setDataList(ArrayList<IndexDataListDao> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * A non-static inner class, so creating one in code needs an enclosing IndexListDao, as in
	 * group.new IndexDataListDao(), and each entry keeps a reference to that group.
	 */
	public class IndexDataListDao{
		private String dataId;
		private String dataName;
		private String dataImg;
		private String dataDesc;
		private String dataUrl;
		public String getDataId() {
			return dataId;
		}
		public String getDataName() {
			return dataName;
		}
		public String getDataImg() {
			return dataImg;
		}
		public String getDataDesc() {
			return dataDesc;
		}
		public String getDataUrl() {
			return dataUrl;
		}
		public void setDataId(String dataId) {
			this.dataId = dataId;
		}
		public void setDataName(String dataName) {
			this.dataName = dataName;
		}
		public void setDataImg(String dataImg) {
			this.dataImg = dataImg;
		}
		public void setDataDesc(String dataDesc) {
			this.dataDesc = dataDesc;
		}
		public void setDataUrl(String dataUrl) {
			this.dataUrl = dataUrl;
		}
	}

}
