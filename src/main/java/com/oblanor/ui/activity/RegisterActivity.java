/*
 * Drives the sign-up form: six fields are read, trimmed and checked in a fixed order, then posted
 * with an encrypted password to the register endpoint, whose reply goes to
 * RegisterSuccessCallback. A separate button asks the server to send a code to the entered phone,
 * and that reply goes to RegisterVerifyCallback. The send-code countdown uses one Handler and one
 * countdownRunnable owned by this activity, so startCountdown and onDestroy act on the same queued
 * task. Two links open pages in WebViewActivity.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.view.CenterTextView;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.Encryptor;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class RegisterActivity extends BaseAcitvity implements
		OnClickListener {

	ClearEditText nameEdit;
	ClearEditText idCardEdit;
	ClearEditText phoneEdit;
	TextView sendCodeButton;
	ClearEditText verCodeEdit;
	ClearEditText passwordEdit;
	ClearEditText confirmPasswordEdit;
	TextView submitButton;

	/**
	 * Seconds shown on the send-code button by startCountdown; resetCountdown puts it back to 60.
	 * It is package-visible, so code outside this class can change it between ticks.
	 */
	int countdownSeconds = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitleText("注册");
		inflateContentLayout(R.layout.activity_register);
		initViews();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued countdownRunnable so no tick runs after the activity is destroyed.
		handler.removeCallbacks(countdownRunnable);
	}
	
	private void initViews(){
		
		nameEdit = (ClearEditText)findViewById(R.id.editText_name);
		idCardEdit = (ClearEditText)findViewById(R.id.editText_identify_code);
		phoneEdit = (ClearEditText)findViewById(R.id.edittext_phone);
		sendCodeButton = (TextView)findViewById(R.id.textView_send_validate_code);
		verCodeEdit = (ClearEditText)findViewById(R.id.editText_validate_code);
		passwordEdit = (ClearEditText)findViewById(R.id.editText_password);
		confirmPasswordEdit = (ClearEditText)findViewById(R.id.editText_password_second);
		submitButton = (TextView)findViewById(R.id.textView_register);
		
		TextView platformLink = (TextView)findViewById(R.id.textView_platform_terms);
		
		TextView disclaimerLink = (TextView)findViewById(R.id.textView_disclaimer);
		
		CenterTextView tips = (CenterTextView)findViewById(R.id.textView_tips);
		
		String fullString = tips.getText().toString();
	    SpannableStringBuilder style = new SpannableStringBuilder(fullString);
	    // Colours the characters from offset 21 through 28 of the tips text. The layout text must
	    // be at least 28 characters long, or setSpan throws IndexOutOfBoundsException.
	    style.setSpan(
	    		new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color)),
	    		21, 
	    		28, 
	    		SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
	    tips.setText(style);
		
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		
		platformLink.setOnClickListener(this);
		disclaimerLink.setOnClickListener(this);
		
		RegisterFormWatcher fw = new RegisterFormWatcher(this);
		nameEdit.addTextChangedListener(fw);
		idCardEdit.addTextChangedListener(fw);
		phoneEdit.addTextChangedListener(fw);
		verCodeEdit.addTextChangedListener(fw);
		passwordEdit.addTextChangedListener(fw);
		confirmPasswordEdit.addTextChangedListener(fw);
	}
	
	private void submitRegister(){
		String name = nameEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		String mobile = phoneEdit.getText().toString().trim();
		String verCode = verCodeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String repeat = confirmPasswordEdit.getText().toString().trim();
		
		// Checks run in the order name, ID card, mobile, then password. The first failure shows
		// its own dialog and returns, so each tap shows at most one message. The verification code
		// has no local check and is sent as typed, even when empty.
		if(!verifyName(name)){
			return;
		}
		
		if(!verifyIdCard(idCard)){
			return;
		}
		
		if(!verifyMobile(mobile)){
			return;
		}
		
		if(!verifyPassword(password, repeat)){
			return;
		}
		
		// A null AppState.userId is sent as the recommendId "0"; otherwise its value is sent
		// unchanged.
		String userId = AppState.userId != null ? AppState.userId : "0";
		
		// Only the encrypted password goes into the request; the repeat field is used just for the
		// local match in verifyPassword.
		String mdPassword = Encryptor.getInstance().encrypt(password);
		
		MessageUtil.log("username= "+name+"=="+idCard+"===="+mobile+"====="+verCode+"===="+AppState.userId);
		
		HttpParams params = new HttpParams();
		params.put("userName", name);
		params.put("userIdCard", idCard);
		params.put("userMobile", mobile);
		params.put("userPwd", mdPassword);
		params.put("verCode", verCode);
		params.put("recommendId", userId);
		
		String url = "https://www.service.example/hhb/app/toRegister.action";
		RxVolley.post(url, params, new RegisterSuccessCallback(this));
	}
	
	private void sendVerCode(String mobile){
		HttpParams params = new HttpParams();
		params.put("userMobile", mobile);
		// This form sends sendType "1"; the phone-change screen sends "3" to the same endpoint.
		params.put("sendType", "1");
		String url = "https://www.service.example/hhb/app/sendVerCode.action";
		RxVolley.post(url, params, new RegisterVerifyCallback(this));
	}
	
	private Handler handler = new Handler();
	
	Runnable countdownRunnable = new RegisterCountdownTask(this);
	
	/**
	 * Lets code outside this class queue work on the same Handler that onDestroy clears of
	 * countdownRunnable.
	 */
	public void postDelayed(Runnable r, long delayMillis){
		handler.postDelayed(r, delayMillis);
	}
	
	/**
	 * Disables and greys the button, shows the current countdownSeconds, then queues
	 * countdownRunnable one second later. With the default value the label starts at 60.
	 */
	public void startCountdown() {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setTextColor(getResources().getColor(R.color.sub_title_color));
		sendCodeButton.setText(countdownSeconds + "秒");
		postDelayed(countdownRunnable, 1000L);
	}

	/**
	 * Restores colour, label and the value 60 and re-enables the button; it does not remove a
	 * queued countdownRunnable.
	 */
	public void resetCountdown() {
		sendCodeButton.setTextColor(getResources().getColor(R.color.default_color));
		sendCodeButton.setText("发送验证码");
		countdownSeconds = 60;
		sendCodeButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		
		// Submit is guarded by DateUtil.isFastClick and send-code by DateUtil.isRapidClick, so the
		// two buttons use separate click guards.
		switch(v.getId()){
		case R.id.textView_register:
			if(!DateUtil.isFastClick()){
				submitRegister();
			}
			break;
		case R.id.textView_send_validate_code:
			if(!DateUtil.isRapidClick()){
				String mobile = phoneEdit.getText().toString().trim();
				// An empty phone and a malformed phone get different dialogs; only a number
				// passing AppUtil.isValidPhone triggers the send request.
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
		case R.id.textView_platform_terms:
			Intent termsIntent = new Intent(this, WebViewActivity.class);
			termsIntent.putExtra("jumpUrl", "http://www.service.example/hhb/mobileWeb/PlatformConventionApp.action");
			termsIntent.putExtra("titleName", "示例保平台公约");
			startActivity(termsIntent);
			break;
		
		case R.id.textView_disclaimer:
			Intent disclaimerIntent = new Intent(this, WebViewActivity.class);
			disclaimerIntent.putExtra("jumpUrl", "http://www.service.example/hhb/mobileWeb/DisclaimerLliabilityApp.action");
			disclaimerIntent.putExtra("titleName", "示例保免费申明");
			startActivity(disclaimerIntent);
			break;
		}
	}
	
	private boolean verifyName(String name){
		if (!AppUtil.isValidName(name)) {
			MessageUtil.showDialog(this, "请输入正确姓名");
			return false;
		}
		return true;
	}
	
	private boolean verifyIdCard(String idCard){
		// A length under 18 is rejected before AppUtil.isValidIdCard runs; for example, a
		// 17-character entry fails here. Both failures show the same message.
		if (idCard.length() < 18) {
			MessageUtil.showDialog(this, "请输入正确身份证号");
			return false;
		}
		
		if (!AppUtil.isValidIdCard(idCard)) {
			MessageUtil.showDialog(this, "请输入正确身份证号");
			return false;
		}
		return true;
	}
	
	private boolean verifyMobile(String mobile){
		if (!AppUtil.isValidPhone(mobile)) {
			MessageUtil.showDialog(this, "请输入正确的手机号");
			return false;
		}
		return true;
	}
	
	private boolean verifyPassword(String password, String repeat){
		// Rules run in order: length 6 to 16 inclusive, no space, no Chinese, not all digits,
		// AppUtil.isValidPassword, then a match with the repeat. A 5-character entry fails the
		// first rule, and "12345678" fails only at the all-digits rule. Input was trimmed earlier,
		// so only inner spaces reach containsSpace.
		if (!(password.length() >= 6 && password.length() <= 16)) {
			MessageUtil.showDialog(this, "密码长度必须为6~16位");
			return false;
		}
		
		if (AppUtil.containsSpace(password)) {
			MessageUtil.showDialog(this, "密码不能包含空格");
			return false;
		}
		
		if (AppUtil.containsChinese(password)) {
			MessageUtil.showDialog(this, "密码不能包含中文字符");
			return false;
		}
		
		if (AppUtil.isAllDigits(password)) {
			MessageUtil.showDialog(this, "密码不能为纯数字");
			return false;
		}
	
		if (!AppUtil.isValidPassword(password)) {
			MessageUtil.showDialog(this, "密码为字母、数字或下划线");
			return false;
		}
		
		if (!password.equals(repeat)) {
			MessageUtil.showDialog(this, "两次密码输入不一致");
			return false;
		}
		return true;
	}
}
