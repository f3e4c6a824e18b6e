/*
 * Posts AppState.userId to the server, and MyShareCallback hands the parsed MyShareDao to
 * showShareCounts, which fills the three counters. Tapping the invite row opens ShareDialog.
 * initViews runs before loadShareCounts so that the text views exist when the reply arrives.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.MyShareDao;
import com.oblanor.ui.view.ShareDialog;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * Program Name:  我的分享页
 */

public class MyShareActivity extends BaseAcitvity implements View.OnClickListener {

	private TextView yqCountView, dbwyCountView, ywwjCountView;
	private RelativeLayout inviteLayout;

	private void loadShareCounts(){
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		RxVolley.post("http://www.app-backend.example/hhb/appUser/myShare.action", params, new MyShareCallback(this));
	}

	/**
	 * Package-private and called with the parsed reply; each getter's value goes straight into its
	 * counter.
	 */
	void showShareCounts(MyShareDao myShareDao){
		yqCountView.setText(myShareDao.getYqCount());
		dbwyCountView.setText(myShareDao.getDbwyCount());
		ywwjCountView.setText(myShareDao.getYwwjCount());
	}

	/**
	 * The ids pair as follows: invite count to drug_invite_num, dbwy to dis_num and ywwj to
	 * high_num.
	 */
	private void initViews(){
		yqCountView = (TextView) findViewById(R.id.drug_invite_num);
		dbwyCountView = (TextView) findViewById(R.id.dis_num);
		ywwjCountView = (TextView) findViewById(R.id.high_num);

		inviteLayout = (RelativeLayout) findViewById(R.id.im_invite);
		inviteLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.im_invite:
				new ShareDialog(this)
						.build()
						.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的分享");
		inflateContentLayout(R.layout.activity_my_share);
		initViews();
		loadShareCounts();
	}
}
