/*
 * Handles the server's answer to a delete request sent by MessageListAdapter.deleteMessage. It
 * removes the row from the adapter's shared list only when the reply parses and reports success.
 */
package com.oblanor.ui.adapter;

import com.oblanor.util.GsonUtil;
import com.oblanor.util.MessageUtil;
import com.oblanor.ui.dao.MessageDao;
import com.oblanor.ui.dao.RegisterDao;
import com.kymjs.rxvolley.client.HttpCallback;

class DeleteMessageCallback extends HttpCallback {
	private MessageListAdapter adapter;
	private MessageDao.MessageItem message;
	DeleteMessageCallback(MessageListAdapter adapter,int position){
		this.adapter=adapter;
		// The row itself, since an earlier delete may shift its position before this answer
		this.message=adapter.messages.get(position);
	}
	
	@Override
	public void onSuccess(String t) {
		MessageUtil.log("t========" + t);
		// A reply that fails to parse gives null here and leaves the list unchanged.
		RegisterDao daoResult = GsonUtil.fromJson(t, RegisterDao.class);
		if (daoResult != null) {
			// Only result 1 removes the row; any other value keeps it.
			if (daoResult.getResult() == 1) {
				adapter.messages.remove(message);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
