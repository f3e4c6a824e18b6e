/*
 * Handles a tap on a message row's delete button: it closes the swiped row, then asks
 * MessageListAdapter to delete the message by id, passing the position the row had when it was
 * bound.
 */
package com.oblanor.ui.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class DeleteClickListener implements View.OnClickListener
{
	private MessageListAdapter adapter;
	private SwipeLayout swipeLayout;
	private String mId;
	private int position;
	DeleteClickListener(MessageListAdapter adapter,SwipeLayout swipeLayout,String mId,int position)
	{
		this.adapter=adapter;
		this.swipeLayout=swipeLayout;
		this.mId=mId;
		this.position=position;
	}
	@Override
	public void onClick(View v)
	{
		swipeLayout.close();
		adapter.deleteMessage(mId,position);
	}
}
