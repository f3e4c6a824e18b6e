package com.oblanor.ui.view;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

    final MessageDialogBuilder builder;
    final android.view.View.OnClickListener listener;

    CancelClickListener(MessageDialogBuilder builder, android.view.View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before dismiss, and it must not be null.
        listener.onClick(v);
        builder.dialog.dismiss();
    }

}
