/*
 * Dismisses the simple dialog on click; the builder attaches it to the default confirm button
 * shown when no button was set.
 */
package com.oblanor.ui.view;

import android.view.View;

class SimpleDismissClickListener implements View.OnClickListener {

    final SimpleDialogBuilder builder;

    SimpleDismissClickListener(SimpleDialogBuilder simpleDialogBuilder) {
        builder = simpleDialogBuilder;

    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }

}
