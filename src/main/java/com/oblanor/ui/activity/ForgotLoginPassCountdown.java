/*
 * Counts down the resend-code button once per second. Each run lowers activity.countdown, shows it
 * in gray as the number followed by 秒, and reposts itself after 1000 ms. When the value reaches 1,
 * resetCountdown takes over.
 */
package com.oblanor.ui.activity;

import com.oblanor.R;

/**
 * 找回登录密码-验证码倒计时
 */
class ForgotLoginPassCountdown implements Runnable
{
    final ForgotLoginPassWordActivity activity;

    ForgotLoginPassCountdown(ForgotLoginPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Example: a countdown of 3 shows 2秒 and then 1秒, and the next run sees 1 and calls
        // resetCountdown. A value of 0 or below stops without reposting.
        if (activity.countdown > 1)
        {
            activity.countdown--;
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.light_dark_gray));
            activity.sendCodeButton.setText(activity.countdown + "秒");
            activity.postDelayed(this, 1000);
        } else if (activity.countdown == 1)
        {
            activity.resetCountdown();
        }
    }

}
