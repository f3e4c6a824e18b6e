/*
 * Passes clicks on the message dialog's fourth line to the caller's listener; unlike the button
 * wrappers, it leaves the dialog open.
 */
package com.oblanor.ui.view;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final MessageDialogBuilder builder;
    final View.OnClickListener listener;

    ForwardClickListener(MessageDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);

    }

}
