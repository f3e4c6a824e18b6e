/*
 * Shows whether a recharge succeeded or failed, chosen by the boolean PayResult extra, and offers
 * one confirm button. The confirm handler closes the payment screens and opens MyJoinPlanActivity.
 * The back key is swallowed, so that button is the only way out of this screen.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;

public class PayResultActivity extends BaseAcitvity implements
		View.OnClickListener {
	private boolean success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as true, so the success icon and text are shown.
		success = getIntent().getBooleanExtra("PayResult", true);

		setTitleText("充值");
		inflateContentLayout(R.layout.pay_result_activity);
		getLeftButton().setVisibility(View.INVISIBLE);

		showResultViews();
	}

	private void showResultViews() {
		ImageView resultIcon = (ImageView) findViewById(R.id.result_icon);
		TextView resultTitle = (TextView) findViewById(R.id.result_title);
		TextView resultHint = (TextView) findViewById(R.id.result_hint);
		TextView confirmBtn = (TextView) findViewById(R.id.confirm_btn);

		if (success) {
			resultIcon.setImageResource(R.drawable.success_icon_big);
			resultTitle.setText("充值成功");
			resultHint.setText("恭喜您已充值成功");
		} else {
			resultIcon.setImageResource(R.drawable.fail_icon_big);
			resultTitle.setText("充值失败");
			resultHint.setText("很抱歉，充值失败，请稍后重新尝试");
		}

		confirmBtn.setOnClickListener(this);
	}

	/**
	 * Finishes every payment-flow screen still held in its static instance field, including any
	 * MyJoinPlanActivity already open. It then starts a fresh MyJoinPlanActivity and closes
	 * itself.
	 */
	public void goToMyJoinPlan() {
		if(PayDetailsActivity.instance != null){
			PayDetailsActivity.instance.finish();
		}
		if(RechargeActivity.instance != null){
			RechargeActivity.instance.finish();
		}
		if(MyJoinPlanActivity.instance != null){
			MyJoinPlanActivity.instance.finish();
		}
		startActivity(new Intent(PayResultActivity.this, MyJoinPlanActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the screens underneath stay open until the
		// confirm button clears them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			goToMyJoinPlan();
			break;
		}
	}
}
