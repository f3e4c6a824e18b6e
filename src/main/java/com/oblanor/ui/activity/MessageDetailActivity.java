/*
 * Shows one message's title and body taken from the intent extras mtitle and mInfo, then posts the
 * user id and the mId message id to the server, with MessageDetailCallback handling the reply.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * Program Name:    我的消息-消息详情页.
 */
public class MessageDetailActivity extends BaseAcitvity {

	private String messageTitle;
	private String messageInfo;
	private String messageId;

	/**
	 * Called after showMessage, so the text is already on screen and does not wait on this
	 * request.
	 */
	private void signMessage(){
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("messageId", messageId);

		RxVolley.post("http://www.app-backend.example/hhb/appUser/signMessage.action", params, new MessageDetailCallback(this));
	}

	/**
	 * Views are looked up here rather than cached because each is set only once.
	 */
	private void showMessage(){
		TextView tv_title = (TextView) findViewById(R.id.tv_messageTitle);
		TextView tv_info = (TextView) findViewById(R.id.tv_messageInfo);

		tv_title.setText(messageTitle);
		tv_info.setText(messageInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("详情");
		inflateContentLayout(R.layout.activity_message_detail);
		setTitleBarColor("#FFFFFF");
		messageTitle = getIntent().getStringExtra("mtitle");
		messageInfo = getIntent().getStringExtra("mInfo");
		messageId = getIntent().getStringExtra("mId");
		showMessage();
		signMessage();
	}
}
