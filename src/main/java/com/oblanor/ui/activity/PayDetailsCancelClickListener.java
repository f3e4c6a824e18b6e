/*
 * Asks for confirmation when the user cancels a recharge. A click opens a MessageDialogBuilder
 * dialog. Its confirm button uses FinishClickListener, its cancel button uses EmptyClickListener,
 * and both are given this listener.
 */
package com.oblanor.ui.activity;

import android.view.View;

import com.oblanor.ui.view.MessageDialogBuilder;

/**
 * 充值详情-取消充值按钮事件
 */
class PayDetailsCancelClickListener implements View.OnClickListener
{
    final PayDetailsActivity activity;
    PayDetailsCancelClickListener(PayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        new MessageDialogBuilder(activity).build()
                .setTitle("是否放弃本次充值")
                .setConfirmButton("确定", new FinishClickListener(this))
                .setCancelButton("取消", new EmptyClickListener(this)).show();
    }
}
