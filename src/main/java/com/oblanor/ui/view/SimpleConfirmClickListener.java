/*
 * Wraps the caller's listener for the simple dialog's confirm button, running that handler first
 * and then dismissing the builder's dialog.
 */
package com.oblanor.ui.view;

import android.view.View;

class SimpleConfirmClickListener implements View.OnClickListener {

    final SimpleDialogBuilder builder;
    final View.OnClickListener listener;

    SimpleConfirmClickListener(SimpleDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        builder.dialog.dismiss();
    }

}
