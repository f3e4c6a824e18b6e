/*
 * Runs the first step of resetting a forgotten login password: the user enters a mobile number,
 * requests an SMS code, then submits the number and code. Sending the code posts with
 * ForgotLoginPassSmsCallback. The public startCountdown, resetCountdown and postDelayed let that
 * callback and the ForgotLoginPassCountdown task drive the send button's 60-second countdown
 * through one Handler. The next button starts disabled, with ForgotLoginPassWatcher on both
 * fields, and resetPassword posts the pair with ForgotLoginPassCallback handling the reply.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 忘记登陆密码Acitivity
 */
public class ForgotLoginPassWordActivity extends BaseAcitvity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate and used as the context for hiding the keyboard in
     * resetPassword.
     */
    static Activity activity;
    ClearEditText phoneEdit;
    ClearEditText codeEdit;
    TextView nextButton;
    TextView sendCodeButton;

    /**
     * Seconds left on the send-code button; startCountdown shows this value and resetCountdown
     * puts it back to 60.
     */
    int countdown = 60;// 60秒倒计时

    private Handler handler = new Handler();
    /**
     * One task instance is created per activity, so onDestroy can remove exactly this instance
     * from the handler.
     */
    Runnable countdownTask = new ForgotLoginPassCountdown(this);

    private void sendVerifyCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("userMobile", phone);
        params.put("sendType", "2");// 2:忘记登录密码获取验证码
        RxVolley.post("https://api.service.example/hhb/app/sendVerCode.action", params, new ForgotLoginPassSmsCallback(this));

    }

    private void initViews() {
        phoneEdit = (ClearEditText) findViewById(R.id.forgot_login_password_phone_edit);
        sendCodeButton = (TextView) findViewById(R.id.forgot_login_password_get_code);
        codeEdit = (ClearEditText) findViewById(R.id.forgot_login_password_code_edit);
        nextButton = (TextView) findViewById(R.id.forgot_login_password_next);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        ForgotLoginPassWatcher watcher = new ForgotLoginPassWatcher(this);
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
    }

    /**
     * 重置登陆密码
     */
    private void resetPassword() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        // Only the phone number is validated locally; the code has no check here and is sent as
        // typed after trimming.
        if (!AppUtil.isMobileNumber(phone)) {
            MessageUtil.showDialog(ForgotLoginPassWordActivity.this, "请输入正确的手机号");
            return;
        } else {
            // The keyboard is hidden only once the number passes; on an invalid number it is left
            // as it is behind the dialog.
            AppUtil.hideSoftInput(codeEdit, activity);
            AppUtil.hideSoftInput(phoneEdit, activity);
        }

        HttpParams params = new HttpParams();
        params.put("userMobile", phone);
        params.put("verCode", code);
        RxVolley.post("https://api.service.example/hhb/app/resetPwdStepOne.action", params, new ForgotLoginPassCallback(this));
    }

    /**
     * Public so other classes can schedule work on this activity's handler, which runs everything
     * on the thread that created the activity.
     */
    public void postDelayed(Runnable runnable, long delayMills) {
        handler.postDelayed(runnable, delayMills);
    }

    /**
     * Shows the current value of countdown and schedules countdownTask one second later. It does
     * not decrement countdown itself, so lowering the value is left to the task.
     */
    public void startCountdown() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(getResources().getColor(R.color.loading_background));
        sendCodeButton.setText(countdown + "秒");
        postDelayed(countdownTask, 1000);
    }

    /**
     * Restores the button's color, label and enabled state and the counter so a new code can be
     * requested; it does not remove a pending countdownTask.
     */
    public void resetCountdown() {
        sendCodeButton.setTextColor(getResources().getColor(R.color.blue));
        sendCodeButton.setText("发送验证码");
        countdown = 60;
        sendCodeButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_login_password_get_code:
                // The send button uses isRapidClick and the next button uses isFastClick; both
                // drop the click when they return true.
                if (!DateUtil.isRapidClick()) {
                    String phone = phoneEdit.getText().toString().trim();
                    // An empty number and a malformed one get separate messages, and only a number
                    // that passes AppUtil.isMobileNumber triggers the request.
                    if (AppUtil.isEmpty(phone)) {
                        MessageUtil.showDialog(ForgotLoginPassWordActivity.this, "请输入手机号");
                    } else if (!AppUtil.isMobileNumber(phone)) {
                        MessageUtil.showDialog(ForgotLoginPassWordActivity.this, "请输入正确的手机号");
                    } else
                        sendVerifyCode(phone);
                }
                break;
            case R.id.forgot_login_password_next:
                if (!DateUtil.isFastClick())
                    resetPassword();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before initViews, so the static reference is already set when any click handler
        // uses it.
        activity = this;
        setTitleText("重置登录密码");
        inflateContentLayout(R.layout.forgot_login_password_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it cannot touch this activity's views after destroy.
        handler.removeCallbacks(countdownTask);
    }
}
