/*
 * Collects a new login password twice and checks it locally. It then posts both encrypted copies,
 * with the userId from the launching Intent, to the reset endpoint, whose reply goes to
 * ResetLoginPasswordCallback. The submit button starts disabled, and one
 * ResetLoginPasswordFormWatcher watches both fields.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.Encryptor;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class ResetLoginPassWordActivity extends BaseAcitvity implements
		OnClickListener {

	ClearEditText newPwdEdit;
	ClearEditText repeatPwdEdit;
	TextView submitButton;
	
	private String userId;
	static Activity currentActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Read from the Intent extra "userId"; it is null when that extra is absent.
		userId = getIntent().getStringExtra("userId");
		currentActivity = this;

		setTitleText("重置登录密码");
		inflateContentLayout(R.layout.activity_reset_login_password);

		initViews();
	}

	private void initViews(){
		
		newPwdEdit = (ClearEditText)findViewById(R.id.editText_password);
		repeatPwdEdit = (ClearEditText)findViewById(R.id.editText_password_repeat);
		submitButton = (TextView)findViewById(R.id.textView_submit);
		
		submitButton.setEnabled(false);
		
		ResetLoginPasswordFormWatcher fw = new ResetLoginPasswordFormWatcher(this);
		newPwdEdit.addTextChangedListener(fw);
		repeatPwdEdit.addTextChangedListener(fw);
		
		submitButton.setOnClickListener(this);
	
	}
	
	/**
	 * The two fields are cleared before the request is built. The values were already read in
	 * onClick and passed in, so the request still carries them.
	 */
	private void resetPassword(final String newPwd, final String repeatPwd){
		AppUtil.clearEditText(newPwdEdit, currentActivity);
		AppUtil.clearEditText(repeatPwdEdit, currentActivity);
		
		final String mdPwd = Encryptor.getInstance().encrypt(newPwd);
		
		final String mdRepeatPwd = Encryptor.getInstance().encrypt(repeatPwd);
		
		HttpParams params = new HttpParams();
		params.put("userId", userId);
		params.put("newPwd", mdPwd);
		params.put("userPwdRepeat", mdRepeatPwd);
		String url = "https://www.service.example/hhb/app/resetPwdStepTwo.action";
		RxVolley.post(url, params, new ResetLoginPasswordCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textView_submit:
			if (!DateUtil.isFastClick()) {
				String newPwd = newPwdEdit.getText().toString().trim();
				
				String repeatPwd = repeatPwdEdit.getText().toString().trim();
				
				// These are the same ordered rules as the register form: length 6 to 16 inclusive,
				// no space, no Chinese, not all digits, AppUtil.isValidPassword, then equality.
				// The first failure shows one dialog and returns without sending. Values were
				// trimmed, so " abc123 " is checked as the 6-character "abc123".
				if (!(newPwd.length() >= 6 && newPwd.length() <= 16)) {
					MessageUtil.showDialog(this, "密码长度必须为6~16位");
					return;
				}
				
				if (AppUtil.containsSpace(newPwd)) {
					MessageUtil.showDialog(this, "密码不能包含空格");
					return;
				}
				
				if (AppUtil.containsChinese(newPwd)) {
					MessageUtil.showDialog(this, "密码不能包含中文字符");
					return;
				}
				
				if (AppUtil.isAllDigits(newPwd)) {
					MessageUtil.showDialog(this, "密码不能为纯数字");
					return;
				}

				if (!AppUtil.isValidPassword(newPwd)) {
					MessageUtil.showDialog(this, "密码为字母、数字或下划线");
					return;
				}
				
				if (!newPwd.equals(repeatPwd)) {
					MessageUtil.showDialog(this, "两次密码输入不一致");
					return;
				}
				
				resetPassword(newPwd, repeatPwd);
			}
			break;
		}
	}
}
