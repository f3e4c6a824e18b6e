/*
 * Second step of changing the bound mobile: the user enters a new number and requests a code sent
 * with sendType "3". Number and code are then submitted with AppState.userId to the change
 * endpoint. The code reply goes to VerNewPhoneVerifyCallback, and the submit reply goes to
 * VerNewPhoneBindCallback, which also receives the new number. The send-code countdown uses one
 * Handler and one countdownRunnable, which onDestroy removes.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MessageUtil;
import com.oblanor.global.AppState;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class VerNewPhoneActivity extends BaseAcitvity implements
		OnClickListener {
	ClearEditText phoneEdit;
	TextView sendCodeButton;
	ClearEditText verCodeEdit;
	TextView submitButton;
	int countdownSeconds = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitleText("修改绑定手机");
		inflateContentLayout(R.layout.activity_ver_new_phone);
		initViews();
	}
	private void initViews(){
		phoneEdit = (ClearEditText)findViewById(R.id.edittext_phone);
		sendCodeButton = (TextView)findViewById(R.id.textView_send_validate_code);
		verCodeEdit = (ClearEditText)findViewById(R.id.editText_validate_code);
		submitButton = (TextView)findViewById(R.id.textView_change_submit);
		
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Starts disabled; one VerNewPhoneFormWatcher is attached to both fields.
		submitButton.setEnabled(false);
		
		VerNewPhoneFormWatcher fw = new VerNewPhoneFormWatcher(this);
		phoneEdit.addTextChangedListener(fw);
		verCodeEdit.addTextChangedListener(fw);
	}
	
	private void submitChange(){	
		String mobile = phoneEdit.getText().toString().trim();
		String verCode = verCodeEdit.getText().toString().trim();
		// Only the phone format is checked here; the code is sent as typed, even when empty.
		if (!AppUtil.isValidPhone(mobile)) {
			MessageUtil.showDialog(this, "请输入正确的手机号");
			return;
		}
		// Both fields are cleared after their values were read, so clearing does not change what
		// is sent.
		AppUtil.clearEditText(verCodeEdit, this);
		AppUtil.clearEditText(phoneEdit, this);
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("userMobile", mobile);
		params.put("verCode", verCode);
		String url = "https://www.service.example/hhb/appUser/changeMobileStepTwo.action";
		RxVolley.post(url, params, new VerNewPhoneBindCallback(this, mobile));
	}
	
	private void sendVerCode(String mobile){
		HttpParams params = new HttpParams();
		params.put("userMobile", mobile);
		params.put("sendType", "3");
		String url = "https://www.service.example/hhb/app/sendVerCode.action";
		RxVolley.post(url, params, new VerNewPhoneVerifyCallback(this));
	}
	
	private Handler handler = new Handler();
	Runnable countdownRunnable = new VerNewPhoneCountdownTask(this);
	
	public void postDelayed(Runnable r, long delayMillis){
		handler.postDelayed(r, delayMillis);
	}
	
	/**
	 * Disables and greys the send-code button, shows countdownSeconds and queues countdownRunnable
	 * after 1000 ms. resetCountdown restores the colour, label, value 60 and enabled state without
	 * removing a queued tick.
	 */
	public void startCountdown() {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setTextColor(getResources().getColor(R.color.sub_title_color));
		sendCodeButton.setText(countdownSeconds + "秒");
		postDelayed(countdownRunnable, 1000L);
	}

	public void resetCountdown() {
		sendCodeButton.setTextColor(getResources().getColor(R.color.default_color));
		sendCodeButton.setText("发送验证码");
		countdownSeconds = 60;
		sendCodeButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Send-code is guarded by DateUtil.isRapidClick and submit by DateUtil.isFastClick. An
		// empty number and a malformed one get different dialogs.
		switch(v.getId()){
		case R.id.textView_send_validate_code:
			if(!DateUtil.isRapidClick()){
				String mobile = phoneEdit.getText().toString().trim();
				if (AppUtil.isEmpty(mobile)) {
					MessageUtil.showDialog(this, "请输入手机号");
				} else{
					if (AppUtil.isValidPhone(mobile)) {
						sendVerCode(mobile);
					} else {
						MessageUtil.showDialog(this, "请输入正确的手机号");
					}
				}
			}
			break;
		case R.id.textView_change_submit:
			if(!DateUtil.isFastClick()){
				submitChange();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a queued countdownRunnable so it does not run after the activity is destroyed.
		handler.removeCallbacks(countdownRunnable);
	}
}
