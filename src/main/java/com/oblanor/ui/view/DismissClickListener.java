/*
 * Click listener that only dismisses the message dialog; the builder attaches it to the default
 * confirm button when no button was set.
 */
package com.oblanor.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MessageDialogBuilder builder;

    DismissClickListener(MessageDialogBuilder messageDialogBuilder) {
        builder = messageDialogBuilder;

    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }

}
