/*
 * Watches the withdrawal amount input. On every change it enables the withdraw button only when
 * the field holds text. After each edit it trims the text to at most two decimal places and strips
 * a leading lone dot or a second dot.
 */
package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * 提现-金额输入框监听
 */
class WithDrawAmountWatcher implements TextWatcher{
    final WithDrawActivity activity;

    WithDrawAmountWatcher(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The checks below use this snapshot and its length, taken before any delete. Each delete
        // re-enters this watcher with the shorter text, which is then checked again.
        String string = editable == null ? null : editable.toString();
        if (!(editable == null || editable.length() == 0))
        {
            int length = string.length();
            // Example: "12.345" has length 6 with the dot at index 2, giving 6 - 1 - 2 = 3
            // decimals, more than 2. Deleting from index 5 leaves "12.34".
            if (string.contains(".") && ((length - 1) - string.indexOf(".")) > 2)//小数位数大于2,没保留小数或者保留2位
            {
                editable.delete(string.indexOf(".") + 3, length);
            }
            // Example: a lone "." starts with a dot and is cleared entirely. "1.2." has a dot in
            // "1.2", the part before its last character, so that final dot is deleted, leaving
            // "1.2".
            if (string.endsWith("."))//首字符为.，或者有2个.,除去最后一个删除
            {
                if (string.startsWith("."))
                    editable.delete(0, length);
                if (string.substring(0, length - 1).contains("."))
                    editable.delete(length - 1, length);
            }
        }
    }

    /**
     * 更新底部按钮状态
     */
    private void updateButtonState()
    {
        // Only presence is tested, so a value such as 0 still enables the button; amount limits
        // are not checked here.
        boolean isEnter = (activity.amountInput.getText().length() > 0);
        if (isEnter)
        {
            activity.withdrawButton.setTextColor(activity.getResources().getColor(R.color.orange));
            activity.withdrawButton.setEnabled(true);
        } else
        {
            activity.withdrawButton.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            activity.withdrawButton.setEnabled(false);
        }
    }
}
