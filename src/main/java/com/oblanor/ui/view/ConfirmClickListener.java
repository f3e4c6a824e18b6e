/*
 * Wraps the caller's click listener for the message dialog's confirm button. That handler runs
 * before the builder's dialog is dismissed, so one tap does both.
 */
package com.oblanor.ui.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final MessageDialogBuilder builder;
    final View.OnClickListener listener;

    ConfirmClickListener(MessageDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        builder.dialog.dismiss();
    }

}
