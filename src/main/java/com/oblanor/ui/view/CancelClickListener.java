/*
 * Wraps a caller's click listener for the message dialog's cancel button. The caller's handler
 * runs first, then the builder's dialog is dismissed.
 */
package com.oblanor.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MessageDialogBuilder builder;
    final View.OnClickListener listener;

    CancelClickListener(MessageDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        builder.dialog.dismiss();
    }

}
