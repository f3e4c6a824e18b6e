/*
 * Signs a user in with mobile number and password. The login button starts disabled, with
 * LoginInputWatcher on both fields. A click passes a double-click guard, then doLogin encrypts the
 * password and posts it with LoginCallback. onLoginSuccess saves the user, marks the session
 * logged in, opens MainActivity and closes this screen. The title's left text, handled by
 * LoginRegisterClickListener, and the forgot-password row lead to other screens.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.Encryptor;
import com.oblanor.util.SettingsStore;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 登陆Acitvty
 */
public class LoginActivity extends BaseAcitvity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate and used as the context for the database, settings
     * and keyboard calls.
     */
    static Activity activity;
    ClearEditText phoneEdit;// 手机号输入框
    ClearEditText passwordEdit;// 密码输入框
    private TextView forgotPasswordButton;// 忘记密码按钮
    TextView loginButton;// 登陆按钮

    /**
     * 登录成功
     */
    void onLoginSuccess(UserDao user) {
        // Saving the user here lets later screens, such as the account details, read it back
        // through DatabaseManager.getUser.
        DatabaseManager dbManager = DatabaseManager.create(activity);
        dbManager.saveUser(user);
        // The session is marked logged in both in AppState memory and in SettingsStore under
        // AppState.loginFlagKey.
        AppState.userId = user.getId();
        AppState.loggedIn = true;
        SettingsStore.getInstance(activity).commitBoolean(AppState.loginFlagKey, true);
        SettingsStore.getInstance(activity).commitString("", user.getId());


        AppUtil.hideSoftInput(phoneEdit, activity);
        AppUtil.hideSoftInput(passwordEdit, activity);

        // IndexId "0" is passed as a string; finish removes the login screen, so going back from
        // MainActivity does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("IndexId", "0");
        startActivity(intent);
        finish();
    }

    private void initViews() {
        phoneEdit = (ClearEditText) findViewById(R.id.login_phone_edit);
        passwordEdit = (ClearEditText) findViewById(R.id.login_password_edit);
        forgotPasswordButton = (TextView) findViewById(R.id.login_btn_register);
        loginButton = (TextView) findViewById(R.id.login_btn_login);
        loginButton.setEnabled(false);

        LoginInputWatcher watcher = new LoginInputWatcher(this);
        phoneEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        loginButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
    }

    private void doLogin() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        // The password is trimmed before encryption, and the phone number gets no local validation
        // before it is sent.
        String encryptedPass = Encryptor.getInstance().encrypt(password);

        HttpParams params = new HttpParams();
        params.put("userMobile", phone);
        params.put("userPwd", encryptedPass);
        params.put("verCode", "");
        RxVolley.post("https://api.service.example/hhb/app/toLogin.action", params, new LoginCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Despite the id, this is forgotPasswordButton and opens the password reset screen;
            // registration sits on the title's left text.
            case R.id.login_btn_register:
                startActivity(new Intent(activity, ForgotLoginPassWordActivity.class));
                break;
            case R.id.login_btn_login:
                if (!DateUtil.isFastClick()) {
                    doLogin();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTitleText("登录");
        inflateContentLayout(R.layout.login_layout);
        initViews();
        // Turns the base class's left title text into a visible register action.
        TextView titleLeftText = getLeftText();
        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setText("注册");
        titleLeftText.setOnClickListener(new LoginRegisterClickListener(this));
    }
}
