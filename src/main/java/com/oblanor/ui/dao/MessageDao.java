/*
 * Carries one page of system messages: result, tip, pageCount and a list of MessageItem entries,
 * each holding an id, a title, an int status and body text.
 */
package com.oblanor.ui.dao;

import java.util.ArrayList;

public class MessageDao {

	private int result;// 操作结果
	private String tip;// 提示信息 
	private ArrayList<MessageItem> messageList;// 系统消息列表
	/**
	 * Being an int, this reads 0 when it is never set.
	 */
	private int pageCount;//页码数 

	public int getResult() {
		return result;
	}

	public String getTip() {
		return tip;
	}

	public ArrayList<MessageItem> getMessageList() {
		return messageList;
	}

	public void setMessageList(ArrayList<MessageItem> messageList) {
		this.messageList = messageList;
	}

	
	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * A non-static inner class, so building one in code needs an enclosing MessageDao, as in
	 * page.new MessageItem(), and each item keeps a reference to that page.
	 */
	public class MessageItem{
		
		private String messageId;// 系统消息编号 
		private String messageTitle;// 系统消息标题
		private int messageStatus;// 系统消息状态
		private String messageInfo;// 系统消息内容
		public String getMessageId() {
			return messageId;
		}
		public void setMessageId(String messageId) {
			this.messageId = messageId;
		}
		public String getMessageTitle() {
			return messageTitle;
		}
		public void setMessageTitle(String messageTitle) {
			this.messageTitle = messageTitle;
		}
		public int getMessageStatus() {
			return messageStatus;
		}
		public void setMessageStatus(int messageStatus) {
			this.messageStatus = messageStatus;
		}
		public String getMessageInfo() {
			return messageInfo;
		}
		public void setMessageInfo(String messageInfo) {
			this.messageInfo = messageInfo;
		}
	}

}
