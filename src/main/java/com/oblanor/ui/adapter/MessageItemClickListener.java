/*
 * Opens MessageDetailActivity for a tapped message, after first restyling the row as read.
 * MessageListAdapter passes in the row's title view and unread icon, along with the message's
 * title, body and id, which travel in the intent as extras.
 */
package com.oblanor.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.activity.MessageDetailActivity;

class MessageItemClickListener implements View.OnClickListener {
	private MessageListAdapter adapter;
	private TextView titleView;
	private ImageView unreadIcon;
	private String mtitle;
	private String mInfo;
	private String mId;

	MessageItemClickListener(MessageListAdapter adapter,TextView titleView,ImageView unreadIcon,
			String mtitle, String mInfo, String mId) {
		this.adapter = adapter;
		this.titleView = titleView;
		this.unreadIcon = unreadIcon;
		this.mtitle = mtitle;
		this.mInfo = mInfo;
		this.mId = mId;
	}

	@Override
	public void onClick(View v) {
		//设置视图
		titleView.setTextColor(adapter.context.getResources().getColor(
				R.color.text_color_read));
		// INVISIBLE, rather than GONE, keeps the icon's space, so the title does not shift when
		// the icon hides.
		unreadIcon.setVisibility(View.INVISIBLE);

		Intent startIntent = new Intent(adapter.context,
				MessageDetailActivity.class);
		startIntent.putExtra("mtitle", mtitle);
		startIntent.putExtra("mInfo", mInfo);
		startIntent.putExtra("mId", mId);
		adapter.context.startActivity(startIntent);
	}
}
