/*
 * Final withdrawal screen. It shows success or failure from the "PayResult" extra, and an absent
 * extra counts as success. Its only button finishes each payment or withdrawal screen still
 * reachable through a static instance field. It then opens a fresh MyJoinPlanActivity and finishes
 * itself. The title's left button is hidden and the back key is consumed, so that button is the
 * only way off this screen.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;

//提现成功失败 只干跳转页面隐藏页面
public class WithDrawResultActivity extends BaseAcitvity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		success = getIntent().getBooleanExtra("PayResult", true);
		setTitleText("提现");
		inflateContentLayout(R.layout.activity_pay_result);
		getLeftButton().setVisibility(View.INVISIBLE);
		showResult();
	}

	//提现失败成功
	private void showResult() {
		ImageView icon = (ImageView) findViewById(R.id.img_pay_result);
		TextView message = (TextView) findViewById(R.id.tv_pay_reason);
		TextView content = (TextView) findViewById(R.id.tv_pay_content);
		TextView button = (TextView) findViewById(R.id.tv_result_submit);
		if (success) {
			//成功显示ui
			icon.setImageResource(R.drawable.ic_withdraw_sucess);
			message.setText("提现成功");
			content.setText("您的提现申请已经提交成功，预计将于1-5个工作日内返还至您的账户，请您耐心等待！");
		} else {
			//失败显示ui
			icon.setImageResource(R.drawable.ic_pay_failed);
			message.setText("提现失败");
			content.setText("很抱歉，提现失败，请稍后重新尝试");
		}
		button.setOnClickListener(this);
	}

	/**
	 * Each instance is null-checked because those screens may already be closed. The existing
	 * MyJoinPlanActivity is finished too, so the one started below is the only copy.
	 */
	public void goToMyJoinPlan() {
		if (PayDetailsActivity.instance != null) {
			PayDetailsActivity.instance.finish();
		}
		if (RechargeActivity.instance != null) {
			RechargeActivity.instance.finish();
		}
		if (MyJoinPlanActivity.instance != null) {
			MyJoinPlanActivity.instance.finish();
		}
		if (WithDrawDetailActivity.instance != null) {
			WithDrawDetailActivity.instance.finish();
		}
		if(WithDrawActivity.instance != null){
			WithDrawActivity.instance.finish();
		}
		Intent intent = new Intent(this, MyJoinPlanActivity.class);
		startActivity(intent);
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_result_submit:
			// 成功失败点击跳转
			goToMyJoinPlan();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming back keeps the user from returning to the detail screen, where the
			// withdrawal could be submitted again.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean success;
}
