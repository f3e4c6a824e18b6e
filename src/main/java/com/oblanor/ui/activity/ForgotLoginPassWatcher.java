/*
 * Keeps the next button of the forgot-password screen in step with its phone and code inputs. As a
 * TextWatcher it re-checks on every text change. It enables the button in orange only when both
 * fields hold text, and otherwise disables it in dark gray.
 */
package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * 找回登录密码页-按钮状态监听类
 */
class ForgotLoginPassWatcher implements TextWatcher{
    final ForgotLoginPassWordActivity activity;

    ForgotLoginPassWatcher(ForgotLoginPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The check reads both fields directly rather than the changed text, so one watcher
        // instance can be attached to the phone and code inputs alike.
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
        boolean isCode = (activity.codeEdit.getText().length() > 0);
        boolean isPhone = (activity.phoneEdit.getText().length() > 0);
        // Only emptiness is tested here: the phone number and code are not checked for length or
        // format.
        if (isCode && isPhone)
        {
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.orange));
            activity.nextButton.setEnabled(true);
        } else
        {
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            activity.nextButton.setEnabled(false);
        }
    }
}
