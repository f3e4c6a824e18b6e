/*
 * First step of changing the bound mobile number: shows the stored number masked, sends a
 * verification code to it, and submits the typed code with the user id. initViews loads the stored
 * user, which sets bindMobile for both requests. It also disables the next button and attaches
 * VerOldPhoneWatcher to the code field. The send-button countdown runs on one Handler:
 * startCountdown disables the button and posts countdownRunnable one second later. runDelayed and
 * resetCountdown are public, so the countdown can be continued or restored from outside this
 * class. onDestroy removes any tick still pending.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MaskUtils;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**修改绑定手机第一步**/
public class VerOldPhoneActivity extends BaseAcitvity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("修改绑定手机");
		inflateContentLayout(R.layout.activit_ver_old_phone);
         //初始化视图
		initViews();
		
		
	}
	

	private void initViews() {
		bindMobileText = (TextView) findViewById(R.id.tv_user_old_phone);
		sendCodeButton = (TextView) findViewById(R.id.tv_get_ver);
		codeInput = (ClearEditText) findViewById(R.id.edt_ver);
		nextButton = (TextView) findViewById(R.id.tv_btn_next);
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setEnabled(false);
		VerOldPhoneWatcher watcher = new VerOldPhoneWatcher(this);
		codeInput.addTextChangedListener(watcher);
		// With no stored user, bindMobile stays null and the number label keeps its layout text.
		user = DatabaseManager.create(this).getUser();
		if (user != null) {
			bindMobile = user.getBindMobile();
			//显示处理后的手机号
			bindMobileText.setText(MaskUtils.maskMobile(bindMobile));
		}

	}

	//修改绑定手机发送第一步数据
	private void submitStepOne() {
		// Trimmed first, so surrounding spaces are neither checked nor submitted.
		String code = codeInput.getText().toString().trim();
		// 判断验证码是否为空
		if (AppUtil.isEmpty(code)) {
			MessageUtil.showDialog(this, "请输入验证码");
		} else {
			AppUtil.hideKeyboard(codeInput, this);
			HttpParams params = new HttpParams();
			//网络请求添加用户id
			params.put("userId", AppState.userId);
			//添加手机号
			params.put("userMobile", bindMobile);
			//添加验证码
			params.put("verCode", code);
			// The reply is handled by VerOldPhoneSuccessCallback.
			RxVolley.post("https://www.service.example/api/appUser/changeMobileStepOne.action", params, new VerOldPhoneSuccessCallback(this));
		}
	}
	
	private String bindMobile;
	//发送验证码请求
	private void sendVerCode(String mobile) {
		HttpParams params = new HttpParams();
		//添加手机号
		params.put("userMobile", mobile);
		//验证码类型
		params.put("sendType", "2");
		//访问网络,发送验证码请求
		RxVolley.post("https://www.service.example/api/app/sendVerCode.action", params, new VerOldPhoneVerifyCallback(this));
	}
	/**
	 * Seconds shown on the send button. It starts at 60 and resetCountdown puts it back to 60, so
	 * each new countdown starts from the full value.
	 */
	int countdownSeconds = 60;
	//开始倒计时
	public void startCountdown() {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setTextColor(getResources().getColor(R.color.text_value_hint));
		// The current value shows at once, e.g. "60秒", and the first tick comes 1000 ms later.
		sendCodeButton.setText(countdownSeconds + "秒");
		runDelayed(countdownRunnable, 1000);
	}
	//定时处理倒计时,handler消息
	private Handler handler = new Handler();
	public void runDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}
	public void resetCountdown() {
		// 验证码重新获取
		sendCodeButton.setTextColor(getResources().getColor(R.color.green));
		sendCodeButton.setText("发送验证码");
		countdownSeconds = 60;
		sendCodeButton.setEnabled(true);
	}
	//定时任务
	Runnable countdownRunnable = new VerOldPhoneCountdownTask(this);

	private TextView bindMobileText;
	TextView sendCodeButton;
	ClearEditText codeInput;
	TextView nextButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_ver:
			// The send and next buttons use different DateUtil throttle checks, so repeated taps
			// are filtered separately for each.
			if (!DateUtil.isRapidClick()) {
				sendVerCode(bindMobile);
			}
			break;
		case R.id.tv_btn_next:
			if (!DateUtil.isFastClick()) {
				submitStepOne();
			}
			break;

		}

	}
	private UserDao user;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending countdown tick so it cannot touch this activity's views after destroy.
		handler.removeCallbacks(countdownRunnable);
	}
}
