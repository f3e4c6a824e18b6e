/*
 * Feeds a swipeable message list in which each row shows a title styled by read status and reveals
 * a delete button when swiped. A tap on a row goes to MessageItemClickListener. A tap on delete
 * goes through DeleteClickListener to deleteMessage, which posts to the server;
 * DeleteMessageCallback then removes the row from messages once the server reports success.
 * BaseSwipeAdapter calls generateView to inflate a row and fillValues to bind it.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.dao.MessageDao;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

/**
 * 
 * 消息列表Adapter
 * 
 */
public class MessageListAdapter extends BaseSwipeAdapter {

	/**
	 * Package-visible so the click listeners can restyle views and start activities.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Shared with DeleteMessageCallback, which removes items from it. getCount and getItem read it
	 * live.
	 */
	List<MessageDao.MessageItem> messages;


	public MessageListAdapter(Context context,
			List<MessageDao.MessageItem> messages) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
	}

	/**
	 * The request carries the user id from AppState and the message id. The callback looks up the
	 * message at position when it is built, before the asynchronous answer arrives.
	 */
	void deleteMessage(String messageId, int position) {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("messageId", messageId);
		RxVolley.post("http://www.app.example/hhb/appUser/delMessage.action",
				params, new DeleteMessageCallback(this,position));
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Tells BaseSwipeAdapter which child of the row is the SwipeLayout it manages.
		return R.id.bottom_wrapper;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		int resId = R.layout.message_item;
		View v = inflater.inflate(resId, parent, false);
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		final int pos = position;
		//获取信息状态，设置视图样式
		// 标题
		final TextView titleView = (TextView) convertView
				.findViewById(R.id.tv_message_title);
		// 未读标头
		final ImageView unreadIcon = (ImageView) convertView
				.findViewById(R.id.iv_unread);
		MessageDao.MessageItem component = messages.get(position);

		if (component != null) {
			String title = component.getMessageTitle();
			// 0为未读，1为已读
			switch (component.getMessageStatus()) {
			case 0:
				titleView.setTextColor(context.getResources().getColor(
						R.color.text_color_unread));
				titleView.setText(title);
				unreadIcon.setVisibility(View.VISIBLE);
				break;
			case 1:
				titleView.setText(title);
				titleView.setTextColor(context.getResources().getColor(
						R.color.text_color_read));
				unreadIcon.setVisibility(View.INVISIBLE);
				break;
			}
		}

		//item触发事件
		final String mtitle = component.getMessageTitle();
		final String mInfo = component.getMessageInfo();
		final String mId = component.getMessageId();
		//跳转到详情页面
		RelativeLayout messageContainer = (RelativeLayout) convertView
				.findViewById(R.id.message_container);
		// The listener receives this row's views so it can restyle them on a tap without a rebind.
		messageContainer.setOnClickListener(new MessageItemClickListener(this,titleView,unreadIcon,mtitle,mInfo,mId));
		
		//删除item触发事件
		SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(pos));
		LinearLayout closeLayout=(LinearLayout) convertView.findViewById(R.id.delete);
		// pos is the index at bind time. DeleteMessageCallback turns it into the message object as
		// soon as the request is sent.
		closeLayout.setOnClickListener(new DeleteClickListener(this,swipeLayout,mId,pos));
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
