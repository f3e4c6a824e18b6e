/*
 * Lets a logged-in user change the login password. The submit button starts disabled, and one
 * ChangeLoginFormWatcher, given this activity, watches all three fields. A click passes a
 * double-click guard, then changePassword checks the new password against a fixed series of rules,
 * showing one dialog and stopping at the first failure. When every rule passes, the old and new
 * passwords are encrypted with the shared Encryptor and posted with AppState.userId, and
 * ChangeLoginCallback handles the reply.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DateUtil;
import com.oblanor.util.Encryptor;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 修改登陆密码
 */
public class ChangeLoginActivity extends BaseAcitvity implements View.OnClickListener {
    ClearEditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    TextView submitButton;

    private void initViews() {
        oldPwdEdit = (ClearEditText) findViewById(R.id.change_login_oldpwd);
        newPwdEdit = (ClearEditText) findViewById(R.id.change_login_newpwd);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.change_login_confirm);
        submitButton = (TextView) findViewById(R.id.change_login_submit);
        // Starts disabled; nothing in this class enables it again, so its state depends on what is
        // reached through the watcher.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

        ChangeLoginFormWatcher watcher = new ChangeLoginFormWatcher(this);
        oldPwdEdit.addTextChangedListener(watcher);
        newPwdEdit.addTextChangedListener(watcher);
        confirmPwdEdit.addTextChangedListener(watcher);
    }

    /**
     * 提交修改密码
     */
    private void changePassword() {
        // All three inputs are trimmed, so leading or trailing spaces never reach the checks or
        // the server; the space check below only catches inner spaces.
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();

        // Length is counted in chars after trimming: "abc12" (5) fails, "abc123" (6) passes, and
        // anything of 17 or more fails.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "密码长度必须为6~16位");
            return;
        }

        if (AppUtil.containsSpace(newPwd)) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "密码不能包含空格");
            return;
        }

        if (AppUtil.containsChinese(newPwd)) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "密码不能包含中文字符");
            return;
        }

        // Order decides the message: "12345678" passes the length, space and Chinese checks and
        // stops here with the all-digits message, never reaching the character-set check.
        if (AppUtil.isAllDigits(newPwd)) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "密码不能为纯数字");
            return;
        }

        if (!AppUtil.isLetterDigitOrUnderscore(newPwd)) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "密码为字母、数字或下划线");
            return;
        }

        // The confirmation is compared only after the new password passes every rule, so a bad new
        // password with a mismatched confirmation reports the rule error first.
        if (!newPwd.equals(confirmPwd)) {
            MessageUtil.showDialog(ChangeLoginActivity.this, "两次密码输入不一致");
            return;
        }

        // The old password gets no local checks; it is sent encrypted and only the server can
        // reject it.
        String encryptedOldPwd = Encryptor.getInstance().encrypt(oldPwd);
        String encryptedNewPwd = Encryptor.getInstance().encrypt(newPwd);

        HttpParams params = new HttpParams();
        params.put("userId", AppState.userId);
        params.put("userPwd", encryptedOldPwd);
        params.put("newPwd", encryptedNewPwd);

        // The post is asynchronous, so changePassword returns at once and all handling of the
        // result happens in ChangeLoginCallback.
        RxVolley.post("https://api.service.example/hhb/appUser/changePwd.action", params, new ChangeLoginCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_login_submit:
                // When isFastClick returns true the click is dropped, so rapid repeat taps do not
                // send duplicate requests.
                if (!DateUtil.isFastClick())
                    changePassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("修改登录密码");
        inflateContentLayout(R.layout.change_login_activity);
        initViews();
    }
}
