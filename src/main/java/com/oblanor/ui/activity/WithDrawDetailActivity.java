/*
 * Second withdrawal screen. It shows the amount, plan account name and payout method passed by
 * WithDrawActivity. On confirm it posts them with the user id, and the reply goes to
 * WithDrawDetailCallback. onCreate reads the extras and maps accountType to a name before
 * initViews, because initViews writes those values into the views.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.util.DateUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class WithDrawDetailActivity extends BaseAcitvity implements OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity.
	 * WithDrawResultActivity.goToMyJoinPlan finishes this screen through it.
	 */
	public static WithDrawDetailActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// 获取账号类型
		accountType = getIntent().getStringExtra("accountType");
		// 提现金额
		amount = getIntent().getStringExtra("DEamount");
		// 提现方式
		withdrawType = getIntent().getStringExtra("withDrawType");
		// 1.首先判断账号计划类型判断是一还是二
		if (accountType.equals("1")) {
			accountName = "大病无忧计划";
		} else if (accountType.equals("2")) {
			accountName = "意外无惧计划";
		}

		setTitleText("提现详情");
		inflateContentLayout(R.layout.activity_withdrawal_detail);
		//初始化数据
		initViews();

	}
	//给ui布局赋值
	private void initViews() {
		
		amountText = (TextView) findViewById(R.id.tv_withdraw_amount);
		accountText = (TextView) findViewById(R.id.tv_account_atype);
		firstTypeLayout = (RelativeLayout) findViewById(R.id.ll_bank);
		secondTypeLayout = (RelativeLayout) findViewById(R.id.ll_bank_two);
		confirmButton = (TextView) findViewById(R.id.tv_submit);
		confirmButton.setOnClickListener(this);
		amountText.setText(amount + "元");
		accountText.setText("提现账户: " + accountName);
		// "1" shows the first method's layout and "2" the second, matching the codes
		// WithDrawActivity sends. Any other value leaves both layouts as inflated.
		if (withdrawType.equals("1")) {
			firstTypeLayout.setVisibility(View.VISIBLE);
			secondTypeLayout.setVisibility(View.GONE);
		} else if (withdrawType.equals("2")) {
			secondTypeLayout.setVisibility(View.VISIBLE);
			firstTypeLayout.setVisibility(View.GONE);
		}


	}

	//提交提现请求
	private void doWithdraw() {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		// Sent exactly as WithDrawActivity formatted it, e.g. "100.00".
		params.put("withdrawAmt", amount);
		params.put("withdrawType", withdrawType);
		params.put("accountType", accountType);
		RxVolley.post("https://www.service.example/api/appUser/doWithdraw.action", params, new WithDrawDetailCallback(this));
	}

	private TextView amountText;
	private TextView accountText;
	private RelativeLayout firstTypeLayout;
	private RelativeLayout secondTypeLayout;
	private TextView confirmButton;
	private String accountType;
	private String accountName = "";
	private String amount;
	private String withdrawType;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Taps flagged by DateUtil.isFastClick are ignored, so rapid repeats do not each post
			// a withdrawal.
			if (!DateUtil.isFastClick()) {
				doWithdraw();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this screen's own reference is dropped; a newer instance keeps its own.
		if (instance == this) {
			instance = null;
		}
	}
}
