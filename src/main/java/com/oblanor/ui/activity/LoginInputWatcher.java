/*
 * Keeps the login button enabled only while both the phone and password inputs hold text. Every
 * text change re-reads both fields. The button is then either orange and enabled, or dark gray and
 * disabled.
 */
package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * 登录页-按钮状态监听类
 */
class LoginInputWatcher implements TextWatcher{
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Because the check runs in onTextChanged, the button follows each keystroke, including a
        // deletion that empties a field.
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * 更新底部控件按钮状态
     */
    private void updateButtonState()
    {
        boolean isPhone = (activity.phoneEdit.getText().length() > 0);
        boolean isPassword = (activity.passwordEdit.getText().length() > 0);
        // Only presence is tested, so any nonempty text counts, whatever its length or content.
        if (isPhone && isPassword)
        {
            activity.loginButton.setTextColor(activity.getResources().getColor(R.color.orange));
            activity.loginButton.setEnabled(true);
        } else
        {
            activity.loginButton.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            activity.loginButton.setEnabled(false);
        }
    }
}
